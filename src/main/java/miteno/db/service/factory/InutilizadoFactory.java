/*
 * Converts persistence Inutilizado beans into service beans by copying the scalar fields and, when
 * an item set is given, converting each item through ItemInutilizadoFactory. The one-argument
 * overload skips items, which ItemInutilizadoFactory relies on when it converts an item's parent.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.ItemInutilizado;
import miteno.db.service.bean.Inutilizado;

public class InutilizadoFactory {
    
    public static Inutilizado fabricate( miteno.db.hibernate.bean.Inutilizado inutilizado ) {
        
        // Passing null leaves the result's item list unset rather than empty.
        return InutilizadoFactory.fabricate(inutilizado, null );
        
    }
	/**
	 * Converte um bean de hibernate de Inutilizado para um de webservice
	 * @param inutilizado
	 * @param itensInutilizado itens a converter junto; se null, a lista de itens não é preenchida
	 * @return
	 */
	public static Inutilizado fabricate(miteno.db.hibernate.bean.Inutilizado inutilizado, Set<ItemInutilizado> itensInutilizado) {
		
		Inutilizado result = new Inutilizado();
		result.setDataMovimentacao(inutilizado.getDataMovimentacao());
		result.setIdInutilizado(inutilizado.getIdInutilizado());
		result.setObservacao(inutilizado.getObservacao()); 
		result.setAno(inutilizado.getAno());
		result.setMes(inutilizado.getMes());
                
                // A null set leaves the items unset, while an empty set yields an empty list.
                if ( itensInutilizado != null ) {
                    List<miteno.db.service.bean.ItemInutilizado> itensResult = new ArrayList<>();

                    // Items are added in the set's iteration order; for example, a set of three
                    // items gives a three-element ArrayList.
                    for (Iterator itItens = itensInutilizado.iterator(); itItens.hasNext();) {
                        miteno.db.service.bean.ItemInutilizado item = ItemInutilizadoFactory.fabricate((ItemInutilizado)itItens.next());
                        itensResult.add(item);
                    }

                    result.setItensInutilizados(itensResult);
                
                }
		return result;
	}

}
