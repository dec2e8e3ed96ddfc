/*
 * Converts user data between three shapes: the auth-model user, the persisted PreferenciaUsuario
 * record and the service-layer Usuario. Each method returns null for null input, builds a new
 * target object and copies fields one by one, handing the group and store to GrupoUsuarioFactory
 * and a LojaFactory.
 */
package miteno.db.service.factory;

import miteno.db.hibernate.bean.PreferenciaUsuario;
import miteno.db.service.bean.Usuario;

public class UsuarioFactory {

	
	/**
	 * The name comes from getUsuario() on the auth bean; email, store and phones are left unset in
	 * the result.
	 */
	public static Usuario fabricate(auth.model.bean.Usuario usuario) {
		
		if (usuario == null) {
			
			return null;
		}
		
		Usuario user = new Usuario();
		
		user.setGrupoUsuario(GrupoUsuarioFactory.fabricate(usuario.getGrupoUsuario()));
		user.setLogin(usuario.getLogin());
		user.setSenha(usuario.getSenha());
		user.setNome(usuario.getUsuario());
		user.setIdUsuario(usuario.getIdUsuario());
		
		return user;
	}
	
	
	/**
	 * User fields are read through getUsuario(), so that must not return null or a
	 * NullPointerException is thrown; contact fields and store come from the preference record
	 * itself.
	 */
	public static Usuario fabricate(PreferenciaUsuario prefUsuario) {
		
		if (prefUsuario == null) {
			
			return null;
		}
		
		Usuario user = new Usuario();
		
		user.setGrupoUsuario(GrupoUsuarioFactory.fabricate(prefUsuario.getUsuario().getGrupoUsuario()));
		user.setLogin(prefUsuario.getUsuario().getLogin());
		user.setSenha(prefUsuario.getUsuario().getSenha());
		user.setNome(prefUsuario.getUsuario().getUsuario());
		user.setIdUsuario(prefUsuario.getUsuario().getIdUsuario());
		user.setEmail(prefUsuario.getEmail());
		user.setLoja(LojaFactory.fabricate(prefUsuario.getLoja()));
		user.setTelefoneComercial(prefUsuario.getTelefoneComercial());
		user.setTelefoneCelular(prefUsuario.getTelefoneCelular());
		
		return user;
	}

	
	public static PreferenciaUsuario fabricate(Usuario usr) {
		
		if (usr == null) {
			
			return null;
		}
		
		PreferenciaUsuario prefUsuario = new PreferenciaUsuario();
		
		prefUsuario.setEmail (usr.getEmail());
		// The preference record's id is taken from the user id, so both share one value; only
		// email, id and store are carried over.
		prefUsuario.setIdPreferenciaUsuario(usr.getIdUsuario());
		prefUsuario.setLoja(miteno.db.hibernate.factory.LojaFactory.fabricate(usr.getLoja()));
		
		return prefUsuario;
	}


	/**
	 * Inverse of the auth-bean overload above: email, store and phones are not copied.
	 */
	public static auth.model.bean.Usuario fabricateAuth(Usuario usr) {
		
		if (usr == null) {
			
			return null;
		}
		
		auth.model.bean.Usuario usuario = new auth.model.bean.Usuario();
		
		usuario.setLogin(usr.getLogin());
		usuario.setIdUsuario(usr.getIdUsuario());
		usuario.setSenha(usr.getSenha());
		usuario.setGrupoUsuario(GrupoUsuarioFactory.fabricate(usr.getGrupoUsuario()));
		usuario.setUsuario(usr.getNome());
		
		return usuario;
	}

}
