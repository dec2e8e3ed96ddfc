/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package miteno.db.service.exception;

public class GuiaComProdutosEmEstoquesIncompativeisException extends Exception {
	private static final long	serialVersionUID	= -5652730504947880152L;
}
