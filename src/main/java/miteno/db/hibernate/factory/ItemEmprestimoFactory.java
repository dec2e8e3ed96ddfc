/*
 * Converts a service loan item into a Hibernate ItemEmprestimo, with its parent loan and product
 * converted by their factories. Returns null for a null item.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemEmprestimo;
import miteno.db.service.bean.Emprestimo;

public class ItemEmprestimoFactory {

	public static ItemEmprestimo fabricate(
			miteno.db.service.bean.ItemEmprestimo sItem,
			Emprestimo sEmprestimo) {
		if (sItem == null)
			return null;
		ItemEmprestimo hItem = new ItemEmprestimo();
		hItem.setIdItemEmprestimo(sItem.getIdItemEmprestimo());
		// The parent is built from the sEmprestimo argument, not from any loan held by sItem.
		hItem.setEmprestimo(EmprestimoFactory.fabricate(sEmprestimo));
		hItem.setItemProduto(ItemProdutoFactory.fabricate(sItem.getItemProduto()));
		hItem.setQuantidade(sItem.getQuantidade());
		hItem.setPrecoMedio(sItem.getPrecoMedio());
		hItem.setQuantidadeSeparada(sItem.getQuantidadeSeparada());
		return hItem;
	}
}
