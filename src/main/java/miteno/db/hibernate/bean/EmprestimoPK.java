/*
 * EmprestimoPK is a composite key of idEmprestimo, ano and mes, held as Integer wrappers so each
 * part may be null. equals and hashCode cover all three parts, in the same order. Two keys match
 * only when every part matches or both sides of a part are null.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EmprestimoPK implements Serializable {

    private static final long serialVersionUID = 5582413409824072066L;

	private Integer idEmprestimo;
	
	private Integer ano;
	
	private Integer mes;

	
	/**
	 * The argument order is id, ano, mes.
	 */
	public EmprestimoPK(Integer idEmprestimo, Integer ano, Integer mes) {
		this.idEmprestimo = idEmprestimo;
		this.ano = ano;
		this.mes = mes;
	}

	/** default constructor */
	public EmprestimoPK() {
	}

	public Integer getIdEmprestimo() {
		return idEmprestimo;
	}

	public void setIdEmprestimo(Integer idEmprestimo) {
		this.idEmprestimo = idEmprestimo;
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
				.append("idEmprestimo", getIdEmprestimo())
				.append("ano", getAno())
				.append("mes", getMes())
				.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof EmprestimoPK) ) return false;
		EmprestimoPK castOther = (EmprestimoPK) other;
		// A difference in any one of the three parts makes the keys unequal; a null part equals
		// only a null part.
		return new EqualsBuilder()
				.append(this.getIdEmprestimo(), castOther.getIdEmprestimo())
				.append(this.getAno(), castOther.getAno())
				.append(this.getMes(), castOther.getMes())
				.isEquals();
	}

	public int hashCode() {
		// Appends the same three parts equals compares, keeping hashCode consistent with equals
		// for use as a map or set key.
		return new HashCodeBuilder()
				.append(getIdEmprestimo())
				.append(getAno())
				.append(getMes())
				.toHashCode();
	}


}
