/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.io.Serializable;

public class ProdutoDistribuicao implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codigoMiteno;

	private String tamanho;

	private DadosTranselevador dadosTranselevador;

	private Produto produto;

	private boolean produtoDoTranselevador;

	public String getCodigoMiteno() {
		return codigoMiteno;
	}

	public void setCodigoMiteno(String codigoMiteno) {
		this.codigoMiteno = codigoMiteno;
	}

	public String getTamanho() {
		return tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	public DadosTranselevador getDadosTranselevador() {
		return dadosTranselevador;
	}

	public void setDadosTranselevador(DadosTranselevador dadosTranselevador) {
		this.dadosTranselevador = dadosTranselevador;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public boolean isProdutoDoTranselevador() {
		return produtoDoTranselevador;
	}

	public void setProdutoDoTranselevador(boolean produtoDoTranselevador) {
		this.produtoDoTranselevador = produtoDoTranselevador;
	}
}
