/*
 * Checked exception built with no arguments; its type alone signals the condition.
 */
package miteno.exceptions;

public class LocalizacaoNaoEncontradaException extends Exception {

	private static final long serialVersionUID = 5069988408673049425L;
	
	public LocalizacaoNaoEncontradaException(){
		super();
	}

}
