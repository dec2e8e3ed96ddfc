/*
 * Declares update, save, delete, merge and lookups for ItemEstoque beans. Only save(ItemEstoque)
 * declares DuplicatedKeyException; the save(Produto) overload declares none.
 */
package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.util.List;

import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Produto;

public interface ItemEstoqueService {

	public List<ItemEstoque> findAll();

	public void update(ItemEstoque estoque);

	public void save(ItemEstoque estoque) throws DuplicatedKeyException;
	
	public void save(Produto produto);

	public ItemEstoque findById(Integer id);

	public void delete(ItemEstoque estoque);

	/**
	 * findByLoja is overloaded on an Integer id and a Loja object, so a bare null argument is
	 * ambiguous and will not compile without a cast.
	 */
	public List<ItemEstoque> findByLoja(Integer idLoja);

	public ItemEstoque findByItemProduto(Integer idItemProduto, Integer idLoja);

	public ItemEstoque findByLojaAndItemProduto(Loja loja, ItemProduto itemProduto);

	public List<ItemEstoque> findByLoja(Loja loja);
	
	public void merge(ItemEstoque itemEstoque);

}
