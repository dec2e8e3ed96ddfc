/*
 * Copies a service-layer write-off into the persistent bean field by field and, when given a list,
 * converts its service items into a HashSet of persistent items linked back to the new header.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Inutilizado;
import miteno.db.service.bean.ItemInutilizado;

public class InutilizadoFactory {

	public static Inutilizado fabricate(
			miteno.db.service.bean.Inutilizado inutilizado) {

		// A null list leaves itensInutilizados null, so the result carries no items.
		return fabricate(inutilizado, null);
	}

	public static Inutilizado fabricate(
			miteno.db.service.bean.Inutilizado inutilizado,
			List<ItemInutilizado> itensInutilizado) {

		Inutilizado result = new Inutilizado();

		result.setDataMovimentacao(inutilizado.getDataMovimentacao());
		result.setIdInutilizado(inutilizado.getIdInutilizado());
		result.setObservacao(inutilizado.getObservacao());
		result.setAno(inutilizado.getAno());
		result.setMes(inutilizado.getMes());

		if (itensInutilizado != null) {
			// Built items carry no id, so the HashSet keeps apart only those whose product items
			// differ; two whose products compare equal collapse into one.
			Set<miteno.db.hibernate.bean.ItemInutilizado> itensResult = new HashSet<miteno.db.hibernate.bean.ItemInutilizado>();
			Iterator itItens = itensInutilizado.iterator();
			while (itItens.hasNext()) {
				miteno.db.hibernate.bean.ItemInutilizado item = ItemInutilizadoFactory
						.fabricate((ItemInutilizado) itItens.next());
				// Each item receives the new entity as its parent, so a new write-off saves with its items.
				item.setInutilizado(result);
				itensResult.add(item);
			}
			result.setItensInutilizados(itensResult);
		}

		return result;
	}
}
