/*
 * Builds a service-layer Preco from a persistence-layer one by copying its validity month and
 * year, change date, id and value. It then resolves the product through ProdutoService, one lookup
 * per call.
 */
package miteno.db.service.factory;

import miteno.db.service.ProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Preco;
import miteno.db.service.bean.Produto;

public class PrecoFactory {

	public static Preco fabricate(
			miteno.db.hibernate.bean.Preco hibernatePreco) {
		if (hibernatePreco == null) {
			return null;
		}
		
		Preco preco = new Preco();
		preco.setAnoEntradaVigor(hibernatePreco.getAnoEntradaVigor());
		preco.setDataAlteracao(hibernatePreco.getDataAlteracao());
		preco.setIdPreco(hibernatePreco.getIdPreco());
		preco.setMesEntradaVigor(hibernatePreco.getMesEntradaVigor());
		preco.setPreco(hibernatePreco.getPreco());
		
		ProdutoService produtoService = ServiceManager.getProdutoService();
		
		// The source holds only the product id, and buscarPorCodigoRecuperando turns that id into
		// a full Produto.
		Produto produto = produtoService.buscarPorCodigoRecuperando(hibernatePreco.getIdProduto());
		
		preco.setProduto(produto);
		
		return preco;
	}

}
