/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses.
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.io.Serializable;
import java.util.List;

public class Servico implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MateriaPrima> materiasPrima;

	private Produto produtoResultante;

	public List<MateriaPrima> getMateriasPrima() {
		return materiasPrima;
	}

	public Produto getProdutoResultante() {
		return produtoResultante;
	}
}
