/*
 * Composite key pairing a Gmp id with an ItemProduto id, compared by value: equals, hashCode and
 * toString all use both parts.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ItemGmpPK implements Serializable {
	private static final long serialVersionUID = 9151362527738512401L;

	private Integer gmpIdGmp;
	private Integer itemProdutoIdItemProduto;

	/**
	 * Sets both parts at once; the no-arg constructor leaves both null for filling through the
	 * setters.
	 */
	public ItemGmpPK(Integer gmpIdGmp, Integer itemProdutoIdItemProduto) {
		super();
		this.gmpIdGmp = gmpIdGmp;
		this.itemProdutoIdItemProduto = itemProdutoIdItemProduto;
	}

	public ItemGmpPK() {
		super();
	}

	public Integer getGmpIdGmp() {
		return this.gmpIdGmp;
	}

	public void setGmpIdGmp(Integer gmpIdGmp) {
		this.gmpIdGmp = gmpIdGmp;
	}

	public Integer getItemProdutoIdItemProduto() {
		return this.itemProdutoIdItemProduto;
	}

	public void setItemProdutoIdItemProduto(Integer itemProdutoIdItemProduto) {
		this.itemProdutoIdItemProduto = itemProdutoIdItemProduto;
	}

	public String toString() {
		return new ToStringBuilder(this).append("gmpIdGmp", getGmpIdGmp())
				.append("itemProdutoIdItemProduto",
						getItemProdutoIdItemProduto()).toString();
	}

	/**
	 * Keys match only when both ids match pairwise, and null parts match null parts, so
	 * ItemGmpPK(5, null) equals another ItemGmpPK(5, null).
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ItemGmpPK))
			return false;
		ItemGmpPK castOther = (ItemGmpPK) other;
		return new EqualsBuilder().append(this.getGmpIdGmp(),
				castOther.getGmpIdGmp()).append(
				this.getItemProdutoIdItemProduto(),
				castOther.getItemProdutoIdItemProduto()).isEquals();
	}

	/**
	 * Append order matters: (1, 2) gives (17*37+1)*37+2 = 23312, while (2, 1) gives 23348, so
	 * swapped keys differ in both equality and hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getGmpIdGmp()).append(
				getItemProdutoIdItemProduto()).toHashCode();
	}

}
