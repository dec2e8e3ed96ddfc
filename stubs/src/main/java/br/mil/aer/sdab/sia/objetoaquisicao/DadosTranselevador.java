/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.io.Serializable;
import java.math.BigDecimal;

public class DadosTranselevador implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer capacidadeCaixa;

	private BigDecimal pesoCapacidadeMaxima;

	public Integer getCapacidadeCaixa() {
		return capacidadeCaixa;
	}

	public void setCapacidadeCaixa(Integer capacidadeCaixa) {
		this.capacidadeCaixa = capacidadeCaixa;
	}

	public BigDecimal getPesoCapacidadeMaxima() {
		return pesoCapacidadeMaxima;
	}

	public void setPesoCapacidadeMaxima(BigDecimal pesoCapacidadeMaxima) {
		this.pesoCapacidadeMaxima = pesoCapacidadeMaxima;
	}
}
