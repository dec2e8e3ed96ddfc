/*
 * Copies a service central stock item field by field into a Hibernate ItemEstoqueCentral. It
 * copies the id, version, date, price, the waiting, stocked and reserved quantities and the GTIN.
 * It also converts the product through ItemProdutoFactory. Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemEstoqueCentral;

public class ItemEstoqueCentralFactory {

	public static ItemEstoqueCentral fabricate(miteno.db.service.bean.ItemEstoqueCentral i) {
		if (i == null)
			return null;

		final ItemEstoqueCentral hItemEstoqueCentral = new ItemEstoqueCentral();

		hItemEstoqueCentral.setIdItemEstoqueCentral(i.getIdItemEstoqueCentral());
		// The version is carried over with the id, so the new bean keeps the version of the
		// service bean it came from.
		hItemEstoqueCentral.setVersion(i.getVersion());
		hItemEstoqueCentral.setDataMovimentacao(i.getDataMovimentacao());
		hItemEstoqueCentral.setPreco(i.getPreco());
		hItemEstoqueCentral.setQuantidadeAguardando(i.getQuantidadeAguardando());
		hItemEstoqueCentral.setQuantidadeEstocado(i.getQuantidadeEstocado());
		hItemEstoqueCentral.setQuantidadeReservado(i.getQuantidadeReservado());
		hItemEstoqueCentral.setItemProduto(ItemProdutoFactory.fabricate(i.getItemProduto()));
		hItemEstoqueCentral.setGtin(i.getGtin());

		return hItemEstoqueCentral;
	}

}
