/*
 * Converts a persistence received item into its service bean. It copies quantity, balance,
 * separated quantity, average and sale prices, and converts the product item and the parent
 * receipt through their factories. The reversal entries are then handed over without conversion.
 */
package miteno.db.service.factory;

import java.util.Iterator;

import miteno.db.hibernate.bean.ItemEstorno;
import miteno.db.service.bean.ItemRecebido;

public class ItemRecebidoFactory
{
	public static ItemRecebido fabricate (miteno.db.hibernate.bean.ItemRecebido item)
	{
		if (item == null)
			return null;
		
		ItemRecebido result = new ItemRecebido ();
		result.setIdItemRecebido (item.getIdItemRecebido ());
		result.setItemProduto (ItemProdutoFactory.fabricate (item.getItemProduto ()));
		result.setQuantidade (item.getQuantidade ());
		result.setSaldo (item.getSaldo ());
		result.setRecebimento (RecebimentoFactory.fabricate (item.getRecebimento ()));
		result.setQuantidadeSeparada (item.getQuantidadeSeparada ());
		result.setPrecoMedio (item.getPrecoMedio ());
		result.setPrecoDeVenda (item.getPrecoDeVenda ());
		// getItemEstornado must not return null. Each element is cast to the persistence
		// ItemEstorno and passed to setItemEstorno, one call per element in the collection's
		// iteration order.
		for (Iterator it = item.getItemEstornado().iterator(); it.hasNext(); )
		{
			ItemEstorno i = (ItemEstorno) it.next ();
			result.setItemEstorno(i);
		}
		
		return result;
	}
}
