/*
 * Holds the amount of one product item that one store has, and derives display text and a price
 * from it. getPrecoFormatado formats the result of getPreco, which asks the product for its
 * current price in this item's store. getQuantidadeFormatada needs itemProduto set before it is
 * called.
 */
package miteno.db.service.bean;

import base.util.Formatador;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.exceptions.ProdutoSemPrecoException;
import miteno.util.Utilities;

/**
 * Item da mercadoria disponível em estoque de uma loja
 */
public final class ItemEstoque implements Serializable {

	private static final long serialVersionUID = -22312633023768101L;
	private Integer idItemEstoque;
	private BigDecimal quantidade;
	private Loja loja;
	private ItemProduto itemProduto;

	public Integer getIdItemEstoque() {
		return idItemEstoque;
	}

	public void setIdItemEstoque(Integer idItemEstoque) {
		this.idItemEstoque = idItemEstoque;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto item) {
		this.itemProduto = item;
	}

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja loja) {
		this.loja = loja;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public String getQuantidadeFormatada() {
		return Utilities.quantidadeFormatada(quantidade,
				itemProduto.getProduto());
	}

	public String getPrecoFormatado() {
		return Formatador.formatar(getPreco());
	}

	/**
	 * Retorna o preço atual na loja respectiva, ou zero se o produto não tiver preço
	 */
	public BigDecimal getPreco() {
		BigDecimal preco;
		try {
			// The lookup needs both itemProduto and loja. Catching ProdutoSemPrecoException turns
			// a missing price into zero, so callers get a number and never see that exception.
			preco=this.itemProduto.getProduto().getPrecoAtual(loja);
		} catch (ProdutoSemPrecoException p) {
			preco=BigDecimal.ZERO;
		}
		return preco;
	}

}
