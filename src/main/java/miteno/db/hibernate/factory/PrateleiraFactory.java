/*
 * Builds a Hibernate Prateleira from a service shelf, copying its id, description and capacity and
 * converting its estante through EstanteFactory. When a list of stock locations is supplied, each
 * one is converted by LocalizacaoEstoqueFactory and gathered into a set on the shelf. The
 * one-argument overload passes null and skips that step.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Prateleira;
import miteno.db.service.bean.LocalizacaoEstoque;

public class PrateleiraFactory {

    public static Prateleira fabricate(miteno.db.service.bean.Prateleira prateleira) {
        return fabricate(prateleira, null);
    }

    public static Prateleira fabricate(miteno.db.service.bean.Prateleira prateleira,
            List<LocalizacaoEstoque> itens) {
        // A null shelf yields null before any nested conversion runs.
        if(prateleira == null)
            return null;

        // Compõe o os dados da prateleira em si
        Prateleira result = new Prateleira();
        result.setPrateleiraId(prateleira.getIdPrateleira());
        result.setDescricaoPrateleira(prateleira.getDescricaoPrateleira());
        result.setEstante(EstanteFactory.fabricate(prateleira.getEstante()));
        result.setVolumeComporta(prateleira.getVolumeComporta());
        
        // Adiciona a lista de localizacoes
        if(itens != null) {
            Set<miteno.db.hibernate.bean.LocalizacaoEstoque> itensResult =
                new HashSet<miteno.db.hibernate.bean.LocalizacaoEstoque>();
            Iterator itItens = itens.iterator();
            while(itItens.hasNext()) {
                miteno.db.hibernate.bean.LocalizacaoEstoque item =
                    LocalizacaoEstoqueFactory.fabricate((LocalizacaoEstoque)itItens.next());
                itensResult.add(item);
            }
            result.setLocalizacaoEstoques(itensResult);
        }

        return result;
    }
}
