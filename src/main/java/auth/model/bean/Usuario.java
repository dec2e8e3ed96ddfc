package auth.model.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import auth.business.GrupoUsuarioVO;
import auth.business.UsuarioVO;

/**
 * Usuario do sistema: login, senha, nome (propriedade "usuario") e grupo. Identity is idUsuario
 * alone.
 */
public class Usuario implements Serializable {

	private static final long serialVersionUID = 1L;

	/** identifier field */
	private Integer idUsuario;

	private String login;

	private String senha;

	private String usuario;

	private GrupoUsuario grupoUsuario;

	/** default constructor */
	public Usuario() {
	}

	/**
	 * Copia os dados do VO para este bean. O grupo e recriado a partir do id e do nome do
	 * GrupoUsuarioVO (nenhum grupo quando o VO nao tem grupo).
	 */
	public void loadFrom(UsuarioVO usuarioVO) {
		this.idUsuario = usuarioVO.getIdUsuario();
		this.login = usuarioVO.getLogin();
		this.senha = usuarioVO.getSenha();
		this.usuario = usuarioVO.getUsuario();

		GrupoUsuarioVO grupoVO = usuarioVO.getGrupoUsuario();
		if (grupoVO == null) {
			this.grupoUsuario = null;
		} else {
			this.grupoUsuario = new GrupoUsuario();
			this.grupoUsuario.setIdGrupoUsuario(grupoVO.getIdGrupoUsuario());
			this.grupoUsuario.setGrupoUsuario(grupoVO.getGrupoUsuario());
		}
	}

	public Integer getIdUsuario() {
		return this.idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getLogin() {
		return this.login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return this.senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getUsuario() {
		return this.usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public GrupoUsuario getGrupoUsuario() {
		return this.grupoUsuario;
	}

	public void setGrupoUsuario(GrupoUsuario grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("idUsuario",
				this.getIdUsuario()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Usuario)) {
			return false;
		}
		Usuario castOther = (Usuario) other;
		return new EqualsBuilder().append(this.getIdUsuario(),
				castOther.getIdUsuario()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdUsuario())
				.toHashCode();
	}

}
