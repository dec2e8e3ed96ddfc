/*
 * STAND-IN for the dextra.util utility library (external, not available): its generic unchecked
 * exception, with the constructors the miteno code calls.
 */
package dextra.util.exceptions;

public class RuntimeException extends java.lang.RuntimeException {

	private static final long serialVersionUID = 1L;

	public RuntimeException() {
		super();
	}

	public RuntimeException(String message) {
		super(message);
	}

	public RuntimeException(Exception cause) {
		super(cause);
	}

	public RuntimeException(String message, Exception cause) {
		super(message, cause);
	}
}
