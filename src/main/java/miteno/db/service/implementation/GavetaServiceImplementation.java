/*
 * Bridges service-layer Gaveta objects and the persistence layer through GavetaHome. Writes
 * convert the service bean to a persistence bean with the hibernate-side GavetaFactory before
 * saving or deleting. Reads go the other way through the service-side factory, either with stock
 * locations loaded or in lazy form. The replenishment report is passed through from the home
 * without conversion.
 */
package miteno.db.service.implementation;

import java.util.Collection;

import miteno.db.hibernate.factory.GavetaFactory;
import miteno.db.hibernate.model.GavetaException;
import miteno.db.hibernate.model.GavetaHome;
import miteno.db.service.GavetaService;
import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.ItemRelatorioReposicao;

public class GavetaServiceImplementation implements GavetaService {

    @Override
    public void createOrUpdate(Gaveta gaveta) {
        GavetaHome home = new GavetaHome();
        miteno.db.hibernate.bean.Gaveta hGaveta = GavetaFactory.fabricate(gaveta);
        home.saveOrUpdate(hGaveta);
    }
    
    @Override
    public void delete(Gaveta gaveta) {
        GavetaHome home = new GavetaHome();
        miteno.db.hibernate.bean.Gaveta hGaveta = GavetaFactory.fabricate(gaveta);
        home.delete(hGaveta);
    }

    @Override
    public Gaveta findGavetaCompletaById(Integer gavetaId) {

        // A null id yields null without querying the home.
        if (gavetaId == null) {
            return null;
        }

        GavetaHome home = new GavetaHome();
        miteno.db.hibernate.bean.Gaveta hGaveta = home.findGavetaCompletaById(gavetaId);
        if (hGaveta == null) {
            return null;
        }

        // The full form also hands the bean's stock locations to the factory, unlike the lazy
        // lookup below.
        Gaveta gaveta = miteno.db.service.factory.GavetaFactory.fabricate(hGaveta, hGaveta.getLocalizacaoEstoques());
        return gaveta;
    }

    @Override
    public Gaveta findGavetaLazyById(Integer gavetaId) {
        GavetaHome home = new GavetaHome();
        // Unlike the full lookup, a null id is not checked here and goes straight to the home.
        miteno.db.hibernate.bean.Gaveta hGaveta = home.findGavetaLazyById(gavetaId);
        if (hGaveta == null) {
            return null;
        }
        Gaveta gaveta = miteno.db.service.factory.GavetaFactory.fabricateLazy(hGaveta);
        return gaveta;
    }
    
    @Override
    public Collection<ItemRelatorioReposicao> findGavetasAbaixoPontoReposicao() throws GavetaException {
        GavetaHome home = new GavetaHome();
        return home.findGavetasAbaixoPontoReposicao();
    }
}
