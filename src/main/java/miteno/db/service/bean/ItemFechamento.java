/*
 * Closing line that links one ItemProduto to its Fechamento with four BigDecimal figures: quantity
 * on hand, quantity in transfer, sale price and average price. The class only stores these values.
 * Any totals, and any check between quantidade and quantidadeEmRemanejamento, are left to whoever
 * fills it.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Line of a store's month closing: quantity held, quantity in transfer, sale price and average price.
 */
public class ItemFechamento implements Serializable {

	private static final long serialVersionUID = 3405796530185573411L;

	private Integer idItemFechamento;
	/**
	 * Held separately from quantidadeEmRemanejamento; the class never adds the two together.
	 */
	private BigDecimal quantidade;
	private BigDecimal quantidadeEmRemanejamento;
	private BigDecimal preco;
	/**
	 * Average price kept on the line itself, next to preco, rather than read from itemProduto.
	 */
	private BigDecimal precoMedio;
	private ItemProduto itemProduto;
	/**
	 * Back reference to the closing header that owns this line.
	 */
	private Fechamento fechamento;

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
		return this.quantidadeEmRemanejamento;
	}

	public void setQuantidadeEmRemanejamento(BigDecimal quantidadeEmRemanejamento) {
		this.quantidadeEmRemanejamento = quantidadeEmRemanejamento;
	}

	public BigDecimal getPreco() {
		return this.preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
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

	public Fechamento getFechamento() {
		return this.fechamento;
	}

	public void setFechamento(Fechamento fechamento) {
		this.fechamento = fechamento;
	}
}
