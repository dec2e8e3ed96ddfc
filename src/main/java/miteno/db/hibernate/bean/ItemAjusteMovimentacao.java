/*
 * Describes one line of an adjustment: a quantity of an ItemProduto attached to an
 * AjusteMovimentacao, with an average price and a separated quantity that are set later through
 * setters. It implements ItemSaida, and getIdItem hands that interface the line's own id. Equality
 * and hashing combine the id with the ItemProduto reference, so both must match, while toString
 * prints the id alone.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemAjusteMovimentacao implements Serializable, ItemSaida {

	private static final long serialVersionUID = 6016822885865287702L;
	/**
	 * The constructor parameter comp_id is stored here directly.
	 */
	private Integer idItemAjusteMovimentacao;
	private BigDecimal quantidade;
	private BigDecimal precoMedio;
	private AjusteMovimentacao ajusteMovimentacao;
	private ItemProduto itemProduto;
	private BigDecimal quantidadeSeparada;

	/**
	 * No constructor sets precoMedio or quantidadeSeparada, so both start null.
	 */
	public ItemAjusteMovimentacao(Integer comp_id, BigDecimal qtde, AjusteMovimentacao ajusteMovimentacao,
			ItemProduto itemProduto) {
		this.idItemAjusteMovimentacao = comp_id;
		this.quantidade = qtde;
		this.ajusteMovimentacao = ajusteMovimentacao;
		this.itemProduto = itemProduto;
	}

	public ItemAjusteMovimentacao() {

	}

	/**
	 * Sets only the id and quantity; ajusteMovimentacao and itemProduto stay null.
	 */
	public ItemAjusteMovimentacao(Integer comp_id, BigDecimal qtde) {
		this.idItemAjusteMovimentacao = comp_id;
		this.quantidade = qtde;
	}

	public Integer getIdItemAjusteMovimentacao() {
		return idItemAjusteMovimentacao;
	}

	public void setIdItemAjusteMovimentacao(Integer idItemAjusteMovimentacao) {
		this.idItemAjusteMovimentacao = idItemAjusteMovimentacao;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal qtde) {
		this.quantidade = qtde;
	}

	public BigDecimal getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}

	public AjusteMovimentacao getAjusteMovimentacao() {
		return ajusteMovimentacao;
	}

	public void setAjusteMovimentacao(AjusteMovimentacao ajusteMovimentacao) {
		this.ajusteMovimentacao = ajusteMovimentacao;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public String toString() {
		return new ToStringBuilder(this).append("idItemAjusteMovimentacao", getIdItemAjusteMovimentacao()).toString();
	}

	/**
	 * The item products are compared as ItemProduto compares them, by id, so an item built
	 * without one (two-argument constructor) equals only items without one.
	 */
	public boolean equals(Object other) {
		// instanceof rejects null and unrelated classes; the ids are compared next, with two null
		// ids counting as equal.
		if (!(other instanceof ItemAjusteMovimentacao))
			return false;
		ItemAjusteMovimentacao castOther = (ItemAjusteMovimentacao) other;
		return new EqualsBuilder().append(this.getIdItemAjusteMovimentacao(),
				castOther.getIdItemAjusteMovimentacao()).append(this.itemProduto,
				castOther.itemProduto).isEquals();
	}

	/**
	 * Hashes the same two fields equals compares, in the same order, so equal objects get equal
	 * hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIdItemAjusteMovimentacao()).append(this.itemProduto)
				.toHashCode();
	}

	public BigDecimal getQuantidadeSeparada() {
		return this.quantidadeSeparada;
	}

	public void setQuantidadeSeparada(BigDecimal quantidadeSeparada) {
		this.quantidadeSeparada = quantidadeSeparada;
	}

	/**
	 * Delegates to the id getter, so callers working through ItemSaida get the same value as
	 * getIdItemAjusteMovimentacao.
	 */
	public Integer getIdItem() {
		return this.getIdItemAjusteMovimentacao();
	}

}
