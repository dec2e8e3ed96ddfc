/*
 * Holds contact data, email and telefone, under a numeric id, plus a saram string of the same kind
 * EfetivoSigpes carries. It is plain accessors with no checks and no equals or hashCode override.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

public class EfetivoSigpesContato implements Serializable {
	
	private static final long serialVersionUID = -5517796898272493830L;
	
	/**
	 * A primitive int, so it reads 0 after the no-argument constructor. Because equals is not
	 * overridden, two instances with the same id are still different objects to any set.
	 */
	private int idEfetivoSigpesContato;
	private String email;
	private String saram;
	private String telefone;
   
    /** full constructor */
    public EfetivoSigpesContato(int idEfetivoSigpesContato, String email, String saram, String telefone) {
		super();
		this.idEfetivoSigpesContato = idEfetivoSigpesContato;
		this.email = email;
		this.saram = saram;
		this.telefone = telefone;
	}

	public EfetivoSigpesContato() {
		super();		
	}

	public int getIdEfetivoSigpesContato() {
		return idEfetivoSigpesContato;
	}

	public void setIdEfetivoSigpesContato(int idEfetivoSigpesContato) {
		this.idEfetivoSigpesContato = idEfetivoSigpesContato;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSaram() {
		return saram;
	}

	public void setSaram(String saram) {
		this.saram = saram;
	}
	
		
}
