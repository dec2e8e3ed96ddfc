/*
 * Manages per-store stock items through a new ItemEstoqueHome for each call. Reads convert
 * hibernate beans with the service ItemEstoqueFactory, and writes convert service beans with the
 * hibernate ItemEstoqueFactory. Most methods make one home call. save(Produto) combines
 * ItemProdutoService and LojaService to write a zero-quantity stock row for each pairing of a
 * product item with a store.
 */
package miteno.db.service.implementation;

import base.model.dao.DuplicatedKeyException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.factory.LojaFactory;
import miteno.db.hibernate.model.ItemEstoqueHome;
import miteno.db.service.ItemEstoqueService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Produto;
import miteno.db.service.factory.ItemEstoqueFactory;

public class ItemEstoqueServiceImplementation implements ItemEstoqueService {

	public List<ItemEstoque> findAll() {
		ItemEstoqueHome ItemEstoqueHome = new ItemEstoqueHome();
		// Each element is cast to the hibernate ItemEstoque and converted in the order the home
		// returns.
		List lstFind = ItemEstoqueHome.findAll();
		Iterator itFind = lstFind.iterator();

		List<ItemEstoque> result = new ArrayList<ItemEstoque>();
		while (itFind.hasNext()) {
			result.add(ItemEstoqueFactory
					.fabricate((miteno.db.hibernate.bean.ItemEstoque) itFind
							.next()));
		}
		return result;
	}

	public ItemEstoque findById(Integer id) {
		ItemEstoqueHome ItemEstoqueHome = new ItemEstoqueHome();
		miteno.db.hibernate.bean.ItemEstoque busca = ItemEstoqueHome
				.findById(id);
		// A missing id gives null here instead of reaching the factory.
		return (busca == null) ? null : ItemEstoqueFactory.fabricate(busca);
	}

	/**
	 * Goes through saveOrUpdate, so it can insert or update; save(ItemEstoque) below takes the
	 * same path.
	 */
	public void update(ItemEstoque ItemEstoque) {
		new ItemEstoqueHome().saveOrUpdate(miteno.db.hibernate.factory.ItemEstoqueFactory
				.fabricate(ItemEstoque));
	}

	public void save(ItemEstoque ItemEstoque) throws DuplicatedKeyException {
		ItemEstoqueHome ItemEstoqueHome = new ItemEstoqueHome();
		ItemEstoqueHome.saveOrUpdate(miteno.db.hibernate.factory.ItemEstoqueFactory.fabricate(ItemEstoque));
	}

	/**
	 * Seeds stock for a product by saving one zero-quantity row for each item and store pair. With
	 * 3 product items and 2 stores, this makes 6 saveOrUpdate calls.
	 */
	public void save(Produto produto) {
		List<ItemProduto> itensProduto = ServiceManager
				.getItemProdutoService().findByProduto(produto);
		List<Integer> listaProdutos = new ArrayList<Integer>();
		listaProdutos.add(produto.getCodigo());
		Iterator<ItemProduto> i = itensProduto.iterator();
		ItemEstoqueHome itemEstoqueHome = new ItemEstoqueHome();
		// Stores are loaded once, before the loops, and reused for every product item.
		List<Loja> lojas = ServiceManager.getLojaService().findAll();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof ItemProduto) {
				ItemProduto itemProduto = (ItemProduto) o;
				// One ItemEstoque per product item is reused across stores; only its store and
				// item are set again before each save.
				ItemEstoque itemEstoque = new ItemEstoque();
				itemEstoque.setQuantidade(BigDecimal.ZERO);
				Iterator<Loja> itLoja = lojas.iterator();
				while (itLoja.hasNext()) {
					Object obLoja = itLoja.next();
					if (obLoja instanceof Loja) {
						itemEstoque.setLoja((Loja) obLoja);
						itemEstoque.setItemProduto(itemProduto);
					}
					itemEstoqueHome
							.saveOrUpdate(miteno.db.hibernate.factory.ItemEstoqueFactory
									.fabricate(itemEstoque));
				}
			}
		}
	}

	public void delete(ItemEstoque ItemEstoque) {
		new ItemEstoqueHome()
				.delete(miteno.db.hibernate.factory.ItemEstoqueFactory.fabricate(ItemEstoque));

	}

	/**
	 * id is the item product id; the home's result goes to the factory without a null check.
	 */
	public ItemEstoque findByItemProduto(Integer id, Integer idLoja) {
		ItemEstoqueHome home = new ItemEstoqueHome();
		miteno.db.hibernate.bean.ItemEstoque bean = home.findByItemProduto(id,
				idLoja);
		return ItemEstoqueFactory.fabricate(bean);
	}

	/**
	 * Overload taking a store number; it converts each returned bean in order.
	 */
	public List<ItemEstoque> findByLoja(Integer numeroLoja) {

		ItemEstoqueHome itemEstoqueHome = new ItemEstoqueHome();
		List result = itemEstoqueHome.findByLoja(numeroLoja);
		Iterator itResult = result.iterator();
		List<ItemEstoque> serviceResult = new ArrayList<ItemEstoque>();
		while (itResult.hasNext()) {
			serviceResult.add(ItemEstoqueFactory
					.fabricate((miteno.db.hibernate.bean.ItemEstoque) itResult
							.next()));
		}
		return serviceResult;
	}

	/**
	 * Converts both arguments to hibernate beans for the query. On a hit, it puts the caller's own
	 * itemProduto instance back on the result.
	 */
	public ItemEstoque findByLojaAndItemProduto(Loja loja,
			ItemProduto itemProduto) {
		ItemEstoqueHome home = new ItemEstoqueHome();
		ItemEstoque ret = ItemEstoqueFactory.fabricate(home.findByLojaAndItemProduto(LojaFactory.fabricate(loja),
						ItemProdutoFactory.fabricate(itemProduto)));
		
		if (ret != null) {
			ret.setItemProduto(itemProduto);
		}
		
		return ret;
	}

	/**
	 * Overload taking a Loja bean, converted through LojaFactory before the query.
	 */
	public List<ItemEstoque> findByLoja(Loja loja) {
		ItemEstoqueHome ItemEstoqueHome = new ItemEstoqueHome();
		List lstFind = ItemEstoqueHome.findByLoja(LojaFactory.fabricate(loja));
		Iterator itFind = lstFind.iterator();

		List<ItemEstoque> result = new ArrayList<ItemEstoque>();
		while (itFind.hasNext()) {
			result.add(ItemEstoqueFactory
					.fabricate((miteno.db.hibernate.bean.ItemEstoque) itFind
							.next()));
		}
		return result;
	}

	/**
	 * Writes through the home's merge instead of saveOrUpdate.
	 */
	@Override
	public void merge(ItemEstoque itemEstoque) {
		ItemEstoqueHome ItemEstoqueHome = new ItemEstoqueHome();
		miteno.db.hibernate.bean.ItemEstoque entity=miteno.db.hibernate.factory.ItemEstoqueFactory.fabricate(itemEstoque);
		ItemEstoqueHome.merge(entity);
	}
}
