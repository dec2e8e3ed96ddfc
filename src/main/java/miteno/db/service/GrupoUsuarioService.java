/*
 * Declares a single operation returning all GrupoUsuario beans as a list.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.GrupoUsuario;

public interface GrupoUsuarioService {
	public List<GrupoUsuario> findAll();
	
}
