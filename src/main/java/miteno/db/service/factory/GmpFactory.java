/*
 * Converts a persistence goods-movement record into a service bean. It copies its header fields
 * and converts the supplier, then converts each item when an item set is given. Without a set, the
 * item list stays unset.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.bean.Gmp;
import miteno.db.service.bean.ItemGmp;

public class GmpFactory {
	
	public static Gmp fabricate(miteno.db.hibernate.bean.Gmp gmp) {
		return fabricate(gmp, null);
	}

	public static Gmp fabricate(miteno.db.hibernate.bean.Gmp gmp, Set itens) {
		
		if(gmp == null){
			return null;
		}else{
			Gmp result = new Gmp();
			
			result.setDataEmissao(gmp.getDataEmissao());
			result.setEstado(gmp.getEstado());
			result.setFornecedor(FornecedorFactory.fabricate(gmp.getFornecedor()));
			result.setIdGmp(gmp.getIdGMP());
			result.setAno(gmp.getAno());
			result.setMes(gmp.getMes());
			result.setNumeroDocumento(gmp.getNumeroDocumento());
			result.setObservacao(gmp.getObservacao());
			result.setJaComecouRetirarTranselevador(gmp.getJaComecouRetirarTranselevador());
			
			if (itens != null) {
				List<ItemGmp> itensResult = new ArrayList<ItemGmp>();
				Iterator itItens = itens.iterator();
				while (itItens.hasNext()) {
					ItemGmp item = ItemGmpFactory.fabricate((miteno.db.hibernate.bean.ItemGmp) itItens.next());
					itensResult.add(item);
				}
				result.setItensGmp(itensResult);
			}
			
			return result;
		}
		
	}
}
