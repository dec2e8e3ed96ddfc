/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.io.Serializable;
import java.math.BigDecimal;

public class MateriaPrima implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal quantidade;

	private Produto produto;

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}
}
