/*
 * Copies an ItemIntencaoVenda from the persistence layer into a new service bean. Id and quantity
 * are copied directly, and the product item goes through ItemProdutoFactory. A null argument
 * returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemIntencaoVenda;

public class ItemIntencaoVendaFactory
{
	public static final ItemIntencaoVenda fabricate (miteno.db.hibernate.bean.ItemIntencaoVenda objExt)
	{
		ItemIntencaoVenda objInt = new ItemIntencaoVenda ();
		if (objExt == null)
			return null;
		
		objInt.setIdItemIntencaoVenda (objExt.getIdItemIntencaoVenda ());
		objInt.setItemProduto (ItemProdutoFactory.fabricate (objExt.getItemProduto ()));
		objInt.setQuantidade (objExt.getQuantidade ());
		
		return objInt;
	}
}
