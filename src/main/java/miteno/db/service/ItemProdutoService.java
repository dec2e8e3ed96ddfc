/*
 * Declares persistence and queries for ItemProduto. These cover two save methods and a delete,
 * plus lookups by id, by produto id and numero, by Produto, and by id plus description. They also
 * include two report lists, a usage check, a lookup by codigoMiteno, and a validated lookup by
 * code that reports failure through two checked exceptions.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRelatorioNiveisEstoqueDeposito;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.SugestaoAquisicao;
import miteno.db.service.exception.CodigoItemProdutoVazioException;
import miteno.db.service.exception.ItemProdutoInexistenteComCodigoException;

public interface ItemProdutoService {

	public void saveOrUpdate(ItemProduto itemProduto);

	public void delete(ItemProduto itemProduto);

	public ItemProduto findById(Integer id);

	public ItemProduto findByProdutoAndNumero(Integer idProduto, Integer numero);

	public List<ItemProduto> findAll();

	public List<ItemProduto> findByProduto(Produto produto);

	public List<ItemProduto> findByIdAndDescription(Integer id, String desc);

	/**
	 * Both report queries, like emUso, declare throws Exception, so callers must handle the
	 * general checked exception.
	 */
	public List<SugestaoAquisicao> findItensProdutoSugestaoAquisicao(Integer idLoja) throws Exception;

	public List<ItemRelatorioNiveisEstoqueDeposito> findSituacaoEstoqueItensProduto() throws Exception;

	/**
	 * Returns a primitive boolean, so an implementation has no null to mean unknown; any failure
	 * must surface as an exception.
	 */
	public boolean emUso(Integer idItemProduto) throws Exception;

	/**
	 * Has the same parameter and return type as saveOrUpdate, so the two differ only in name.
	 */
	public void saveOrUpdateInSameSession(ItemProduto itemProduto);

	public ItemProduto findItemProdutoSiaByCodigoMiteno(String codigoMiteno);
	
	/** Valida se o código do item produto não é vazio e se existe um item produto relacionado**/
	public ItemProduto buscarValidandoCodigo(String codigo) throws 
			ItemProdutoInexistenteComCodigoException, 
			CodigoItemProdutoVazioException;
}
