package miteno.exceptions;

import miteno.db.service.bean.Produto;

/**
 * Only the Produto constructor sets the product; the no-argument form leaves getProduto()
 * returning null.
 */
public class ProdutoSemPrecoException extends Exception {

	private static final long serialVersionUID = -1482293665212893318L;

	private Produto produto;

	public ProdutoSemPrecoException() {
		super();
	}

	public ProdutoSemPrecoException(Produto produto) {
		this.produto = produto;
	}

	public Produto getProduto() {
		return produto;
	}
}
