/*
 * Converts a service store stock item into a Hibernate ItemEstoque, copying the id and quantity.
 * The product and store are converted through their factories. Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemEstoque;

public class ItemEstoqueFactory {
	
	public static final ItemEstoque fabricate(miteno.db.service.bean.ItemEstoque serviceItemEstoque) {
		
		if (serviceItemEstoque == null)
			return null;
		
		final ItemEstoque itemEstoque = new ItemEstoque();
		
		itemEstoque.setIdItemEstoque(serviceItemEstoque.getIdItemEstoque());
		itemEstoque.setItemProduto(ItemProdutoFactory.fabricate(serviceItemEstoque.getItemProduto()));
		itemEstoque.setLoja(LojaFactory.fabricate(serviceItemEstoque.getLoja()));
		itemEstoque.setQuantidade(serviceItemEstoque.getQuantidade());	
		
		return itemEstoque;
	}

}
