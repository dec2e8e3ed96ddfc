/*
 * Checked exception holding no message or fields; callers react to its type.
 */
package miteno.exceptions;

public class QuantidadesPreenchidasException extends Exception {

	private static final long serialVersionUID = 6773171411260695093L;
	
	public QuantidadesPreenchidasException() {
		super();
	}

}
