/*
 * Composite key of identifier, year and month, with value equality over all three so it can serve
 * as a key in maps, sets or mappings.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FechamentoPK implements Serializable {
	private static final long serialVersionUID = -5123057765967981303L;
	
	private Integer idFechamento;

	private Integer ano;
	
	private Integer mes;
	
	public FechamentoPK(Integer idFechamento, Integer ano, Integer mes) {
		this.idFechamento = idFechamento;
		this.ano = ano;
		this.mes = mes;
	}
	
	/**
	 * Leaves all three parts null; they must then be filled through the setters before the key is
	 * compared or hashed meaningfully.
	 */
	public FechamentoPK() {
	}

	public Integer getIdFechamento() {
		return idFechamento;
	}

	public void setIdFechamento(Integer idFechamento) {
		this.idFechamento = idFechamento;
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

	public String toString() {
	    return new ToStringBuilder(this)
		    .append("idFechamento", getIdFechamento())
		    .append("ano", getAno())
		    .append("mes", getMes()).toString();
	}

	/**
	 * The instanceof test also rejects null and accepts subclasses. EqualsBuilder compares each
	 * pair with equals, treating two nulls as equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof FechamentoPK) ) return false;
		FechamentoPK castOther = (FechamentoPK) other;
		return new EqualsBuilder()
			.append(this.getIdFechamento(), castOther.getIdFechamento())
			.append(this.getAno(), castOther.getAno())
			.append(this.getMes(), castOther.getMes())
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37 per part, and a null part adds zero. For
	 * 1, 2010, 3: 17*37+1=630, 630*37+2010=25320, 25320*37+3=936843.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIdFechamento())
			.append(getAno())
			.append(getMes())
			.toHashCode();
	}

}
