/*
 * Converts the persistence link between a loan item and a central stock item into its service
 * bean. Both ends are built through their factories, and a null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemEstoqueEmprestimo;

public class ItemEstoqueEmprestimoFactory
{
	public static ItemEstoqueEmprestimo fabricate (miteno.db.hibernate.bean.ItemEstoqueEmprestimo bean)
	{
		if (bean == null)
			return null;
		
		ItemEstoqueEmprestimo result = new ItemEstoqueEmprestimo ();
		result.setIdItemEstoqueEmprestimo (bean.getIdItemEstoqueEmprestimo ());
		result.setItemEmprestimo (ItemEmprestimoFactory.fabricate (bean.getItemEmprestimo ()));
		result.setItemEstoqueCentral (ItemEstoqueCentralFactory.fabricate (bean.getItemEstoqueCentral ()));
		
		return result;
	}
}
