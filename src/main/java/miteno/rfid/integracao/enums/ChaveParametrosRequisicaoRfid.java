/*
 * Four plain enum constants with no fields, named as request-parameter keys.
 */
package miteno.rfid.integracao.enums;

public enum ChaveParametrosRequisicaoRfid {
	ITENS_LIDOS_MODO_TESTE,
	NUMERO_GUIA_SAIDA, 
	TIPO_GUIA_SAIDA,
	XML;
}
