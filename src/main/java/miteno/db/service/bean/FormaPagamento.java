package miteno.db.service.bean;

/**
 * Forma de pagamento de uma venda. O codigoNoBanco é o valor gravado na coluna forma_pagamento da
 * venda, que também escolhe a subclasse de Venda (VendaAVista, VendaDescontoFolha, VendaEmpenho).
 */
public enum FormaPagamento {

	A_VISTA(1),
	DESCONTO_EM_FOLHA(2),
	EMPENHO(3);

	private int codigoNoBanco;

	private FormaPagamento(int codigoNoBanco) {
		this.codigoNoBanco = codigoNoBanco;
	}

	public int getCodigoNoBanco() {
		return codigoNoBanco;
	}
}
