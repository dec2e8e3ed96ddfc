/*
 * Stores one product line of an empenho under an EmpenhoProdutoPK key that pairs idProduto with
 * numeroEmpenho. It also holds a unit value, received and balance quantities, and the Produto
 * object. equals and hashCode hand off entirely to the key, so two lines with the same key are
 * equal whatever their amounts.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Produto;

/**
 * EmpenhoProduto entity.
 */
public class EmpenhoProduto implements Serializable {

    // Fields    

	private static final long serialVersionUID = 3957572850312839183L;
    private EmpenhoProdutoPK comp_id;
    private BigDecimal valor;
    /**
     * Received quantity and balance are stored independently. Setting one never recomputes the
     * other, so any relation between them is up to callers.
     */
    private BigDecimal qtdeRecebida;
    private BigDecimal qtdeSaldo;
    /**
     * Held apart from the product id inside comp_id, and nothing here checks that the two refer to
     * the same product.
     */
    private Produto produto;
    
    // Constructors

    /** full constructor */
    public EmpenhoProduto(EmpenhoProdutoPK comp_id, BigDecimal valorValor, BigDecimal qtdeRecebida, BigDecimal qtdeSaldo, Produto produto) {
        // The second argument, named valorValor, is stored in valor. Fields are assigned without
        // null checks.
        this.comp_id = comp_id;
        this.valor = valorValor;
        this.qtdeRecebida = qtdeRecebida;
        this.qtdeSaldo = qtdeSaldo;        
        this.produto = produto;
    }

    /** default constructor */
    public EmpenhoProduto() {
    }

    /** minimal constructor */
    public EmpenhoProduto(EmpenhoProdutoPK comp_id, BigDecimal valor, BigDecimal qtdeRecebida, BigDecimal qtdeSaldo) {
        // Same as the full constructor, except that produto stays null.
        this.comp_id = comp_id;
        this.valor = valor;
        this.qtdeRecebida = qtdeRecebida;
        this.qtdeSaldo = qtdeSaldo;        
    }
    
    // Property accessors

    public EmpenhoProdutoPK getComp_id() {
        return this.comp_id;
    }
    
    public void setComp_id(EmpenhoProdutoPK comp_id) {
        this.comp_id = comp_id;
    }

    public BigDecimal getValor() {
        return this.valor;
    }
    
    public void setValor(BigDecimal valorValor) {
        this.valor = valorValor;
    }

    public BigDecimal getQtdeRecebida() {
        return this.qtdeRecebida;
    }
    
    public void setQtdeRecebida(BigDecimal qtdeRecebida) {
        this.qtdeRecebida = qtdeRecebida;
    }

    public BigDecimal getQtdeSaldo() {
        return this.qtdeSaldo;
    }
    
    public void setQtdeSaldo(BigDecimal qtdeSaldo) {
        this.qtdeSaldo = qtdeSaldo;
    }
   
    public Produto getProduto() {
        return this.produto;
    }
    
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("comp_id", getComp_id())
            .toString();
    }
   
    @Override
    public boolean equals(Object other) {
        if ( !(other instanceof EmpenhoProduto) ) return false;
        EmpenhoProduto castOther = (EmpenhoProduto) other;
        // The comparison is delegated to EmpenhoProdutoPK.equals, so both idProduto and
        // numeroEmpenho must match. Keys (7,"A") on both sides compare equal even when valor
        // differs. Two null keys also compare equal.
        return new EqualsBuilder()
            .append(this.getComp_id(), castOther.getComp_id())
            .isEquals();
    }
   
    @Override
    public int hashCode() {
        // The result comes from comp_id.hashCode(). It stays consistent with equals only while
        // EmpenhoProdutoPK keeps its own equals and hashCode in step.
        return new HashCodeBuilder()
            .append(getComp_id())
            .toHashCode();
    }

}
