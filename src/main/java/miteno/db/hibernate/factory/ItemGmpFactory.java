/*
 * Converts a service GMP item into a Hibernate ItemGmp, taking its parent from the separately
 * passed service Gmp.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemGmp;
import miteno.db.service.bean.Gmp;

public class ItemGmpFactory {
    
    public static ItemGmp fabricate(miteno.db.service.bean.ItemGmp sItem, Gmp sGmp){
    	final ItemGmp hItem = new ItemGmp();
		
		hItem.setIdItemGmp(sItem.getIdItem());
		// The one-argument GmpFactory call builds a Gmp with no items, which keeps GmpFactory and
		// this method from calling each other in an endless loop.
		hItem.setGmp(GmpFactory.fabricate(sGmp));
		hItem.setItemProduto(ItemProdutoFactory.fabricate(sItem.getItemProduto()));
		hItem.setQuantidade(sItem.getQuantidade());
		hItem.setQuantidadeSeparada(sItem.getQuantidadeSeparada());
		hItem.setPrecoMedio(sItem.getPrecoMedio());
		
    	return hItem;
    }

}
