package miteno.sisubweb.exceptions;

/**
 * Exception levantada quando o usuário tenta efetuar alguma transação em um empenho já finalizado.
 */
public class EmpenhoFinalizadoException extends Exception {
	/**
	 * Keep this value fixed so serialized instances still deserialize. Checked, so callers must
	 * handle it.
	 */
	private static final long serialVersionUID = -5566549685593802326L;

	public EmpenhoFinalizadoException() {
		super();
	}

	public EmpenhoFinalizadoException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public EmpenhoFinalizadoException(final String message) {
		super(message);
	}

	public EmpenhoFinalizadoException(final Throwable cause) {
		super(cause);
	}
}
