/*
 * Contract for persisting an Inutilizado service bean, with or without a self-managed transaction.
 */
package miteno.db.service;

import miteno.db.service.bean.Inutilizado;

public interface InutilizadoService {
	public void saveOrUpdate(Inutilizado inutilizado);
	public void saveOrUpdateInSameSession(Inutilizado inutilizado);

}
