/*
 * Tells a request from a response when an operation's XML mapping context is chosen.
 */
package miteno.rfid.integracao.enums;

public enum TipoComunicacaoIntegracaoRfid {
	REQUISICAO, RESPOSTA;
}
