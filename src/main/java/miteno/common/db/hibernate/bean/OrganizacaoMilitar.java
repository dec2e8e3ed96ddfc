/*
 * Bean for an OrganizacaoMilitar keyed by the string codigoUg, with sigla and organizacaoMilitar
 * as text; Loja refers to it, and equality, hash and text use codigoUg only.
 */
package miteno.common.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OrganizacaoMilitar implements Serializable {

	private static final long serialVersionUID = -3306215853318411780L;

	/** identifier field */
	private String codigoUg;

	private String sigla;

	private String organizacaoMilitar;

	public String getCodigoUg() {
		return this.codigoUg;
	}

	public void setCodigoUg(String codigoUg) {
		this.codigoUg = codigoUg;
	}

	public String getSigla() {
		return this.sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getOrganizacaoMilitar() {
		return this.organizacaoMilitar;
	}

	public void setOrganizacaoMilitar(String organizacaoMilitar) {
		this.organizacaoMilitar = organizacaoMilitar;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("codigoUg",
				this.getCodigoUg()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OrganizacaoMilitar)) {
			return false;
		}
		OrganizacaoMilitar castOther = (OrganizacaoMilitar) other;
		// String comparison is exact, so codes differing only in case or surrounding spaces make
		// different organizations; two null codes are equal.
		return new EqualsBuilder().append(this.getCodigoUg(),
				castOther.getCodigoUg()).isEquals();
	}

	@Override
	public int hashCode() {
		// The hash is 17*37 plus String.hashCode of the code, or 629 when it is null, and stays
		// consistent with equals.
		return new HashCodeBuilder().append(this.getCodigoUg()).toHashCode();
	}

}
