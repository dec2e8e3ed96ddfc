/*
 * Links one central-stock item to one item of a stock adjustment movement under its own integer
 * id. It stores only the two references and does no work of its own.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class ItemEstoqueAjusteMovimentacao implements Serializable {
	
	private static final long serialVersionUID = 8012308727035909185L;
	/**
	 * Null until setIdItemEstoqueAjusteMovimentacao is called, because no code in the class
	 * assigns it otherwise.
	 */
	private Integer idItemEstoqueAjusteMovimentacao;
	private ItemEstoqueCentral itemEstoqueCentral;
	private ItemAjusteMovimentacao itemAjusteMovimentacao;

	public Integer getIdItemEstoqueAjusteMovimentacao() {
		return idItemEstoqueAjusteMovimentacao;
	}

	public void setIdItemEstoqueAjusteMovimentacao(
			Integer idItemEstoqueAjusteMovimentacao) {
		this.idItemEstoqueAjusteMovimentacao = idItemEstoqueAjusteMovimentacao;
	}

	public ItemAjusteMovimentacao getItemAjusteMovimentacao() {
		return itemAjusteMovimentacao;
	}

	public void setItemAjusteMovimentacao(
			ItemAjusteMovimentacao itemAjusteMovimentacao) {
		this.itemAjusteMovimentacao = itemAjusteMovimentacao;
	}

	public ItemEstoqueCentral getItemEstoqueCentral() {
		return itemEstoqueCentral;
	}

	public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
		this.itemEstoqueCentral = itemEstoqueCentral;
	}
	
}
