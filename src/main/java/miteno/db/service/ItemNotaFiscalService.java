/*
 * Declares saveOrUpdate and lookup by id for ItemNotaFiscal beans.
 */
package miteno.db.service;

import miteno.db.service.bean.ItemNotaFiscal;

public interface ItemNotaFiscalService {

	public void saveOrUpdate(ItemNotaFiscal itemNotaFiscal);
	
	public ItemNotaFiscal findById(Integer id); 

}
