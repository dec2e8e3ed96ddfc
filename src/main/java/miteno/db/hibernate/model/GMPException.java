/*
 * Checked exception that keeps its cause but returns its own message rather than the cause's text.
 */
package miteno.db.hibernate.model;

public class GMPException extends Exception {
	
	private static final long serialVersionUID = -8591483489488155698L;
	private String message;

	public GMPException(String message, Throwable ex) {
		super(ex);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
