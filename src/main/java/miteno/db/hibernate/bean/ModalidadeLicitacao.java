/*
 * Holds an integer identifier and a text value, and bases equals, hashCode and toString on the
 * identifier alone. Two instances with the same idModalidadeLicitacao count as equal whatever
 * their text. Two instances whose identifier is still null also count as equal, because
 * EqualsBuilder treats null against null as a match.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ModalidadeLicitacao implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -8131248334154864465L;

	/** identifier field */
	private Integer idModalidadeLicitacao;

	private String modalidadeLicitacao;

	/** full constructor */
	public ModalidadeLicitacao(Integer idModalidadeLicitacao, String modalidadeLicitacao) {
		this.idModalidadeLicitacao = idModalidadeLicitacao;
		this.modalidadeLicitacao = modalidadeLicitacao;
	}

	/** default constructor */
	public ModalidadeLicitacao() {
	}

	/**
	 * @return Returns the idModalidadeLicitacao.
	 */
	public Integer getIdModalidadeLicitacao() {
		return this.idModalidadeLicitacao;
	}

	/**
	 * @param idModalidadeLicitacao The idModalidadeLicitacao to set.
	 */
	public void setIdModalidadeLicitacao(Integer idModalidadeLicitacao) {
		this.idModalidadeLicitacao = idModalidadeLicitacao;
	}

	/**
	 * @return Returns the modalidadeLicitacao.
	 */
	public String getModalidadeLicitacao() {
		return this.modalidadeLicitacao;
	}

	/**
	 * @param modalidadeLicitacao The modalidadeLicitacao to set.
	 */
	public void setModalidadeLicitacao(String modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
	}

	@Override
	public String toString() {
		// Only the identifier is printed, so the text value never shows up in logs built from
		// toString.
		return new ToStringBuilder(this).append("idModalidadeLicitacao",
				this.getIdModalidadeLicitacao()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without a separate check;
		// subclasses are accepted.
		if (!(other instanceof ModalidadeLicitacao)) {
			return false;
		}
		ModalidadeLicitacao castOther = (ModalidadeLicitacao) other;
		// Compares identifiers only; a changed text value does not affect equality.
		return new EqualsBuilder().append(
				this.getIdModalidadeLicitacao(), 
				castOther.getIdModalidadeLicitacao())
				.isEquals();
				
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, which keeps the two consistent;
		// changing the id after insertion into a hash-based collection makes the object unfindable
		// there.
		return new HashCodeBuilder().append(this.getIdModalidadeLicitacao())
				.toHashCode();
	}

}
