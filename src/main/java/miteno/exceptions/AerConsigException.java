package miteno.exceptions;

/**
 * Failure talking to AerConsig: either the cause (XML or connection error) or the error message
 * AerConsig answered with.
 */
public class AerConsigException extends Exception {

	private static final long serialVersionUID = 3605524918471032841L;

	public AerConsigException(Exception cause) {
		super(cause);
	}

	public AerConsigException(String message) {
		super(message);
	}
}
