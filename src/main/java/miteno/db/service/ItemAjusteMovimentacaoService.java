/*
 * Declares lookups of ItemAjusteMovimentacao beans by idItemProduto and by id, and two
 * saveOrUpdate overloads, one of which also receives a list of ItemEstoqueCentral.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemEstoqueCentral;

public interface ItemAjusteMovimentacaoService {
	public List<ItemAjusteMovimentacao> findByItemProduto(Integer idItemProduto);
	
	public void saveOrUpdate(ItemAjusteMovimentacao itemAjuste);
	
	public void saveOrUpdate(ItemAjusteMovimentacao itemAjuste, List<ItemEstoqueCentral> itensVariados);
	
	public ItemAjusteMovimentacao findById(Integer id);
 
}
