/*
 * Converts a service-layer store closing into its entity, or returns null for null input. The id,
 * year and month become the composite key, and the store goes through LojaFactory. The sales,
 * receipts, adjustment, remanejamento and stock totals are copied unchanged, along with the
 * chefeLoja, controleInterno and agenteDiretor values.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.Fechamento;
import miteno.db.hibernate.bean.FechamentoPK;

public class FechamentoFactory {

	public static Fechamento fabricate(final miteno.db.service.bean.Fechamento fechamento) {
		if (fechamento == null) {
			return null;
		}
		
		Fechamento hFechamento = new Fechamento();
		// The key combines all three values, so two closings with the same id but a different year
		// or month get different keys.
		hFechamento.setCompId(new FechamentoPK(fechamento.getIdFechamento(), fechamento.getAno(), fechamento.getMes()));
		hFechamento.setLoja(LojaFactory.fabricate(fechamento.getLoja()));
		hFechamento.setRecebimentos(fechamento.getRecebimentos());
		hFechamento.setSaldo(fechamento.getSaldo());
		hFechamento.setVendasAVista(fechamento.getVendasAVista());
		hFechamento.setVendasParceladas(fechamento.getVendasParceladas());
		hFechamento.setTotalRemanejamentoRecebidoSdab(fechamento.getTotalRemanejamentoRecebidoSdab());
		hFechamento.setChefeLoja(fechamento.getChefeLoja());
		hFechamento.setControleInterno(fechamento.getControleInterno());
		hFechamento.setAgenteDiretor(fechamento.getAgenteDiretor());
		hFechamento.setAjustesEntrada(fechamento.getAjustesEntrada());
		hFechamento.setAjustesSaida(fechamento.getAjustesSaida());
		hFechamento.setTotalEstoque(fechamento.getTotalEstoque());
		hFechamento.setTotalRemanejamentoRecebimento(fechamento.getTotalRemanejamentoRecebimento());
		hFechamento.setVendasOM(fechamento.getVendasOM());
		hFechamento.setValorDescontoVenda(fechamento.getValorDescontoVenda());
		
		return hFechamento;
	}
	
}
