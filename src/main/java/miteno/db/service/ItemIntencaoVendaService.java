/*
 * Declares lookups, update, save and delete for ItemIntencaoVenda beans; only save declares
 * DuplicatedKeyException.
 */
package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.util.List;

import miteno.db.service.bean.ItemIntencaoVenda;

public interface ItemIntencaoVendaService {
	
	/**
	 * Both month queries return raw Lists and take a primitive int month with no year parameter;
	 * this one also takes a primitive int idLoja.
	 */
	public List findByItemProdutoMesLoja(Integer idItemProduto, int mes, int idLoja);

	public List findByItemProdutoMes(Integer idItemProduto, int mes);

	public List<ItemIntencaoVenda> findAll();

	public void update(ItemIntencaoVenda itemIntencaoVenda);
	
	public void save(ItemIntencaoVenda itemIntencaoVenda) throws DuplicatedKeyException;

	public ItemIntencaoVenda findById(Integer id);

	public void delete(ItemIntencaoVenda itemIntencaoVenda);

}
