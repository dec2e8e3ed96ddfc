/*
 * Converts a persistence drawer into a service bean in two forms. The full form also converts its
 * shelf unit and, when given, its stock locations. The lazy form copies only the drawer's own
 * fields and reads no association at all.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.LocalizacaoEstoque;

public class GavetaFactory {
	
	public static Gaveta fabricate(miteno.db.hibernate.bean.Gaveta gaveta) {
		return fabricate(gaveta, null);
	}

	public static Gaveta fabricate(miteno.db.hibernate.bean.Gaveta gaveta, Set itens) {
		
		if(gaveta == null){
			return null;
		}else{
			Gaveta result = new Gaveta();
			
			result.setIdGaveta(gaveta.getGavetaId());
			result.setDescricaoGaveta(gaveta.getDescricaoGaveta());
			// The shelf unit is converted without its drawers or shelves, which keeps the mutual
			// recursion with the shelf factory to a single step.
			result.setEstante(EstanteFactory.fabricate(gaveta.getEstante()));
			result.setPontoReposicao(gaveta.getPontoReposicao());
			result.setUnidadeMaxima(gaveta.getUnidadeMaxima());
			
			if (itens != null) {
				List<LocalizacaoEstoque> itensResult = new ArrayList<LocalizacaoEstoque>();
				Iterator itItens = itens.iterator();
				while (itItens.hasNext()) {
					LocalizacaoEstoque item = LocalizacaoEstoqueFactory.fabricate((miteno.db.hibernate.bean.LocalizacaoEstoque) itItens.next());
					itensResult.add(item);
				}
				result.setLocalizacaoEstoques(itensResult);
			}
			
			return result;
		}
		
	}
	
	/**
	 * Reads no association, so it can be used where the shelf unit or locations might not be
	 * loadable.
	 */
	public static Gaveta fabricateLazy(miteno.db.hibernate.bean.Gaveta gaveta) {
		
		if(gaveta == null){
			return null;
		}else{
			Gaveta result = new Gaveta();
			
			result.setIdGaveta(gaveta.getGavetaId());
			result.setDescricaoGaveta(gaveta.getDescricaoGaveta());
			result.setPontoReposicao(gaveta.getPontoReposicao());
			result.setUnidadeMaxima(gaveta.getUnidadeMaxima());
			
			return result;
		}
	}
	
	

}
