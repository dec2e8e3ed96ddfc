/*
 * Serializable supplier record with an Integer id and String fields: name, two registration
 * numbers, postal address, two telephones, e-mail and a free-text note. No validation is done. The
 * class defines no equals or hashCode, so two instances compare by reference even when every field
 * matches.
 */
package miteno.db.service.bean;

import java.io.Serializable;

/**
 * Supplier as the services hand it out; the fields of the persistent Fornecedor.
 */
public class Fornecedor implements Serializable {

	private static final long serialVersionUID = -3192004645612578815L;

	private Integer idFornecedor;
	private String nome;
	/**
	 * cnpj and cpf are both held; nothing here requires exactly one of them to be filled or checks
	 * their digits.
	 */
	private String cnpj;
	private String cpf;
	private String logradouro;
	private String bairro;
	private String cidade;
	/**
	 * State code as text; its length and value are not checked.
	 */
	private String uf;
	private String cep;
	private String telefone;
	/**
	 * Second number, kept apart from telefone; it may be left null.
	 */
	private String telefone2;
	private String email;
	/**
	 * Free text with no length limit applied in this class.
	 */
	private String observacao;

	/**
	 * Null until an id has been assigned.
	 */
	public Integer getIdFornecedor() {
		return this.idFornecedor;
	}

	public void setIdFornecedor(Integer idFornecedor) {
		this.idFornecedor = idFornecedor;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCnpj() {
		return this.cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCpf() {
		return this.cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getLogradouro() {
		return this.logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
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

	public String getUf() {
		return this.uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getCep() {
		return this.cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getTelefone() {
		return this.telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getTelefone2() {
		return this.telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getObservacao() {
		return this.observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
}
