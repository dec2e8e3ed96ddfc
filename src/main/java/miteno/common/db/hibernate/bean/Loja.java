/*
 * Bean for a store identified by numeroLoja: it points to an OrganizacaoMilitar, holds three named
 * people each paired with a Posto, and keeps address, contact and registration data as plain
 * strings. Equality, hash and text use numeroLoja only, so the referenced beans play no part in
 * comparing stores.
 */
package miteno.common.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Loja implements Serializable {

	private static final long serialVersionUID = -1934474262531980247L;

	/** identifier field */
	private Integer numeroLoja;

	/**
	 * Linked OrganizacaoMilitar, whose own identity is its codigoUg string.
	 */
	private OrganizacaoMilitar organizacaoMilitar;

	/**
	 * agenteDiretor pairs with postoAgenteDiretor, chefeLoja with postoChefe and controleInterno
	 * with postoControleInterno; each string and its Posto are set independently, and nothing in
	 * this class checks that they match.
	 */
	private String agenteDiretor;

	private Posto postoAgenteDiretor;

	private String chefeLoja;

	private Posto postoChefe;

	private String controleInterno;

	private Posto postoControleInterno;

	/**
	 * endereco through cep, plus telefoneContato, cnpj, email, inscricaoMunicipal and
	 * codigoLocalizacaoGln, are free strings; this class applies no format checks, so whatever
	 * masking or validation they get happens outside it.
	 */
	private String endereco;

	private String bairro;

	private String cidade;

	private String estado;

	private String cep;

	private String telefoneContato;

	private String cnpj;

	private String email;

	private String inscricaoMunicipal;

	private String codigoLocalizacaoGln;

	public Integer getNumeroLoja() {
		return this.numeroLoja;
	}

	public void setNumeroLoja(Integer numeroLoja) {
		this.numeroLoja = numeroLoja;
	}

	public OrganizacaoMilitar getOrganizacaoMilitar() {
		return this.organizacaoMilitar;
	}

	public void setOrganizacaoMilitar(OrganizacaoMilitar organizacaoMilitar) {
		this.organizacaoMilitar = organizacaoMilitar;
	}

	public String getAgenteDiretor() {
		return this.agenteDiretor;
	}

	public void setAgenteDiretor(String agenteDiretor) {
		this.agenteDiretor = agenteDiretor;
	}

	public Posto getPostoAgenteDiretor() {
		return this.postoAgenteDiretor;
	}

	public void setPostoAgenteDiretor(Posto postoAgenteDiretor) {
		this.postoAgenteDiretor = postoAgenteDiretor;
	}

	public String getChefeLoja() {
		return this.chefeLoja;
	}

	public void setChefeLoja(String chefeLoja) {
		this.chefeLoja = chefeLoja;
	}

	public Posto getPostoChefe() {
		return this.postoChefe;
	}

	public void setPostoChefe(Posto postoChefe) {
		this.postoChefe = postoChefe;
	}

	public String getControleInterno() {
		return this.controleInterno;
	}

	public void setControleInterno(String controleInterno) {
		this.controleInterno = controleInterno;
	}

	public Posto getPostoControleInterno() {
		return this.postoControleInterno;
	}

	public void setPostoControleInterno(Posto postoControleInterno) {
		this.postoControleInterno = postoControleInterno;
	}

	public String getEndereco() {
		return this.endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getBairro() {
		return this.bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return this.cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return this.estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCep() {
		return this.cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getTelefoneContato() {
		return this.telefoneContato;
	}

	public void setTelefoneContato(String telefoneContato) {
		this.telefoneContato = telefoneContato;
	}

	public String getCnpj() {
		return this.cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInscricaoMunicipal() {
		return this.inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	public String getCodigoLocalizacaoGln() {
		return this.codigoLocalizacaoGln;
	}

	public void setCodigoLocalizacaoGln(String codigoLocalizacaoGln) {
		this.codigoLocalizacaoGln = codigoLocalizacaoGln;
	}

	@Override
	public String toString() {
		// Output looks like miteno.common.db.hibernate.bean.Loja@1a2b[numeroLoja=7], with the
		// identity hash in the middle; no other field appears.
		return new ToStringBuilder(this).append("numeroLoja",
				this.getNumeroLoja()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Loja)) {
			return false;
		}
		Loja castOther = (Loja) other;
		// Two stores with null numeroLoja are equal, and instanceof lets a subclass instance with
		// the same number count as equal too; a null argument gives false.
		return new EqualsBuilder().append(this.getNumeroLoja(),
				castOther.getNumeroLoja()).isEquals();
	}

	@Override
	public int hashCode() {
		// numeroLoja 7 gives 17*37+7 = 636 and null gives 629; changing numeroLoja while the store
		// is in a hash set leaves it under its old bucket.
		return new HashCodeBuilder().append(this.getNumeroLoja()).toHashCode();
	}

}
