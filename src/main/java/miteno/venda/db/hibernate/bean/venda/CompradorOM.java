package miteno.venda.db.hibernate.bean.venda;

/**
 * Buyer that is a military organization, represented at the counter by a person.
 */
public class CompradorOM extends Comprador {

	private static final long serialVersionUID = 4803375468317604152L;

	private CompradorPessoa representanteOM;

	public CompradorOM() {
	}

	public CompradorPessoa getRepresentanteOM() {
		return representanteOM;
	}

	public void setRepresentanteOM(CompradorPessoa representanteOM) {
		this.representanteOM = representanteOM;
	}

	@Override
	public boolean ehUmaPessoa() {
		return false;
	}
}
