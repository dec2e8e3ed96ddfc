/*
 * Checked exception with no data of its own; its four constructors only pass an optional message
 * and cause to Exception.
 */
package miteno.exceptions;

public class ModificacaoConcorrenteException extends Exception {

	private static final long serialVersionUID = 8319418381317480676L;

	public ModificacaoConcorrenteException(){
		super();
	}

	public ModificacaoConcorrenteException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModificacaoConcorrenteException(String message) {
        super(message);
    }

    public ModificacaoConcorrenteException(Throwable cause) {
        super(cause);
    }
}
