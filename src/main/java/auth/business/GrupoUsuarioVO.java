/*
 * Holds a user group's id and name for the web layer; it has no setters, so its values come only
 * from loadFrom, which UsuarioVO calls for its group.
 */
package auth.business;

import java.io.Serializable;

import auth.model.bean.GrupoUsuario;

/**
 * Dados de um grupo de usuarios para a camada web.
 */
public class GrupoUsuarioVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idGrupoUsuario;

	private String grupoUsuario;

	/**
	 * A null grupo throws NullPointerException.
	 */
	public void loadFrom(GrupoUsuario grupo) {
		this.idGrupoUsuario = grupo.getIdGrupoUsuario();
		this.grupoUsuario = grupo.getGrupoUsuario();
	}

	public Integer getIdGrupoUsuario() {
		return this.idGrupoUsuario;
	}

	public String getGrupoUsuario() {
		return this.grupoUsuario;
	}
}
