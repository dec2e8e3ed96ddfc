/*
 * Serializable user account of this package: login, password, name, a GrupoUsuario, an email, two
 * phone numbers and a Loja. It holds values only: each accessor reads or writes its field
 * directly, with no checks and no derived values. It defines no equals or hashCode, so two
 * instances compare by identity.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class Usuario implements Serializable {

	private static final long serialVersionUID = 6034907718306455102L;

	/**
	 * Boxed, so it stays null until the account is given an id.
	 */
	private Integer idUsuario;
	private String login;
	/**
	 * Stored and returned exactly as given; this class does not transform it.
	 */
	private String senha;
	private String nome;
	private GrupoUsuario grupoUsuario;
	private String email;
	private Loja loja;
	private String telefoneComercial;
	private String telefoneCelular;

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public GrupoUsuario getGrupoUsuario() {
		return grupoUsuario;
	}

	public void setGrupoUsuario(GrupoUsuario grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja loja) {
		this.loja = loja;
	}

	public String getTelefoneComercial() {
		return telefoneComercial;
	}

	public void setTelefoneComercial(String telefoneComercial) {
		this.telefoneComercial = telefoneComercial;
	}

	public String getTelefoneCelular() {
		return telefoneCelular;
	}

	public void setTelefoneCelular(String telefoneCelular) {
		this.telefoneCelular = telefoneCelular;
	}

}
