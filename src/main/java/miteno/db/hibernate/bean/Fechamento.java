/*
 * Fechamento holds closing totals for one Loja. It is keyed by a FechamentoPK whose ano and mes
 * drive the ordering. BigDecimal sums cover saldo, sales, receipts, remanejamento, stock,
 * adjustments, vendasOM and discounts, alongside three name strings. equals and hashCode rest on
 * compId alone. compareTo sorts by ano, then mes.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Loja;

public class Fechamento implements Serializable, Comparable<Fechamento>{

	private static final long serialVersionUID = 6491676667821853617L;

	/**
	 * compareTo reads ano and mes from this key on both objects, so records that are sorted must
	 * have a non-null compId with non-null ano and mes, or NullPointerException follows.
	 */
	private FechamentoPK compId;
	
	private BigDecimal saldo;
	
	private BigDecimal vendasAVista; 
	
	private BigDecimal vendasParceladas;

	private BigDecimal recebimentos; 
	
	private BigDecimal totalRemanejamentoRecebidoSdab;
	
	private BigDecimal totalRemanejamentoRecebimento; 
	
	private BigDecimal totalEstoque; 
	
	private Loja loja;
	
	private String chefeLoja;
	
	private String controleInterno;
	
	private String agenteDiretor;
	 
	private BigDecimal ajustesEntrada;
	
	private BigDecimal ajustesSaida;
	
	private BigDecimal vendasOM;
	
	private BigDecimal valorDescontoVenda;
	

	/**
	 * Fills only compId, saldo, the two sales figures, recebimentos, loja and
	 * totalRemanejamentoRecebidoSdab. totalRemanejamentoRecebimento, totalEstoque, the
	 * adjustments, vendasOM, valorDescontoVenda and the name strings stay null.
	 */
	public Fechamento(FechamentoPK compId, BigDecimal saldo,
			BigDecimal vendasAVista, BigDecimal vendasParceladas,
			BigDecimal recebimentos, Loja loja, BigDecimal totalRemanejamentoRecebidoSdab) {
		this.compId = compId;
		this.saldo = saldo;
		this.vendasAVista = vendasAVista;
		this.vendasParceladas = vendasParceladas;
		this.recebimentos = recebimentos;
		this.totalRemanejamentoRecebidoSdab = totalRemanejamentoRecebidoSdab;
		this.loja = loja;
	}

	/** default constructor */
	public Fechamento() {
	}

	public FechamentoPK getCompId() {
		return this.compId;
	}

	public void setCompId(FechamentoPK compId) {
		this.compId = compId;
	}
	
	public BigDecimal getSaldo() {
		return this.saldo;
	}

	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}
	
	public BigDecimal getVendasAVista() {
		return this.vendasAVista;
	}

	public void setVendasAVista(BigDecimal vendasAVista) {
		this.vendasAVista = vendasAVista;
	}
	
	public BigDecimal getVendasParceladas() {
		return this.vendasParceladas;
	}

	public void setVendasParceladas(BigDecimal vendasParceladas) {
		this.vendasParceladas = vendasParceladas;
	}
	
	public BigDecimal getRecebimentos() {
		return this.recebimentos;
	}

	public void setRecebimentos(BigDecimal recebimentos) {
		this.recebimentos = recebimentos;
	}
	
	public BigDecimal getTotalRemanejamentoRecebidoSdab() {
		return totalRemanejamentoRecebidoSdab;
	}
	
	
	public void setTotalRemanejamentoRecebidoSdab( BigDecimal bd ){
		this.totalRemanejamentoRecebidoSdab = bd;
	}
	
	public BigDecimal getTotalRemanejamentoRecebimento() {
		return totalRemanejamentoRecebimento;
	}
	
	
	public void setTotalRemanejamentoRecebimento( BigDecimal bd ){
		this.totalRemanejamentoRecebimento = bd;
	}
	
	public BigDecimal getTotalEstoque() {
		return totalEstoque;
	}
	
	
	public void setTotalEstoque( BigDecimal bd ){
		this.totalEstoque = bd;
	}

	public Loja getLoja() {
		return this.loja;
	}

	/**
	 * The Loja is stored by reference; it plays no part in equals, hashCode or compareTo.
	 */
	public void setLoja(Loja lojaOrganizacaoMilitar) {
		this.loja = lojaOrganizacaoMilitar;
	}
	
	public String getAgenteDiretor() {
		return agenteDiretor;
	}


	public void setAgenteDiretor(String agenteDiretor) {
		this.agenteDiretor = agenteDiretor;
	}
	
	public String getChefeLoja() {
		return chefeLoja;
	}


	public void setChefeLoja(String chefeLoja) {
		this.chefeLoja = chefeLoja;
	}


	public String getControleInterno() {
		return controleInterno;
	}


	public void setControleInterno(String controleInterno) {
		this.controleInterno = controleInterno;
	}
	
	public BigDecimal getValorDescontoVenda(){
		return valorDescontoVenda;
	}
	
	public void setValorDescontoVenda( BigDecimal valor ){
		this.valorDescontoVenda = valor;
	}

	public String toString() {
		return new ToStringBuilder(this).append("compId", getCompId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Fechamento))
			return false;
		Fechamento castOther = (Fechamento) other;
		// Equality is delegated to FechamentoPK.equals through EqualsBuilder; the monetary fields
		// are ignored, and two null keys compare equal.
		return new EqualsBuilder().append(this.getCompId(),
				castOther.getCompId()).isEquals();
	}

	public int hashCode() {
		// Hashes only compId, matching what equals compares.
		return new HashCodeBuilder().append(getCompId()).toHashCode();
	}


	public int compareTo(Fechamento o) {
		int result;
		Fechamento other = o;
		// Years are compared first, so any record from an earlier ano sorts before a later one
		// whatever the mes.
		result = compId.getAno().compareTo(other.compId.getAno());
		if (result == 0) {
			// Reached only on a tie in ano. Example: same ano with mes 3 against mes 11 gives a
			// negative result, putting month 3 first. Equal ano and mes return 0 regardless of
			// every other field.
			result = compId.getMes().compareTo(other.compId.getMes());
		}
		return result;
	}

	
	public BigDecimal getAjustesEntrada() {
		return ajustesEntrada;
	}

	
	public void setAjustesEntrada(BigDecimal valorAjusteEntrada) {
		this.ajustesEntrada = valorAjusteEntrada;
	}

	
	public BigDecimal getAjustesSaida() {
		return ajustesSaida;
	}

	
	public void setAjustesSaida(BigDecimal valorAjusteSaida) {
		this.ajustesSaida = valorAjusteSaida;
	}
	
	public BigDecimal getVendasOM() {
		return vendasOM;
	}

	
	public void setVendasOM(BigDecimal vendasOM) {
		this.vendasOM = vendasOM;
	}

}
