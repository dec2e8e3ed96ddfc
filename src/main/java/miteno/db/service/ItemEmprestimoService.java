/*
 * Declares lookup by id and two saveOrUpdate overloads for ItemEmprestimo beans, the second of
 * which also takes a list of ItemEstoqueCentral.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.ItemEmprestimo;
import miteno.db.service.bean.ItemEstoqueCentral;

public interface ItemEmprestimoService {
	
	public void saveOrUpdate(ItemEmprestimo itemEmprestimo);
	
	public void saveOrUpdate(ItemEmprestimo itemEmprestimo, List<ItemEstoqueCentral> itensVariados);
	
	public ItemEmprestimo findById(Integer id);

}
