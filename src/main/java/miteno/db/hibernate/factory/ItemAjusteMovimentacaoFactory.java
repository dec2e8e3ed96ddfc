/*
 * Converts a service-layer adjustment item into a Hibernate ItemAjusteMovimentacao. It copies the
 * id, the price and both quantities, and converts the product through ItemProdutoFactory. The two
 * overloads differ only in where the parent adjustment comes from: it is either passed in or
 * rebuilt from the item.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.AjusteMovimentacao;
import miteno.db.hibernate.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemProduto;

public class ItemAjusteMovimentacaoFactory {

	/**
	 * Links the item to the given Hibernate parent as is, so items built with the same parent
	 * share it. Returns null for a null sItem.
	 */
	public static ItemAjusteMovimentacao fabricate(
			miteno.db.service.bean.ItemAjusteMovimentacao sItem,
			AjusteMovimentacao aAjusteMovimentacao) {
		
		if (sItem == null)
			return null;
		
		final ItemAjusteMovimentacao hItem = new ItemAjusteMovimentacao();

		hItem
				.setIdItemAjusteMovimentacao(sItem
						.getIdItemAjusteMovimentacao());

		final ItemProduto sItemProduto = sItem.getItemProduto();
		hItem.setAjusteMovimentacao(aAjusteMovimentacao);
		hItem.setItemProduto(ItemProdutoFactory.fabricate(sItemProduto));
		hItem.setPrecoMedio(sItem.getPrecoMedio());
		hItem.setQuantidade(sItem.getQuantidade());
		hItem.setQuantidadeSeparada(sItem.getQuantidadeSeparada());
		
		return hItem;
	}
	
	/**
	 * The parent is rebuilt through AjusteMovimentacaoFactory from sItem's own reference, so each
	 * call makes a separate parent copy. Returns null for a null sItem.
	 */
	public static ItemAjusteMovimentacao fabricate(
			miteno.db.service.bean.ItemAjusteMovimentacao sItem) {

		if (sItem == null)
			return null;

		final ItemAjusteMovimentacao hItem = new ItemAjusteMovimentacao();

		hItem
				.setIdItemAjusteMovimentacao(sItem
						.getIdItemAjusteMovimentacao());

		final ItemProduto siItemProduto = sItem.getItemProduto();

		hItem.setAjusteMovimentacao(AjusteMovimentacaoFactory.fabricate(sItem
				.getAjusteMovimentacao()));
		hItem.setItemProduto(ItemProdutoFactory.fabricate(siItemProduto));
		hItem.setPrecoMedio(sItem.getPrecoMedio());
		hItem.setQuantidade(sItem.getQuantidade());
		hItem.setQuantidadeSeparada(sItem.getQuantidadeSeparada());
				
		return hItem;
	}

}
