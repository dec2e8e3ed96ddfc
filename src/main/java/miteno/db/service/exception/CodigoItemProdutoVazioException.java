/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package miteno.db.service.exception;

public class CodigoItemProdutoVazioException extends Exception {
	private static final long	serialVersionUID	= 4917721595254996895L;
}
