/*
 * Links one ItemEstoqueCentral to one ItemNotaFiscal under its own id. The empty constructor
 * leaves all three fields null, and because equals is not overridden, equality is object identity.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

public class ItemEstoqueNotaFiscal implements Serializable {
	private static final long serialVersionUID = 1736652400646658924L;

	private Integer idItemEstoqueNotaFiscal;

	private ItemEstoqueCentral itemEstoqueCentral;

	private ItemNotaFiscal itemNotaFiscal;

	public ItemEstoqueNotaFiscal() {

	}

	public Integer getIdItemEstoqueNotaFiscal() {
		return this.idItemEstoqueNotaFiscal;
	}

	public void setIdItemEstoqueNotaFiscal(Integer idItemEstoqueNotaFiscal) {
		this.idItemEstoqueNotaFiscal = idItemEstoqueNotaFiscal;
	}

	public ItemEstoqueCentral getItemEstoqueCentral() {
		return this.itemEstoqueCentral;
	}

	public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
		this.itemEstoqueCentral = itemEstoqueCentral;
	}

	public ItemNotaFiscal getItemNotaFiscal() {
		return this.itemNotaFiscal;
	}

	public void setItemNotaFiscal(ItemNotaFiscal itemNotaFiscal) {
		this.itemNotaFiscal = itemNotaFiscal;
	}
}
