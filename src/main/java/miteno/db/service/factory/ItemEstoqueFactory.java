/*
 * Turns a persistence stock item of a store into a service bean. The product item and the store
 * are converted through their factories, and id and quantity are copied. A null argument gives
 * null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemEstoque;

public final class ItemEstoqueFactory
{

	public static final ItemEstoque fabricate (miteno.db.hibernate.bean.ItemEstoque itemEstoque)
	{
		if (itemEstoque == null)
			return null;
		
		ItemEstoque result = new ItemEstoque ();
		result.setIdItemEstoque (itemEstoque.getIdItemEstoque ());
		result.setItemProduto (ItemProdutoFactory.fabricate (itemEstoque.getItemProduto ()));
		result.setLoja (LojaFactory.fabricate (itemEstoque.getLoja ()));
		result.setQuantidade (itemEstoque.getQuantidade ());

		return result;
	}
}
