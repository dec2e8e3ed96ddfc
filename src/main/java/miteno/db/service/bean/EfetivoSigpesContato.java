/*
 * Serializable contact record keyed by idEfetivoSigpesContato, pairing a saram with an e-mail and
 * telephone through plain accessors that check nothing.
 */
package miteno.db.service.bean;

import java.io.Serializable;

/**
 * E-mail and telephone of a person of the SIGPES staff, found by saram.
 */
public class EfetivoSigpesContato implements Serializable {

	private static final long serialVersionUID = -4025527781094361732L;

	/**
	 * Primitive int, so an instance whose id was never set reads 0 rather than null.
	 */
	private int idEfetivoSigpesContato;
	/**
	 * The lookup value for the contact, kept as a String.
	 */
	private String saram;
	private String email;
	private String telefone;

	public int getIdEfetivoSigpesContato() {
		return this.idEfetivoSigpesContato;
	}

	public void setIdEfetivoSigpesContato(int idEfetivoSigpesContato) {
		this.idEfetivoSigpesContato = idEfetivoSigpesContato;
	}

	public String getSaram() {
		return this.saram;
	}

	public void setSaram(String saram) {
		this.saram = saram;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return this.telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
}
