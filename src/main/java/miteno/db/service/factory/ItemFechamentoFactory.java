/*
 * Converts a persistence closing item into its service bean. It copies id, quantity, the quantity
 * in reallocation, price and average price, and builds the product item and the parent closing
 * through their factories. A null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemFechamento;

public class ItemFechamentoFactory
{
	public static ItemFechamento fabricate (miteno.db.hibernate.bean.ItemFechamento hibernateItemFechamento)
	{
		if (hibernateItemFechamento == null)
			return null;
		
		ItemFechamento itemFechamento = new ItemFechamento ();
		itemFechamento.setIdItemFechamento (hibernateItemFechamento.getIdItemFechamento ());
		itemFechamento.setQuantidade (hibernateItemFechamento.getQuantidade ());
		// The quantity in reallocation is copied separately from the plain quantity; neither is
		// derived from the other here.
		itemFechamento.setQuantidadeEmRemanejamento (hibernateItemFechamento.getQuantidadeEmRemanejamento ());
		itemFechamento.setPreco (hibernateItemFechamento.getPreco ());
		itemFechamento.setPrecoMedio (hibernateItemFechamento.getPrecoMedio ());
		itemFechamento.setItemProduto (ItemProdutoFactory.fabricate (hibernateItemFechamento.getItemProduto ()));
		itemFechamento.setFechamento (FechamentoFactory.fabricate (hibernateItemFechamento.getFechamento ()));
				
		return itemFechamento;
	}
}
