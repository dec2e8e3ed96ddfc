/*
 * Carries one product line of a Fechamento: a quantity, a quantity in remanejamento, a price and
 * an average price, plus links to the ItemProduto and the parent Fechamento. Identity rests on
 * idItemFechamento alone: toString, equals and hashCode each read only that field. Two lines with
 * the same id are therefore interchangeable in sets and maps, whatever their quantities or prices.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemFechamento implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer idItemFechamento;
	private BigDecimal quantidade;
	private BigDecimal quantidadeEmRemanejamento;
	private BigDecimal preco;
	private BigDecimal precoMedio;

	private ItemProduto itemProduto;

	private Fechamento fechamento;

	/**
	 * Sets five of the seven fields; quantidadeEmRemanejamento and precoMedio stay null until
	 * their setters are called.
	 */
	public ItemFechamento(Integer idItemFechamento, BigDecimal quantidade,
			BigDecimal preco, ItemProduto itemProduto, Fechamento fechamento) {
		super();
		this.idItemFechamento = idItemFechamento;
		this.quantidade = quantidade;
		this.preco = preco;
		this.itemProduto = itemProduto;
		this.fechamento = fechamento;
	}

	public ItemFechamento() {
		super();
	}

	public Integer getIdItemFechamento() {
		return this.idItemFechamento;
	}

	public void setIdItemFechamento(Integer idItemFechamento) {
		this.idItemFechamento = idItemFechamento;
	}

	public BigDecimal getQuantidade() {
		return this.quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getQuantidadeEmRemanejamento() {
		return quantidadeEmRemanejamento;
	}

	public void setQuantidadeEmRemanejamento(
			BigDecimal quantidadeEmRemanejamento) {
		this.quantidadeEmRemanejamento = quantidadeEmRemanejamento;
	}

	public BigDecimal getPreco() {
		return this.preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getPrecoMedio() {
		return precoMedio;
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

	public Fechamento getFechamento() {
		return this.fechamento;
	}

	public void setFechamento(Fechamento fechamento) {
		this.fechamento = fechamento;
	}

	public String toString() {
		return new ToStringBuilder(this).append("idItemFechamento",
				getIdItemFechamento()).toString();
	}

	/**
	 * EqualsBuilder treats two null ids as a match, so two lines that both lack an id compare
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ItemFechamento))
			return false;
		ItemFechamento castOther = (ItemFechamento) other;
		return new EqualsBuilder().append(this.getIdItemFechamento(),
				castOther.getIdItemFechamento()).isEquals();
	}

	/**
	 * Hashes only the id, matching equals; because the hash changes when the id is set, assign the
	 * id before the line goes into a hash-based collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getIdItemFechamento()).toHashCode();
	}

}
