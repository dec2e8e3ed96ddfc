/*
 * Builds a Hibernate Setor from a service sector by copying its id and description. When an
 * estante list is supplied, each estante is converted through EstanteFactory into a set on the
 * sector. The single-argument overload passes null and leaves the estantes unassigned.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Setor;
import miteno.db.service.bean.Estante;

public class SetorFactory {

    public static Setor fabricate(miteno.db.service.bean.Setor setor) {
        return fabricate(setor, null);
    }

    public static Setor fabricate(miteno.db.service.bean.Setor setor,
            List<Estante> estantes) {
        // A null sector yields null before any estante is converted.
        if(setor == null)
            return null;

        // Compõe o próprio setor
        Setor result = new Setor();
        result.setDescricaoSetor(setor.getDescricaoSetor());
        result.setIdSetor(setor.getIdSetor());
        
        // Adiciona as estantes
        if(estantes != null) {
            Set<miteno.db.hibernate.bean.Estante> estantesResult =
                new HashSet<miteno.db.hibernate.bean.Estante>();
            Iterator itItens = estantes.iterator();
            while(itItens.hasNext()) {
                // No back-reference to this sector is set on the converted estantes here, and
                // equal estantes collapse into one set entry.
                miteno.db.hibernate.bean.Estante item =
                    EstanteFactory.fabricate((Estante)itItens.next());
                estantesResult.add(item);
            }
            result.setEstantes(estantesResult);
        }

        return result;
    }
}
