/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package miteno.db.service;

public interface MovimentacaoProdutoService {

}
