/*
 * Converts a persistence ItemInutilizado into its service bean, including its parent and product.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemInutilizado;

/**
 * Factory de Item Inutilizado
 * 
 *
 */
public class ItemInutilizadoFactory {
	
	
	public static ItemInutilizado fabricate(miteno.db.hibernate.bean.ItemInutilizado item){
		
		ItemInutilizado result = new ItemInutilizado();
		// Uses the item-less overload so that converting the parent does not convert its items
		// again, which would recurse back into this method.
		result.setInutilizado(InutilizadoFactory.fabricate(item.getInutilizado()));
		result.setItemProduto(ItemProdutoFactory.fabricate(item.getItemProduto()));
		result.setQuantidade(item.getQuantidade());
		result.setPrecoMedio(item.getPrecoMedio());
		
		return result;
	}
}
