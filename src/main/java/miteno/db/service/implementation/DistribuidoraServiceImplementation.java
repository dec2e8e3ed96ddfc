/*
 * Reads and saves the distributor record through DistribuidoraHome, converting between the service
 * bean and the persistence bean with DistribuidoraFactory in both directions; the read takes no
 * key.
 */
package miteno.db.service.implementation;

import miteno.db.hibernate.model.DistribuidoraHome;
import miteno.db.service.DistribuidoraService;
import miteno.db.service.bean.Distribuidora;
import miteno.db.service.factory.DistribuidoraFactory;

public class DistribuidoraServiceImplementation implements DistribuidoraService {

    @Override
    public Distribuidora findDistribuidora() {
	return DistribuidoraFactory.fabricate(new DistribuidoraHome().findDistribuidora());
    }

    @Override
	public void saveOrUpdateDistribuidora(Distribuidora dist) {
    DistribuidoraHome distHome = new DistribuidoraHome();
    // The home only ever sees the converted persistence bean, and it decides whether to insert or
    // update.
    miteno.db.hibernate.bean.Distribuidora distribuidora = DistribuidoraFactory.fabricate(dist);
	distHome.saveOrUpdate(distribuidora);
    }
}
