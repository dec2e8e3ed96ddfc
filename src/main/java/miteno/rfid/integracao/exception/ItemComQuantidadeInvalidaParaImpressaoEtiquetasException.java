/*
 * Marker exception with no state; only its type carries meaning.
 */
package miteno.rfid.integracao.exception;

public class ItemComQuantidadeInvalidaParaImpressaoEtiquetasException extends Exception {

	private static final long serialVersionUID = 5106654186194205467L;
}
