/*
 * Two constants with no fields or methods; reordering them changes their ordinal() values.
 */
package miteno.db.hibernate.bean;

public enum EventoHistoricoSGTIN {

	CONFERENCIA_GUIA_SAIDA_FINALIZADA, ETIQUETA_ITEM_PRODUTO_IMPRESSA
	
}
