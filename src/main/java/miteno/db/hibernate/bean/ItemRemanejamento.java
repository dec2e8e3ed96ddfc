/*
 * Holds one product line of a RemanejamentoEstoque: the quantity moved, a valor and an average
 * price, with a link to the ItemProduto. Identity for equals, hashCode and toString is the Integer
 * id alone; the quantities, prices and links never affect comparison.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemRemanejamento implements Serializable {

    private static final long serialVersionUID = 6510359444107323788L;

    private Integer idItemRemanejamento;
    private BigDecimal quantidade;
    private BigDecimal valor;
    private ItemProduto itemProduto;
    private RemanejamentoEstoque remanejamentoEstoque;
    private BigDecimal precoMedio;

    public ItemRemanejamento() {
    }

    /**
     * Fills the id, the quantity and both links. Neither constructor sets valor or precoMedio, so
     * both stay null until their setters run.
     */
    public ItemRemanejamento(Integer idItemRemanejamento, BigDecimal quantidade, ItemProduto itemProduto,
            RemanejamentoEstoque remanejamentoEstoque) {
        this.idItemRemanejamento = idItemRemanejamento;
        this.quantidade = quantidade;
        this.itemProduto = itemProduto;
        this.remanejamentoEstoque = remanejamentoEstoque;
    }

    public Integer getIdItemRemanejamento() {
        return this.idItemRemanejamento;
    }

    public void setIdItemRemanejamento(Integer idItemRemanejamento) {
        this.idItemRemanejamento = idItemRemanejamento;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(BigDecimal precoMedio) {
        this.precoMedio = precoMedio;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public ItemProduto getItemProduto() {
        return itemProduto;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    public RemanejamentoEstoque getRemanejamentoEstoque() {
        return this.remanejamentoEstoque;
    }

    public void setRemanejamentoEstoque(RemanejamentoEstoque remanejamento) {
        this.remanejamentoEstoque = remanejamento;
    }

    /**
     * Shows only the id, which is null for a line that has not been given one.
     */
    public String toString() {
        return new ToStringBuilder(this).append("idItemRemanejamento", getIdItemRemanejamento()).toString();
    }

    public boolean equals(Object other) {
        if (!(other instanceof ItemRemanejamento))
            return false;
        ItemRemanejamento castOther = (ItemRemanejamento) other;
        // Compares ids only. Two lines with id 10 are equal even if their quantities or products
        // differ. Two lines whose ids are both null are also equal, so a HashSet of lines without
        // ids keeps just one of them.
        return new EqualsBuilder().append(this.getIdItemRemanejamento(), castOther.getIdItemRemanejamento())
                .isEquals();
    }

    /**
     * Mirrors equals by hashing the id alone, so every line with a null id gets the same hash
     * value.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getIdItemRemanejamento()).toHashCode();
    }

}
