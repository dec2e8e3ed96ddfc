/*
 * Converts a service invoice item into a Hibernate ItemNotaFiscal. It copies the received and
 * approved quantities, the MP value and the unit price, and converts the invoice and product
 * through their factories. Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemNotaFiscal;

public class ItemNotaFiscalFactory {

	public static ItemNotaFiscal fabricate(miteno.db.service.bean.ItemNotaFiscal pItemNotaFiscalLocal) {

		if (pItemNotaFiscalLocal == null)
			return null;

		ItemNotaFiscal r = new ItemNotaFiscal();

		r.setIdItemNotaFiscal(pItemNotaFiscalLocal.getIdItemNotaFiscal());
		r.setQuantidadeRecebida(pItemNotaFiscalLocal.getQuantidadeRecebida());
		r.setQuantidadeHomologada(pItemNotaFiscalLocal
				.getQuantidadeHomologada());
		r.setValorMP(pItemNotaFiscalLocal.getValorMP());

		// Each item gets its own NotaFiscal copy built from its own reference.
		r.setNotaFiscal(NotaFiscalFactory.fabricate(pItemNotaFiscalLocal
				.getNotaFiscal()));
		r.setItemProduto(ItemProdutoFactory.fabricate(pItemNotaFiscalLocal
				.getItemProduto()));
		r.setPrecoUnitario(pItemNotaFiscalLocal.getPrecoUnitario());

		return r;
	}

}
