/*
 * Records a stock quantity of one ItemProduto held at one Loja. All four fields can be set in one
 * constructor or one at a time through setters. Identity is idItemEstoque alone: equals, hashCode
 * and toString read nothing else, so changing the quantity, store or product never alters equality
 * or the hash.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.common.db.hibernate.bean.Loja;

public class ItemEstoque implements Serializable {
    private static final long serialVersionUID = 5109474730388969715L;

    private Integer     idItemEstoque;

    private BigDecimal  quantidade;

    private Loja        loja;

    private ItemProduto itemProduto;

    /**
     * No checks are made; a null or negative quantidade is stored as given.
     */
    public ItemEstoque(Integer idItemEstoque, BigDecimal quantidade, Loja loja, ItemProduto itemProduto) {
        this.idItemEstoque = idItemEstoque;
        this.quantidade = quantidade;
        this.loja = loja;
        this.itemProduto = itemProduto;
    }

    public ItemEstoque() {

    }

    public Integer getIdItemEstoque() {
        return this.idItemEstoque;
    }

    public void setIdItemEstoque(Integer idItemEstoque) {
        this.idItemEstoque = idItemEstoque;
    }

    public BigDecimal getQuantidade() {
        return this.quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public Loja getLoja() {
        return this.loja;
    }

    public void setLoja(Loja loja) {
        this.loja = loja;
    }

    public ItemProduto getItemProduto() {
        return this.itemProduto;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("idItemEstoque", getIdItemEstoque()).toString();
    }

    @Override
    public boolean equals(final Object other) {
        // Arguments that are not ItemEstoque, null included, fail the instanceof check; two
        // instances with null ids compare equal.
        if (!(other instanceof ItemEstoque))
            return false;
        ItemEstoque castOther = (ItemEstoque) other;
        return new EqualsBuilder().append(this.getIdItemEstoque(), castOther.getIdItemEstoque()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same single field as equals, so equal objects hash alike.
        return new HashCodeBuilder().append(getIdItemEstoque()).toHashCode();
    }
}
