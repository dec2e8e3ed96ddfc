package miteno.venda.db.hibernate.bean.venda;

import java.io.Serializable;

/**
 * Buyer of a sale: a person (CompradorPessoa) or a military organization (CompradorOM). Both
 * carry the code of the organization they belong to.
 */
public abstract class Comprador implements Serializable {

	private static final long serialVersionUID = 2209151396744531176L;

	private Integer idComprador;
	private String codigoOrganizacaoMilitar;

	public Integer getIdComprador() {
		return idComprador;
	}

	public void setIdComprador(Integer idComprador) {
		this.idComprador = idComprador;
	}

	public String getCodigoOrganizacaoMilitar() {
		return codigoOrganizacaoMilitar;
	}

	public void setCodigoOrganizacaoMilitar(String codigoOrganizacaoMilitar) {
		this.codigoOrganizacaoMilitar = codigoOrganizacaoMilitar;
	}

	/**
	 * True for a CompradorPessoa, false for a CompradorOM.
	 */
	public abstract boolean ehUmaPessoa();
}
