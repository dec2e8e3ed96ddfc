/*
 * Holds one Setor with its id, a description and a raw set of estantes. equals requires both the
 * id and the description to match, while hashCode and toString use only the id.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Setor  implements Serializable {

	private static final long serialVersionUID = 5847102800732605308L;
    private Integer idSetor;
    private String descricaoSetor;
    private Set estantes;

    /**
     * Stores the estantes set as given, so later changes made through that reference show up here.
     */
    public Setor(Integer idSetor, String descricaoSetor, Set estantes) {
        this.idSetor = idSetor;
        this.descricaoSetor = descricaoSetor;
        this.estantes = estantes;
    }

    public Setor() {
    }

    public Integer getIdSetor() {
        return this.idSetor;
    }

    public void setIdSetor(Integer idSetor) {
        this.idSetor = idSetor;
    }
    
    public String getDescricaoSetor() {
        return this.descricaoSetor;
    }

    public void setDescricaoSetor(String descricaoSetor) {
        this.descricaoSetor = descricaoSetor;
    }

    public Set getEstantes() {
        return this.estantes;
    }

    public void setEstantes(Set estantes) {
        this.estantes = estantes;
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("idSetor", getIdSetor())
                .toString();
    }

    /**
     * Compares idSetor and descricaoSetor; hashCode uses only idSetor, which stays consistent
     * because equal objects share an id, but two sectors with the same id and different
     * descriptions are unequal yet hash alike.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Setor)) return false;
        Setor castOther = (Setor) other;
        return new EqualsBuilder()
                .append(this.getIdSetor(), castOther.getIdSetor())
                .append(this.getDescricaoSetor(), castOther.getDescricaoSetor())
                .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
                .append(getIdSetor())
                .toHashCode();
    }
}
