/*
 * Converts a service received item into a Hibernate ItemRecebido. It copies the quantities,
 * balance and prices, converts the product, and builds the receipt through
 * RecebimentoFactory.fabricateLazy. Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Set;

import miteno.db.hibernate.bean.ItemRecebido;

public class ItemRecebidoFactory {

	public static ItemRecebido fabricate(miteno.db.service.bean.ItemRecebido pItem) {
		if (pItem == null)
			return null;

		ItemRecebido result = new ItemRecebido();

		result.setIdItemRecebido(pItem.getIdItemRecebido());
		result.setItemProduto(ItemProdutoFactory.fabricate(pItem.getItemProduto()));
		result.setQuantidade(pItem.getQuantidade());
		result.setSaldo(pItem.getSaldo());
		result.setRecebimento(RecebimentoFactory.fabricateLazy(pItem.getRecebimento()));
		result.setQuantidadeSeparada(pItem.getQuantidadeSeparada());
		result.setPrecoMedio(pItem.getPrecoMedio());
		result.setPrecoDeVenda(pItem.getPrecoDeVenda());
		
		// The estornado set holds exactly the one value from getItemEstorno, added as it is
		// without going through a factory.
		Set it = new HashSet();
		it.add(pItem.getItemEstorno());
		
		result.setItemEstornado(it);		

		return result;

	}

}
