/*
 * Lists four coleta outcomes as plain constants, with no fields or behavior.
 */
package miteno.db.service.implementation;

public enum RetornoColeta {
	COLETAR_MESMO_ITEM, COLETAR_MESMO_ITEM_OUTRA_ESTOCAGEM, COLETAR_OUTRO_ITEM, COLETA_FINALIZADA 
}
