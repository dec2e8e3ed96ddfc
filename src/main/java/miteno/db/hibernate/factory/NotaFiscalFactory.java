/*
 * Converts a service invoice, and optionally its item list, into a Hibernate NotaFiscal. Scalar
 * fields are copied and the supplier is reduced to its CNPJ. Each item is converted by
 * ItemNotaFiscalFactory and pointed back at the new invoice. The one-argument overload passes a
 * null list, which leaves the item set unassigned.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.NotaFiscal;
import miteno.db.service.bean.ItemNotaFiscal;

public class NotaFiscalFactory {

    public static NotaFiscal fabricate(miteno.db.service.bean.NotaFiscal fiscal) {
        // Delegates with a null item list, so the result has no itensNotaFiscal set assigned at
        // all rather than an empty one.
        return fabricate(fiscal, null);
    }

    public static NotaFiscal fabricate(miteno.db.service.bean.NotaFiscal notaFiscal, 
            List<ItemNotaFiscal> itensNotaFiscal) {
        if(notaFiscal == null)
            return null;

        // Compõe campos da nota ficsal
        NotaFiscal result = new NotaFiscal();
        result.setIdNotaFiscal(notaFiscal.getIdNotaFiscal());
        result.setDataEmissao(notaFiscal.getDataEmissao());
        result.setDataEstocagem(notaFiscal.getDataEstocagem());
        result.setDataHomologacao(notaFiscal.getDataHomologacao());
        result.setDataRecebimento(notaFiscal.getDataRecebimento());
        result.setNumeroEmpenho(notaFiscal.getNumeroEmpenho());
        result.setEstadoRecebimento(notaFiscal.getEstadoRecebimento());
        result.setNumeroLaudo(notaFiscal.getNumeroLaudo());
        result.setNumeroNotaFiscal(notaFiscal.getNumeroNotaFiscal());
        result.setObservacaoHomologacao(notaFiscal.getObservacaoHomologacao());
        result.setMes(notaFiscal.getMes());
        result.setAno(notaFiscal.getAno());
        // Only the supplier's CNPJ is kept, and a missing supplier gives a null CNPJ instead of a
        // NullPointerException.
        result.setCnpjFornecedor(notaFiscal.getFornecedor()==null?null:
            notaFiscal.getFornecedor().getCnpj());
        result.setOperacaoTranselevador(notaFiscal.isOperacaoTranselevador());

        // Adiciona os itens da nota fiscal
        if(itensNotaFiscal != null) {
            // An empty list produces an empty set, while a null list skips this block entirely.
            // Items that are equal under the bean's equals collapse into one entry of the HashSet.
            Set<miteno.db.hibernate.bean.ItemNotaFiscal> itensResult =
                new HashSet<miteno.db.hibernate.bean.ItemNotaFiscal>();
            Iterator itItens = itensNotaFiscal.iterator();
            while(itItens.hasNext()) {
                miteno.db.hibernate.bean.ItemNotaFiscal item =
                    ItemNotaFiscalFactory.fabricate((ItemNotaFiscal)itItens.next());
                // Each converted item gets a back-reference to this same result instance, so the
                // parent and child sides of the relation agree.
                item.setNotaFiscal(result);
                itensResult.add(item);
            }
            result.setItensNotaFiscal(itensResult);
        }

        return result;
    }
}
