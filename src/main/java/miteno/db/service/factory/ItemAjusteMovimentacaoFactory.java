/*
 * Converts a persistence-layer ItemAjusteMovimentacao into a new service bean. Id, quantity,
 * average price and separated quantity are copied directly, while the parent adjustment and the
 * product item are built by their own factories. A null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemAjusteMovimentacao;

public class ItemAjusteMovimentacaoFactory
{
	public static ItemAjusteMovimentacao fabricate (miteno.db.hibernate.bean.ItemAjusteMovimentacao item)
	{
		if (item == null)
			return null;
		
		ItemAjusteMovimentacao result = new ItemAjusteMovimentacao ();
		
		result.setIdItemAjusteMovimentacao (item.getIdItemAjusteMovimentacao ());
		result.setAjusteMovimentacao (AjusteMovimentacaoFactory.fabricate (item.getAjusteMovimentacao ()));
		result.setItemProduto (ItemProdutoFactory.fabricate (item.getItemProduto ()));
		result.setQuantidade (item.getQuantidade ());
		result.setPrecoMedio(item.getPrecoMedio());
		result.setQuantidadeSeparada(item.getQuantidadeSeparada());
		return result;
	}
}
