/*
 * Checked exception carrying the Produto list given at construction, kept by reference and
 * returned as is by getProdutos; it sets no message.
 */
package miteno.db.service.exception;

import java.util.List;

import miteno.db.service.bean.Produto;

public class GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException extends Exception {
	private static final long	serialVersionUID	= 8677066214746754934L;
	private final List<Produto> produtos;

	public GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException(
			List<Produto> produtos) {
		this.produtos = produtos;
	}

	public List<Produto> getProdutos() {
		return produtos;
	}
}
