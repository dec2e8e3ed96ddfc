/*
 * Converts a service sale-intention item into a Hibernate bean with its id, product and quantity.
 * The parent is left unset for IntencaoVendaFactory to link.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemIntencaoVenda;

public class ItemIntencaoVendaFactory {

	public static final ItemIntencaoVenda fabricate(
			miteno.db.service.bean.ItemIntencaoVenda pExterno) {
		ItemIntencaoVenda pInterno = new ItemIntencaoVenda();

		// A null input returns null.
		if (pExterno == null)
			return null;

		pInterno.setIdItemIntencaoVenda(pExterno.getIdItemIntencaoVenda());
		pInterno.setItemProduto(ItemProdutoFactory.fabricate(pExterno
				.getItemProduto()));
		pInterno.setQuantidade(pExterno.getQuantidade());

		return pInterno;

	}

}
