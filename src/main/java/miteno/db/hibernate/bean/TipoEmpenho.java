/*
 * Holds one TipoEmpenho: an id and its text. equals, hashCode and toString all rest on
 * idTipoEmpenho only, so two records with the same id and different text are equal.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TipoEmpenho implements Serializable {

	private static final long serialVersionUID = -3404983036241660578L;
    private Integer idTipoEmpenho;
    private String tipoEmpenho;

    /**
     * No argument is checked; either one may be null.
     */
    public TipoEmpenho(Integer idTipoEmpenho, String tipoEmpenho) {
        this.idTipoEmpenho = idTipoEmpenho;
        this.tipoEmpenho = tipoEmpenho;       
    }

    public TipoEmpenho() {
    }

    public Integer getIdTipoEmpenho() {
        return this.idTipoEmpenho;
    }

    public void setIdTipoEmpenho(Integer idTipoEmpenho) {
        this.idTipoEmpenho = idTipoEmpenho;
    }

    public String getTipoEmpenho() {
        return this.tipoEmpenho;
    }

    public void setTipoEmpenho(String tipoEmpenho) {
        this.tipoEmpenho = tipoEmpenho;
    }   

    public String toString() {
        return new ToStringBuilder(this)
                .append("idTipoEmpenho", getIdTipoEmpenho())
                .toString();
    }

    /**
     * Two instances whose ids are both null count as equal, since EqualsBuilder treats null
     * against null as a match; any other type, including null, gives false.
     */
    public boolean equals(Object other) {
        if (!(other instanceof TipoEmpenho)) return false;
        TipoEmpenho castOther = (TipoEmpenho) other;
        return new EqualsBuilder()
                .append(this.getIdTipoEmpenho(), castOther.getIdTipoEmpenho())
                .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
                .append(getIdTipoEmpenho())
                .toHashCode();
    }   
}
