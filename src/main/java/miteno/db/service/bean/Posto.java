/*
 * Serializable rank record with id, SIGPES code, abbreviation, description and a student flag;
 * PostoFactory copies it to and from the persistence-layer Posto.
 */
package miteno.db.service.bean;

import java.io.Serializable;

/**
 * Ordered by idPosto.
 */
public class Posto implements Serializable, Comparable<Posto> {

	private static final long serialVersionUID = -8822145907612396211L;

	private Integer idPosto;
	private String codigoSigpes;
	private String sigla;
	private String descricao;
	private boolean aluno;

	public Integer getIdPosto() {
		return idPosto;
	}

	public void setIdPosto(Integer idPosto) {
		this.idPosto = idPosto;
	}

	public String getCodigoSigpes() {
		return codigoSigpes;
	}

	public void setCodigoSigpes(String codigoSigpes) {
		this.codigoSigpes = codigoSigpes;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setAluno(boolean aluno) {
		this.aluno = aluno;
	}

	/**
	 * Getter for the flag set by setAluno; PostoFactory reads it under this name rather than
	 * isAluno.
	 */
	public boolean ehDeAluno() {
		return aluno;
	}

	@Override
	public int compareTo(Posto outro) {
		// Throws NullPointerException when either idPosto is null, so only ranks that already have
		// ids can be sorted.
		return idPosto.compareTo(outro.idPosto);
	}

}
