/*
 * Serializable bean for a military organization identified by codigoUg, sigla and name, with two
 * derived labels built from those fields.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class OrganizacaoMilitar implements Serializable {

	private static final long serialVersionUID = -7088220819316945594L;

	private String codigoUg;

	private String sigla;

	private String organizacaoMilitar;

	private String descricao;

	private String siglaOrganizacaoMilitar;

	public String getCodigoUg() {
		return codigoUg;
	}

	public void setCodigoUg(String codigoUg) {
		this.codigoUg = codigoUg;
	}

	public String getOrganizacaoMilitar() {
		return organizacaoMilitar;
	}

	public void setOrganizacaoMilitar(String organizacaoMilitar) {
		this.organizacaoMilitar = organizacaoMilitar;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getDescricao() {
		// Rebuilt on each call as codigoUg + " - " + organizacaoMilitar, e.g. "120001 - Base X".
		// Null parts print as "null", and a value stored by setDescricao is replaced on the next
		// read.
		descricao = getCodigoUg() + " - " + getOrganizacaoMilitar();
		return descricao;
	}

	public String getSiglaOrganizacaoMilitar() {
		// Built on the first call and then kept, so later changes to sigla or organizacaoMilitar
		// do not show in the returned text.
		if (siglaOrganizacaoMilitar == null) {
			siglaOrganizacaoMilitar = sigla + " - " + getOrganizacaoMilitar();
		}
		return siglaOrganizacaoMilitar;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
