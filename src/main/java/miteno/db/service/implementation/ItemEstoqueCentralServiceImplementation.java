/*
 * Serves central-stock items by creating a new ItemEstoqueCentralHome for each call, running one
 * query or write on it, and converting between hibernate beans and service beans. Reads use the
 * service-side ItemEstoqueCentralFactory, and writes use the hibernate-side one. The list finders
 * convert rows one by one and keep the order the home returns. The quantity methods read one slot
 * of an Object[] row and fall back to zero. The location lookups take raw rows, read an id from
 * each row, and reload each item through the service from ServiceManager, which costs one extra
 * findById per row.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.LocalizacaoEstoqueFactory;
import miteno.db.hibernate.factory.MovimentacaoProdutoFactory;
import miteno.db.hibernate.model.ItemEstoqueCentralHome;
import miteno.db.service.ItemEstoqueCentralService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.bean.MovimentacaoProduto;
import miteno.db.service.factory.ItemEstoqueCentralFactory;

public class ItemEstoqueCentralServiceImplementation implements
		ItemEstoqueCentralService {
	/**
	 * Slot of the quantity in the Object[] row returned by the home's quantity queries; both
	 * quantity methods read this slot.
	 */
	private static final int INDEX_QUANTIDADE_ESTOQUE = 1;
	/**
	 * Slot of the central-stock item id in the rows returned by the location queries;
	 * getIdItemEstoqueCentral reads this slot.
	 */
	private static final int INDEX_ID_ITEM_ESTOQUE_CENTRAL = 2;

	/**
	 * Queries by storage code and converts each hibernate bean into a service bean in the home's
	 * order; no rows give an empty list, not null.
	 */
	public List<ItemEstoqueCentral> findByItemEntrada(Integer codEstocagem) {
		List lista = new ItemEstoqueCentralHome()
				.findByCodEstocagem(codEstocagem);

		List<ItemEstoqueCentral> result = new ArrayList<ItemEstoqueCentral>();
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			// The cast expects hibernate ItemEstoqueCentral beans; a row of any other type throws
			// ClassCastException.
			miteno.db.hibernate.bean.ItemEstoqueCentral itemHibernate = (miteno.db.hibernate.bean.ItemEstoqueCentral) iter
					.next();
			result.add(ItemEstoqueCentralFactory.fabricate(itemHibernate));
		}

		return result;
	}

	public List<ItemEstoqueCentral> findByItemProduto(Integer idItemProduto) {
		List lista = new ItemEstoqueCentralHome()
				.findByItemProduto(idItemProduto);

		List<ItemEstoqueCentral> result = new ArrayList<ItemEstoqueCentral>();
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			miteno.db.hibernate.bean.ItemEstoqueCentral itemHibernate = (miteno.db.hibernate.bean.ItemEstoqueCentral) iter
					.next();
			result.add(ItemEstoqueCentralFactory.fabricate(itemHibernate));
		}

		return result;
	}

	public List<ItemEstoqueCentral> findByItemProdutoPorDataEntrada(
			Integer idItemProduto) {
		// Same conversion as findByItemProduto, but it calls the two-argument home query with
		// true, so the home decides any different ordering or filtering.
		List lista = new ItemEstoqueCentralHome().findByItemProduto(
				idItemProduto, true);

		List<ItemEstoqueCentral> result = new ArrayList<ItemEstoqueCentral>();
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			miteno.db.hibernate.bean.ItemEstoqueCentral itemHibernate = (miteno.db.hibernate.bean.ItemEstoqueCentral) iter
					.next();
			result.add(ItemEstoqueCentralFactory.fabricate(itemHibernate));
		}

		return result;
	}

	/**
	 * Keys the lookup on the product's code plus the item number, not on the item id; throws
	 * NullPointerException if itemProduto or its produto is null.
	 */
	public BigDecimal getQuantidadeEstoqueAtual(ItemProduto itemProduto)
			throws Exception {
		Object itemQuantidade[] = null;
		itemQuantidade = new ItemEstoqueCentralHome().getQuantidadeEstoqueAtual(
				itemProduto.getProduto().getCodigo(), itemProduto.getNumero());

		BigDecimal result = new BigDecimal(0);
		// A null row or an empty quantity slot leaves zero; toString keeps the Number's exact
		// digits, so a Long 15 gives 15 and a BigDecimal 2.50 stays 2.50.
		if (itemQuantidade != null && itemQuantidade[INDEX_QUANTIDADE_ESTOQUE] != null)
			result = new BigDecimal(((Number) itemQuantidade[INDEX_QUANTIDADE_ESTOQUE])
					.toString());

		return result;
	}

	/**
	 * Same as getQuantidadeEstoqueAtual but keyed on the item product id; a missing row also gives
	 * zero.
	 */
	public BigDecimal getQuantidadeEstoque(ItemProduto itemProduto)
			throws Exception {
		Object itemQuantidade[] = null;
		itemQuantidade = new ItemEstoqueCentralHome()
				.getQuantidadeEstoque(itemProduto.getIdItemProduto());

		BigDecimal result = new BigDecimal(0);
		if (itemQuantidade != null && itemQuantidade[INDEX_QUANTIDADE_ESTOQUE] != null)
			result = new BigDecimal(((Number) itemQuantidade[INDEX_QUANTIDADE_ESTOQUE])
					.toString());

		return result;
	}

	/**
	 * Passes the home's result straight to the factory without a null check, so a missing id
	 * reaches the factory as null.
	 */
	public ItemEstoqueCentral findById(Integer id) {
		miteno.db.hibernate.bean.ItemEstoqueCentral i = new ItemEstoqueCentralHome().findById(id);
		return ItemEstoqueCentralFactory.fabricate(i);
	}

	/**
	 * Converts the service bean with the hibernate factory and returns the id reported by the
	 * home's saveOrUpdate.
	 */
	public Integer saveOrUpdate(ItemEstoqueCentral ie) {
		return new ItemEstoqueCentralHome().saveOrUpdate(miteno.db.hibernate.factory.ItemEstoqueCentralFactory
				.fabricate(ie));
	}

	/**
	 * Hands the item and its converted location to the home in a single call, so both are written
	 * by one home operation.
	 */
	public void saveOrUpdate(ItemEstoqueCentral ie, LocalizacaoEstoque le) {
		new ItemEstoqueCentralHome().saveOrUpdate(miteno.db.hibernate.factory.ItemEstoqueCentralFactory
				.fabricate(ie), LocalizacaoEstoqueFactory.fabricate(le));
	}
	/**
	 * Also converts a product movement with MovimentacaoProdutoFactory and passes all three to the
	 * home together.
	 */
	public void saveOrUpdate(ItemEstoqueCentral ie, LocalizacaoEstoque le, MovimentacaoProduto movimentacao) {
		new ItemEstoqueCentralHome().saveOrUpdate(miteno.db.hibernate.factory.ItemEstoqueCentralFactory
				.fabricate(ie), LocalizacaoEstoqueFactory.fabricate(le),
				MovimentacaoProdutoFactory.fabricate(movimentacao));
	}
	/**
	 * Returns the first item found for the product at the location, or null when the rows produce
	 * no items.
	 */
	public ItemEstoqueCentral findByIdItemProdutoAndLocalizacao(
			Integer idItemProduto, String localizacao) throws Exception {

		List<ItemEstoqueCentral> itensEstoque = getItemEstoqueFromLocalizacao( 
				new ItemEstoqueCentralHome().findByIdItemProdutoAndLocalizacao(
				idItemProduto, localizacao));

		if (itensEstoque.isEmpty()) {
			return null;
		}

		// Assume que só existe um Item vinculado a localizacao
		return (ItemEstoqueCentral) itensEstoque.get(0);
	}

	/**
	 * For each Object[] row, reads the id at INDEX_ID_ITEM_ESTOQUE_CENTRAL and reloads the full
	 * item through findById. Returns null as soon as a row has no id, and drops any items already
	 * collected.
	 */
	private List<ItemEstoqueCentral> getItemEstoqueFromLocalizacao(List<Object> objs) {
		List<ItemEstoqueCentral> result = new ArrayList<ItemEstoqueCentral>();

		for (Iterator iter = objs.iterator(); iter
				.hasNext();) {
			Object o[] = (Object[]) iter.next();

			Integer idItemEstoque = getIdItemEstoqueCentral(o);
			if (idItemEstoque == null)
				return null;

			ItemEstoqueCentral item = ServiceManager
					.getItemEstoqueCentralService().findById(idItemEstoque);

			result.add(item);
		}

		return result;
	}

	/**
	 * A null row or an empty id slot gives null; otherwise intValue narrows the Number, so a Long
	 * 42 or a BigDecimal 42 both become Integer 42.
	 */
	private Integer getIdItemEstoqueCentral(Object[] o) {
		if (o == null)
			return null;

		Object obj = o[INDEX_ID_ITEM_ESTOQUE_CENTRAL];
		if (obj == null)
			return null;

		return new Integer(((Number) obj).intValue());
	}

	/**
	 * Loads the items at the location and returns the first whose storage code equals
	 * idItemEntrada; null when none match.
	 */
	public ItemEstoqueCentral findByIdEntradaAndLocalizacao(
			Integer idItemEntrada, String localizacao) throws Exception {
		List<ItemEstoqueCentral> itensEstoque = getItemEstoqueFromLocalizacao(
				new ItemEstoqueCentralHome().findByIdItemEntradaAndLocalizacao(
						idItemEntrada, localizacao));

		for (Iterator iter = itensEstoque.iterator(); iter.hasNext();) {
			ItemEstoqueCentral item = (ItemEstoqueCentral) iter.next();

			// Items with no storage code are skipped so that the equals call below is never made
			// on null.
			if (item.getCodigoEstocagem() == null)
				continue;

			// Integer.equals compares values, so two separate Integer objects holding 7 match.
			if (item.getCodigoEstocagem().equals(idItemEntrada))
				return item;
		}

		return null;
	}

	/**
	 * Same conversion loop as the finders above, over findByItemProdutoByCodigoEstocagem called
	 * with true; the raw Collection holds service beans.
	 */
	public Collection findByCodigoEstocagemOrderByData(Integer codEstocagem) {
		List lista = new ItemEstoqueCentralHome().findByItemProdutoByCodigoEstocagem(codEstocagem, true);

		List<ItemEstoqueCentral> result = new ArrayList<ItemEstoqueCentral>();
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			miteno.db.hibernate.bean.ItemEstoqueCentral itemHibernate = (miteno.db.hibernate.bean.ItemEstoqueCentral) iter
					.next();
			result.add(ItemEstoqueCentralFactory.fabricate(itemHibernate));
		}

		return result;
	}

	/**
	 * Unlike findByIdItemProdutoAndLocalizacao, this returns every item at the location whose
	 * storage code matches codEstocagem, not only the first.
	 */
	public List<ItemEstoqueCentral> findItensByIdItemProdutoAndLocalizacao(
			Integer idItemProduto, String localizacao, Integer codEstocagem)
			throws Exception {

		return getItemEstoqueFromLocalizacaoCodEstocagem(
				new ItemEstoqueCentralHome().findByIdItemProdutoAndLocalizacao(
						idItemProduto, localizacao), codEstocagem);
	}

	/**
	 * Uses the same row-to-item steps as getItemEstoqueFromLocalizacao and keeps an item only when
	 * its storage code equals codEstocagem; a null codEstocagem keeps nothing.
	 */
	private List<ItemEstoqueCentral> getItemEstoqueFromLocalizacaoCodEstocagem(
			List<Object> objs, Integer codEstocagem) {
		List<ItemEstoqueCentral> result = new ArrayList<ItemEstoqueCentral>();

		for (Iterator iter = objs.iterator(); iter
				.hasNext();) {
			Object o[] = (Object[]) iter.next();

			Integer idItemEstoque = getIdItemEstoqueCentral(o);
			if (idItemEstoque == null)
				return null;

			ItemEstoqueCentral item = ServiceManager
					.getItemEstoqueCentralService().findById(idItemEstoque);

			// The null check runs first, so items without a storage code are dropped instead of
			// throwing.
			if (item.getCodigoEstocagem() != null
					&& item.getCodigoEstocagem().equals(codEstocagem))
				result.add(item);
		}

		return result;
	}

	public BigDecimal getQuantidadeReservadaByIdDocumento(
			Integer idDocumento) {
		// Returns the home's getQuantidadeSeparadaByIdDocumento result unchanged.
		return new ItemEstoqueCentralHome().getQuantidadeSeparadaByIdDocumento(idDocumento);
	}

	public Integer setQuantidadeReservadaByIdDocumento(
			BigDecimal quantidadeReservado, Integer idDocumento) {
		// Returns the Integer reported by the home's setQuantidadeReservado.
		return new ItemEstoqueCentralHome().setQuantidadeReservado(quantidadeReservado, idDocumento);
	}


	/**
	 * Converts each hibernate bean from the home's query into a service bean, in the order
	 * returned.
	 */
	public List<ItemEstoqueCentral> findByItemProdutoPorDataEstocado(Integer idItemProduto) {
		ItemEstoqueCentralHome home = new ItemEstoqueCentralHome();
		List listaBeans = home.findByItemProdutoPorDataEstocado(idItemProduto);
		Iterator itEC = listaBeans.iterator();
		List<ItemEstoqueCentral> resultado = new ArrayList<ItemEstoqueCentral>();
		while(itEC.hasNext()){
			miteno.db.hibernate.bean.ItemEstoqueCentral itemEC = (miteno.db.hibernate.bean.ItemEstoqueCentral) itEC.next();
			ItemEstoqueCentral ecBean = ItemEstoqueCentralFactory.fabricate(itemEC);
			resultado.add(ecBean);
		}
		return resultado;
	}

	/**
	 * Same loop as findByItemProdutoPorDataEstocado, over the home's reserved variant of the
	 * query.
	 */
	public List<ItemEstoqueCentral> findByItemProdutoPorDataEstocadoReservado(Integer idItemProduto) {
		ItemEstoqueCentralHome home = new ItemEstoqueCentralHome();
		List listaBeans = home.findByItemProdutoPorDataEstocadoReservado(idItemProduto);
		Iterator itEC = listaBeans.iterator();
		List<ItemEstoqueCentral> resultado = new ArrayList<ItemEstoqueCentral>();
		while(itEC.hasNext()){
			miteno.db.hibernate.bean.ItemEstoqueCentral itemEC = (miteno.db.hibernate.bean.ItemEstoqueCentral) itEC.next();
			ItemEstoqueCentral ecBean = ItemEstoqueCentralFactory.fabricate(itemEC);
			resultado.add(ecBean);
		}
		return resultado;
	}

	/**
	 * Converts both versions with the hibernate factory and passes original first, then novo, to
	 * the home's alterarReserva.
	 */
	public void alterarReserva(ItemEstoqueCentral original, ItemEstoqueCentral novo) {
		miteno.db.hibernate.bean.ItemEstoqueCentral beanOriginal = miteno.db.hibernate.factory.ItemEstoqueCentralFactory.fabricate(original);
		miteno.db.hibernate.bean.ItemEstoqueCentral beanNovo = miteno.db.hibernate.factory.ItemEstoqueCentralFactory.fabricate(novo);
		new ItemEstoqueCentralHome().alterarReserva(beanOriginal, beanNovo);
	}
}
