/*
 * Converts a persistence sale intention into a service bean, copying buyer and period fields and
 * converting the store and effective rank. It always converts the bean's own item collection,
 * which must be non-null.
 */
package miteno.db.service.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import miteno.db.service.bean.IntencaoVenda;
import miteno.db.service.bean.ItemIntencaoVenda;

public class IntencaoVendaFactory {

	public static final IntencaoVenda fabricate(miteno.db.hibernate.bean.IntencaoVenda hibernateVenda) {
		IntencaoVenda result = new IntencaoVenda();
		if(hibernateVenda == null){
			return null;
		}else{
			result.setAno(hibernateVenda.getAno());
			result.setDataInclusao(hibernateVenda.getDataInclusao());
			result.setEstado(hibernateVenda.getEstado());
			result.setIdIntencaoVenda(hibernateVenda.getIdIntencaoVenda());
			result.setLoja(LojaFactory.fabricate(hibernateVenda.getLoja()));
			result.setMes(hibernateVenda.getMes());
			result.setNomeComprador(hibernateVenda.getNomeComprador());
			result.setTelefoneComprador(hibernateVenda.getTelefoneComprador());
			result.setEmailComprador(hibernateVenda.getEmailComprador());
			result.setPostoEfetivo(PostoFactory.fabricate(hibernateVenda.getPostoEfetivo()));
			
			Iterator itItens = hibernateVenda.getItensIntencaoVenda().iterator();
			// Items go into a HashSet, so converted items that are equal under their equals method
			// collapse into one, and iteration order is not kept.
			Set lista = new HashSet();
			while (itItens.hasNext()) {
				ItemIntencaoVenda item = ItemIntencaoVendaFactory.fabricate((miteno.db.hibernate.bean.ItemIntencaoVenda) itItens.next());
				lista.add(item);
				
			}
			result.setItensIntencaoVenda(lista);
			return result;
			
		}
	}

}
