/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * the remote business interface of the product catalogue, with the methods the miteno code calls.
 * Looked up by JNDI under "ObjetoAquisicaoRemoteManagerBean/remote".
 */
package br.mil.aer.sdab.sia.objetoaquisicao;

import java.util.List;

public interface ObjetoAquisicaoRemoteManager {

	int calcularDigitoVerificadorGs1(String codigoParcial);

	ProdutoDistribuicao findProdutoDistribuicaoByCodigoMiteno(String codigoMiteno);

	List<ProdutoDistribuicao> findAllProdutoDistribuicao();

	List<ProdutoDistribuicao> findProdutoDistribuicaoByIdProdutoAndDescription(String idProduto, String descricao);

	Produto findProdutoByCodigo(String codigo);

	List<ProdutoDistribuicao> findProdutoByCodigoAndDescricao(String codigo, String descricao);

	List<ProdutoDistribuicao> buscarProdutoTranselevadorPorCodigoAndDescricao(String codigo, String descricao);

	List<ProdutoDistribuicao> buscarProdutosComCodigos(List<String> codigos);
}
