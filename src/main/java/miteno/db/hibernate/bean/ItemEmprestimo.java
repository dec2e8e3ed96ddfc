/*
 * Holds one line of an Emprestimo: a quantity of an ItemProduto with an average price and a
 * separated quantity, read through getters and, via getIdItem, through the ItemSaida interface.
 * Unlike the neighbouring item beans, equals and hashCode here are written by hand and compare
 * three fields: the owning Emprestimo, the line id and the ItemProduto, with null matching only
 * null. No constructor sets the id, so a new line starts with a null id and is told apart from its
 * siblings only by emprestimo and itemProduto.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemEmprestimo implements Serializable, ItemSaida {

    private static final long serialVersionUID = -1307139934140728326L;

    private Integer     idItemEmprestimo;

    private BigDecimal  quantidade;

    private BigDecimal  precoMedio;

    private Emprestimo  emprestimo;

    private ItemProduto itemProduto;
    private BigDecimal  quantidadeSeparada;

    public Integer getIdItemEmprestimo() {
        return this.idItemEmprestimo;
    }

    public void setIdItemEmprestimo(Integer idItemEmprestimo) {
        this.idItemEmprestimo = idItemEmprestimo;
    }

    /**
     * Sets quantity, owner and product; the id, precoMedio and quantidadeSeparada stay null.
     */
    public ItemEmprestimo(BigDecimal qtde, Emprestimo emprestimo, ItemProduto itemProduto) {
        this.quantidade = qtde;
        this.emprestimo = emprestimo;
        this.itemProduto = itemProduto;
    }

    public ItemEmprestimo() {
    }

    /**
     * Sets only the quantity; every other field stays null.
     */
    public ItemEmprestimo(BigDecimal qtde) {
        this.quantidade = qtde;
    }

    public BigDecimal getQuantidade() {
        return this.quantidade;
    }

    public void setQuantidade(BigDecimal qtde) {
        this.quantidade = qtde;
    }

    public BigDecimal getPrecoMedio() {
        return this.precoMedio;
    }

    public void setPrecoMedio(BigDecimal precoMedio) {
        this.precoMedio = precoMedio;
    }

    public Emprestimo getEmprestimo() {
        return this.emprestimo;
    }

    public void setEmprestimo(Emprestimo emprestimo) {
        this.emprestimo = emprestimo;
    }

    public ItemProduto getItemProduto() {
        return this.itemProduto;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id_item_emprestimo", getIdItemEmprestimo()).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true before any field is read.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares getClass rather than using instanceof, so a subclass instance never equals an
        // ItemEmprestimo even when all fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ItemEmprestimo other = (ItemEmprestimo) obj;
        // Each of the three blocks follows one pattern: both null passes, exactly one null fails,
        // otherwise the field's own equals decides; the method reaches true only when all three
        // pass.
        if (this.emprestimo == null) {
            if (other.emprestimo != null) {
                return false;
            } 
        } else if (!this.emprestimo.equals(other.emprestimo)) {
            return false;
        }
        if (this.idItemEmprestimo == null) {
            if (other.idItemEmprestimo != null) {
                return false;
            } 
        } else if (!this.idItemEmprestimo.equals(other.idItemEmprestimo)) {
            return false;
        }
        if (this.itemProduto == null) {
            if (other.itemProduto != null) {
                return false;
            } 
        } else if (!this.itemProduto.equals(other.itemProduto)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same three fields as equals, in the same order, with a multiplier of 31 and 0
        // for null. Example: all three null gives 31*1=31, then 31*31=961, then 31*961=29791.
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((this.emprestimo == null) ? 0 : this.emprestimo.hashCode());
        result = PRIME * result + ((this.idItemEmprestimo == null) ? 0 : this.idItemEmprestimo.hashCode());
        result = PRIME * result + ((this.itemProduto == null) ? 0 : this.itemProduto.hashCode());
        return result;
    }

    public BigDecimal getQuantidadeSeparada() {
        return this.quantidadeSeparada;
    }

    public void setQuantidadeSeparada(BigDecimal quantidadeSeparada) {
        this.quantidadeSeparada = quantidadeSeparada;
    }

    /**
     * Exposes the line id through ItemSaida; it is null until setIdItemEmprestimo runs.
     */
    public Integer getIdItem() {
        return this.getIdItemEmprestimo();
    }

}
