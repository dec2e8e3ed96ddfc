/*
 * Maps the persistence link between an adjustment item and a central stock item into its service
 * bean. Each side is converted by its own factory, so both nested objects are service beans and
 * neither is the persistence instance. A null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemEstoqueAjusteMovimentacao;

public class ItemEstoqueAjusteMovimentacaoFactory
{
	public static ItemEstoqueAjusteMovimentacao fabricate (miteno.db.hibernate.bean.ItemEstoqueAjusteMovimentacao bean)
	{
		if (bean == null)
			return null;
		
		ItemEstoqueAjusteMovimentacao result = new ItemEstoqueAjusteMovimentacao ();
		result.setIdItemEstoqueAjusteMovimentacao (bean.getIdItemEstoqueAjusteMovimentacao ());
		result.setItemAjusteMovimentacao (ItemAjusteMovimentacaoFactory
				.fabricate (bean.getItemAjusteMovimentacao ()));
		result.setItemEstoqueCentral (ItemEstoqueCentralFactory.fabricate (bean
				.getItemEstoqueCentral ()));
		
		return result;
	}

}
