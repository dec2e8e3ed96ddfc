/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.io.Serializable;

public class Produto implements Serializable {

	private static final long serialVersionUID = 1L;

	private ProdutoDistribuicao produtoDistribuicao;

	private String descricaoDetalhada;

	private ObjetoLicitacao objetoLicitacao;

	private UnidadeMedida unidadeMedida;

	public ProdutoDistribuicao getProdutoDistribuicao() {
		return produtoDistribuicao;
	}

	public void setProdutoDistribuicao(ProdutoDistribuicao produtoDistribuicao) {
		this.produtoDistribuicao = produtoDistribuicao;
	}

	public String getDescricaoDetalhada() {
		return descricaoDetalhada;
	}

	public void setDescricaoDetalhada(String descricaoDetalhada) {
		this.descricaoDetalhada = descricaoDetalhada;
	}

	public ObjetoLicitacao getObjetoLicitacao() {
		return objetoLicitacao;
	}

	public void setObjetoLicitacao(ObjetoLicitacao objetoLicitacao) {
		this.objetoLicitacao = objetoLicitacao;
	}

	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}
}
