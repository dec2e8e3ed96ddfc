/*
 * Serializable record of a buyer's purchase intent, with buyer name, phone and e-mail, inclusion
 * date, month and year, a string state, the Loja, a raw Set of items and an effective Posto. It
 * implements Selecionavel through the selecionado flag, which is not tied to any other field. The
 * full constructor sets every field except postoEfetivo and selecionado. The empty constructor
 * leaves all references null, mes and ano at 0 and selecionado false.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class IntencaoVenda implements Selecionavel, Serializable {

	private static final long serialVersionUID = 381304315968207047L;

	private Integer idIntencaoVenda;

	private String nomeComprador;

	private Date dataInclusao;

	private int mes;

	private int ano;

	private String telefoneComprador;

	private String estado;

	private Loja loja;

	/**
	 * Raw Set with no element type, so callers must cast each element they read.
	 */
	private Set itensIntencaoVenda;

	private String emailComprador;

	private Posto postoEfetivo;

	/**
	 * Selection flag for Selecionavel. Neither constructor sets it, so it starts false.
	 */
	private boolean selecionado;

	public String getEmailComprador() {
		return emailComprador;
	}

	public void setEmailComprador(String emailComprador) {
		this.emailComprador = emailComprador;
	}

	public Set getItensIntencaoVenda() {
		return itensIntencaoVenda;
	}

	public void setItensIntencaoVenda(Set itensIntencaoVenda) {
		this.itensIntencaoVenda = itensIntencaoVenda;
	}

	public IntencaoVenda(Integer idIntencaoVenda, String nomeComprador, Date dataInclusao, int mes, int ano,
			String telefoneComprador, String estado, Loja loja, Set itensIntencaoVenda, String emailComprador) {
		super();
		this.idIntencaoVenda = idIntencaoVenda;
		this.nomeComprador = nomeComprador;
		this.dataInclusao = dataInclusao;
		this.mes = mes;
		this.ano = ano;
		this.telefoneComprador = telefoneComprador;
		this.estado = estado;
		this.loja = loja;
		this.itensIntencaoVenda = itensIntencaoVenda;
		this.emailComprador = emailComprador;
	}

	public IntencaoVenda() {
	}

	/**
	 * The accessors from here through getTelefoneComprador are final, so subclasses cannot
	 * override them. The e-mail, items, posto and selection accessors are not final.
	 */
	public final int getAno() {
		return ano;
	}

	public final void setAno(int ano) {
		this.ano = ano;
	}

	public final Date getDataInclusao() {
		return dataInclusao;
	}

	public final void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public final String getEstado() {
		return estado;
	}

	public final void setEstado(String estado) {
		this.estado = estado;
	}

	public final Integer getIdIntencaoVenda() {
		return idIntencaoVenda;
	}

	public final void setIdIntencaoVenda(Integer idIntencaoVenda) {
		this.idIntencaoVenda = idIntencaoVenda;
	}

	public final Loja getLoja() {
		return loja;
	}

	public final void setLoja(Loja loja) {
		this.loja = loja;
	}

	public final int getMes() {
		return mes;
	}

	public final void setMes(int mes) {
		this.mes = mes;
	}

	public final String getNomeComprador() {
		return nomeComprador;
	}

	public final void setNomeComprador(String nomeComprador) {
		this.nomeComprador = nomeComprador;
	}

	public final String getTelefoneComprador() {
		return telefoneComprador;
	}

	public final void setTelefoneComprador(String telefoneComprador) {
		this.telefoneComprador = telefoneComprador;
	}


	public Posto getPostoEfetivo() {
		return postoEfetivo;
	}

	public void setPostoEfetivo(Posto postoEfetivo) {
		this.postoEfetivo = postoEfetivo;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	public boolean isSelecionado() {
		return selecionado;
	}
}
