/*
 * Handles GMP items through a new ItemGMPHome on each call, converting with two ItemGmpFactory
 * classes. Lookups go by item id, by GMP id, or by a composite ItemGmpPK. Saves convert the item
 * together with its own GMP. The second save also converts a list of central-stock items and hands
 * the item and that list to the home in one call. GMPException from the home passes through to the
 * caller.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.ItemGmpPK;
import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.model.GMPException;
import miteno.db.hibernate.model.ItemGMPHome;
import miteno.db.service.ItemGMPService;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemGmp;
import miteno.db.service.factory.ItemGmpFactory;

public class ItemGMPServiceImplementation implements ItemGMPService {

	public ItemGmp findItemGmpById(Integer id) {
		ItemGMPHome home = new ItemGMPHome();
		// The home's result goes to the factory without a null check.
		miteno.db.hibernate.bean.ItemGmp itemHibernate = home.findItemGmpById(id);
		ItemGmp itemBean = ItemGmpFactory.fabricate(itemHibernate);
		return itemBean;
	}

	public List findItensByGMP(Integer idGMP) {
		ItemGMPHome home = new ItemGMPHome();
		List itens = home.findItensByGMP(idGMP);

		// The list is presized to the row count and keeps the home's order.
		List<ItemGmp> result = new ArrayList<ItemGmp>(itens.size());
		for (Iterator iter = itens.iterator(); iter.hasNext();) {
			miteno.db.hibernate.bean.ItemGmp itemHibernate = (miteno.db.hibernate.bean.ItemGmp) iter
					.next();
			ItemGmp itemBean = ItemGmpFactory.fabricate(itemHibernate);
			result.add(itemBean);
		}

		return result;
	}

	/**
	 * Looks the item up by its GMP id and item product id.
	 */
	public ItemGmp findItemGmpByIdAndIdItemProduto(Integer id,
			Integer idItemProduto) {
		ItemGMPHome home = new ItemGMPHome();
		// The composite key takes the GMP id first and idItemProduto second; the result of
		// findByPk is cast to the hibernate ItemGmp.
		miteno.db.hibernate.bean.ItemGmp itemHibernate = (miteno.db.hibernate.bean.ItemGmp) home
				.findByPk(new ItemGmpPK(id, idItemProduto));
		ItemGmp itemBean = ItemGmpFactory.fabricate(itemHibernate);
		return itemBean;
	}

	public void saveOrUpdate(ItemGmp itemGmp) throws GMPException {
		ItemGMPHome home = new ItemGMPHome();
		// The item's own GMP is passed to the factory so the hibernate bean is built with its
		// parent GMP.
		miteno.db.hibernate.bean.ItemGmp itemHibernate = miteno.db.hibernate.factory.ItemGmpFactory
				.fabricate(itemGmp, itemGmp.getGmp());
		home.saveOrUpdate(itemHibernate);
	}

	public void saveOrUpdate(ItemGmp itemGmp, List<ItemEstoqueCentral> lista)
			throws GMPException {
		ItemGMPHome home = new ItemGMPHome();
		miteno.db.hibernate.bean.ItemGmp itemHibernate = miteno.db.hibernate.factory.ItemGmpFactory
				.fabricate(itemGmp, itemGmp.getGmp());
		List<miteno.db.hibernate.bean.ItemEstoqueCentral> itens = new ArrayList<miteno.db.hibernate.bean.ItemEstoqueCentral>();
		// Each central-stock item is converted with the hibernate factory, keeping list order; an
		// empty list still saves the item along with an empty list.
		for (Iterator itItens = lista.iterator(); itItens.hasNext();) {
			ItemEstoqueCentral ie = (ItemEstoqueCentral) itItens.next();
			miteno.db.hibernate.bean.ItemEstoqueCentral hibernateItem = ItemEstoqueCentralFactory
					.fabricate(ie);
			itens.add(hibernateItem);
		}
		home.saveOrUpdate(itemHibernate, itens);
	}
}
