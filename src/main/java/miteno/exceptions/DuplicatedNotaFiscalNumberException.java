/*
 * Checked exception with no extra data, constructed either bare or with a message.
 */
package miteno.exceptions;

public class DuplicatedNotaFiscalNumberException extends Exception {

	private static final long serialVersionUID = -8871706803606212095L;

	public DuplicatedNotaFiscalNumberException(){
		super();
	}

	public DuplicatedNotaFiscalNumberException(String message) {
		super(message);
	}
}
