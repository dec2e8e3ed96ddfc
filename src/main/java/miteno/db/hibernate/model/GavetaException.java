/*
 * Checked exception holding a cause plus its own message, which getMessage returns instead of the
 * cause's text.
 */
package miteno.db.hibernate.model;

public class GavetaException extends Exception {

	private static final long serialVersionUID = -2409718543601745893L;
	private String message;

	public GavetaException(String message, Exception ex) {
		super(ex);
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
