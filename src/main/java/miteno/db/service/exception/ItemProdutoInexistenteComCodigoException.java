/*
 * Checked exception carrying a product item code. Its getMessage returns that code itself, so a
 * null code gives a null message.
 */
package miteno.db.service.exception;

public class ItemProdutoInexistenteComCodigoException extends Exception {
	private static final long	serialVersionUID	= 1855654405068788259L;
	private final String		codigo;

	public ItemProdutoInexistenteComCodigoException(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}
	
	@Override
	public String getMessage() {
		return getCodigo();
	}
}
