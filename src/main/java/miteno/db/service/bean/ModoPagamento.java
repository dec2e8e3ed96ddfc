package miteno.db.service.bean;

/**
 * Modo de pagamento escolhido no balcão. A_OM leva à forma EMPENHO, DINHEIRO e CHEQUE à forma
 * A_VISTA e DESCONTO_EM_FOLHA à forma de mesmo nome. O codigoNoBanco é o valor gravado na coluna
 * modo_pagamento da venda.
 */
public enum ModoPagamento {

	DINHEIRO(1),
	CHEQUE(2),
	DESCONTO_EM_FOLHA(3),
	A_OM(4);

	private int codigoNoBanco;

	private ModoPagamento(int codigoNoBanco) {
		this.codigoNoBanco = codigoNoBanco;
	}

	public int getCodigoNoBanco() {
		return codigoNoBanco;
	}
}
