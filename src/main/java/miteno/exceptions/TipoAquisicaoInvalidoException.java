/*
 * Checked exception without extra fields, created either without arguments or with a message.
 */
package miteno.exceptions;

public class TipoAquisicaoInvalidoException extends Exception {

	private static final long serialVersionUID = -272439709821153565L;
	
	public TipoAquisicaoInvalidoException(){
		super();
	}

    public TipoAquisicaoInvalidoException(String message){
		super(message);
	}
}
