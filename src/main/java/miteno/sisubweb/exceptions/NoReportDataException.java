/*
 * Checked exception holding only the message and cause that it passes to Exception.
 */
package miteno.sisubweb.exceptions;

/**
 * Exception levantada quando a consulta não retorna resultados.
 */
public class NoReportDataException extends Exception{

	/**
	 * A fixed serial version keeps serialized instances readable across recompiles of this class.
	 */
	private static final long serialVersionUID = 3044417587505943606L;

	public NoReportDataException() {
		super();
	}

	public NoReportDataException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public NoReportDataException(final String message) {
		super(message);
	}

	public NoReportDataException(final Throwable cause) {
		super(cause);
	}
}
