/*
 * Checked exception without message or data; its type alone signals the condition.
 */
package miteno.exceptions;

public class DescontoProdutoExistenteException extends Exception {

	private static final long serialVersionUID = -6619942541044434192L;
	
	public DescontoProdutoExistenteException() {
		super();
	}
}
