/*
 * Bean holding a user group's id and name. UsuarioVO.loadFrom turns it into a GrupoUsuarioVO and
 * Usuario.loadFrom rebuilds one from such a VO, carrying both fields; toString shows only the id.
 */
package auth.model.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Grupo de usuarios (perfil de acesso). Identity is idGrupoUsuario alone.
 */
public class GrupoUsuario implements Serializable {

	private static final long serialVersionUID = 1L;

	/** identifier field */
	private Integer idGrupoUsuario;

	private String grupoUsuario;

	/** default constructor */
	public GrupoUsuario() {
	}

	public Integer getIdGrupoUsuario() {
		return this.idGrupoUsuario;
	}

	public void setIdGrupoUsuario(Integer idGrupoUsuario) {
		this.idGrupoUsuario = idGrupoUsuario;
	}

	public String getGrupoUsuario() {
		return this.grupoUsuario;
	}

	public void setGrupoUsuario(String grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("idGrupoUsuario",
				this.getIdGrupoUsuario()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoUsuario)) {
			return false;
		}
		GrupoUsuario castOther = (GrupoUsuario) other;
		// EqualsBuilder treats two null ids as equal, so two groups without an id are equal
		// whatever their names; a null argument or another type gives false.
		return new EqualsBuilder().append(this.getIdGrupoUsuario(),
				castOther.getIdGrupoUsuario()).isEquals();
	}

	@Override
	public int hashCode() {
		// Id 5 gives 17*37+5 = 634 and a null id gives 629; changing the id of a group held in a
		// hash set breaks its lookup.
		return new HashCodeBuilder().append(this.getIdGrupoUsuario())
				.toHashCode();
	}

}
