/*
 * Converts a service stock location into a Hibernate LocalizacaoEstoque. It copies the quantity
 * and reserved quantity and converts the drawer, shelf and central stock item through their
 * factories. Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.LocalizacaoEstoque;

public class LocalizacaoEstoqueFactory {

	public static LocalizacaoEstoque fabricate(
			miteno.db.service.bean.LocalizacaoEstoque pLocal) {
		if (pLocal == null)
			return null;

		LocalizacaoEstoque q = new LocalizacaoEstoque();

		q.setGaveta(GavetaFactory.fabricate(pLocal.getGaveta()));
		q.setIdLocalizacaoEstoque(pLocal.getIdLocalizacaoEstoque());
		q.setItemEstoqueCentral(ItemEstoqueCentralFactory.fabricate(pLocal
				.getItemEstoqueCentral()));
		q.setPrateleira(PrateleiraFactory.fabricate(pLocal.getPrateleira()));
		q.setQuantidade(pLocal.getQuantidade());
		q.setQtdeReservada(pLocal.getQtdeReservada());

		return q;
	}
}
