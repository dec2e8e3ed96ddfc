/*
 * Converts a service loan-stock link into a Hibernate bean that joins a loan item to a central
 * stock item. Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemEstoqueEmprestimo;
import miteno.db.service.bean.ItemEmprestimo;

public class ItemEstoqueEmprestimoFactory {

	public static ItemEstoqueEmprestimo fabricate(
			miteno.db.service.bean.ItemEstoqueEmprestimo sItemEstoque) {
		if (sItemEstoque == null)
			return null;
		
		final ItemEstoqueEmprestimo hItemEstoque = new ItemEstoqueEmprestimo();

		hItemEstoque.setIdItemEstoqueEmprestimo(sItemEstoque.getIdItemEstoqueEmprestimo());
		ItemEmprestimo itemEmprestimo = sItemEstoque.getItemEmprestimo();
		// The loan item's own Emprestimo is passed as the parent, so ItemEmprestimoFactory builds
		// the loan from it.
		hItemEstoque.setItemEmprestimo(ItemEmprestimoFactory.fabricate(itemEmprestimo, itemEmprestimo.getEmprestimo()));
		hItemEstoque.setItemEstoqueCentral(ItemEstoqueCentralFactory.fabricate(sItemEstoque.getItemEstoqueCentral()));
		
		return hItemEstoque;
	}

}
