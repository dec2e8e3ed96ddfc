/*
 * Composite key pairing a product id with an empenho number. Two keys are equal, and hash alike,
 * exactly when both parts match.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Composite key of EmpenhoProduto.
 */

public class EmpenhoProdutoPK implements Serializable {

    // Fields    

	private static final long serialVersionUID = -6245108204676799745L;
	private Integer idProduto;
    private String numeroEmpenho;


    // Constructors

    /** full constructor */
    public EmpenhoProdutoPK(Integer idProduto, String numeroEmpenho) {
        // Either part may be null. No check is made here.
        this.idProduto = idProduto;
        this.numeroEmpenho = numeroEmpenho;
    }

    /** default constructor */
    public EmpenhoProdutoPK() {
    }

    // Property accessors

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

	@Override
	public String toString() {
        // Prints both key parts, idProduto first.
        return new ToStringBuilder(this)
            .append("idProduto", getIdProduto())
            .append("numeroEmpenho", getNumeroEmpenho())
            .toString();
    }
   
    @Override
    public boolean equals(Object other) {
        if ( !(other instanceof EmpenhoProdutoPK) ) return false;
        EmpenhoProdutoPK castOther = (EmpenhoProdutoPK) other;
        // Both parts must match. Keys (7,"A") and (7,"B") differ, and keys (null,"A") on both
        // sides are equal.
        return new EqualsBuilder()
            .append(this.getIdProduto(), castOther.getIdProduto())
            .append(this.getNumeroEmpenho(), castOther.getNumeroEmpenho())
            .isEquals();
    }
   
    @Override
    public int hashCode() {
        // Hash of key (7,"A"): 17*37 + 7 = 636, then 636*37 + 65 ("A".hashCode()) = 23597.
        // Swapping the append order would change every hash value.
        return new HashCodeBuilder()
            .append(getIdProduto())
            .append(getNumeroEmpenho())
            .toHashCode();
    }


}
