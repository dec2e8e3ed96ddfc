/*
 * Checked exception with no state of its own; each constructor passes its message and cause
 * straight to Exception.
 */
package miteno.sisubweb.exceptions;

public class EmpenhoAbertoException extends Exception {
	private static final long serialVersionUID = 686487110376299379L;

	public EmpenhoAbertoException() {
		super();
	}

	public EmpenhoAbertoException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmpenhoAbertoException(String message) {
		super(message);
	}

	public EmpenhoAbertoException(Throwable cause) {
		super(cause);
	}

}
