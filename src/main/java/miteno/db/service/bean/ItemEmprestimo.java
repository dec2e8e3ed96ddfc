/*
 * Item of a loan that serves as both an entry item and an exit item, holding quantity, average
 * price, separated quantity, its Emprestimo and its ItemProduto. Identity is the loan, the item id
 * and the product item together; quantities and prices play no part in equals or hashCode. The
 * stocked quantity comes from the loan stock service on each call and drives getEstadoItem.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.db.service.ServiceManager;

public class ItemEmprestimo implements Serializable, ItemEntrada, ItemSaida {

    private static final long serialVersionUID = 1273053060740574690L;

    private Integer idItemEmprestimo;

    private BigDecimal quantidade;

    private BigDecimal precoMedio;

    private Emprestimo emprestimo;

    private ItemProduto itemProduto;

    private BigDecimal quantidadeSeparada;

    @Override
    public int hashCode() {
        // Folds the three identity fields with the multiplier 31, using 0 for a null field, to
        // stay consistent with equals. The result also depends on how Emprestimo and ItemProduto
        // hash.
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((emprestimo == null) ? 0 : emprestimo.hashCode());
        // Because the id takes part, an item placed in a hash-based collection before its id is
        // set hashes differently afterwards.
        result = PRIME * result + ((idItemEmprestimo == null) ? 0 : idItemEmprestimo.hashCode());
        result = PRIME * result + ((itemProduto == null) ? 0 : itemProduto.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals an ItemEmprestimo.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ItemEmprestimo other = (ItemEmprestimo) obj;
        // Each of the three fields is compared null-safely: two nulls match, a null and a non-null
        // do not, and otherwise the field's equals decides.
        if (emprestimo == null) {
            if (other.emprestimo != null) {
                return false;
            }
        } else if (!emprestimo.equals(other.emprestimo)) {
            return false;
        }
        if (idItemEmprestimo == null) {
            if (other.idItemEmprestimo != null) {
                return false;
            }
        } else if (!idItemEmprestimo.equals(other.idItemEmprestimo)) {
            return false;
        }
        if (itemProduto == null) {
            if (other.itemProduto != null) {
                return false;
            }
        } else if (!itemProduto.equals(other.itemProduto)) {
            return false;
        }
        return true;
    }

    public Integer getIdItemEmprestimo() {
        return idItemEmprestimo;
    }

    public void setIdItemEmprestimo(Integer idItemEmprestimo) {
        this.idItemEmprestimo = idItemEmprestimo;
    }

    public Emprestimo getEmprestimo() {
        return emprestimo;
    }

    public void setEmprestimo(Emprestimo emprestimo) {
        this.emprestimo = emprestimo;
    }

    @Override
    public ItemProduto getItemProduto() {
        return itemProduto;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    @Override
    public BigDecimal getQuantidade() {
        return quantidade;
    }

    @Override
    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public BigDecimal getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(BigDecimal precoMedio) {
        this.precoMedio = precoMedio;
    }

    @Override
    public byte getTipoItem() {
        // Returns the GuiaEntrada code even when the item is used on the exit side.
        return GuiaEntrada.TIPO_EMPRESTIMO;
    }

    @Override
    public Integer getIdItemEntrada() {
        return idItemEmprestimo;
    }

    @Override
    public String getEstadoItem() {
        // Turns a null quantity into zero in the field itself before comparing.
        if (quantidade == null) {
            quantidade = BigDecimal.ZERO;
        }
        // The service is called once per comparison. With quantidade 5, a stocked 5 gives
        // Estocado, a stocked 2 gives A confirmar, and a stocked 7 gives null.
        if (quantidade.compareTo(this.getQuantidadeEstocada()) == 0) {
            return ItemEntrada.ESTADO_ESTOCADO;
        } else if (this.getQuantidadeEstocada().compareTo(quantidade) < 0) {
            return ItemEntrada.ESTADO_A_CONFIRMAR;
        } else {
            return null;
        }
    }

    @Override
    public BigDecimal getQuantidadeEstocada() {
        return ServiceManager.getItemEstoqueEmprestimoService().getQuantidadeEstocada(this);
    }

    @Override
    public BigDecimal getQuantidadeSeparada() {
        return quantidadeSeparada;
    }

    @Override
    public void setQuantidadeSeparada(BigDecimal quantidadeSeparada) {
        this.quantidadeSeparada = quantidadeSeparada;
    }

    @Override
    public Integer getIdItem() {
        return this.getIdItemEmprestimo();
    }
}
