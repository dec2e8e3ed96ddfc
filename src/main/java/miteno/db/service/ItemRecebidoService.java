/*
 * Declares lookup, save, delete and list queries for ItemRecebido beans. Both saveOrUpdate
 * overloads declare GMPException, while delete does not.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.hibernate.model.GMPException;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemRecebido;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;

public interface ItemRecebidoService {
	
	public ItemRecebido findById(Integer idItemRecebido);

	public void saveOrUpdate(ItemRecebido itemRecebido) throws GMPException;

	public void delete(ItemRecebido itemRecebido);

	/**
	 * This overload also receives an ItemEstoqueCentral to handle in the same call.
	 */
	public void saveOrUpdate(ItemRecebido itemRecebido, ItemEstoqueCentral itemEstoqueCentral) throws GMPException;

	public List<ItemRecebido> findByItemProdutoAndSituacao(Integer idItemProduto, Integer situacao);
	
	public List<ItemRecebido> findGRMPosteriorByMesAndAno(Integer mes, Integer ano);
	
	/**
	 * Returns void, so any effect can only show through the passed list or other state.
	 */
	public void orderByIdItemVendido(List<ItemVendido> itensVendidos);

}
