/*
 * Service layer for ItemRecebido that opens a new ItemRecebidoHome on every call and converts
 * between service and hibernate beans. Reads use the service-side ItemRecebidoFactory, while
 * writes and deletes use the hibernate-side one, written in full. It also holds a list-sorting
 * helper for ItemVendido that touches no storage.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.model.GMPException;
import miteno.db.hibernate.model.ItemRecebidoHome;
import miteno.db.service.ItemRecebidoService;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.factory.ItemRecebidoFactory;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;

public class ItemRecebidoServiceImplemetation implements ItemRecebidoService {

    public ItemRecebido findById(Integer idItemRecebido) {
        miteno.db.hibernate.bean.ItemRecebido item = new ItemRecebidoHome().findById(idItemRecebido);
        // A missing id returns null before the factory is called.
        if (item == null) {
            return null;
        }
        return ItemRecebidoFactory.fabricate(item);
    }

    public void saveOrUpdate(ItemRecebido itemRecebido) throws GMPException {
        ItemRecebidoHome home = new ItemRecebidoHome();
        miteno.db.hibernate.bean.ItemRecebido itemHibernate
                = miteno.db.hibernate.factory.ItemRecebidoFactory.fabricate(itemRecebido);
        home.saveOrUpdate(itemHibernate);
    }

    /**
     * Converts both beans and hands them to the home in a single call, so the received item and
     * its central stock item are written through one saveOrUpdate instead of two separate ones.
     */
    public void saveOrUpdate(ItemRecebido itemRecebido, ItemEstoqueCentral itemEstoqueCentral)
            throws GMPException {
        ItemRecebidoHome home = new ItemRecebidoHome();
        miteno.db.hibernate.bean.ItemRecebido itemHibernate
                = miteno.db.hibernate.factory.ItemRecebidoFactory.fabricate(itemRecebido);
        miteno.db.hibernate.bean.ItemEstoqueCentral itemEstoqueCentralHibernate
                = ItemEstoqueCentralFactory.fabricate(itemEstoqueCentral);
        home.saveOrUpdate(itemHibernate, itemEstoqueCentralHibernate);
    }

    /**
     * Each hibernate row is cast and fabricated into a service bean, and no match gives an empty
     * list.
     */
    public List<ItemRecebido> findByItemProdutoAndSituacao(Integer idItemProduto, Integer situacao) {
        ItemRecebidoHome home = new ItemRecebidoHome();
        List<ItemRecebido> result = new ArrayList<ItemRecebido>();
        Iterator it = home.findByItemProdutoAndSituacao(idItemProduto, situacao).iterator();
        while (it.hasNext()) {
            ItemRecebido item = ItemRecebidoFactory.fabricate((miteno.db.hibernate.bean.ItemRecebido) it.next());
            result.add(item);
        }
        return result;
    }

    /**
     * Same conversion as findByItemProdutoAndSituacao, applied to the rows for the given month and
     * year.
     */
    public List<ItemRecebido> findGRMPosteriorByMesAndAno(Integer mes, Integer ano) {
        ItemRecebidoHome home = new ItemRecebidoHome();
        List<ItemRecebido> result = new ArrayList<ItemRecebido>();
        Iterator it = home.findGRMPosteriorByMesAndAno(mes, ano).iterator();
        while (it.hasNext()) {
            ItemRecebido item = ItemRecebidoFactory.fabricate((miteno.db.hibernate.bean.ItemRecebido) it.next());
            result.add(item);
        }
        return result;
    }

    public void delete(ItemRecebido itemRecebido) {
        ItemRecebidoHome itemrecebidohome = new ItemRecebidoHome();
        miteno.db.hibernate.bean.ItemRecebido itemHibernate
                = miteno.db.hibernate.factory.ItemRecebidoFactory.fabricate(itemRecebido);
        itemrecebidohome.delete(itemHibernate);
    }

    /**
     * Sorts the caller's list in place by ascending idItemVendido and returns nothing.
     * Collections.sort is stable, so equal ids keep their order, and a null id on the left side
     * fails in compareTo.
     */
    public void orderByIdItemVendido(List<ItemVendido> itensVenda) {
        Collections.sort(itensVenda, new Comparator<ItemVendido>() {
            public int compare(ItemVendido o1, ItemVendido o2) {
                return o1.getIdItemVendido().compareTo(o2.getIdItemVendido());
            }
        });
    }
}
