/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.io.Serializable;
import java.math.BigDecimal;

public class ObjetoLicitacao implements Serializable {

	private static final long serialVersionUID = 1L;

	private String descricaoEmbalagem;

	private BigDecimal fatorMultiplicativoEmbalagem;

	public String getDescricaoEmbalagem() {
		return descricaoEmbalagem;
	}

	public void setDescricaoEmbalagem(String descricaoEmbalagem) {
		this.descricaoEmbalagem = descricaoEmbalagem;
	}

	public BigDecimal getFatorMultiplicativoEmbalagem() {
		return fatorMultiplicativoEmbalagem;
	}

	public void setFatorMultiplicativoEmbalagem(BigDecimal fatorMultiplicativoEmbalagem) {
		this.fatorMultiplicativoEmbalagem = fatorMultiplicativoEmbalagem;
	}
}
