/*
 * Copies a central stock item from the persistence layer into a new service bean. Version,
 * movement date, price, the stocked, waiting and reserved quantities, and the GTIN are copied
 * as-is, and the product item is converted by ItemProdutoFactory. A null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemEstoqueCentral;

public class ItemEstoqueCentralFactory
{
	public static ItemEstoqueCentral fabricate (miteno.db.hibernate.bean.ItemEstoqueCentral i)
	{
		if (i == null)
			return null;
		
		ItemEstoqueCentral result = new ItemEstoqueCentral ();
		result.setIdItemEstoqueCentral (i.getIdItemEstoqueCentral ());
		// Copied together with the id, so the service bean holds the same row version as its
		// source.
		result.setVersion (i.getVersion ());
		result.setDataMovimentacao (i.getDataMovimentacao ());
		result.setPreco (i.getPreco ());
		result.setQuantidadeEstocado (i.getQuantidadeEstocado ());
		result.setQuantidadeAguardando (i.getQuantidadeAguardando ());
		result.setQuantidadeReservado (i.getQuantidadeReservado ());
		result.setItemProduto (ItemProdutoFactory.fabricate (i.getItemProduto ()));
		result.setGtin(i.getGtin());
		
		return result;
	}
}
