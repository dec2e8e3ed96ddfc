/*
 * Records a pending amount for one military organization sigla within a Fechamento, with its own
 * Integer id. Equality and hashing use the sigla alone, so the id, the valor and the Fechamento
 * play no part.
 */
package miteno.db.hibernate.bean;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ItemOMPendenteFechamento {

    private Integer  idItemOMPendenteFechamento;
    private String   siglaOrganizacaoMilitar;
    private BigDecimal valor;
    private Fechamento fechamento;

    public Integer getIdItemOMPendenteFechamento() {
        return idItemOMPendenteFechamento;
    }

    public void setIdItemOMPendenteFechamento(Integer idItemOMPendenteFechamento) {
        this.idItemOMPendenteFechamento = idItemOMPendenteFechamento;
    }

    public String getSiglaOrganizacaoMilitar() {
        return siglaOrganizacaoMilitar;
    }

    public void setSiglaOrganizacaoMilitar(String siglaOrganizacaoMilitar) {
        this.siglaOrganizacaoMilitar = siglaOrganizacaoMilitar;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public Fechamento getFechamento() {
        return fechamento;
    }

    public void setFechamento(Fechamento fechamento) {
        this.fechamento = fechamento;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemOMPendenteFechamento))
            return false;
        ItemOMPendenteFechamento castOther = (ItemOMPendenteFechamento) other;
        // Two items with the same sigla but different ids, values or Fechamentos are equal, so a
        // HashSet keeps only the first one added. Two items whose siglas are both null are also
        // equal.
        return new EqualsBuilder().append( this.getSiglaOrganizacaoMilitar(), castOther.getSiglaOrganizacaoMilitar() ).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, so equal items always share a hash value.
        return new HashCodeBuilder().append( getSiglaOrganizacaoMilitar() ).toHashCode();
    }


}
