/*
 * Looks up a user's preference by id through PreferenciaUsuarioHome and converts the persistence
 * bean into the service bean with PreferenciaUsuarioFactory.
 */
package miteno.db.service.implementation;

import miteno.db.hibernate.model.PreferenciaUsuarioHome;
import miteno.db.service.PreferenciaUsuarioService;
import miteno.db.service.bean.PreferenciaUsuario;
import miteno.db.service.factory.PreferenciaUsuarioFactory;

public class PreferenciaUsuarioServiceImplementation implements PreferenciaUsuarioService{

	@Override
	public PreferenciaUsuario findByUsuarioId(Integer id) {
		miteno.db.hibernate.bean.PreferenciaUsuario bean = 
				(new PreferenciaUsuarioHome()).findById(id);
		return PreferenciaUsuarioFactory.fabricate(bean);
	}

}
