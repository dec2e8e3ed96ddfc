package miteno.venda.db.hibernate.bean.venda;

/**
 * Sale paid at the counter in cash or by cheque (FormaPagamento.A_VISTA).
 */
public class VendaAVista extends Venda {

	private static final long serialVersionUID = 1924707722826218347L;

	protected VendaAVista() {
	}

	public VendaAVista(Comprador comprador) {
		super(comprador);
	}
}
