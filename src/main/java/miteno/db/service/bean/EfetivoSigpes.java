/*
 * Serializable bean carrying one efetivo's identifiers (saram, identificacao, cpf), names, posto
 * sigla and id, organization sigla, contact list, an int ativo value and a selection flag. Each
 * instance field has a plain getter and setter with no checks. The contact list is stored and
 * returned as the same reference, so edits made through getEfetivoSigpesContato change this bean.
 * The class takes part in Selecionavel through isSelecionado and setSelecionado.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.util.List;

/**
 * Classe para representar o efetivo obtido do SIGPES.
 */
public class EfetivoSigpes implements Serializable, Selecionavel {

	// id da classe
	private static final long serialVersionUID = 4811777732929764679L;
	/**
	 * These name the two values of ativo, 1 and 0. Because ativo is a primitive int, an instance
	 * whose ativo was never set reads 0, the same as EFETIVO_DESATIVADO.
	 */
	private static final Integer EFETIVO_ATIVO = 1;
	private static final Integer EFETIVO_DESATIVADO = 0;

	// atributos da classe
	private String saram;
	private String identificacao;
	private String nome;
	private String siglaPosto;
	private Integer idPosto;
	private String cpf;
	private List<EfetivoSigpesContato> efetivoSigpesContato;
	private int ativo;
	/**
	 * This is a primitive boolean, so a new instance starts unselected.
	 */
	private boolean selecionado;
	private String siglaOrganizacaoMilitar;
	private String nomeGuerra;
	
	// acesso aos atributos
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSiglaPosto() {
		return siglaPosto;
	}

	public void setSiglaPosto(String siglaPosto) {
		this.siglaPosto = siglaPosto;
	}

	public Integer getIdPosto() {
		return idPosto;
	}

	public void setIdPosto(Integer idPosto) {
		this.idPosto = idPosto;
	}

	public String getSaram() {
		return saram;
	}

	public void setSaram(String saram) {
		this.saram = saram;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	public int getAtivo() {
		return ativo;
	}

	public void setAtivo(int ativo) {
		this.ativo = ativo;
	}

	public List<EfetivoSigpesContato> getEfetivoSigpesContato() {
		return efetivoSigpesContato;
	}

	public void setEfetivoSigpesContato(List<EfetivoSigpesContato> efetivoSigpesContato) {
		this.efetivoSigpesContato = efetivoSigpesContato;
	}

	public String getSiglaOrganizacaoMilitar() {
		return siglaOrganizacaoMilitar;
	}

	public void setSiglaOrganizacaoMilitar(String siglaOrganizacaoMilitar) {
		this.siglaOrganizacaoMilitar = siglaOrganizacaoMilitar;
	}

	public String getNomeGuerra() {
		return nomeGuerra;
	}

	public void setNomeGuerra(String nomeGuerra) {
		this.nomeGuerra = nomeGuerra;
	}

}
