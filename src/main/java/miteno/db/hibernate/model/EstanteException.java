/*
 * Checked exception wrapping a cause; getMessage returns the constructor's message, not the text
 * derived from the cause.
 */
package miteno.db.hibernate.model;

public class EstanteException extends Exception {

	private static final long serialVersionUID = 4118467530290463125L;
	private String message;

	public EstanteException(String message, Exception ex) {
		super(ex);
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
