/*
 * Write-off line with no id field of its own. It holds its Inutilizado header, the ItemProduto,
 * the quantity and the average price, each through plain accessors.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Line of a write-off: product item, quantity and its average price.
 */
public class ItemInutilizado implements Serializable {

	private static final long serialVersionUID = -6627740187914416059L;

	private Inutilizado inutilizado;
	private ItemProduto itemProduto;
	private BigDecimal quantidade;
	/**
	 * Average price kept on the line itself rather than read from itemProduto when needed.
	 */
	private BigDecimal precoMedio;

	public Inutilizado getInutilizado() {
		return this.inutilizado;
	}

	public void setInutilizado(Inutilizado inutilizado) {
		this.inutilizado = inutilizado;
	}

	public ItemProduto getItemProduto() {
		return this.itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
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
}
