/*
 * Converts the persistence link between a central stock item and an invoice item into its service
 * bean. Each side is built by its own factory, and a null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemEstoqueNotaFiscal;

public class ItemEstoqueNotaFiscalFactory
{
	public static ItemEstoqueNotaFiscal fabricate (miteno.db.hibernate.bean.ItemEstoqueNotaFiscal bean)
	{
		ItemEstoqueNotaFiscal result = new ItemEstoqueNotaFiscal();
		
		if (bean == null)
			return null;
		
		result.setIdItemEstoqueNotaFiscal(bean.getIdItemEstoqueNotaFiscal());
		result.setItemEstoqueCentral(ItemEstoqueCentralFactory.fabricate(bean.getItemEstoqueCentral()));
		result.setItemNotaFiscal(ItemNotaFiscalFactory.fabricate(bean.getItemNotaFiscal()));

		return result;
	}
}
