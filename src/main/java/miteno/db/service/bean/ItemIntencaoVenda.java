/*
 * Records one product item and quantity that belong to a sale intention. It can be built empty and
 * filled through setters, or created with quantity, item and parent intention in one call.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemIntencaoVenda implements Serializable {

	private static final long serialVersionUID = 8540212724038086804L;
	private Integer idItemIntencaoVenda;
	private BigDecimal quantidade;
	private ItemProduto itemProduto;
	private IntencaoVenda intencaoVenda;

	/**
	 * Leaves idItemIntencaoVenda null until setIdItemIntencaoVenda is called.
	 */
	public ItemIntencaoVenda(BigDecimal quantidade, ItemProduto itemProduto,
			IntencaoVenda intencaoVenda) {
		this.quantidade = quantidade;
		this.itemProduto = itemProduto;
		this.intencaoVenda = intencaoVenda;
	}

	public ItemIntencaoVenda() {

	}

	/**
	 * The id, parent and item accessors are final, so subclasses cannot override them, while the
	 * quantity accessors can be overridden.
	 */
	public final Integer getIdItemIntencaoVenda() {
		return idItemIntencaoVenda;
	}

	public final void setIdItemIntencaoVenda(Integer idItemIntencaoVenda) {
		this.idItemIntencaoVenda = idItemIntencaoVenda;
	}

	public final IntencaoVenda getIntencaoVenda() {
		return intencaoVenda;
	}

	public final void setIntencaoVenda(IntencaoVenda intencaoVenda) {
		this.intencaoVenda = intencaoVenda;
	}

	public final ItemProduto getItemProduto() {
		return itemProduto;
	}

	public final void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

}
