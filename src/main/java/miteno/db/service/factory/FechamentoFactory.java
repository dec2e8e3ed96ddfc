/*
 * Converts a persistence store closing into a service bean. The id, year and month come from the
 * composite key, which must therefore be non-null. The store is converted through its own factory,
 * and the sales, receipts, adjustments, stock and signatory fields are copied unchanged.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.Fechamento;

public class FechamentoFactory {
	
	public static Fechamento fabricate(miteno.db.hibernate.bean.Fechamento fechamento){
        if(fechamento == null){
                return null;
        }else{
                Fechamento sFechamento = new Fechamento();
                sFechamento.setIdFechamento(fechamento.getCompId().getIdFechamento());
                sFechamento.setAno(fechamento.getCompId().getAno());
                sFechamento.setMes(fechamento.getCompId().getMes());
                sFechamento.setLoja(LojaFactory.fabricate(fechamento.getLoja()));
                sFechamento.setRecebimentos(fechamento.getRecebimentos());
                sFechamento.setSaldo(fechamento.getSaldo());
                sFechamento.setVendasAVista(fechamento.getVendasAVista());
                sFechamento.setVendasParceladas(fechamento.getVendasParceladas());
                sFechamento.setTotalRemanejamentoRecebidoSdab(fechamento.getTotalRemanejamentoRecebidoSdab());
                sFechamento.setChefeLoja(fechamento.getChefeLoja());
                sFechamento.setControleInterno(fechamento.getControleInterno());
                sFechamento.setAgenteDiretor(fechamento.getAgenteDiretor());
                sFechamento.setAjustesEntrada(fechamento.getAjustesEntrada());
                sFechamento.setAjustesSaida(fechamento.getAjustesSaida());
                sFechamento.setTotalEstoque(fechamento.getTotalEstoque());
                sFechamento.setTotalRemanejamentoRecebimento(fechamento.getTotalRemanejamentoRecebimento());
                sFechamento.setVendasOM(fechamento.getVendasOM());
                sFechamento.setValorDescontoVenda(fechamento.getValorDescontoVenda());

                return sFechamento;
        }
}

}
