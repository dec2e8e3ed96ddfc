/*
 * Converts a service stock reallocation into its Hibernate bean. It copies the period, id and
 * mensagemSiafi, and maps the store through LojaFactory and the items through
 * ItemRemanejamentoFactory. Motive and status are stored as their toString() text, and the receipt
 * and reversal collections are copied into new HashSets.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;

import miteno.db.hibernate.bean.RemanejamentoEstoque;

public class RemanejamentoEstoqueFactory {

    public static RemanejamentoEstoque fabricate(miteno.db.service.bean.RemanejamentoEstoque remanejamento){
        if(remanejamento == null)
            return null;

        RemanejamentoEstoque hRemanejamento = new RemanejamentoEstoque();
        hRemanejamento.setAno(remanejamento.getAno());
        hRemanejamento.setDataInclusao(remanejamento.getDataInclusao());
        hRemanejamento.setIdRemanejamentoEstoque(remanejamento.getIdRemanejamentoEstoque());
        hRemanejamento.setLoja(LojaFactory.fabricate(remanejamento.getLoja()));
        hRemanejamento.setMes(remanejamento.getMes());
        hRemanejamento.setMensagemSiafi(remanejamento.getMensagemSiafi());
        // The bean under construction is handed to ItemRemanejamentoFactory along with the service
        // items.
        hRemanejamento.setItensRemanejamento(ItemRemanejamentoFactory.fabricate(remanejamento.getItensRemanejamento(), hRemanejamento));
        
        // Motive and status are optional: when either is null, the matching string stays unset
        // instead of failing on toString().
        if(remanejamento.getMotivo() != null)
        hRemanejamento.setMotivo(remanejamento.getMotivo().toString());
        if(remanejamento.getStatus()!= null)
        hRemanejamento.setStatus(remanejamento.getStatus().toString());
        // Fresh HashSets give the bean its own set instances, and duplicates collapse. A null
        // collection from either getter throws NullPointerException in the HashSet constructor.
        hRemanejamento.setRecebimentos(new HashSet<>(remanejamento.getRecebimentos()));
        hRemanejamento.setEstornos(new HashSet<>(remanejamento.getEstornos()));

        return hRemanejamento;
    }
}
