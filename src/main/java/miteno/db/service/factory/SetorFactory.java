/*
 * Converts a persistence-layer Setor into a service-layer one by copying its id and description.
 * When a set of estantes is given, each is converted through EstanteFactory in set iteration
 * order; the one-argument overload passes no set, so the estantes stay unset.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.bean.Estante;
import miteno.db.service.bean.Setor;

public class SetorFactory {
	public static Setor fabricate(
			miteno.db.hibernate.bean.Setor setor) {
		return fabricate(setor, null);
	}

	public static Setor fabricate(
			miteno.db.hibernate.bean.Setor setor, Set estantes) {
		if (setor == null) {
			return null;
		}

		Setor result = new Setor();

		result.setIdSetor(setor.getIdSetor());
		result.setDescricaoSetor(setor.getDescricaoSetor());

		// A null set leaves estantes unset, while an empty set gives an empty list.
		if (estantes != null) {
			List<Estante> estantesResult = new ArrayList<Estante>();
			Iterator itItens = estantes.iterator();

			while (itItens.hasNext()) {
				Estante item = EstanteFactory
						.fabricate((miteno.db.hibernate.bean.Estante) itItens
								.next());
				estantesResult.add(item);
			}

			result.setEstantes(estantesResult);
		}

		return result;
	}
	
}
