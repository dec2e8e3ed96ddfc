/*
 * Holds one store's address, contacts, responsible people with their Posto, parent
 * OrganizacaoMilitar and identifier fields as a serializable bean. Most members are plain
 * accessors, but getDescricao and getPrvf derive the same label from the organization's sigla and
 * numeroLoja. getEnderecoCompleto assembles a one-line address from whichever address parts are
 * filled. Both derived labels read organizacaoMilitar and numeroLoja, so those must be set before
 * either label is requested.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

import dextra.util.numeric.NumericUtilities;

import java.io.Serializable;

public class Loja implements Selecionavel, Serializable {

	private static final long serialVersionUID = 4188745709992769625L;

	private Integer numeroLoja;

	private String endereco;

	private String bairro;

	private String cep;

	private String cidade;
	
	private String estado;

	private String chefeLoja;

	private String controleInterno;

	private String agenteDiretor;
	
	private String telefoneContato;

	private Posto postoControleInterno;

	private Posto postoChefe;

	private Posto postoAgenteDiretor;

	private OrganizacaoMilitar organizacaoMilitar;

	/**
	 * Rebuilt by getDescricao on every read, so a value stored through setDescricao never comes
	 * back through the getter.
	 */
	private String descricao;

	/**
	 * Rebuilt by getPrvf on every read in the same way, so a value stored through setPrvf is
	 * replaced before it is returned.
	 */
	private String prvf;

	/**
	 * Selection flag read and written through isSelecionado and setSelecionado; it takes no part
	 * in the derived labels.
	 */
	private boolean selecionado;

	private String codigoLocalizacaoGln;

	private String cnpj;

	private String email;

	private String inscricaoMunicipal;
	
	public String getAgenteDiretor() {
		return agenteDiretor;
	}

	public void setAgenteDiretor(String agenteDiretor) {
		this.agenteDiretor = agenteDiretor;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getChefeLoja() {
		return chefeLoja;
	}

	public void setChefeLoja(String chefeLoja) {
		this.chefeLoja = chefeLoja;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getControleInterno() {
		return controleInterno;
	}

	public void setControleInterno(String controleInterno) {
		this.controleInterno = controleInterno;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Integer getNumeroLoja() {
		return numeroLoja;
	}

	public void setNumeroLoja(Integer numeroLoja) {
		this.numeroLoja = numeroLoja;
	}

	public OrganizacaoMilitar getOrganizacaoMilitar() {
		return organizacaoMilitar;
	}

	public void setOrganizacaoMilitar(OrganizacaoMilitar organizacaoMilitar) {
		this.organizacaoMilitar = organizacaoMilitar;
	}

	public String getTelefoneContato() {
		return telefoneContato;
	}

	public void setTelefoneContato(String telefoneContato) {
		this.telefoneContato = telefoneContato;
	}

	public String getDescricao() {
		// Joins sigla, the literal " - PRVF" and numeroLoja formatted by NumericUtilities with the
		// pattern "00". A null organizacaoMilitar or numeroLoja throws NullPointerException.
		descricao = organizacaoMilitar.getSigla() + " - PRVF" + NumericUtilities.formatDoubleValue(numeroLoja.intValue(), "00");
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Posto getPostoAgenteDiretor() {
		return postoAgenteDiretor;
	}

	public void setPostoAgenteDiretor(Posto postoAgenteDiretor) {
		this.postoAgenteDiretor = postoAgenteDiretor;
	}

	public Posto getPostoChefe() {
		return postoChefe;
	}

	public void setPostoChefe(Posto postoChefe) {
		this.postoChefe = postoChefe;
	}

	public Posto getPostoControleInterno() {
		return postoControleInterno;
	}

	public void setPostoControleInterno(Posto postoControleInterno) {
		this.postoControleInterno = postoControleInterno;
	}

	public String getPrvf() {
		// Produces exactly the same text as getDescricao, so after a read of each the two fields
		// hold equal strings.
		prvf = organizacaoMilitar.getSigla() + " - PRVF" + NumericUtilities.formatDoubleValue(numeroLoja.intValue(), "00");
		return prvf;
	}

	public void setPrvf(String prvf) {
		this.prvf = prvf;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricao_municipal) {
		this.inscricaoMunicipal = inscricao_municipal;
	}

	public String getEnderecoCompleto() {
	    // Each part is appended only when it is non-null and non-empty, each with its own
	    // separator: endereco bare, bairro after ", ", and cidade and estado after " - ". Example:
	    // endereco "Rua A, 10", bairro null, cidade "Natal", estado "RN" gives "Rua A, 10 - Natal
	    // - RN". With all four empty the result is "". When endereco is missing, the next part's
	    // separator ends up at the start.
	    String endComp = "";
	    if(endereco != null && !endereco.equals("")) {
	        endComp += endereco;
	    }
	    if(bairro != null && !bairro.equals("")) {
	        endComp += ", " + bairro;
	    }
	    if(cidade != null && !cidade.equals("")) {
	        endComp += " - " + cidade;
	    }
	    if(estado != null && !estado.equals("")) {
	        endComp += " - " + estado;
	    }
	    return endComp;	    
	}

    public String getCodigoLocalizacaoGln() {
        return codigoLocalizacaoGln;
    }

    public void setCodigoLocalizacaoGln(String codigoLocalizacaoGln) {
        this.codigoLocalizacaoGln = codigoLocalizacaoGln;
    }
}
