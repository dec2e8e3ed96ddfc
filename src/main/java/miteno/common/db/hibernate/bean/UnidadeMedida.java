/*
 * Bean for a unit of measure with abreviacao, descricao and a fracionaria flag, used by Produto;
 * equality, hash and text rest on idUnidadeMedida alone.
 */
package miteno.common.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class UnidadeMedida implements Serializable {

	private static final long serialVersionUID = 2871064139254512387L;

	/** identifier field */
	private Integer idUnidadeMedida;

	private String abreviacao;

	private String descricao;

	/**
	 * Primitive boolean, false until set; nothing in this class reads it.
	 */
	private boolean fracionaria;

	public Integer getIdUnidadeMedida() {
		return this.idUnidadeMedida;
	}

	public void setIdUnidadeMedida(Integer idUnidadeMedida) {
		this.idUnidadeMedida = idUnidadeMedida;
	}

	public String getAbreviacao() {
		return this.abreviacao;
	}

	public void setAbreviacao(String abreviacao) {
		this.abreviacao = abreviacao;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isFracionaria() {
		return this.fracionaria;
	}

	public void setFracionaria(boolean fracionaria) {
		this.fracionaria = fracionaria;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("idUnidadeMedida",
				this.getIdUnidadeMedida()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof UnidadeMedida)) {
			return false;
		}
		UnidadeMedida castOther = (UnidadeMedida) other;
		// Units with the same id are equal even if abreviacao or descricao differ, and two units
		// without an id are equal.
		return new EqualsBuilder().append(this.getIdUnidadeMedida(),
				castOther.getIdUnidadeMedida()).isEquals();
	}

	@Override
	public int hashCode() {
		// Id 2 gives 17*37+2 = 631 and null gives 629.
		return new HashCodeBuilder().append(this.getIdUnidadeMedida()).toHashCode();
	}

}
