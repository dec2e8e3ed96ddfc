/*
 * Composite key made of two Integers, iditemproduto and produtoIdproduto. It is Serializable, and
 * equals and hashCode are built from both parts, so keys compare by value and work as map or set
 * keys.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ItemprodutoPK implements Serializable {

    private static final long serialVersionUID = 1991494777348853645L;
    private Integer iditemproduto;
    private Integer produtoIdproduto;

    public ItemprodutoPK(Integer iditemproduto, Integer produtoIdproduto) {
        this.iditemproduto = iditemproduto;
        this.produtoIdproduto = produtoIdproduto;
    }

    public ItemprodutoPK() {}

    public Integer getIditemproduto() {
        return this.iditemproduto;
    }

    public void setIditemproduto(Integer iditemproduto) {
        this.iditemproduto = iditemproduto;
    }

    public Integer getProdutoIdproduto() {
        return this.produtoIdproduto;
    }

    public void setProdutoIdproduto(Integer produtoIdproduto) {
        this.produtoIdproduto = produtoIdproduto;
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("iditemproduto", getIditemproduto())
                .append("produtoIdproduto", getProdutoIdproduto())
                .toString();
    }

    public boolean equals(Object other) {
        if (!(other instanceof ItemprodutoPK)) return false;
        ItemprodutoPK castOther = (ItemprodutoPK) other;

        // Both parts must match: (5, 7) equals (5, 7) but not (5, 8). A part that is null on both
        // sides counts as a match.
        return new EqualsBuilder()
                .append(this.getIditemproduto(), castOther.getIditemproduto())
                .append(this.getProdutoIdproduto(), castOther.getProdutoIdproduto())
                .isEquals();
    }

    public int hashCode() {
        // Hashes the same two parts in the same order as equals, so equal keys always hash alike.
        // Changing a part of a key already stored in a HashSet leaves it filed under its old hash.
        return new HashCodeBuilder()
                .append(getIditemproduto())
                .append(getProdutoIdproduto())
                .toHashCode();
    }

}
