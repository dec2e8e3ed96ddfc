/*
 * Converts a service-layer line into the persistent bean, copying quantity and average price and
 * converting its header and product item through their own factories.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemInutilizado;

public class ItemInutilizadoFactory {

	public static ItemInutilizado fabricate(
			miteno.db.service.bean.ItemInutilizado item) {

		ItemInutilizado result = new ItemInutilizado();

		// A null header throws a NullPointerException inside InutilizadoFactory; when called from
		// there, this parent is replaced by the header being built.
		result.setInutilizado(InutilizadoFactory.fabricate(
				item.getInutilizado()));
		result.setItemProduto(ItemProdutoFactory.fabricate(
				item.getItemProduto()));
		result.setQuantidade(item.getQuantidade());
		result.setPrecoMedio(item.getPrecoMedio());

		return result;
	}

}
