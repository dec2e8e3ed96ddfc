/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * the remote catalogue bean. It keeps in memory the catalogue it is given through
 * adicionarProdutoDistribuicao (one static catalogue shared by every instance) and computes GS1
 * check digits with the standard mod-10 algorithm. standin.naming.StandInInitialContextFactory
 * binds it under "ObjetoAquisicaoRemoteManagerBean/remote".
 *
 * Codes: codigoMiteno of a ProdutoDistribuicao is the 4-digit product code followed by the
 * 2-digit item number ("001203"); a product code matches every item that starts with it.
 * Descriptions match the product's descricaoDetalhada by part, ignoring case.
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.util.ArrayList;
import java.util.List;

public class ObjetoAquisicaoRemoteManagerBean implements ObjetoAquisicaoRemoteManager {

	private static final List<ProdutoDistribuicao> CATALOGO = new ArrayList<ProdutoDistribuicao>();

	/**
	 * Puts an item into the catalogue, replacing the one with the same codigoMiteno.
	 */
	public static synchronized void adicionarProdutoDistribuicao(ProdutoDistribuicao produtoDistribuicao) {
		CATALOGO.remove(buscarPorCodigo(produtoDistribuicao.getCodigoMiteno()));
		CATALOGO.add(produtoDistribuicao);
	}

	/**
	 * Empties the catalogue.
	 */
	public static synchronized void limparCatalogo() {
		CATALOGO.clear();
	}

	private static synchronized List<ProdutoDistribuicao> copiaCatalogo() {
		return new ArrayList<ProdutoDistribuicao>(CATALOGO);
	}

	private static ProdutoDistribuicao buscarPorCodigo(String codigoMiteno) {
		for (ProdutoDistribuicao produtoDistribuicao : copiaCatalogo()) {
			if (produtoDistribuicao.getCodigoMiteno().equals(codigoMiteno)) {
				return produtoDistribuicao;
			}
		}
		return null;
	}

	private static List<ProdutoDistribuicao> filtrar(String codigo, String descricao,
			boolean apenasTranselevador) {
		List<ProdutoDistribuicao> resultado = new ArrayList<ProdutoDistribuicao>();
		for (ProdutoDistribuicao produtoDistribuicao : copiaCatalogo()) {
			if (codigo != null && !produtoDistribuicao.getCodigoMiteno().startsWith(codigo)) {
				continue;
			}
			if (descricao != null && !contemIgnorandoCaixa(produtoDistribuicao, descricao)) {
				continue;
			}
			if (apenasTranselevador && !produtoDistribuicao.isProdutoDoTranselevador()) {
				continue;
			}
			resultado.add(produtoDistribuicao);
		}
		return resultado;
	}

	private static boolean contemIgnorandoCaixa(ProdutoDistribuicao produtoDistribuicao, String descricao) {
		Produto produto = produtoDistribuicao.getProduto();
		return produto != null && produto.getDescricaoDetalhada() != null
				&& produto.getDescricaoDetalhada().toUpperCase().contains(descricao.toUpperCase());
	}

	/**
	 * GS1 mod-10: from the rightmost digit of the partial code, weights 3, 1, 3, ...; the check
	 * digit brings the sum up to the next multiple of 10.
	 */
	public int calcularDigitoVerificadorGs1(String codigoParcial) {
		int soma = 0;
		int peso = 3;
		for (int i = codigoParcial.length() - 1; i >= 0; i--) {
			soma += Character.digit(codigoParcial.charAt(i), 10) * peso;
			peso = peso == 3 ? 1 : 3;
		}
		return (10 - soma % 10) % 10;
	}

	public ProdutoDistribuicao findProdutoDistribuicaoByCodigoMiteno(String codigoMiteno) {
		return buscarPorCodigo(codigoMiteno);
	}

	public List<ProdutoDistribuicao> findAllProdutoDistribuicao() {
		return filtrar(null, null, false);
	}

	public List<ProdutoDistribuicao> findProdutoDistribuicaoByIdProdutoAndDescription(String idProduto,
			String descricao) {
		return filtrar(idProduto, descricao, false);
	}

	/**
	 * The product of the first item whose code starts with codigo; null when there is none.
	 */
	public Produto findProdutoByCodigo(String codigo) {
		List<ProdutoDistribuicao> itens = filtrar(codigo, null, false);
		return itens.isEmpty() ? null : itens.get(0).getProduto();
	}

	public List<ProdutoDistribuicao> findProdutoByCodigoAndDescricao(String codigo, String descricao) {
		return filtrar(codigo, descricao, false);
	}

	public List<ProdutoDistribuicao> buscarProdutoTranselevadorPorCodigoAndDescricao(String codigo,
			String descricao) {
		return filtrar(codigo, descricao, true);
	}

	/**
	 * Items whose code starts with any of the given codes (product or item codes).
	 */
	public List<ProdutoDistribuicao> buscarProdutosComCodigos(List<String> codigos) {
		List<ProdutoDistribuicao> resultado = new ArrayList<ProdutoDistribuicao>();
		for (ProdutoDistribuicao produtoDistribuicao : copiaCatalogo()) {
			for (String codigo : codigos) {
				if (codigo != null && produtoDistribuicao.getCodigoMiteno().startsWith(codigo)) {
					resultado.add(produtoDistribuicao);
					break;
				}
			}
		}
		return resultado;
	}
}
