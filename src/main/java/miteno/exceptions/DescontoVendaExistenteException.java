/*
 * Checked exception holding nothing extra; callers catch it by type alone.
 */
package miteno.exceptions;

public class DescontoVendaExistenteException extends Exception {
	private static final long serialVersionUID = 8563314585360129919L;
	
	public DescontoVendaExistenteException() {
		super();
	}
}
