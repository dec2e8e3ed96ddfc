/*
 * Holds one line of a write-off: a quantity, an average price, the product item it refers to and
 * the parent Inutilizado. Equality and hash code combine the id with the product item, while
 * toString shows only the id; the parent link ties the line to its header, and the header's Set
 * holds the lines in turn.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemInutilizado implements Serializable {

	private static final long serialVersionUID = -2104790792036990361L;
	private Integer idItemInutilizado;
	private BigDecimal quantidade;
	private BigDecimal precoMedio;
	private ItemProduto itemProduto;
	/**
	 * Back-reference to the header; InutilizadoFactory overwrites it with the header it is
	 * building, so lines and header point at each other.
	 */
	private Inutilizado inutilizado;
	
	public ItemInutilizado(Integer idItemInutilizado, BigDecimal quantidade,
			ItemProduto itemProduto, Inutilizado inutilizado) {
		this.idItemInutilizado = idItemInutilizado;
		this.quantidade = quantidade;
		this.itemProduto = itemProduto;
		this.inutilizado = inutilizado;
	}

	public ItemInutilizado() {
	}

	/**
	 * Leaves precoMedio, itemProduto and inutilizado null, so equals and hashCode then rest on the
	 * id and a null product item.
	 */
	public ItemInutilizado(Integer idItemInutilizado, BigDecimal quantidade) {
		this.idItemInutilizado = idItemInutilizado;
		this.quantidade = quantidade;
	}

	public Integer getIdItemInutilizado() {
		return this.idItemInutilizado;
	}

	/**
	 * Sets the line's own id, which feeds equals and hashCode; changing it while the line sits in
	 * a HashSet leaves it filed under its old hash, so contains and remove then miss it.
	 */
	public void setIdItemInutilizado(Integer inutilizadoIdInutilizado) {
		this.idItemInutilizado = inutilizadoIdInutilizado;
	}

	public BigDecimal getQuantidade() {
		return this.quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getPrecoMedio() {
		return this.precoMedio;
	}

	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}

	public ItemProduto getItemProduto() {
		return this.itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public Inutilizado getInutilizado() {
		return this.inutilizado;
	}

	public void setInutilizado(Inutilizado inutilizado) {
		this.inutilizado = inutilizado;
	}
	
	public String toString() {
		return new ToStringBuilder(this).append("idItemInutilizado",
				getIdItemInutilizado()).toString();
	}

	/**
	 * Id and item product, as ItemAjusteMovimentacao: unsaved items of different products stay
	 * apart in a HashSet, and an item without one equals only items without one.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ItemInutilizado))
			return false;
		ItemInutilizado castOther = (ItemInutilizado) other;
		return new EqualsBuilder().append(this.getIdItemInutilizado(),
				castOther.getIdItemInutilizado()).append(this.itemProduto,
				castOther.itemProduto).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdItemInutilizado()).append(this.itemProduto)
				.toHashCode();
	}

}
