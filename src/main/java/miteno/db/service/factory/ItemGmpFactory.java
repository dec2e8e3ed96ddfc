/*
 * Converts a persistence GMP item into its service bean. Unlike the neighbouring item factories,
 * it does not convert the product item from the source but fetches it again from
 * ItemProdutoService, keyed by the SDAB code.
 */
package miteno.db.service.factory;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.db.service.ItemProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemGmp;

public class ItemGmpFactory
{
	
	public static ItemGmp fabricate (miteno.db.hibernate.bean.ItemGmp item)
	{
		// There is no null guard, so item and its product item must both be non-null, or the first
		// getter called on them throws NullPointerException.
		ItemGmp result = new ItemGmp ();
		result.setGmp (GmpFactory.fabricate (item.getGmp ()));
		result.setIdItemGmp (item.getIdItemGmp ());
		ItemProduto itemProduto = item.getItemProduto ();
		ItemProdutoService service = ServiceManager.getItemProdutoService ();
		String cod = itemProduto.getCodigoSDAB ();
		miteno.db.service.bean.ItemProduto found = service.findItemProdutoSiaByCodigoMiteno (cod);
		// A code with no match aborts the whole conversion, and the message carries the code.
		if (found == null)
			throw new RuntimeException("Product not found: "+cod);
		result.setItemProduto (found);
		result.setQuantidade (item.getQuantidade ());
		result.setQuantidadeSeparada (item.getQuantidadeSeparada ());
		result.setPrecoMedio (item.getPrecoMedio ());
		return result;
	}
}
