/*
 * Two constants that choose a mock or a real communication implementation.
 */
package miteno.rfid.integracao.enums;

public enum TipoImplementacaoComunicacaoRfid {
	MOCK, REAL;
}
