/*
 * Represents an exit guide backed by a set of items and exposes it through the GuiaSaida
 * interface. getId delegates to the identifier, getDataCriacao to the issue date and getItensSaida
 * to a list copy of the item set. The total value is computed from the items on each call rather
 * than stored. The estado integer changes here only through coletada, which sets 3, or setEstado.
 * Equality and hashing use the identifier alone.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Gmp implements GuiaSaida, Serializable {
	private static final long serialVersionUID = -162241471626061533L;
	
	private Integer idGMP;
	
	private Integer ano;
    
    private Integer mes;
    
    private int estado;
	
    private String numeroDocumento;
    
    private String observacao;
    
    private Date dataEmissao;
     
    private Fornecedor fornecedor;
	
	private Set itensGmp;

	private boolean operacaoTranselevador;

	private boolean jaComecouRetirarTranselevador;

	public Integer getIdGMP() {
		return idGMP;
	}

	public void setIdGMP(Integer idGMP) {
		this.idGMP = idGMP;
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

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	public Set getItensGmp() {
		return itensGmp;
	}

	public void setItensGmp(Set itensGmp) {
		this.itensGmp = itensGmp;
	}
	
	public String toString() {
	    return new ToStringBuilder(this)
		    .append("idGMP", getIdGMP())
		    .toString();
	}

	/**
	 * Two unsaved guides whose identifiers are both null compare equal, since EqualsBuilder treats
	 * two nulls as equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof Gmp) ) return false;
		Gmp castOther = (Gmp) other;
		return new EqualsBuilder()
			.append(this.getIdGMP(), castOther.getIdGMP())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIdGMP())
			.toHashCode();
	}

	public void coletada() {
		// estado de guia coletada
		this.estado = 3;
	}

	public Integer getId() {
		return getIdGMP();
	}

	/**
	 * Copies the raw set into a new list on each call, so callers can reorder or change the list
	 * without touching the set. Order follows the set's iteration, element types are unchecked
	 * until read, and a null set throws NullPointerException.
	 */
	public List<ItemSaida> getItensSaida() {
		return new ArrayList<ItemSaida>(getItensGmp()); 
	}

	public Date getDataCriacao() {
		return getDataEmissao();
	}

	/**
	 * Sums quantity times average price over all items, and an empty set returns zero. Example:
	 * items (2, 10.50) and (3, 4.00) give 21.00 + 12.00 = 33.00. A null item set, quantity or
	 * price throws NullPointerException.
	 */
	public BigDecimal getValor() {
		BigDecimal valor = BigDecimal.ZERO;
		Iterator<ItemGmp> it = itensGmp.iterator();
		while (it.hasNext()) {
			ItemGmp item = it.next();
			valor = valor.add(item.getQuantidade().multiply(item.getPrecoMedio()));
		}
		return valor;
	}

	public boolean isOperacaoTranselevador() {
		return operacaoTranselevador;
	}

	public void setOperacaoTranselevador(boolean operacaoTranselevador) {
		this.operacaoTranselevador = operacaoTranselevador;
	}
	
	public boolean getJaComecouRetirarTranselevador(){
		return jaComecouRetirarTranselevador;
	}
	
	public void setJaComecouRetirarTranselevador(boolean jaComecouRetirarTranselevador){
		this.jaComecouRetirarTranselevador = jaComecouRetirarTranselevador;
	}

}
