/*
 * Stateless marker exception, told apart from others by its type alone.
 */
package miteno.rfid.integracao.exception;

public class NenhumItemParaImpressaoEtiquetasException extends Exception {

	private static final long serialVersionUID = -22248633518059301L;
}
