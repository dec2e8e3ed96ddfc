/*
 * Converts ajuste-de-movimentação items between the service beans and the Hibernate beans and
 * hands the Hibernate side to ItemAjusteMovimentacaoHome for queries and saves. Two factories with
 * the same simple name are used: the imported one in the service package turns Hibernate beans
 * into service beans, while the fully qualified one in the hibernate package goes the other way.
 * Each method creates its own Home, so the class keeps no state between calls.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.model.ItemAjusteMovimentacaoHome;
import miteno.db.service.ItemAjusteMovimentacaoService;
import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.factory.ItemAjusteMovimentacaoFactory;

public class ItemAjusteMovimentacaoServiceImplementation implements ItemAjusteMovimentacaoService {

	/**
	 * Each Hibernate row is converted in the order the Home returns it, so a query with no rows
	 * gives an empty list.
	 */
	public List<ItemAjusteMovimentacao> findByItemProduto(Integer idItemProduto) {
		List<ItemAjusteMovimentacao> result = new ArrayList<ItemAjusteMovimentacao>();

		List itensHibernate = new ItemAjusteMovimentacaoHome().findByItemProduto(idItemProduto);

		Iterator iter = itensHibernate.iterator();
		while (iter.hasNext()) {
			miteno.db.hibernate.bean.ItemAjusteMovimentacao item = (miteno.db.hibernate.bean.ItemAjusteMovimentacao)iter
			        .next();

			result.add(ItemAjusteMovimentacaoFactory.fabricate(item));
		}

		return result;
	}

	public void saveOrUpdate(ItemAjusteMovimentacao item) {
		// Converts from the service bean to the Hibernate bean, so the hibernate-package factory
		// is named in full here.
		miteno.db.hibernate.bean.ItemAjusteMovimentacao hItem = miteno.db.hibernate.factory.ItemAjusteMovimentacaoFactory
		        .fabricate(item);
		new ItemAjusteMovimentacaoHome().saveOrUpdate(hItem);
	}

	public ItemAjusteMovimentacao findById(Integer idItemGuia) {

		miteno.db.hibernate.bean.ItemAjusteMovimentacao ajuste = new ItemAjusteMovimentacaoHome()
		        .findById(idItemGuia);

		return ItemAjusteMovimentacaoFactory.fabricate(ajuste);
	}

	/**
	 * Every ItemEstoqueCentral is converted in list order, and then the ajuste and its stock items
	 * are saved together in a single Home call.
	 */
	public void saveOrUpdate(ItemAjusteMovimentacao item, List<ItemEstoqueCentral> lista) {
		miteno.db.hibernate.bean.ItemAjusteMovimentacao hItem = miteno.db.hibernate.factory.ItemAjusteMovimentacaoFactory
		        .fabricate(item);

		List<miteno.db.hibernate.bean.ItemEstoqueCentral> itens = new ArrayList<miteno.db.hibernate.bean.ItemEstoqueCentral>();

		Iterator itItens = lista.iterator();
		while (itItens.hasNext()) {
			ItemEstoqueCentral ie = (ItemEstoqueCentral)itItens.next();

			miteno.db.hibernate.bean.ItemEstoqueCentral hibernateItem = ItemEstoqueCentralFactory.fabricate(ie);

			itens.add(hibernateItem);
		}

		new ItemAjusteMovimentacaoHome().saveOrUpdate(hItem, itens);
	}
}
