/*
 * Reads and saves NivelEstoque records through NivelEstoqueHome, converting persistent beans to
 * service beans with NivelEstoqueFactory. The lookups are by Loja with an optional Fechamento
 * period, by item of stock, and the getUltimoPico lookups by product, optionally per Loja.
 * findByLoja also reduces the Loja's records to the most recent one for each item of stock,
 * compared by ano and then mes. Arguments going to the home are first converted to persistent
 * beans with the miteno.db.hibernate.factory classes.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import miteno.db.hibernate.factory.ItemEstoqueFactory;
import miteno.db.hibernate.factory.LojaFactory;
import miteno.db.hibernate.model.NivelEstoqueHome;
import miteno.db.service.NivelEstoqueService;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.NivelEstoque;
import miteno.db.service.factory.NivelEstoqueFactory;

public class NivelEstoqueServiceImplementation implements NivelEstoqueService{

	@SuppressWarnings("unchecked")
	public List<NivelEstoque> findByLojaAndFechamento(Loja loja,
			Fechamento fechamento) {
		NivelEstoqueHome estoqueHome;
		List<NivelEstoque> result;
		List niveisEstoque;
		Iterator itNiveisRecebimento;
		NivelEstoque itemNivelEstoque;
		
		estoqueHome = new NivelEstoqueHome();
		result = new ArrayList<NivelEstoque>();
		
		// A null fechamento passes null for both mes and ano instead of failing. Otherwise the
		// closing's mes and ano select the period. The Loja is identified by its numeroLoja alone.
		niveisEstoque = estoqueHome.findByLojaAndMesAndAno(loja.getNumeroLoja(), fechamento==null?null:fechamento.getMes(), 
				fechamento==null?null:fechamento.getAno());
		
		for (itNiveisRecebimento = niveisEstoque.iterator(); itNiveisRecebimento.hasNext();) {
			itemNivelEstoque = NivelEstoqueFactory.fabricate((miteno.db.hibernate.bean.NivelEstoque)itNiveisRecebimento.next());
			result.add(itemNivelEstoque);
		}
		
		return result;
	}
	
	public void save( NivelEstoque nivel ) {
		NivelEstoqueHome nivelEstoqueHome;
		
		nivelEstoqueHome = new NivelEstoqueHome();
		
		// Converts to the persistent bean, because the home saves only persistent beans.
		nivelEstoqueHome.saveOrUpdate( miteno.db.hibernate.factory.NivelEstoqueFactory.fabricate( nivel ) );
		
	}

	public NivelEstoque getUltimoPicoByItemProduto(Integer idItemProduto) {
		NivelEstoqueHome nivelEstoqueHome;
		
		nivelEstoqueHome = new NivelEstoqueHome();
		return NivelEstoqueFactory.fabricate(nivelEstoqueHome.findUltimoPicoByItemProduto(idItemProduto));
	}

	public NivelEstoque getUltimoPicoByItemProdutoAndLoja(Integer idItemProduto, Loja loja) {
		NivelEstoqueHome nivelEstoqueHome;
		
		nivelEstoqueHome = new NivelEstoqueHome();
		// The Loja is converted to its persistent form before it reaches the home query.
		return NivelEstoqueFactory.fabricate(nivelEstoqueHome.findUltimoPicoByItemProdutoAndLoja(idItemProduto, LojaFactory.fabricate(loja)));
	}

	public NivelEstoque findByItemEstoque(Integer idItemEstoque) {
		NivelEstoqueHome nivelEstoqueHome;
		
		nivelEstoqueHome = new NivelEstoqueHome();
		// Returns one converted level for the item id, unlike the ItemEstoque overload further
		// down, which returns a list.
		return NivelEstoqueFactory.fabricate(nivelEstoqueHome.findByItemEstoque(idItemEstoque));
	}
	
	public List<NivelEstoque> findByLoja(Loja loja) {
		NivelEstoqueHome nivelEstoqueHome;
		List<miteno.db.hibernate.bean.NivelEstoque> result;
		Collection<miteno.db.hibernate.bean.NivelEstoque> values;
		List<NivelEstoque> ret;
		Map<Integer, miteno.db.hibernate.bean.NivelEstoque> map;
		
		nivelEstoqueHome = new NivelEstoqueHome();
		result = nivelEstoqueHome.findByLoja(LojaFactory.fabricate(loja));
		
		// Keeps one level per item of stock and returns them in HashMap iteration order, which is
		// unspecified. For example, for one item, (ano 6, mes 2) beats (ano 5, mes 11), because
		// ano is compared first.
		map = filter(result);
		values = map.values();
		ret = new ArrayList<NivelEstoque>(values.size());
		for (miteno.db.hibernate.bean.NivelEstoque element : values) {
			ret.add(NivelEstoqueFactory.fabricate(element));
		}
		
		return ret;
	}

	/**
	 * Walks the list once and keeps, for each idItemEstoque, the element with the latest (ano,
	 * mes). Only a strictly later period replaces the stored one, so when two elements share both
	 * ano and mes, the first one seen stays.
	 */
	private Map<Integer, miteno.db.hibernate.bean.NivelEstoque> filter(
			List<miteno.db.hibernate.bean.NivelEstoque> result) {
		Map<Integer, miteno.db.hibernate.bean.NivelEstoque> map;
		Integer key;
		miteno.db.hibernate.bean.NivelEstoque getted;
		map = new HashMap<Integer, miteno.db.hibernate.bean.NivelEstoque>();
		for (miteno.db.hibernate.bean.NivelEstoque element : result) {
			key = element.getItemEstoque().getIdItemEstoque();
			getted = map.get(key);
			if (getted == null || element.getAno() > getted.getAno() || (element.getAno() == getted.getAno() && element.getMes() > getted.getMes())) {
				map.put(key, element);
			}
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public List<NivelEstoque> findByItemEstoque(ItemEstoque itemEstoque) {
		NivelEstoqueHome estoqueHome;
		List<NivelEstoque> result;
		List niveisEstoque;
		Iterator itNiveisRecebimento;
		NivelEstoque itemNivelEstoque;
		
		estoqueHome = new NivelEstoqueHome();
		result = new ArrayList<NivelEstoque>();
		
		niveisEstoque = estoqueHome.findByItemEstoque(ItemEstoqueFactory.fabricate(itemEstoque));
		
		for (itNiveisRecebimento = niveisEstoque.iterator(); itNiveisRecebimento.hasNext();) {
			itemNivelEstoque = NivelEstoqueFactory.fabricate((miteno.db.hibernate.bean.NivelEstoque)itNiveisRecebimento.next());
			result.add(itemNivelEstoque);
		}
		
		return result;
	}
}
