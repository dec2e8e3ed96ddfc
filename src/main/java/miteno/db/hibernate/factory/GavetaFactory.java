/*
 * Converts a service-layer drawer into its entity. This includes its shelf unit, converted without
 * that unit's drawers or shelves, and, when a list is given, its stock locations.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Gaveta;
import miteno.db.service.bean.LocalizacaoEstoque;

public class GavetaFactory {

	public static Gaveta fabricate(final miteno.db.service.bean.Gaveta g) {		
		return fabricate(g, null);
	}
	
	public static Gaveta fabricate(final miteno.db.service.bean.Gaveta gaveta, final List<LocalizacaoEstoque> itens) {
		if (gaveta == null) {
			return null;
		}
		Gaveta result = new Gaveta();

		result.setGavetaId(gaveta.getIdGaveta());
		result.setDescricaoGaveta(gaveta.getDescricaoGaveta());
		result.setEstante(EstanteFactory.fabricate(gaveta.getEstante()));
		
		// The two limits are set only when present, so a null source value leaves whatever value
		// the new entity starts with instead of writing null.
		if (gaveta.getPontoReposicao() != null) {
			result.setPontoReposicao(gaveta.getPontoReposicao());
		}
		
		if (gaveta.getUnidadeMaxima() != null) {
			result.setUnidadeMaxima(gaveta.getUnidadeMaxima());
		}
		
		// A null list leaves the stock locations unset. Otherwise each element is converted by
		// LocalizacaoEstoqueFactory and the results are collected into a set.
		if (itens != null) {
			Set<miteno.db.hibernate.bean.LocalizacaoEstoque> itensResult = new HashSet<>();
			Iterator itItens = itens.iterator();
			while (itItens.hasNext()) {
				miteno.db.hibernate.bean.LocalizacaoEstoque item = LocalizacaoEstoqueFactory.fabricate((LocalizacaoEstoque) itItens.next());
				itensResult.add(item);
			}
			result.setLocalizacaoEstoques(itensResult);
		}
		
		return result;
	}

}
