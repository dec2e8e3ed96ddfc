/*
 * Composite key of product id and empenho number with value semantics. equals, hashCode and
 * toString are built with Commons Lang builders over the same two fields, so keys with equal
 * fields are interchangeable.
 */
package miteno.db.service.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EmpenhoProdutoPK implements Serializable {

	private static final long serialVersionUID = -6245108204676799745L;
	
	private Integer idProduto;
	private String numeroEmpenho;
	
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public String toString() {
        return new ToStringBuilder(this)
            .append("idProduto", getIdProduto())
            .append("numeroEmpenho", getNumeroEmpenho())
            .toString();
    }

    public boolean equals(Object other) {
        // instanceof rejects null and unrelated types. EqualsBuilder compares each field with
        // equals and treats two nulls as equal.
        if ( !(other instanceof EmpenhoProdutoPK) ) return false;
        EmpenhoProdutoPK castOther = (EmpenhoProdutoPK) other;
        return new EqualsBuilder()
            .append(this.getIdProduto(), castOther.getIdProduto())
            .append(this.getNumeroEmpenho(), castOther.getNumeroEmpenho())
            .isEquals();
    }

    /**
     * This hashes the same fields that equals compares. Because the setters change those fields, a
     * key must not be modified while it sits in a hash-based collection.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getIdProduto())
            .append(getNumeroEmpenho())
            .toHashCode();
    }
}
