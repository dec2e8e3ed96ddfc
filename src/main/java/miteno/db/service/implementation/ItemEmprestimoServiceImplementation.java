/*
 * Saves and loads empréstimo items by converting service beans to Hibernate beans and back.
 * Persistence is left to ItemEmprestimoHome. The imported factory builds Hibernate beans, and the
 * service-package factory is named in full for the way back.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.ItemEmprestimoFactory;
import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.model.ItemEmprestimoHome;
import miteno.db.service.ItemEmprestimoService;
import miteno.db.service.bean.ItemEmprestimo;
import miteno.db.service.bean.ItemEstoqueCentral;

public class ItemEmprestimoServiceImplementation implements ItemEmprestimoService {

	public void saveOrUpdate(ItemEmprestimo item) {
		// The item's own empréstimo is read from it and passed to the factory as a second
		// argument.
		miteno.db.hibernate.bean.ItemEmprestimo hItem = ItemEmprestimoFactory
		        .fabricate(item, item.getEmprestimo());
		new ItemEmprestimoHome().saveOrUpdate(hItem);
	}

	public void saveOrUpdate(ItemEmprestimo item, List<ItemEstoqueCentral> lista) {
		miteno.db.hibernate.bean.ItemEmprestimo hItem = ItemEmprestimoFactory
		        .fabricate(item, item.getEmprestimo());

		// The stock items are converted in list order and then sent with the empréstimo item in
		// one Home call.
		List<miteno.db.hibernate.bean.ItemEstoqueCentral> itens = new ArrayList<miteno.db.hibernate.bean.ItemEstoqueCentral>();

		Iterator itItens = lista.iterator();
		while (itItens.hasNext()) {
			ItemEstoqueCentral ie = (ItemEstoqueCentral)itItens.next();

			miteno.db.hibernate.bean.ItemEstoqueCentral hibernateItem = ItemEstoqueCentralFactory.fabricate(ie);

			itens.add(hibernateItem);
		}

		new ItemEmprestimoHome().saveOrUpdate(hItem, itens);
	}

	public ItemEmprestimo findById(Integer idItemGuia) {

		miteno.db.hibernate.bean.ItemEmprestimo ajuste = new ItemEmprestimoHome()
		        .findById(idItemGuia);

		return miteno.db.service.factory.ItemEmprestimoFactory.fabricate(ajuste);
	}

}
