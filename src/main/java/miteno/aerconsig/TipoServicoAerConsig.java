/*
 * Names the three remote operations; doPost uses it to tag each logged request and reply.
 */
package miteno.aerconsig;

public enum TipoServicoAerConsig {
	CONSULTA_MARGEM, RESERVA_MARGEM, CANCELAR_CONSIGNACAO,
}
