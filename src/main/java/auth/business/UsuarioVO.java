package auth.business;

import java.io.Serializable;

import auth.model.bean.Usuario;

/**
 * Dados de um usuario para a camada web (tambem o usuario logado guardado na sessao).
 */
public class UsuarioVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idUsuario;

	private String login;

	private String senha;

	private String usuario;

	private GrupoUsuarioVO grupoUsuario;

	/**
	 * Copia os dados do bean; o grupo vira um GrupoUsuarioVO (nenhum quando o usuario nao tem
	 * grupo).
	 */
	public void loadFrom(Usuario usuarioBean) {
		this.idUsuario = usuarioBean.getIdUsuario();
		this.login = usuarioBean.getLogin();
		this.senha = usuarioBean.getSenha();
		this.usuario = usuarioBean.getUsuario();

		if (usuarioBean.getGrupoUsuario() == null) {
			this.grupoUsuario = null;
		} else {
			this.grupoUsuario = new GrupoUsuarioVO();
			this.grupoUsuario.loadFrom(usuarioBean.getGrupoUsuario());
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

	public GrupoUsuarioVO getGrupoUsuario() {
		return this.grupoUsuario;
	}

	public void setGrupoUsuario(GrupoUsuarioVO grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}
}
