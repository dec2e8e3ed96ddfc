/*
 * Holds one empenho: a status, inclusion and issue dates, a closing month and year, a BigDecimal
 * amount, links to a ModalidadeLicitacao, a TipoEmpenho, a Fornecedor and another Empenho, and a
 * raw Set of products. There is no explicit constructor, so instances start empty and are filled
 * through setters. Identity, meaning toString, equals and hashCode, depends only on numeroEmpenho,
 * which is compared as an exact string.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Empenho entity.
 */
public class Empenho implements Serializable {

    // Fields    

	private static final long serialVersionUID = -8428644709897981011L;
	/**
	 * status, mesFechamento and anoFechamento are primitive ints, so they read 0 until set. Their
	 * setters take any value, so a month of 13 is stored unchanged.
	 */
	private int status;
	private Date dataInclusao;
	private int mesFechamento;
	private int anoFechamento;
	private String numeroEmpenho;
    private Date dataEmissao;
    /**
     * Stored as given, with no scale or rounding applied.
     */
    private BigDecimal valorEmpenho;
    private ModalidadeLicitacao modalidadeLicitacao;
    /**
     * A reference to another Empenho of the same type. Nothing here stops it from pointing back to
     * the same instance.
     */
    private Empenho empenho;
    private TipoEmpenho tipoEmpenho;
    private Fornecedor fornecedor;
    /**
     * A raw Set with no element type. The getter returns this same instance, so changes a caller
     * makes to it change this object's contents.
     */
    private Set empenhoProdutos;
 
    
	 public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int stStatus) {
		this.status = stStatus;
	}

	 public Date getDataInclusao() {
	        return this.dataInclusao;
	    }
	    
	    public void setDataInclusao(Date dataInclusao) {
	        this.dataInclusao = dataInclusao;
	    }
	
	 	public Date getDataEmissao() {
	        return this.dataEmissao;
	    }
	    
	    public void setDataEmissao(Date dataEmissao) {
	        this.dataEmissao = dataEmissao;
	    }
	    
	    public int getMesFechamento() {
	        return this.mesFechamento;
	    }
	    
	    public void setMesFechamento(int mesFechamento) {
	        this.mesFechamento = mesFechamento;
	    }

	    public int getAnoFechamento() {
	        return this.anoFechamento;
	    }
	    
	    public void setAnoFechamento(int anoFechamento) {
	        this.anoFechamento = anoFechamento;
	    }
	    
	    public BigDecimal getValorEmpenho() {
	        return this.valorEmpenho;
	    }
	    
	    public void setValorEmpenho(BigDecimal valorEmpenho) {
	        this.valorEmpenho = valorEmpenho;
	    }

	    public ModalidadeLicitacao getModalidadeLicitacao() {
	        return this.modalidadeLicitacao;
	    }
	    
	    public void setModalidadeLicitacao(ModalidadeLicitacao modalidadeLicitacao) {
	        this.modalidadeLicitacao = modalidadeLicitacao;
	    }

	    public Empenho getEmpenho() {
	        return this.empenho;
	    }
	    
	    public void setEmpenho(Empenho empenho) {
	        this.empenho = empenho;
	    }

	    public TipoEmpenho getTipoEmpenho() {
	        return this.tipoEmpenho;
	    }
	    
	    public void setTipoEmpenho(TipoEmpenho tipoEmpenho) {
	        this.tipoEmpenho = tipoEmpenho;
	    }

	    public Fornecedor getFornecedor() {
	        return this.fornecedor;
	    }
	    
	    public void setFornecedor(Fornecedor fornecedor) {
	        this.fornecedor = fornecedor;
	    }

	    public Set getEmpenhoProdutos() {
	        return this.empenhoProdutos;
	    }
	    
	    public void setEmpenhoProdutos(Set empenhoProdutos) {
	        this.empenhoProdutos = empenhoProdutos;
	    }

	   
	    @Override
	    public String toString() {
	        // Prints only numeroEmpenho, which is null for an instance whose number has not been
	        // set.
	        return new ToStringBuilder(this)
	            .append("numeroEmpenho", getNumeroEmpenho())
	            .toString();
	    }
	   
	    @Override
	    public boolean equals(Object other) {
	        if ( !(other instanceof Empenho) ) return false;
	        Empenho castOther = (Empenho) other;
	        // Only the number string is compared, case- and space-sensitive. "123" equals "123"
	        // whatever the amounts, "123 " does not equal "123", and two null numbers count as
	        // equal.
	        return new EqualsBuilder()
	            .append(this.getNumeroEmpenho(), castOther.getNumeroEmpenho())	           
	            .isEquals();
	    }
	   
	    @Override
	    public int hashCode() {
	        // A null number hashes to 17*37 = 629. Equal number strings always give equal hashes,
	        // which keeps this consistent with equals.
	        return new HashCodeBuilder()
	            .append(getNumeroEmpenho())	        	
	            .toHashCode();
	    }

}
