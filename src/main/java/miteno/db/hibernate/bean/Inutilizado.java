/*
 * Holds one write-off record: its id, year and month, movement date, a free-text note and a raw
 * Set of item beans, all behind plain getters and setters. Equality, hash code and toString all
 * rest on the id alone, so the entity can sit in hash-based collections while its other fields
 * change.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Inutilizado implements Serializable {

	private static final long serialVersionUID = -4354229631987245684L;
	private Integer idInutilizado;
	private Integer ano;
	private Integer mes;
	private Date dataMovimentacao;
	/**
	 * Raw Set with no element type; InutilizadoFactory fills it with ItemInutilizado beans that
	 * point back to this object, and it stays null unless something sets it.
	 */
	private Set itensInutilizados;
	private String observacao;
	
	/**
	 * Leaves ano, mes and observacao null.
	 */
	public Inutilizado(Integer idInutilizado, Date dataMovimentacao,
			Set itemProdutoHasInutilizado) {
		this.idInutilizado = idInutilizado;
		this.dataMovimentacao = dataMovimentacao;
		this.itensInutilizados = itemProdutoHasInutilizado;
	}

	public Inutilizado() {
	}
	public Integer getIdInutilizado() {
		return this.idInutilizado;
	}

	public void setIdInutilizado(Integer idInutilizado) {
		this.idInutilizado = idInutilizado;
	}
	
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}


	public Date getDataMovimentacao() {
		return this.dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	public String getObservacao() {
		return this.observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Set getItensInutilizados() {
		return this.itensInutilizados;
	}

	public void setItensInutilizados(Set itemProdutoHasInutilizado) {
		this.itensInutilizados = itemProdutoHasInutilizado;
	}
	
	public String toString() {
		return new ToStringBuilder(this).append("idInutilizado",
				getIdInutilizado()).toString();
	}

	/**
	 * Two instances with null ids compare equal, so unsaved records cannot be told apart here; the
	 * instanceof test also rejects null.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Inutilizado))
			return false;
		Inutilizado castOther = (Inutilizado) other;
		return new EqualsBuilder().append(this.getIdInutilizado(),
				castOther.getIdInutilizado()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdInutilizado())
				.toHashCode();
	}


}
