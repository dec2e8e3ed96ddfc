/*
 * Plain serializable pair of a user group's numeric id and its name, with a getter and a setter
 * for each and no other behaviour.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class GrupoUsuario implements Serializable {

	private static final long serialVersionUID = 4815540532658269882L;

	private Integer idGrupoUsuario;

	private String grupoUsuario;

	public String getGrupoUsuario() {
		return grupoUsuario;
	}

	public void setGrupoUsuario(String grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}

	public Integer getIdGrupoUsuario() {
		return idGrupoUsuario;
	}

	public void setIdGrupoUsuario(Integer idGrupoUsuario) {
		this.idGrupoUsuario = idGrupoUsuario;
	}
}
