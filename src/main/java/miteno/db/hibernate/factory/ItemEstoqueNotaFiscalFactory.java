/*
 * Converts a service invoice-stock link into a Hibernate bean that joins a central stock item to
 * an invoice item.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemEstoqueNotaFiscal;

public class ItemEstoqueNotaFiscalFactory {

	public static ItemEstoqueNotaFiscal fabricate(
			miteno.db.service.bean.ItemEstoqueNotaFiscal pServiceNotaFiscal) {

		final ItemEstoqueNotaFiscal hItemEstoqueNotaFiscal = new ItemEstoqueNotaFiscal();

		// A null input returns null.
		if (pServiceNotaFiscal == null)
			return null;

		hItemEstoqueNotaFiscal
				.setIdItemEstoqueNotaFiscal(pServiceNotaFiscal
						.getIdItemEstoqueNotaFiscal());
		hItemEstoqueNotaFiscal
				.setItemEstoqueCentral(ItemEstoqueCentralFactory
						.fabricate(pServiceNotaFiscal.getItemEstoqueCentral()));
		// ItemNotaFiscalFactory also rebuilds that item's NotaFiscal.
		hItemEstoqueNotaFiscal.setItemNotaFiscal(ItemNotaFiscalFactory
				.fabricate(pServiceNotaFiscal.getItemNotaFiscal()));

		return hItemEstoqueNotaFiscal;
	}

}
