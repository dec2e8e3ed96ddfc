/*
 * Serializable holder of a user's contact preferences: the auth Usuario it belongs to, an email, a
 * default Loja and two phone numbers. Every accessor reads or writes its field with no validation.
 */
package miteno.db.service.bean;

import java.io.Serializable;

import auth.model.bean.Usuario;

/**
 * The id is the user's id.
 */
public class PreferenciaUsuario implements Serializable {

	private static final long serialVersionUID = -2312094418934520376L;

	/**
	 * Nothing in this class ties this value to usuario, so callers must keep
	 * setIdPreferenciaUsuario and setUsuario in step.
	 */
	private Integer idPreferenciaUsuario;
	/**
	 * Imported from auth.model.bean, not the Usuario of this package.
	 */
	private Usuario usuario;
	private String email;
	private Loja loja;
	private String telefoneComercial;
	private String telefoneCelular;

	public Integer getIdPreferenciaUsuario() {
		return idPreferenciaUsuario;
	}

	public void setIdPreferenciaUsuario(Integer idPreferenciaUsuario) {
		this.idPreferenciaUsuario = idPreferenciaUsuario;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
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
