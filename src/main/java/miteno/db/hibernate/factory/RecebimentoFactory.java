/*
 * Converts a service receipt into a Hibernate Recebimento, copying dates, period fields, transport
 * data and status flags, and mapping the store via LojaFactory. When a list of received items is
 * given, each item is converted by ItemRecebidoFactory, linked back to the new receipt and
 * collected into a set. fabricateLazy is the variant without items.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Recebimento;
import miteno.db.service.bean.ItemRecebido;

public class RecebimentoFactory {

    public static Recebimento fabricateLazy(miteno.db.service.bean.Recebimento serviceRecebimento) {
        // Passing null skips the item block, so the returned receipt has no itensRecebimento set
        // assigned. Callers must not expect an empty collection there.
        return fabricate(serviceRecebimento, null);
    }
    
    public static Recebimento fabricate(miteno.db.service.bean.Recebimento serviceRecebimento,
            List<ItemRecebido> itensRecebidos) {
        if(serviceRecebimento == null)
            return null;

        // Compõe o recebimento em si
        Recebimento result = new Recebimento();
        // The reference period (mes/ano) and the reception period (mesRecebimento/anoRecebimento)
        // are copied as separate, independent fields.
        result.setIdRecebimento(serviceRecebimento.getIdRecebimento());
        result.setAno(serviceRecebimento.getAno());
        result.setMes(serviceRecebimento.getMes());
        result.setDataEnvio(serviceRecebimento.getDataEnvio());
        result.setDataInclusao(serviceRecebimento.getDataInclusao());
        result.setDataRecebimento(serviceRecebimento.getDataRecebimento());
        result.setLoja(LojaFactory.fabricate(serviceRecebimento.getLoja()));
        result.setSituacao(serviceRecebimento.getSituacao());
        result.setModoTransporte(serviceRecebimento.getModoTransporte());
        result.setTransportadora(serviceRecebimento.getTransportadora());
        result.setDocumento(serviceRecebimento.getDocumento());
        result.setMesRecebimento(serviceRecebimento.getMesRecebimento());
        result.setAnoRecebimento(serviceRecebimento.getAnoRecebimento());
        result.setObservacao(serviceRecebimento.getObservacao());
        result.setOperacaoTranselevador(serviceRecebimento.isOperacaoTranselevador());
        result.setJaComecouRetirarTranselevador(serviceRecebimento.getJaComecouRetirarTranselevador());

        // Adiciona os itens do recebimento
        if(itensRecebidos != null) {
            // An empty list yields an empty set, unlike the null case. Items equal under the
            // bean's equals collapse into a single entry.
            Set<miteno.db.hibernate.bean.ItemRecebido> itensRecebido =
                new HashSet<miteno.db.hibernate.bean.ItemRecebido>();
            Iterator itItens = itensRecebidos.iterator();
            while(itItens.hasNext()) {
                miteno.db.hibernate.bean.ItemRecebido item =
                    ItemRecebidoFactory.fabricate((ItemRecebido)itItens.next());
                // The back-reference makes each item point to this exact result instance, so both
                // sides of the association match when the receipt is handled.
                item.setRecebimento(result);
                itensRecebido.add(item);
            }
            result.setItensRecebimento(itensRecebido);
        }

        return result;
    }
}
