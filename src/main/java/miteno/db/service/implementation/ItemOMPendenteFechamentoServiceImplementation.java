/*
 * Looks up pending OM items for a closing. The service Fechamento is turned into its hibernate
 * form only so its composite id can be read and handed to the home query, and the hibernate beans
 * come back without conversion.
 */
package miteno.db.service.implementation;

import java.util.List;

import miteno.db.hibernate.bean.ItemOMPendenteFechamento;
import miteno.db.hibernate.factory.FechamentoFactory;
import miteno.db.hibernate.model.ItemOMPendenteFechamentoHome;
import miteno.db.service.ItemOMPendenteFechamentoService;
import miteno.db.service.bean.Fechamento;

public class ItemOMPendenteFechamentoServiceImplementation implements ItemOMPendenteFechamentoService {

    public List<ItemOMPendenteFechamento> buscaPorFechamento(Fechamento fechamento) {
        return new ItemOMPendenteFechamentoHome().buscaPorFechamento(FechamentoFactory.fabricate(fechamento).getCompId());
    }
}
