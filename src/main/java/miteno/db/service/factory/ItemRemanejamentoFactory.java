/*
 * Converts persistence reallocation items into service beans, singly or as a set. The parent
 * reallocation is not taken from the item but supplied by the caller, so every item in a converted
 * set points to the same given parent object.
 */
package miteno.db.service.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import miteno.db.service.bean.ItemRemanejamento;
import miteno.db.service.bean.RemanejamentoEstoque;

public class ItemRemanejamentoFactory
{

	public static ItemRemanejamento fabricate (miteno.db.hibernate.bean.ItemRemanejamento hibernateItemRemanejamento,
			RemanejamentoEstoque remanejamento)
	{
		if (hibernateItemRemanejamento == null)
			return null;
		
		ItemRemanejamento itemRemanejamento = new ItemRemanejamento ();
		itemRemanejamento.setIdItemRemanejamento (hibernateItemRemanejamento.getIdItemRemanejamento ());
		itemRemanejamento.setQuantidade (hibernateItemRemanejamento.getQuantidade ());
		itemRemanejamento.setValor (hibernateItemRemanejamento.getValor ());
		itemRemanejamento.setItemProduto (ItemProdutoFactory.fabricate (hibernateItemRemanejamento
				.getItemProduto ()));
		itemRemanejamento.setRemanejamentoEstoque (remanejamento);
		
		return itemRemanejamento;
	}
	
	/**
	 * Takes and returns a raw Set. A null set gives null, and each element must be a persistence
	 * ItemRemanejamento, or the cast throws ClassCastException.
	 */
	public static Set fabricate (Set itens, RemanejamentoEstoque remanejamento)
	{
		Set<ItemRemanejamento> sItens = new HashSet<ItemRemanejamento>();
		
		if(itens == null)
			return null;
		
		for(Iterator itItens = itens.iterator(); itItens.hasNext();)
		{
			miteno.db.hibernate.bean.ItemRemanejamento item = (miteno.db.hibernate.bean.ItemRemanejamento)itItens.next();
			// Results go into a HashSet, so converted items that are equal under their equals
			// method collapse into one entry, and null elements add a single null entry.
			sItens.add(fabricate (item, remanejamento));
		}
		
		return sItens;
	}

}
