/*
 * Declares reading and saving of one Distribuidora; findDistribuidora takes no arguments.
 */
package miteno.db.service;

import miteno.db.service.bean.Distribuidora;

public interface DistribuidoraService {

	public Distribuidora findDistribuidora();
	
	public void saveOrUpdateDistribuidora(Distribuidora distribuidora);
}
