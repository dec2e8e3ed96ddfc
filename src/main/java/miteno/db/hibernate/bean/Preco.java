/*
 * Holds a BigDecimal price, the month and year it takes effect, its own id and a product id.
 * Equality and hashing use idPreco only, while compareTo orders by anoEntradaVigor and then
 * mesEntradaVigor. Because of this, a compareTo result of 0 does not imply equals: two prices for
 * the same year and month with different ids compare as 0 yet are unequal, and a sorted set keeps
 * only one of them.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Preco implements Serializable, Comparable {

    private static final long serialVersionUID = 6623537395585165230L;

    /** identifier field */
    private Integer idPreco;

    private Date dataAlteracao;

    private BigDecimal preco;

    /**
     * Primitive month and year default to 0 when unset, so such a price sorts before any set year.
     */
    private int mesEntradaVigor;

    private int anoEntradaVigor;

    /**
     * Boxed and null until setIdProduto is called, even though the setter takes a primitive.
     */
    private Integer idProduto;

    public Integer getIdPreco() {
        return this.idPreco;
    }

    public void setIdPreco(Integer idPreco) {
        this.idPreco = idPreco;
    }

    public Date getDataAlteracao() {
        return this.dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;

    }

    public BigDecimal getPreco() {
        return this.preco;
    }

    public void setPreco(BigDecimal preco) {
        this.preco = preco;
    }

    public int getMesEntradaVigor() {
        return this.mesEntradaVigor;
    }

    public void setMesEntradaVigor(int mesEntradaVigor) {
        this.mesEntradaVigor = mesEntradaVigor;
    }

    public int getAnoEntradaVigor() {
        return this.anoEntradaVigor;
    }

    public void setAnoEntradaVigor(int anoEntradaVigor) {
        this.anoEntradaVigor = anoEntradaVigor;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    /**
     * Takes int, so null can never be stored through this setter; the value is autoboxed.
     */
    public void setIdProduto(int idProduto) {
        this.idProduto = idProduto;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("idPreco",
                                                this.getIdPreco()).toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Preco)) {
            return false;
        }
        Preco castOther = (Preco) other;
        return new EqualsBuilder().append(
                this.getIdPreco(),
                castOther.getIdPreco()).isEquals();

    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdPreco()).toHashCode();
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for a non-Preco argument, and the getter calls below
        // throw NullPointerException for null.
        Preco compare = (Preco) o;
        // The year decides first; for example year 5 against year 4 returns 1 without looking at
        // months.
        if (this.getAnoEntradaVigor() > compare.getAnoEntradaVigor()) {
            return 1;
        } else if (this.getAnoEntradaVigor() < compare.getAnoEntradaVigor()) {
            return -1;
        } else {
            if (this.getAnoEntradaVigor() == compare.getAnoEntradaVigor()) {
                // Same year, so the month decides: year 5 month 3 against year 5 month 7 returns
                // -1.
                if (this.getMesEntradaVigor() > compare.getMesEntradaVigor()) {
                    return 1;
                } else if (this.getMesEntradaVigor() < compare.getMesEntradaVigor()) {
                    return -1;
                } else {
                    // Same year and month returns 0 regardless of preco, idPreco or idProduto.
                    return 0;
                }
            }
            return 0;
        }

    }

}
