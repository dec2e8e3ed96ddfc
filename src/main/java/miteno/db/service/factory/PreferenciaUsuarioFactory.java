/*
 * Copies a persistence-layer user preference into a service-layer bean, converting the loja
 * through LojaFactory and passing the usuario through unchanged.
 */
package miteno.db.service.factory;

import java.io.Serializable;

import miteno.db.service.bean.PreferenciaUsuario;

public class PreferenciaUsuarioFactory implements Serializable{
	private static final long serialVersionUID = 6177422701817081441L;

	public static PreferenciaUsuario fabricate(miteno.db.hibernate.bean.PreferenciaUsuario preferenciaUsuario){
		// There is no null check, so a null argument throws NullPointerException at the first
		// getter call.
		PreferenciaUsuario instance = new PreferenciaUsuario();
		instance.setEmail(preferenciaUsuario.getEmail());
		instance.setIdPreferenciaUsuario(preferenciaUsuario.getIdPreferenciaUsuario());
		instance.setLoja(LojaFactory.fabricate(preferenciaUsuario.getLoja()));
		instance.setUsuario(preferenciaUsuario.getUsuario());
		instance.setTelefoneComercial(preferenciaUsuario.getTelefoneComercial());
		instance.setTelefoneCelular(preferenciaUsuario.getTelefoneCelular());
		return instance;
	}
}
