/*
 * Holds one buyer's request: buyer name, phone and email, inclusion date, month and year, a state
 * string, a Loja, an optional effective Posto and a raw Set of items, each read and written
 * through a plain getter and setter. The nine-argument constructor fills everything except the
 * item set and the Posto, which stay null until their setters run. Identity rests on
 * idIntencaoVenda alone: equals, hashCode and toString read only that id. Two instances with the
 * same id but different buyers therefore compare equal, and no other field affects hashing.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Loja;
import miteno.common.db.hibernate.bean.Posto;

public class IntencaoVenda implements Serializable {
	
	/**
	 * Fixed serial id; changing it makes instances serialized earlier unreadable by this class.
	 */
	private static final long serialVersionUID = -6982757221171140729L;
	private Integer idIntencaoVenda;
	private String nomeComprador;
	private Date dataInclusao;
	/**
	 * mes and ano are primitives with no range check, so an instance built with the no-arg
	 * constructor carries 0 for both rather than null.
	 */
	private int mes;
	private int ano;
	private String telefoneComprador;
	private String estado;
	private String emailComprador;
	/**
	 * Raw Set with no element type; callers must know what the items are and cast them.
	 */
	private Set itensIntencaoVenda;
	private Posto postoEfetivo;
	
	private Loja loja;

	public IntencaoVenda(Integer idIntencaoVenda, String nomeComprador, Date dataInclusao, int mes, int ano, String telefoneComprador, String estado, Loja loja, String emailComprador) {
		this.idIntencaoVenda = idIntencaoVenda;
		this.nomeComprador = nomeComprador;
		this.dataInclusao = dataInclusao;
		this.mes = mes;
		this.ano = ano;
		this.telefoneComprador = telefoneComprador;
		this.estado = estado;
		this.loja = loja;
		this.emailComprador = emailComprador;
	}

	/**
	 * Leaves every reference field null and both ints at 0; callers fill them through setters.
	 */
	public IntencaoVenda() {

	}

	public Integer getIdIntencaoVenda() {
		return idIntencaoVenda;
	}

	public void setIdIntencaoVenda(Integer idIntencaoVenda) {
		this.idIntencaoVenda = idIntencaoVenda;
	}

	public String getNomeComprador() {
		return nomeComprador;
	}

	public void setNomeComprador(String nomeComprador) {
		this.nomeComprador = nomeComprador;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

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

	public String getTelefoneComprador() {
		return telefoneComprador;
	}

	public void setTelefoneComprador(String telefoneComprador) {
		this.telefoneComprador = telefoneComprador;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja loja) {
		this.loja = loja;
	}

	public String toString() {
		return new ToStringBuilder(this).append("idIntencaoVenda", getIdIntencaoVenda()).toString();
	}

	/**
	 * EqualsBuilder treats two nulls as equal, so two instances whose ids are both null are equal;
	 * null or an object of another class fails the instanceof check and gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof IntencaoVenda))
			return false;
		IntencaoVenda castOther = (IntencaoVenda) other;
		return new EqualsBuilder().append(this.getIdIntencaoVenda(), castOther.getIdIntencaoVenda()).isEquals();
	}

	/**
	 * Uses the same single field as equals, so equal objects share a hash code; changing the id
	 * while the object sits in a HashSet leaves it in the wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIdIntencaoVenda()).toHashCode();
	}

	/**
	 * Declared final, so subclasses cannot override the item set accessors.
	 */
	public final Set getItensIntencaoVenda() {
		return itensIntencaoVenda;
	}

	public final void setItensIntencaoVenda(Set itensIntencaoVenda) {
		this.itensIntencaoVenda = itensIntencaoVenda;
	}

	public String getEmailComprador() {
		return emailComprador;
	}

	public void setEmailComprador(String emailComprador) {
		this.emailComprador = emailComprador;
	}

	public Posto getPostoEfetivo() {
		return postoEfetivo;
	}

	public void setPostoEfetivo(Posto postoEfetivo) {
		this.postoEfetivo = postoEfetivo;
	}
}
