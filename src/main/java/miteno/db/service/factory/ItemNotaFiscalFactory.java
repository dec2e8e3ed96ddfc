/*
 * Converts a persistence invoice item into its service bean. It copies id, the received and
 * homologated quantities, valorMP and unit price, and builds the invoice and the product item
 * through their factories. A null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemNotaFiscal;

public class ItemNotaFiscalFactory
{
	public static ItemNotaFiscal fabricate (miteno.db.hibernate.bean.ItemNotaFiscal item)
	{
		if (item == null)
			return null;
		
		ItemNotaFiscal r = new ItemNotaFiscal();
		
		r.setIdItemNotaFiscal (item.getIdItemNotaFiscal ());
		r.setQuantidadeRecebida (item.getQuantidadeRecebida ());
		r.setQuantidadeHomologada (item.getQuantidadeHomologada ());
		r.setValorMP (item.getValorMP ());
		r.setNotaFiscal (NotaFiscalFactory.fabricate (item.getNotaFiscal ()));
		r.setItemProduto (ItemProdutoFactory.fabricate (item.getItemProduto ()));
		r.setPrecoUnitario (item.getPrecoUnitario ());
		
		return r;
	}
}
