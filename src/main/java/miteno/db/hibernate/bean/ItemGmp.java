/*
 * Line of a Gmp holding a quantity, a separated quantity and an average price for one ItemProduto.
 * It implements ItemSaida, exposing its id through getIdItem and its quantities through the
 * overridden accessors. Code typed against ItemSaida can thus read and update it without knowing
 * it belongs to a Gmp.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemGmp implements Serializable, ItemSaida {

	private static final long serialVersionUID = -194778981210852833L;
	
	private Integer idItemGmp;
	private BigDecimal quantidade;
	private BigDecimal quantidadeSeparada;
	private BigDecimal precoMedio;

	private Gmp gmp;
	private ItemProduto itemProduto;
	
	public Integer getIdItemGmp() {
		return idItemGmp;
	}
	public void setIdItemGmp(Integer idItemGmp) {
		this.idItemGmp = idItemGmp;
	}
	@Override
	public BigDecimal getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(BigDecimal qtde) {
		this.quantidade = qtde;
	}
	@Override
	public BigDecimal getQuantidadeSeparada() {
		return quantidadeSeparada;
	}
	@Override
	public void setQuantidadeSeparada(BigDecimal quantidadeSeparada) {
		this.quantidadeSeparada = quantidadeSeparada;
	}
	public BigDecimal getPrecoMedio() {
		return precoMedio;
	}
	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}
	public Gmp getGmp() {
		return gmp;
	}
	public void setGmp(Gmp gmp) {
		this.gmp = gmp;
	}
	public ItemProduto getItemProduto() {
		return itemProduto;
	}
	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}
	
	
	@Override
	public String toString() {
		// Returns the id alone as text; with no id set, String.valueOf yields the text null.
		return String.valueOf(idItemGmp);
	}
	
	/**
	 * Equality needs both the same idItemGmp and the same ItemProduto id. getItemProduto is
	 * dereferenced on both sides, so both instances must have an ItemProduto set.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemGmp)) {
			return false;
		}
				
		ItemGmp castOther = (ItemGmp) other;
		return new EqualsBuilder().append(this.getIdItemGmp(), castOther.getIdItemGmp()).append(this.getItemProduto().getIdItemProduto(), castOther.getItemProduto().getIdItemProduto()).isEquals();
	}
	
	/**
	 * Uses only idItemGmp, which equals also compares, so equal instances still share a hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(idItemGmp).toHashCode();
	}
	@Override
	public Integer getIdItem() {
		return getIdItemGmp();
	}

	
	
}
