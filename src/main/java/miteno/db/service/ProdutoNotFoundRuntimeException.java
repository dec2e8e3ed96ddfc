package miteno.db.service;

/**
 * Esta exceção é utilizada para tratar situações em que buscamos um produto e
 * não o encontramos.
 */
public class ProdutoNotFoundRuntimeException extends RuntimeException {

    /**
     * This exception is unchecked, so callers may let it propagate without declaring it.
     */
    private static final long serialVersionUID = -2717873857090550834L;

}
