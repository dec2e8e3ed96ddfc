/*
 * Converts a service-layer central closing into its entity. It copies the period, the
 * average-price balance and each per-category movement total, then, when an item set is given,
 * converts each item through ItemFechamentoCentralFactory. The one-argument overload leaves the
 * items unset.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import miteno.db.hibernate.bean.FechamentoCentral;
import miteno.db.hibernate.bean.ItemFechamentoCentral;

public class FechamentoCentralFactory {

	public static FechamentoCentral fabricate(final miteno.db.service.bean.FechamentoCentral fechamento) {
		return fabricate(fechamento, null);
	}
	
	/**
	 * The item set is raw, so every element must be a service-layer ItemFechamentoCentral or the
	 * cast throws ClassCastException.
	 */
	public static FechamentoCentral fabricate(final miteno.db.service.bean.FechamentoCentral f, final Set itensFechamento) {
		if (f == null) {
			return null;
		}
		
		FechamentoCentral r = new FechamentoCentral();
		
		r.setAno(f.getAno());
		r.setMes(f.getMes());
		r.setIdFechamentoCentral(f.getIdFechamentoCentral());
		r.setSaldoPrecoMedio(f.getSaldoPrecoMedio());
		r.setValorEntradaAjustesMovimentacao(f.getValorEntradaAjustesMovimentacao());
		r.setValorSaidaAjustesMovimentacao(f.getValorSaidaAjustesMovimentacao());
		r.setValorEmpenhos(f.getValorEmpenhos());
		r.setValorEntradaEmprestimos(f.getValorEntradaEmprestimos());
		r.setValorSaidaEmprestimos(f.getValorSaidaEmprestimos());
		r.setValorSaidaGmp(f.getValorSaidaGmp());
		r.setValorSaidaInutilizacao(f.getValorSaidaInutilizacao());
		r.setValorVendas(f.getValorVendas());
		r.setTotalSiafi(f.getTotalSiafi());
		r.setTotalGrmEmTransito(f.getTotalGrmEmTransito());
		r.setTotalGrmPosterior(f.getTotalGrmPosterior());
		r.setValorEntradaTroca(f.getValorEntradaTroca());
		r.setValorSaidaTroca(f.getValorSaidaTroca());
		r.setValorEntradaMateriaPrima(f.getValorEntradaMateriaPrima());
		r.setValorSaidaRemanejamento(f.getValorSaidaRemanejamento());
		
		// A null set means the items were not supplied, not that there are none. An empty set
		// still attaches an empty collection.
		if (itensFechamento != null) {
			Set<ItemFechamentoCentral> itens = new HashSet<>();
			Iterator iter = itensFechamento.iterator();
			while (iter.hasNext()) {
				miteno.db.service.bean.ItemFechamentoCentral item = (miteno.db.service.bean.ItemFechamentoCentral) iter.next();
				itens.add(ItemFechamentoCentralFactory.fabricate(item));
			}
			r.setItensFechamento(itens);
		}
		
		return r;
	}
	
}
