/*
 * Maps ItemNotaFiscal between its service and hibernate forms. saveOrUpdate converts with the
 * hibernate-side factory before writing, and findById loads by id and then converts with the
 * service-side factory, which is named in full because both factories share a simple name.
 */
package miteno.db.service.implementation;

import miteno.db.hibernate.factory.ItemNotaFiscalFactory;
import miteno.db.hibernate.model.ItemNotaFiscalHome;
import miteno.db.service.ItemNotaFiscalService;
import miteno.db.service.bean.ItemNotaFiscal;

public class ItemNotaFiscalServiceImplementation implements ItemNotaFiscalService {

    public void saveOrUpdate(ItemNotaFiscal item) {
        miteno.db.hibernate.bean.ItemNotaFiscal hItem = ItemNotaFiscalFactory.fabricate(item);
        new ItemNotaFiscalHome().saveOrUpdate(hItem);
    }

    public ItemNotaFiscal findById(Integer idItemGuia) {
        miteno.db.hibernate.bean.ItemNotaFiscal ajuste = new ItemNotaFiscalHome().findById(idItemGuia);
        return miteno.db.service.factory.ItemNotaFiscalFactory.fabricate(ajuste);
    }
}
