/*
 * Converts a service closing item into a Hibernate ItemFechamento. It copies the quantities and
 * prices and converts the product and the parent closing through their factories. Returns null for
 * a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemFechamento;

public class ItemFechamentoFactory {

	public static ItemFechamento fabricate(miteno.db.service.bean.ItemFechamento sf){
		
		if(sf == null)
			return null;
		
		ItemFechamento f=new ItemFechamento();
		
		f.setIdItemFechamento(sf.getIdItemFechamento());
		f.setQuantidade(sf.getQuantidade());
		f.setQuantidadeEmRemanejamento(sf.getQuantidadeEmRemanejamento());
		f.setPreco(sf.getPreco());
		f.setPrecoMedio(sf.getPrecoMedio());
		f.setItemProduto(ItemProdutoFactory.fabricate(sf.getItemProduto()));
		f.setFechamento(FechamentoFactory.fabricate(sf.getFechamento()));

		return f;
	}

}
