/*
 * Declares the contract for ItemEstoqueCentral records. It has several list queries keyed by
 * idItemProduto and single lookups by id, by item and localizacao string, or by entrada and
 * descricao. It also has three saveOrUpdate overloads, quantity reads and writes keyed by
 * idDocumento, and alterarReserva, which receives an original record and a new one.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.bean.MovimentacaoProduto;

public interface ItemEstoqueCentralService {

	public List<ItemEstoqueCentral> findByItemProduto(Integer idItemProduto);

	public List<ItemEstoqueCentral> findByItemProdutoPorDataEntrada(Integer idItemProduto);

	public List<ItemEstoqueCentral> findByItemProdutoPorDataEstocado(Integer idItemProduto);

	public BigDecimal getQuantidadeEstoque(ItemProduto itemProduto) throws Exception;
	
	public BigDecimal getQuantidadeEstoqueAtual(ItemProduto itemProduto) throws Exception;

	public ItemEstoqueCentral findById(Integer id);

	/**
	 * Both string-keyed lookups declare throws Exception, while the lookup by id declares none.
	 */
	public ItemEstoqueCentral findByIdItemProdutoAndLocalizacao(Integer idItemProduto, String localizacao) throws Exception;

	public ItemEstoqueCentral findByIdEntradaAndLocalizacao(Integer idEntrada, String descricao) throws Exception;

	/**
	 * Only this one-argument overload returns a value, an Integer; the overloads that also take a
	 * LocalizacaoEstoque, and optionally a MovimentacaoProduto, return void.
	 */
	public Integer saveOrUpdate(ItemEstoqueCentral itemEstoqueCentral);

	public void saveOrUpdate(ItemEstoqueCentral itemEstoqueCentral, LocalizacaoEstoque localizacaoEstoque);

	public void saveOrUpdate(ItemEstoqueCentral itemEstoqueCentral, LocalizacaoEstoque localizacaoEstoque, MovimentacaoProduto movimentacao);

	public List<ItemEstoqueCentral> findItensByIdItemProdutoAndLocalizacao(Integer idItemProduto, String descricao, Integer idLoja) throws Exception;

	public BigDecimal getQuantidadeReservadaByIdDocumento(Integer idDocumento);

	/**
	 * Returns an Integer rather than a record, and takes the quantity first and the idDocumento
	 * second.
	 */
	public Integer setQuantidadeReservadaByIdDocumento(BigDecimal quantidade, Integer idDocumento);

	public List<ItemEstoqueCentral> findByItemProdutoPorDataEstocadoReservado(Integer idItemProduto);

	/**
	 * Returns a raw Collection, so this signature does not fix the element type and callers must
	 * cast.
	 */
	public Collection findByCodigoEstocagemOrderByData(Integer codigoEstocagem);
	
	public void alterarReserva(ItemEstoqueCentral itemEstoqueCentralOriginal, ItemEstoqueCentral itemEstoqueCentralNovo);
}
