/*
 * Checked exception carrying a product, set at construction and read through getItemProduto; it
 * sets no message or cause.
 */
package miteno.exceptions;

import miteno.db.service.bean.ItemProduto;

public class AtualizaPrecoMedioException extends Exception {

	private static final long serialVersionUID = -2761126051675280171L;
	
	private ItemProduto itemProduto;
	
	public AtualizaPrecoMedioException(ItemProduto pItemProduto){
		itemProduto = pItemProduto;
	}
	public ItemProduto getItemProduto(){
		return itemProduto;
	}

}
