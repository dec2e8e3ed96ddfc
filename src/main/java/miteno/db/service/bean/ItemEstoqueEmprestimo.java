/*
 * Links one central-stock item to one loan item under its own integer id, storing only the two
 * references.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class ItemEstoqueEmprestimo implements Serializable {
	
	private static final long serialVersionUID = -6016845772753066797L;
	private Integer idItemEstoqueEmprestimo;
	/**
	 * The same ItemEstoqueCentral type is also referenced by the adjustment and invoice link
	 * classes, which share this shape.
	 */
	private ItemEstoqueCentral itemEstoqueCentral;
	private ItemEmprestimo itemEmprestimo;

	public Integer getIdItemEstoqueEmprestimo() {
		return idItemEstoqueEmprestimo;
	}

	public void setIdItemEstoqueEmprestimo(Integer idItemEstoqueEmprestimo) {
		this.idItemEstoqueEmprestimo = idItemEstoqueEmprestimo;
	}

	public ItemEmprestimo getItemEmprestimo() {
		return itemEmprestimo;
	}

	public void setItemEmprestimo(ItemEmprestimo itemEmprestimo) {
		this.itemEmprestimo = itemEmprestimo;
	}

	public ItemEstoqueCentral getItemEstoqueCentral() {
		return itemEstoqueCentral;
	}

	public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
		this.itemEstoqueCentral = itemEstoqueCentral;
	}

}
