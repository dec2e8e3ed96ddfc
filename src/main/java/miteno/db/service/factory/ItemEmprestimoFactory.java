/*
 * Builds the service-layer loan item from its persistence counterpart. Id, quantities and average
 * price are copied directly, while the parent loan and the product item are converted through
 * their factories. A null argument yields null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemEmprestimo;

public class ItemEmprestimoFactory
{
	public static ItemEmprestimo fabricate (miteno.db.hibernate.bean.ItemEmprestimo item)
	{
		if (item == null)
			return null;
		
		ItemEmprestimo result = new ItemEmprestimo ();
		
		result.setIdItemEmprestimo (item.getIdItemEmprestimo ());
		result.setEmprestimo (EmprestimoFactory.fabricate (item.getEmprestimo ()));
		result.setItemProduto (ItemProdutoFactory.fabricate (item.getItemProduto ()));
		result.setQuantidade (item.getQuantidade ());
		result.setPrecoMedio(item.getPrecoMedio());
		result.setQuantidadeSeparada(item.getQuantidadeSeparada());
		
		return result;
	}

}
