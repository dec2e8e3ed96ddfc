/*
 * Looks up and stores monthly product prices through PrecoHome, converting between service and
 * persistence beans with the two PrecoFactory classes. The single-product lookup is the base of
 * consultarPrecoAtual and findByProdutoAndLoja, and the batch lookup backs findByProdutosAndLoja.
 * The store variants first ask FechamentoService for the store's current closing year and month. A
 * missing price raises ProdutoSemPrecoException, except in comapreByAnoAndMesAndProduto, which
 * returns null, and consultarPrecoAtual, which returns zero.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import miteno.db.hibernate.factory.PrecoFactory;
import miteno.db.hibernate.factory.ProdutoFactory;
import miteno.db.hibernate.model.PrecoHome;
import miteno.db.service.PrecoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Preco;
import miteno.db.service.bean.Produto;
import miteno.exceptions.ProdutoSemPrecoException;

public class PrecoServiceImplementation implements PrecoService {
    
    @Override
    public void saveOrUpdate(Preco preco) {
        new PrecoHome().saveOrUpdate(PrecoFactory.fabricate(preco));
    }

    @Override
    public Preco findByAnoAndMesAndProduto(Integer ano, Integer mes, Produto produto) throws ProdutoSemPrecoException {        
        // The product is converted to its persistence form only to read idProduto for the query.
        miteno.common.db.hibernate.bean.Produto hibernateProduto = ProdutoFactory.fabricate(produto);
        miteno.db.hibernate.bean.Preco hibernatePreco = new PrecoHome().findByAnoAndMesAndProduto(ano, 
                                                                                                  mes, 
                                                                                                  hibernateProduto.getIdProduto());
        if(hibernatePreco == null){
            throw new ProdutoSemPrecoException(produto);
        }
        return miteno.db.service.factory.PrecoFactory.fabricate(hibernatePreco);
    }
    
    public Map<Integer,Preco> findByAnoAndMesAndProdutos(Integer ano, Integer mes, Collection<Produto> produtos) throws ProdutoSemPrecoException {
    	// Product codes go into a set so that one query covers them all; duplicate codes collapse
    	// to one entry.
    	Set<Integer> idProdutos = new HashSet<Integer>(produtos.size());
    	Map<Integer, Produto> produtosChaveados = new HashMap<Integer, Produto>(produtos.size());
    	for (Produto produto : produtos) {
    		idProdutos.add(produto.getCodigo());
    		produtosChaveados.put(produto.getCodigo(), produto);
		}
    	Map<Integer, miteno.db.hibernate.bean.Preco> found = new PrecoHome().findByAnoAndMesAndProdutos(ano, mes, idProdutos);
    	// Every requested code must have a price: for codes 10 and 20 with only 10 found, the
    	// whole call throws instead of returning a partial map.
    	for (Integer procurado : idProdutos) {
			if (!found.containsKey(procurado)) {
				throw new ProdutoSemPrecoException();
			}
		}
    	// The result is keyed by the code of each price's own product, read back from the
    	// converted bean.
    	Map<Integer,Preco> ret = new HashMap<Integer, Preco>(); 
    	for (miteno.db.hibernate.bean.Preco hibernatePreco : found.values()) {
    		Preco preco = miteno.db.service.factory.PrecoFactory.fabricate(hibernatePreco);
    		ret.put(preco.getProduto().getCodigo(), preco);
		}
    	return ret;
    }
    
    @Override
    public Preco comapreByAnoAndMesAndProduto(Integer ano, Integer mes, Produto produto) {
        PrecoHome precoHome = new PrecoHome();
        miteno.db.hibernate.bean.Preco preco = precoHome.compareByAnoAndMesAndProduto(ano, 
                                                                          mes, 
                                                                          ProdutoFactory.fabricate(produto));
        if (preco == null) {
            return null;
        }
        return miteno.db.service.factory.PrecoFactory.fabricate(preco);
    }

    @Override
    public BigDecimal consultarPrecoAtual(Produto produto, Integer mes, Integer ano) {
        try {
            // The parameters arrive as produto, mes, ano, but the lookup takes ano, mes, produto;
            // a missing price is returned as BigDecimal.ZERO.
            Preco preco = findByAnoAndMesAndProduto(ano, mes, produto);
            return preco.getPreco();
        } catch(ProdutoSemPrecoException p) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public Preco findByProdutoAndLoja(Produto produto, Loja loja) throws ProdutoSemPrecoException {
        // The price period is the store's current closing month, looked up by numeroLoja, not the
        // calendar date.
        DataFechamentoAtual hoje = ServiceManager.getFechamentoService().getDataFechamentoAtual(loja.getNumeroLoja());
        return findByAnoAndMesAndProduto(hoje.getAnoFechamentoAtual(), hoje.getMesFechamentoAtual(), produto);
    }
    
    @Override
    public Map<Integer,Preco> findByProdutosAndLoja(Collection<Produto> produtos, Loja loja) throws ProdutoSemPrecoException {
        DataFechamentoAtual hoje = ServiceManager.getFechamentoService().getDataFechamentoAtual(loja.getNumeroLoja());        
        return findByAnoAndMesAndProdutos(hoje.getAnoFechamentoAtual(), hoje.getMesFechamentoAtual(), produtos);
    }

}
