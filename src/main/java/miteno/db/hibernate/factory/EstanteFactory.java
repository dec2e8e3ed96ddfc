/*
 * Converts a service-layer shelf unit into its entity with its sector and, optionally, its drawers
 * and shelves. Drawer conversion calls back into the one-argument overload here for each drawer's
 * shelf unit. That overload passes null lists, so the mutual calls stop after one level.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Estante;
import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.Prateleira;

public class EstanteFactory {

	public static Estante fabricate(final miteno.db.service.bean.Estante estante) {		
		return fabricate(estante, null, null);
	}
	
	public static Estante fabricate(final miteno.db.service.bean.Estante estante, final List<Gaveta> gavetas, final List<Prateleira> prateleiras) {
		if (estante == null) {
			return null;
		}
		Estante result = new Estante();

		result.setEstanteId(estante.getIdEstante());
		result.setDescricaoEstante(estante.getDescricaoEstante());
		result.setSetor(SetorFactory.fabricate(estante.getSetor()));		

		// The two lists are handled independently. A null list skips that collection, so a caller
		// can fill drawers without shelves or the reverse, and an empty list sets an empty
		// collection.
		if (gavetas != null) {
			Set<miteno.db.hibernate.bean.Gaveta> gavetasResult = new HashSet<>();
			Iterator itItens = gavetas.iterator();
			while (itItens.hasNext()) {
				miteno.db.hibernate.bean.Gaveta item = GavetaFactory.fabricate((Gaveta) itItens.next());
				gavetasResult.add(item);
			}
			result.setGavetas(gavetasResult);
		}

		if (prateleiras != null) {
			Set<miteno.db.hibernate.bean.Prateleira> prateleiraResult = new HashSet<>();
			Iterator itItens = prateleiras.iterator();
			while (itItens.hasNext()) {
				miteno.db.hibernate.bean.Prateleira item = PrateleiraFactory.fabricate((Prateleira) itItens.next());
				prateleiraResult.add(item);
			}
			result.setPrateleiras(prateleiraResult);
		}
		
		return result;
	}

}
