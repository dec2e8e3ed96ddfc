/*
 * Holds one monthly closing record keyed by year and month. It carries an identifier, an
 * average-price balance, a series of entry, exit and reconciliation totals as BigDecimal, and a
 * raw set of closing items. Every value field is a plain property with no calculation or
 * validation, so nulls and any scale pass through unchanged. Equality and hashing rest on the
 * identifier, year and month only, so two records with different totals can still compare equal.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class FechamentoCentral implements Serializable {
	/**
	 * Fixed serialization version; a serialized form written with a different value fails to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1554282919992677652L;
	
	/**
	 * Database identifier; null on a new instance and part of equality, so assigning it changes
	 * the hash code.
	 */
	private Integer idFechamentoCentral;
	
	/**
	 * Year of the closing. With mes and the identifier it forms the equality key, so changing any
	 * of them while the object sits in a HashSet, or as a HashMap key, leaves it in the wrong
	 * bucket.
	 */
	private Integer ano;
	
	private Integer mes;
	
	/**
	 * Stored as given; the class never recomputes it from the totals below.
	 */
	private BigDecimal saldoPrecoMedio;
	
    /**
     * The entry, exit and reconciliation totals from here to valorEntradaMateriaPrima are
     * independent fields. Nothing here keeps them consistent with each other or with
     * saldoPrecoMedio, so code that fills one must fill the related ones itself.
     */
    private BigDecimal valorEmpenhos;
    
    private BigDecimal valorEntradaEmprestimos;
    
    private BigDecimal valorEntradaAjustesMovimentacao;
        
    private BigDecimal valorVendas;
    
    private BigDecimal valorSaidaGmp;

    private BigDecimal valorSaidaEmprestimos;
    
    private BigDecimal valorSaidaInutilizacao;
    
    private BigDecimal valorSaidaAjustesMovimentacao;
    
    private BigDecimal totalSiafi;
    
    private BigDecimal totalGrmEmTransito;
    
    private BigDecimal totalGrmPosterior;
    
    private BigDecimal valorSaidaRemanejamento;
    
    private BigDecimal valorEntradaNotaFiscal;
    
    private BigDecimal valorGrmRecebido;
    
    private BigDecimal valorAjusteSiafi;
    
    private BigDecimal valorEntradaTroca;
    
    private BigDecimal valorSaidaTroca;
    
    private BigDecimal valorEntradaMateriaPrima;
	
    /**
     * Raw set of closing items: element types are not checked, and the set takes no part in
     * equals, hashCode or toString.
     */
    private Set itensFechamento;

	public Integer getIdFechamentoCentral() {
		return idFechamentoCentral;
	}

	public void setIdFechamentoCentral(Integer idFechamentoCentral) {
		this.idFechamentoCentral = idFechamentoCentral;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public BigDecimal getSaldoPrecoMedio() {
		return saldoPrecoMedio;
	}

	public void setSaldoPrecoMedio(BigDecimal saldoPrecoMedio) {
		this.saldoPrecoMedio = saldoPrecoMedio;
	}

	public BigDecimal getValorEmpenhos() {
		return valorEmpenhos;
	}

	public void setValorEmpenhos(BigDecimal valorEmpenhos) {
		this.valorEmpenhos = valorEmpenhos;
	}

	public BigDecimal getValorEntradaEmprestimos() {
		return valorEntradaEmprestimos;
	}

	public void setValorEntradaEmprestimos(BigDecimal valorEntradaEmprestimos) {
		this.valorEntradaEmprestimos = valorEntradaEmprestimos;
	}

	public BigDecimal getValorEntradaAjustesMovimentacao() {
		return valorEntradaAjustesMovimentacao;
	}

	public void setValorEntradaAjustesMovimentacao(
			BigDecimal valorEntradaAjustesMovimentacao) {
		this.valorEntradaAjustesMovimentacao = valorEntradaAjustesMovimentacao;
	}

	public BigDecimal getValorVendas() {
		return valorVendas;
	}

	public void setValorVendas(BigDecimal valorVendas) {
		this.valorVendas = valorVendas;
	}

	public BigDecimal getValorSaidaGmp() {
		return valorSaidaGmp;
	}

	public void setValorSaidaGmp(BigDecimal valorSaidaGmp) {
		this.valorSaidaGmp = valorSaidaGmp;
	}

	public BigDecimal getValorSaidaEmprestimos() {
		return valorSaidaEmprestimos;
	}

	public void setValorSaidaEmprestimos(BigDecimal valorSaidaEmprestimos) {
		this.valorSaidaEmprestimos = valorSaidaEmprestimos;
	}

	public BigDecimal getValorSaidaInutilizacao() {
		return valorSaidaInutilizacao;
	}

	public void setValorSaidaInutilizacao(BigDecimal valorSaidaInutilizacao) {
		this.valorSaidaInutilizacao = valorSaidaInutilizacao;
	}

	public BigDecimal getValorSaidaAjustesMovimentacao() {
		return valorSaidaAjustesMovimentacao;
	}

	public void setValorSaidaAjustesMovimentacao(
			BigDecimal valorSaidaAjustesMovimentacao) {
		this.valorSaidaAjustesMovimentacao = valorSaidaAjustesMovimentacao;
	}

	public Set getItensFechamento() {
		return itensFechamento;
	}

	public void setItensFechamento(Set itensFechamento) {
		this.itensFechamento = itensFechamento;
	}

	public BigDecimal getTotalSiafi() {
		return totalSiafi;
	}

	public void setTotalSiafi(BigDecimal totalSiafi) {
		this.totalSiafi = totalSiafi;
	}

	public BigDecimal getTotalGrmEmTransito() {
		return totalGrmEmTransito;
	}

	public void setTotalGrmEmTransito(BigDecimal totalGrmEmTransito) {
		this.totalGrmEmTransito = totalGrmEmTransito;
	}

	public BigDecimal getTotalGrmPosterior() {
		return totalGrmPosterior;
	}

	public void setTotalGrmPosterior(BigDecimal totalGrmPosterior) {
		this.totalGrmPosterior = totalGrmPosterior;
	}

	public BigDecimal getValorSaidaRemanejamento() {
		return valorSaidaRemanejamento;
	}

	public void setValorSaidaRemanejamento(BigDecimal valorSaidaRemanejamento) {
		this.valorSaidaRemanejamento = valorSaidaRemanejamento;
	}

	public BigDecimal getValorEntradaNotaFiscal() {
		return valorEntradaNotaFiscal;
	}

	public void setValorEntradaNotaFiscal(BigDecimal valorEntradaNotaFiscal) {
		this.valorEntradaNotaFiscal = valorEntradaNotaFiscal;
	}

	public BigDecimal getValorGrmRecebido() {
		return valorGrmRecebido;
	}

	public void setValorGrmRecebido(BigDecimal valorGrmRecebido) {
		this.valorGrmRecebido = valorGrmRecebido;
	}

	public BigDecimal getValorAjusteSiafi() {
		return valorAjusteSiafi;
	}

	public void setValorAjusteSiafi(BigDecimal valorAjusteSiafi) {
		this.valorAjusteSiafi = valorAjusteSiafi;
	}

	public BigDecimal getValorEntradaTroca() {
		return valorEntradaTroca;
	}

	public void setValorEntradaTroca(BigDecimal valorEntradaTroca) {
		this.valorEntradaTroca = valorEntradaTroca;
	}

	public BigDecimal getValorSaidaTroca() {
		return valorSaidaTroca;
	}

	public void setValorSaidaTroca(BigDecimal valorSaidaTroca) {
		this.valorSaidaTroca = valorSaidaTroca;
	}

	public BigDecimal getValorEntradaMateriaPrima() {
		return valorEntradaMateriaPrima;
	}

	public void setValorEntradaMateriaPrima(BigDecimal valorEntradaMateriaPrima) {
		this.valorEntradaMateriaPrima = valorEntradaMateriaPrima;
	}

	/**
	 * Shows only the three identity fields, so totals and items never appear in this text.
	 */
	public String toString() {
	    return new ToStringBuilder(this)
		    .append("idFechamentoCentral", idFechamentoCentral)
		    .append("ano", ano)
		    .append("mes", mes).toString();
	}

	/**
	 * Combines the three identity fields with multiplier 31, with null counting as 0. Example: ano
	 * 2010, null id and mes 3 give 31*1+2010=2041, then 31*2041+0=63271, then 31*63271+3=1961404.
	 * Keep the field set in step with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ano == null) ? 0 : ano.hashCode());
		result = prime
				* result
				+ ((idFechamentoCentral == null) ? 0 : idFechamentoCentral
						.hashCode());
		result = prime * result + ((mes == null) ? 0 : mes.hashCode());
		return result;
	}

	/**
	 * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
	 * FechamentoCentral, even with matching fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FechamentoCentral other = (FechamentoCentral) obj;
		// Each of the three fields compares null-safely: two nulls match, while a null on one side
		// only makes the objects unequal.
		if (ano == null) {
			if (other.ano != null)
				return false;
		} else if (!ano.equals(other.ano))
			return false;
		if (idFechamentoCentral == null) {
			if (other.idFechamentoCentral != null)
				return false;
		} else if (!idFechamentoCentral.equals(other.idFechamentoCentral))
			return false;
		if (mes == null) {
			if (other.mes != null)
				return false;
		} else if (!mes.equals(other.mes))
			return false;
		return true;
	}

}
