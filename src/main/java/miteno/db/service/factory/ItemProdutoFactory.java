/*
 * Converts a product item from the common persistence package into a service bean. The
 * one-argument form delegates with a null product, so the item's own product is the one converted.
 */
package miteno.db.service.factory;

import miteno.common.db.hibernate.bean.Produto;
import miteno.db.service.bean.ItemProduto;

public class ItemProdutoFactory
{
	public static ItemProduto fabricate (miteno.common.db.hibernate.bean.ItemProduto item)
	{
		return fabricate(item, null);
	}

	/**
	 * A non-null produto replaces itemProduto.getProduto() as the source of the nested product.
	 * With null, the item's own product is converted.
	 */
	public static ItemProduto fabricate (miteno.common.db.hibernate.bean.ItemProduto itemProduto, Produto produto)
	{
		// Checked before the product branch, so a null item returns null even when a product is
		// supplied.
		if (itemProduto == null)
			return null;
		
		ItemProduto result = new ItemProduto ();
		result.setIdItemProduto (itemProduto.getIdItemProduto ());
		
		miteno.db.service.bean.Produto produtoResult;
		if(produto != null) 
			produtoResult = ProdutoFactory.fabricate (produto);
		else 
			produtoResult = ProdutoFactory.fabricate (itemProduto.getProduto ());
		
		result.setProduto (produtoResult);
		result.setTamanho (itemProduto.getTamanho ());
		result.setNumero (itemProduto.getNumero ());
		result.setAtivo (itemProduto.getAtivo ());
		result.setPrecoMedio(itemProduto.getPrecoMedio());
		result.setCodigoSDAB(itemProduto.getCodigoSDAB());
		result.setItemReferenceSdab(itemProduto.getItemReferenceSdab());
		
		return result;
	}

}
