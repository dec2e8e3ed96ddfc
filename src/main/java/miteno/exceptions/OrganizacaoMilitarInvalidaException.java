/*
 * Checked exception that carries no message, cause or other fields.
 */
package miteno.exceptions;

public class OrganizacaoMilitarInvalidaException extends Exception {

	private static final long serialVersionUID = 2871766038842201566L;

	public OrganizacaoMilitarInvalidaException() {
		super();
	}
}
