/*
 * Declares two constants that name RFID integration properties, test mode among them.
 */
package miteno.rfid.integracao.propriedades;

public enum PropriedadeRfidEnum {
	CHAVE_CRIAR_SGTINS_LEITURA,
	RFID_MODO_TESTE;
}
