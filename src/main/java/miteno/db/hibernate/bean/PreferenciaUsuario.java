package miteno.db.hibernate.bean;

import auth.model.bean.Usuario;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Loja;

/**
 * Identity is idPreferenciaUsuario alone. Email, usuario, loja and the phones do not affect equals
 * or hashCode.
 */
public class PreferenciaUsuario implements Serializable {

	private static final long serialVersionUID = -7444646685597120088L;

	/** identifier field */
	private Integer idPreferenciaUsuario;

	private String email;
	
	private Usuario usuario;

    private Loja loja;
    
    private String telefoneComercial;
    
    private String telefoneCelular;

	/** full constructor */
	public PreferenciaUsuario(Integer idUsuario, String email, Usuario usuario, Loja loja) {
		// The idUsuario argument becomes idPreferenciaUsuario. No other user id is kept apart from
		// the usuario reference.
		this.idPreferenciaUsuario = idUsuario;
		this.email = email;
		this.usuario = usuario;
		this.loja = loja;
	}

	/** default constructor */
	public PreferenciaUsuario() {
	}

	/**
	 * @param idUsuario
	 * @param email
	 * @param loja
	 */
	public PreferenciaUsuario(Integer idUsuario, String email, Loja loja) {
		// This constructor leaves usuario and both phone fields null.
		this.idPreferenciaUsuario = idUsuario;
		this.email = email;
        this.loja = loja;
	}

	/**
	 * @return Returns the idPreferenciaUsuario.
	 */
	public Integer getIdPreferenciaUsuario() {
		return this.idPreferenciaUsuario;
	}

	/**
	 * @param idUsuario
	 *            The idPreferenciaUsuario to set.
	 */
	public void setIdPreferenciaUsuario(Integer idUsuario) {
		this.idPreferenciaUsuario = idUsuario;
	}

	/**
	 * @return Returns the email.
	 */
	public String getEmail() {
		return this.email;
	}

	/**
	 * @param email
	 *            The email to set.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return this.usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * @return Returns the loja.
	 */
	public Loja getLoja() {
		return this.loja;
	}

	/**
	 * @param loja to set.
	 */
	public void setLoja(Loja loja) {
		this.loja = loja;
	}

	/**
	 * @return the telefoneComercial
	 */
    public String getTelefoneComercial() {
		return this.telefoneComercial;
	}

	/**
	 * @param telefoneComercial the telefoneComercial to set
	 */
	public void setTelefoneComercial(String telefoneComercial) {
		this.telefoneComercial = telefoneComercial;
	}

	/**
	 * @return the telefoneCelular
	 */
    public String getTelefoneCelular() {
		return this.telefoneCelular;
	}

	/**
	 * @param telefoneCelular the telefoneCelular to set
	 */
	public void setTelefoneCelular(String telefoneCelular) {
		this.telefoneCelular = telefoneCelular;
	}

	@Override
	public String toString() {
		// The label reads idUsuario, but the value printed is idPreferenciaUsuario.
		return new ToStringBuilder(this).append("idUsuario",
				this.getIdPreferenciaUsuario()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreferenciaUsuario)) {
			return false;
		}
		PreferenciaUsuario castOther = (PreferenciaUsuario) other;
		// Two instances with null ids count as equal.
		return new EqualsBuilder().append(
				this.getIdPreferenciaUsuario(), 
				castOther.getIdPreferenciaUsuario())
				.isEquals();
				
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdPreferenciaUsuario())
				.toHashCode();
	}

}
