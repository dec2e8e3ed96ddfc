/*
 * Bean for a Posto with codigoSigpes, sigla, descricao and an aluno flag, compared, hashed and
 * printed by idPosto only; Loja refers to it for three of its people.
 */
package miteno.common.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Posto implements Serializable {

	private static final long serialVersionUID = 5180379446626035922L;

	/** identifier field */
	private Integer idPosto;

	private String codigoSigpes;

	private String sigla;

	private String descricao;

	/**
	 * Primitive boolean, so a new Posto starts with aluno false and it can never be null.
	 */
	private boolean aluno;

	public Integer getIdPosto() {
		return this.idPosto;
	}

	public void setIdPosto(Integer idPosto) {
		this.idPosto = idPosto;
	}

	public String getCodigoSigpes() {
		return this.codigoSigpes;
	}

	public void setCodigoSigpes(String codigoSigpes) {
		this.codigoSigpes = codigoSigpes;
	}

	public String getSigla() {
		return this.sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isAluno() {
		return this.aluno;
	}

	public void setAluno(boolean aluno) {
		this.aluno = aluno;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("idPosto",
				this.getIdPosto()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Posto)) {
			return false;
		}
		Posto castOther = (Posto) other;
		// Equal idPosto values, including both null, make two postos equal whatever their sigla or
		// descricao.
		return new EqualsBuilder().append(this.getIdPosto(),
				castOther.getIdPosto()).isEquals();
	}

	@Override
	public int hashCode() {
		// idPosto 3 gives 17*37+3 = 632 and null gives 629, matching equals, which also ignores
		// the other fields.
		return new HashCodeBuilder().append(this.getIdPosto()).toHashCode();
	}

}
