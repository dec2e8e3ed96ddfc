/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package miteno.db.service.exception;

public class RemanejamentoEstoqueComItensDeEstoquesIncompativeisException extends
		Exception {

	private static final long	serialVersionUID	= 7012854391031191658L;
}
