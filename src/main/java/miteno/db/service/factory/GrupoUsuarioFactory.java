/*
 * Converts user groups in both directions between the authentication model bean and the service
 * bean, copying only the id and group name. Both overloads share a name and differ only by
 * parameter type, so a bare null argument would be ambiguous to the compiler and needs a cast.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.GrupoUsuario;

public class GrupoUsuarioFactory {

	public static GrupoUsuario fabricate(auth.model.bean.GrupoUsuario grpUsuario) {
		if(grpUsuario == null){
			return null;
		}else{
			GrupoUsuario grupoUsuario = new GrupoUsuario();
			grupoUsuario.setGrupoUsuario(grpUsuario.getGrupoUsuario());
			grupoUsuario.setIdGrupoUsuario(grpUsuario.getIdGrupoUsuario());
			
			return grupoUsuario;
		}
	}
	
	public static auth.model.bean.GrupoUsuario fabricate(GrupoUsuario grupoUsuario) {
		if(grupoUsuario == null){
			return null;
		}else{
			auth.model.bean.GrupoUsuario grupo = new auth.model.bean.GrupoUsuario();
			grupo.setGrupoUsuario(grupoUsuario.getGrupoUsuario());
			grupo.setIdGrupoUsuario(grupoUsuario.getIdGrupoUsuario());
			
			return grupo;
		}
	}

}
