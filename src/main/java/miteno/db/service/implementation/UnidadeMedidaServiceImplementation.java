/*
 * Lists, fetches, saves, updates and deletes units of measure through a fresh UnidadeMedidaHome on
 * each call, so the class holds no state. Reads turn hibernate beans into service beans with
 * miteno.db.service.factory.UnidadeMedidaFactory. Writes go the other way, converting with
 * miteno.db.hibernate.factory.UnidadeMedidaFactory before the Home call.
 */
package miteno.db.service.implementation;

import base.model.dao.DuplicatedKeyException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.UnidadeMedidaHome;
import miteno.db.service.UnidadeMedidaService;
import miteno.db.service.bean.UnidadeMedida;
import miteno.db.service.factory.UnidadeMedidaFactory;

public class UnidadeMedidaServiceImplementation implements UnidadeMedidaService {

    @Override
    public List<UnidadeMedida> findAll() {
        List<miteno.common.db.hibernate.bean.UnidadeMedida> unidadeMedidaList = new UnidadeMedidaHome().findAll();
        Iterator<miteno.common.db.hibernate.bean.UnidadeMedida> i = unidadeMedidaList.iterator();
        // newList returns a raw List, so results is raw too and the typed return relies on an
        // unchecked conversion; an empty table gives an empty list.
        List results = newList();
        while (i.hasNext()) {
            miteno.common.db.hibernate.bean.UnidadeMedida unidadeMedida = i.next();
            results.add(UnidadeMedidaFactory.fabricate(unidadeMedida));
        }
        return results;
    }

    public List newList() {
        return new ArrayList<UnidadeMedida>();
    }

    @Override
    public UnidadeMedida findById(Integer id) {
        UnidadeMedidaHome unidadeMedidaHome = new UnidadeMedidaHome();
        miteno.common.db.hibernate.bean.UnidadeMedida busca = unidadeMedidaHome.findById(id);
        
        // A missing id returns null instead of calling the factory with null.
        return (busca == null) ? null : UnidadeMedidaFactory.fabricate(busca);
    }

    @Override
    public void update(UnidadeMedida unidadeMedida) {
        // Calls saveOrUpdate with no lookup first, unlike save, so no DuplicatedKeyException can
        // come from here.
        new UnidadeMedidaHome().saveOrUpdate(miteno.db.hibernate.factory.UnidadeMedidaFactory.fabricate(unidadeMedida));
    }

    @Override
    public void save(UnidadeMedida novaUnidadeMedida) throws DuplicatedKeyException {
        UnidadeMedidaHome unidadeMedidaHome = new UnidadeMedidaHome();
        // The id of the new bean is looked up first, so save never overwrites an existing record
        // and reports a clash by throwing instead.
        miteno.common.db.hibernate.bean.UnidadeMedida unidadeMedidaExistente = unidadeMedidaHome.findById(novaUnidadeMedida.getId());
        
        if (unidadeMedidaExistente == null) {
            unidadeMedidaHome.saveOrUpdate(miteno.db.hibernate.factory.UnidadeMedidaFactory.fabricate(novaUnidadeMedida));
        } else {
            throw new DuplicatedKeyException();
        }
    }

    @Override
    public void delete(UnidadeMedida unidadeMedida) {
        new UnidadeMedidaHome().delete(miteno.db.hibernate.factory.UnidadeMedidaFactory.fabricate(unidadeMedida));
    }

}
