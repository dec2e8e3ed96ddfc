/*
 * Composite key value made of idRecebimento, ano and mes. equals compares all three fields and
 * hashCode combines the same three, so two keys match only when every part matches, with null
 * matching null in each position.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RecebimentoPK implements Serializable {

	private static final long serialVersionUID = 7704753315027930466L;
    private Integer idRecebimento;
    private Integer ano;
    private Integer mes;

    /**
     * No argument is checked; any part may be null, and a key with all three parts null equals one
     * built by the no-argument constructor.
     */
    public RecebimentoPK(Integer idRecebimento, Integer ano, Integer mes) {
        this.idRecebimento = idRecebimento;
        this.ano = ano;
        this.mes = mes;
    }

    public RecebimentoPK() {
    }

    public Integer getIdRecebimento() {
        return this.idRecebimento;
    }

    public void setIdRecebimento(Integer idRecebimento) {
        this.idRecebimento = idRecebimento;
    }

    public Integer getAno() {
        return this.ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Integer getMes() {
        return this.mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }       
    

    /**
     * Prints all three parts, unlike Recebimento's toString, which shows only the id.
     */
    public String toString() {
        return new ToStringBuilder(this)
                .append("idRecebimento", getIdRecebimento())
                .append("ano", getAno())
                .append("mes", getMes())
                .toString();
    }

    public boolean equals(Object other) {
        if (!(other instanceof RecebimentoPK)) return false;
        RecebimentoPK castOther = (RecebimentoPK) other;
        return new EqualsBuilder()
                .append(this.getIdRecebimento(), castOther.getIdRecebimento())
                .append(this.getAno(), castOther.getAno())
                .append(this.getMes(), castOther.getMes())
                .isEquals();
    }

    /**
     * Uses exactly the fields that equals compares, so equal keys always get equal hash codes; a
     * field added to one method needs to be added to the other too.
     */
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getIdRecebimento())
                .append(getAno())
                .append(getMes())
                .toHashCode();
    }
}
