/*
 * Links one central-stock item to one invoice item under its own integer id. Like the loan and
 * adjustment links, it holds only the two references.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class ItemEstoqueNotaFiscal implements Serializable {

	private static final long serialVersionUID = -2477955610541311017L;
	private Integer idItemEstoqueNotaFiscal;
	private ItemEstoqueCentral itemEstoqueCentral;
	/**
	 * No check ties this invoice item's product to the stock item's product, because the two
	 * references are set independently.
	 */
	private ItemNotaFiscal itemNotaFiscal;

	public Integer getIdItemEstoqueNotaFiscal() {
		return idItemEstoqueNotaFiscal;
	}

	public void setIdItemEstoqueNotaFiscal(Integer idItemEstoqueNotaFiscal) {
		this.idItemEstoqueNotaFiscal = idItemEstoqueNotaFiscal;
	}

	public ItemEstoqueCentral getItemEstoqueCentral() {
		return itemEstoqueCentral;
	}

	public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
		this.itemEstoqueCentral = itemEstoqueCentral;
	}

	public ItemNotaFiscal getItemNotaFiscal() {
		return itemNotaFiscal;
	}

	public void setItemNotaFiscal(ItemNotaFiscal itemNotaFiscal) {
		this.itemNotaFiscal = itemNotaFiscal;
	}

}
