/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package miteno.db.service.exception;

public class VolumeSemItensException extends Exception {

	private static final long	serialVersionUID	= -1598611818147549846L;
}
