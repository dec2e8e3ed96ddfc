/*
 * Price operations: saving a Preco, finding one by year, month and product or by product and shop,
 * and a batch lookup for many products in one shop.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Preco;
import miteno.db.service.bean.Produto;
import miteno.exceptions.ProdutoSemPrecoException;

public interface PrecoService {

    public void saveOrUpdate(Preco preco);

    public Preco findByAnoAndMesAndProduto(Integer ano, Integer mes, Produto produto) throws ProdutoSemPrecoException;

    Preco comapreByAnoAndMesAndProduto(Integer ano, Integer mes, Produto produto);

    BigDecimal consultarPrecoAtual(Produto produto, Integer ano, Integer mes);

    public abstract Preco findByProdutoAndLoja(Produto produto, Loja loja) throws ProdutoSemPrecoException;

    /**
     * The batch result is a Map keyed by Integer, and like the single-product lookups it declares
     * ProdutoSemPrecoException.
     */
    public abstract Map<Integer, Preco> findByProdutosAndLoja(Collection<Produto> produtos, Loja loja) throws ProdutoSemPrecoException;

}
