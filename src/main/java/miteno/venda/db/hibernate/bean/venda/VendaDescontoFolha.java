package miteno.venda.db.hibernate.bean.venda;

/**
 * Sale paid by payroll deduction (FormaPagamento.DESCONTO_EM_FOLHA), scheduled with AerConsig.
 * agendamentoAerConsig holds the latest scheduling attempt.
 */
public class VendaDescontoFolha extends Venda {

	private static final long serialVersionUID = -8936415212738561493L;

	private AgendamentoAerConsig agendamentoAerConsig;

	protected VendaDescontoFolha() {
	}

	public VendaDescontoFolha(Comprador comprador) {
		super(comprador);
	}

	public AgendamentoAerConsig getAgendamentoAerConsig() {
		return agendamentoAerConsig;
	}

	public void setAgendamentoAerConsig(AgendamentoAerConsig agendamentoAerConsig) {
		this.agendamentoAerConsig = agendamentoAerConsig;
	}

	@Override
	public boolean ehUmaVendaDescontoFolha() {
		return true;
	}
}
