/*
 * Serializable bean for the organization's acronym, city, state acronym, postal code and
 * telephone, plus an Integer id. Each field has a plain getter and setter with no checks, so any
 * of them may be null.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

/**
 * Address of the organization running the system, printed as sender on shipping labels. The
 * table holds a single row.
 */
public class PropriedadesOrganizacaoMilitar implements Serializable {

	private static final long serialVersionUID = -1105729880213563492L;

	/**
	 * Boxed Integer, so it reads null until a value is set.
	 */
	private Integer id;
	private String siglaOrganizacao;
	private String cidade;
	private String siglaEstado;
	/**
	 * Postal code is kept as text, and no format is enforced here.
	 */
	private String cep;
	private String telefone;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSiglaOrganizacao() {
		return siglaOrganizacao;
	}

	public void setSiglaOrganizacao(String siglaOrganizacao) {
		this.siglaOrganizacao = siglaOrganizacao;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getSiglaEstado() {
		return siglaEstado;
	}

	public void setSiglaEstado(String siglaEstado) {
		this.siglaEstado = siglaEstado;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
}
