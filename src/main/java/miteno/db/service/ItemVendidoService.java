/*
 * Declares list queries, lookup by id, save and delete for ItemVendido beans from the miteno.venda
 * package; save alone declares DuplicatedKeyException.
 */
package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.util.List;

import miteno.venda.db.hibernate.bean.venda.ItemVendido;

public interface ItemVendidoService {
	
	public List<ItemVendido> findByItemProdutoMesAno(Integer idItemProduto, int mes, int ano); 
	
	/**
	 * Adds a primitive int idLoja to the month-and-year query above it.
	 */
	public List<ItemVendido> findByItemProdutoMesAnoLoja(Integer idItemProduto, int mes, int ano, int idLoja);

	public List<ItemVendido> findByIdVenda(Integer idVenda);

	public ItemVendido findById(Integer id);

	public void save(ItemVendido itemVendido) throws DuplicatedKeyException;

	public void delete(ItemVendido itemVendido);

}
