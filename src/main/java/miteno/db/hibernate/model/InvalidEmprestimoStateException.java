/*
 * Unchecked exception carrying only a message, kept in its own field and returned by getMessage.
 */
package miteno.db.hibernate.model;

public class InvalidEmprestimoStateException extends RuntimeException {

	private static final long serialVersionUID = -8457582471722793456L;

	private String message;

	public InvalidEmprestimoStateException(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
