/*
 * Declares lookups of ItemGmp by id or by GMP and item ids, and two saveOrUpdate overloads that
 * may both throw GMPException.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.hibernate.model.GMPException;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemGmp;

public interface ItemGMPService {

	public ItemGmp findItemGmpById(Integer idItemGMP);

	/**
	 * Returns a raw List, so callers must cast its elements.
	 */
	public List findItensByGMP(Integer idGMP);

	public ItemGmp findItemGmpByIdAndIdItemProduto(Integer idGMP, Integer idItemProduto);

	public void saveOrUpdate(ItemGmp itemGmp) throws GMPException;

	public void saveOrUpdate(ItemGmp itemGmp, List<ItemEstoqueCentral> itensVariados) throws GMPException;

}
