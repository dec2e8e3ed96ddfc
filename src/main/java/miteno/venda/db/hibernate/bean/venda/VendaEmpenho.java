/*
 * Adds to a sale the SIAFI message and credit transfer records of a budget-commitment payment. It
 * answers true to ehUmaVendaEmpenho and adds the status step for a credit transfer that still
 * awaits confirmation.
 */
package miteno.venda.db.hibernate.bean.venda;

import miteno.db.service.bean.StatusVenda;

/**
 * Sale to a military organization paid by budget commitment (FormaPagamento.EMPENHO): first the
 * SIAFI message is attached, then the credit transfer is confirmed.
 */
public class VendaEmpenho extends Venda {

	private static final long serialVersionUID = 5369262447893262931L;

	private MensagemSIAFIAssociada mensagemSIAFIAssociada;
	private TransferenciaCreditoVendaEmpenho transferenciaCredito;

	protected VendaEmpenho() {
	}

	public VendaEmpenho(Comprador comprador) {
		super(comprador);
	}

	public MensagemSIAFIAssociada getMensagemSIAFIAssociada() {
		return mensagemSIAFIAssociada;
	}

	public void setMensagemSIAFIAssociada(MensagemSIAFIAssociada mensagemSIAFIAssociada) {
		this.mensagemSIAFIAssociada = mensagemSIAFIAssociada;
	}

	public TransferenciaCreditoVendaEmpenho getTransferenciaCredito() {
		return transferenciaCredito;
	}

	public void setTransferenciaCredito(TransferenciaCreditoVendaEmpenho transferenciaCredito) {
		this.transferenciaCredito = transferenciaCredito;
	}

	@Override
	public boolean ehUmaVendaEmpenho() {
		return true;
	}

	public void pendenteConfirmacaoTransferenciaCredito() {
		// Goes through setStatusVenda because statusVenda is private to Venda; the status is
		// stored as the enum's toString text, like the other status methods.
		setStatusVenda(StatusVenda.PENDENTE_CONFIRMACAO_TRANSFERECIA_CREDITO.toString());
	}
}
