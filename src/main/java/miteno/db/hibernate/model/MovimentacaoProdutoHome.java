/*
 * Declares a class with no fields or methods, so it holds no state and does nothing.
 */
package miteno.db.hibernate.model;

public class MovimentacaoProdutoHome {
}
