/*
 * Converts a service stock-adjustment link into a Hibernate bean, joining an adjustment item to a
 * central stock item. Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemEstoqueAjusteMovimentacao;

public class ItemEstoqueAjusteMovimentacaoFactory {

	public static ItemEstoqueAjusteMovimentacao fabricate(
			miteno.db.service.bean.ItemEstoqueAjusteMovimentacao sItemEstoque) {
		if (sItemEstoque == null)
			return null;
		
		final ItemEstoqueAjusteMovimentacao hItemEstoque = new ItemEstoqueAjusteMovimentacao();

		hItemEstoque.setIdItemEstoqueAjusteMovimentacao(sItemEstoque.getIdItemEstoqueAjusteMovimentacao());
		// Uses the one-argument overload, so the adjustment parent is rebuilt from the item's own
		// reference.
		hItemEstoque.setItemAjusteMovimentacao(ItemAjusteMovimentacaoFactory
				.fabricate(sItemEstoque.getItemAjusteMovimentacao()));
		hItemEstoque.setItemEstoqueCentral(ItemEstoqueCentralFactory.fabricate(sItemEstoque
				.getItemEstoqueCentral()));
		
		return hItemEstoque;
	}

}
