/*
 * Service layer for ItemIntencaoVenda that opens a fresh ItemIntencaoVendaHome on every call and
 * keeps no state between calls. Reads convert hibernate beans into service beans with the
 * service-side ItemIntencaoVendaFactory. Writes and deletes convert the incoming service bean with
 * the hibernate-side factory, which is named in full because both factories share a simple name.
 * The month and loja finders pass the home's list through without conversion, so its elements are
 * whatever the home returns.
 */
package miteno.db.service.implementation;

import base.model.dao.DuplicatedKeyException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.ItemIntencaoVendaHome;
import miteno.db.service.ItemIntencaoVendaService;
import miteno.db.service.bean.ItemIntencaoVenda;
import miteno.db.service.factory.ItemIntencaoVendaFactory;

public class ItemIntencaoVendaServiceImplementation implements ItemIntencaoVendaService {

    public List findByItemProdutoMesLoja(Integer idItemProduto, int mes, int numeroLoja) {
        return new ItemIntencaoVendaHome().findByItemProdutoMesLoja(idItemProduto, mes, numeroLoja);
    }

    public List findByItemProdutoMes(Integer idItemProduto, int mes) {
        return new ItemIntencaoVendaHome().findByItemProdutoMes(idItemProduto, mes);
    }

    /**
     * Each row from the home is cast to the hibernate bean and fabricated into a new service bean,
     * so an empty table yields an empty list, not null.
     */
    public List<ItemIntencaoVenda> findAll() {
        ItemIntencaoVendaHome home = new ItemIntencaoVendaHome();
        List lstFind = home.findAll();
        Iterator itFind = lstFind.iterator();

        List<ItemIntencaoVenda> result = new ArrayList<ItemIntencaoVenda>();
        while (itFind.hasNext()) {
            result.add(ItemIntencaoVendaFactory.fabricate((miteno.db.hibernate.bean.ItemIntencaoVenda) itFind.next()));
        }
        return result;
    }

    public ItemIntencaoVenda findById(Integer id) {
        ItemIntencaoVendaHome home = new ItemIntencaoVendaHome();

        miteno.db.hibernate.bean.ItemIntencaoVenda busca = home.findById(id);

        // A missing id returns null without calling the factory.
        return busca == null ? null : ItemIntencaoVendaFactory.fabricate(busca);
    }

    public void update(ItemIntencaoVenda obj) {
        new ItemIntencaoVendaHome().saveOrUpdate(miteno.db.hibernate.factory.ItemIntencaoVendaFactory.fabricate(obj));
    }

    public void save(ItemIntencaoVenda obj) throws DuplicatedKeyException {
        ItemIntencaoVendaHome itemIntencaoVendaHome = new ItemIntencaoVendaHome();

        // The key check and the write are two separate home calls. A hit on the id raises
        // DuplicatedKeyException and nothing is written.
        miteno.db.hibernate.bean.ItemIntencaoVenda rItemIntencaoVenda = itemIntencaoVendaHome.findById(obj.getIdItemIntencaoVenda());

        if (rItemIntencaoVenda == null) {
            itemIntencaoVendaHome.saveOrUpdate(miteno.db.hibernate.factory.ItemIntencaoVendaFactory.fabricate(obj));
        } else {
            throw new DuplicatedKeyException();
        }
    }

    public void delete(ItemIntencaoVenda ItemIntencaoVenda) {
        new ItemIntencaoVendaHome().delete(miteno.db.hibernate.factory.ItemIntencaoVendaFactory.fabricate(ItemIntencaoVenda));
    }
}
