package miteno.sisubweb.exceptions;

/**
 * Exception levantada quando o usuário tenta fechar a tarefa posterior ao prazo de fechamento configurado.
 */
public class DataFechamentoInvalidoException extends Exception {
	/**
	 * Checked exception, so callers must catch or declare it. Keep this UID fixed so serialized
	 * instances stay compatible.
	 */
	private static final long serialVersionUID = -3566722569529662037L;

	public DataFechamentoInvalidoException() {
		super();
	}

	public DataFechamentoInvalidoException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public DataFechamentoInvalidoException(final String message) {
		super(message);
	}

	public DataFechamentoInvalidoException(final Throwable cause) {
		super(cause);
	}
}
