/*
 * Converts a persistence central closing into a service bean by copying its period and the long
 * list of per-category totals for entries, exits, commitments, loans, sales and ledger figures.
 * When a set of closing items is given, each item is converted through its own factory and
 * attached as a list. With no set, the item property is left unset, which is what the one-argument
 * overload relies on.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.bean.FechamentoCentral;
import miteno.db.service.bean.ItemFechamentoCentral;

public class FechamentoCentralFactory {

    public static FechamentoCentral fabricate(miteno.db.hibernate.bean.FechamentoCentral fechamento)
    {
        return fabricate(fechamento, null);
    }

    public static FechamentoCentral fabricate(miteno.db.hibernate.bean.FechamentoCentral f, Set itensFechamento)
    {
        if(f == null){
            return null;
        } else {
            FechamentoCentral r = new FechamentoCentral();

            r.setIdFechamentoCentral(f.getIdFechamentoCentral());

            r.setAno(f.getAno());
            r.setMes(f.getMes());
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
            r.setValorEntradaNotaFiscal(f.getValorEntradaNotaFiscal());
            r.setValorEntradaMateriaPrima(f.getValorEntradaMateriaPrima());
            r.setValorSaidaRemanejamento(f.getValorSaidaRemanejamento());

            // An empty set produces an empty list, while null leaves the items unset, so callers
            // can tell "not loaded" from "no items".
            if (itensFechamento != null) {
                List<ItemFechamentoCentral> itens = new ArrayList<ItemFechamentoCentral>();
                Iterator iter = itensFechamento.iterator();
                while (iter.hasNext())
                {
                    miteno.db.hibernate.bean.ItemFechamentoCentral item =
                        (miteno.db.hibernate.bean.ItemFechamentoCentral)iter.next();
                    itens.add(ItemFechamentoCentralFactory.fabricate(item));
                }
                r.setItensFechamento(itens);
            }

            return r;
        }
    }

}
