/*
 * Emprestimo holds a header record: tipo, dataEmprestimo, an integer estado, numeroDocumento, a
 * mes/ano period, an OrganizacaoMilitar and a raw Set of item rows. It implements both GuiaEntrada
 * and GuiaSaida. getId, getDataCriacao and getItensSaida pass the class's own fields through under
 * those names. getValor totals the item rows. Equality and hashing use idEmprestimo alone, so two
 * instances that both have a null id count as equal.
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

import miteno.common.db.hibernate.bean.OrganizacaoMilitar;

public class Emprestimo implements GuiaEntrada, GuiaSaida, Serializable {
	private static final long serialVersionUID = 5580684685186596494L;

	private Integer idEmprestimo;

	/**
	 * tipo and estado are plain ints with no range check; coletada is the only method here that
	 * sets estado to a fixed code.
	 */
	private int tipo;

	private Date dataEmprestimo;

	private int estado;

	private String numeroDocumento;
	
	private int mes;

	private int ano;
	
	/**
	 * The raw Set is held by reference. getValor casts every element to ItemEmprestimo, so any
	 * other element type makes it throw ClassCastException.
	 */
	private Set itensEmprestimo;

	private OrganizacaoMilitar organizacaoMilitar;
	
	private boolean operacaoTranselevador;
	
	private boolean jaComecouRetirarTranselevador;

	public int getMes() {
		return mes;
	}

	
	public void setMes(int mes) {
		this.mes = mes;
	}

	
	public int getAno() {
		return ano;
	}

	
	public void setAno(int ano) {
		this.ano = ano;
	}

	/** full constructor */
	public Emprestimo(Integer idEmprestimo, EmprestimoPK compId, int tipo,
			Date dataEmprestimo, int estado,
			String numeroDocumento, Set itemProdutoHasEmprestimos, OrganizacaoMilitar organizacaoMilitar, int ano,
			int mes) {
		// The item Set and the Date are stored as passed, not copied. Later changes the caller
		// makes to them are visible through this object.
		this.idEmprestimo = idEmprestimo;
		this.tipo = tipo;
		this.organizacaoMilitar = organizacaoMilitar;
		this.dataEmprestimo = dataEmprestimo;
		this.estado = estado;
		this.numeroDocumento = numeroDocumento;
		this.itensEmprestimo = itemProdutoHasEmprestimos;
		this.ano = ano;
		this.mes = mes;
	}
	
	/** default constructor */
	public Emprestimo() {
	}

	/**
	 * Construtor sem numero de documento
	 */
	public Emprestimo(Integer idEmprestimo, EmprestimoPK compId, int tipo,
			Date dataEmprestimo, int estado,
			Set itemProdutoHasEmprestimos, OrganizacaoMilitar organizacaoMilitar, int ano,
			int mes) {
		// This constructor is the same as the full one except that numeroDocumento stays null.
		this.idEmprestimo = idEmprestimo;
		this.tipo = tipo;
		this.organizacaoMilitar = organizacaoMilitar;
		this.dataEmprestimo = dataEmprestimo;
		this.estado = estado;
		this.itensEmprestimo = itemProdutoHasEmprestimos;
		this.ano = ano;
		this.mes = mes;
	}

	public Integer getIdEmprestimo() {
		return this.idEmprestimo;
	}

	public void setIdEmprestimo(Integer idEmprestimo) {
		this.idEmprestimo = idEmprestimo;
	}

	public OrganizacaoMilitar getOrganizacaoMilitar() {
		return this.organizacaoMilitar;
	}

	public void setOrganizacaoMilitar(OrganizacaoMilitar OrganizacaoMilitar) {
		this.organizacaoMilitar = OrganizacaoMilitar;
	}

	public int getTipo() {
		return this.tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public Date getDataEmprestimo() {
		return this.dataEmprestimo;
	}

	public void setDataEmprestimo(Date dataEmprestimo) {
		// The argument is cloned, so a caller mutating its Date afterwards does not change this
		// record. A null argument throws NullPointerException here, while the constructors accept
		// null.
		this.dataEmprestimo = (Date) dataEmprestimo.clone();
	}

	public int getEstado() {
		return this.estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public String getNumeroDocumento() {
		return this.numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}



	public Set getItensEmprestimo() {
		return this.itensEmprestimo;
	}

	public void setItensEmprestimo(Set itemProdutoHasEmprestimos) {
		this.itensEmprestimo = itemProdutoHasEmprestimos;
	}

	public String toString() {
		return new ToStringBuilder(this).append("idEmprestimo",
				getIdEmprestimo()).toString();
	}

	/**
	 * Only idEmprestimo is compared; EqualsBuilder treats two null ids as equal, and tipo, estado,
	 * items and period are ignored.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Emprestimo)) {
			return false;
		}
		Emprestimo castOther = (Emprestimo) other;
		return new EqualsBuilder().append(this.getIdEmprestimo(),
				castOther.getIdEmprestimo()).isEquals();
	}

	public int hashCode() {
		// Hashes the same single field that equals compares, so equal instances always hash alike.
		return new HashCodeBuilder().append(this.getIdEmprestimo()).toHashCode();
	}


	public void coletada() {
		// Overwrites whatever estado held with 5; no other field changes.
		estado = 5;
	}

	/**
	 * Retorna o id da guia de entrada e saida
	 * 
	 * @return
	 */
	public Integer getId() {
		return getIdEmprestimo();
	}

	/**
	 * retorna a lista de itens de saida
	 * 
	 * @return
	 */
	public List<ItemSaida> getItensSaida() {
		// Builds a new ArrayList on each call, so adding to or removing from the result leaves the
		// Set untouched. Element order follows the Set's iterator, and a null Set makes the
		// ArrayList constructor throw NullPointerException.
		return new ArrayList<ItemSaida>(getItensEmprestimo());
	}

	/**
	 * retorna a data de criacao do objeto
	 * 
	 * @return
	 */
	public Date getDataCriacao() {
		return getDataEmprestimo();
	}

	/**
	 * Calcula o valor do objeto atual a partir de seus itens
	 * 
	 * @return
	 */
	public BigDecimal getValor() {
		// Starts from zero, so an empty item Set yields 0. Example: quantities 2 and 3 at
		// precoMedio 10.50 and 1.00 give 21.00 + 3.00 = 24.00.
		BigDecimal valor = BigDecimal.ZERO;

		// Calcula o valor do emprestimo pela soma dos itens
		for (Iterator iter = itensEmprestimo.iterator(); iter.hasNext();) {
			ItemEmprestimo item = (ItemEmprestimo) iter.next();

			// A null quantity or precoMedio on any item throws NullPointerException and aborts the
			// whole sum.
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

	public boolean getJaComecouRetirarTranselevador() {
		return jaComecouRetirarTranselevador;
	}

	public void setJaComecouRetirarTranselevador(
			boolean jaComecouRetirarTranselevador) {
		this.jaComecouRetirarTranselevador = jaComecouRetirarTranselevador;
	}

}
