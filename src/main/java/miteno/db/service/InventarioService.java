/*
 * Declares inventory queries that return lists of ItemInventario, in two families. The first
 * family takes only ids and flags; the second takes a Fechamento or a FechamentoCentral as its
 * first argument. In the second family, the per-store methods take a Fechamento plus idLoja, while
 * the all-stores, deposit and reimbursable ones take a FechamentoCentral. Most queries come in
 * pairs, with the second one adding an idItemProduto. Every method declares throws Exception, so
 * callers must handle the general checked exception.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.FechamentoCentral;
import miteno.relatorioinventario.ItemInventario;

public interface InventarioService {
	//ESTOQUE MITENO
	public List<ItemInventario> getEstoqueAtualByLoja(Integer idLoja, boolean apenasEstoqueNulo, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueAtualByLojaAndProduto(Integer idLoja, boolean apenasEstoqueNulo, Integer idItemProduto, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueAtualTodasLojas(boolean apenasEstoqueNulo, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueAtualTodasLojasByProduto(boolean apenasEstoqueNulo, Integer idItemProduto, Integer idUsuario) throws Exception;
	
	/**
	 * Unlike the other current-stock queries, this deposit pair takes both an idLoja and an
	 * isDashboard flag.
	 */
	public List<ItemInventario> getEstoqueAtualDeposito(boolean apenasEstoqueNulo, Integer idLoja, Integer idUsuario, boolean isDashboard) throws Exception;
	
	public List<ItemInventario> getEstoqueAtualDepositoByProduto(boolean apenasEstoqueNulo, Integer idLoja, Integer idItemProduto, Integer idUsuario, boolean isDashboard) throws Exception;
	
	public List<ItemInventario> getEstoqueAtualSistemaReembolsavel(boolean apenasEstoqueNulo, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueAtualSistemaReembolsavelByProduto(boolean apenasEstoqueNulo, Integer idItemProduto, Integer idUsuario) throws Exception;
	
	
	//ESTOQUE FECHAMENTO
	public List<ItemInventario> getEstoqueFechamentoByLoja(Fechamento fechamento, Integer idLoja, Integer idUsuario) throws Exception;

	public List<ItemInventario> getEstoqueFechamentoByLojaAndProduto(Fechamento fechamento, Integer idLoja, Integer idItemProduto, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueFechamentoTodasLojas(FechamentoCentral fechamentoCentral, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueFechamentoTodasLojasByProduto(FechamentoCentral fechamentoCentral, Integer idItemProduto, Integer idUsuario) throws Exception;
	
	/**
	 * This deposit variant takes no idLoja, unlike getEstoqueAtualDeposito, since its scope comes
	 * from the FechamentoCentral argument.
	 */
	public List<ItemInventario> getEstoqueFechamentoDeposito(FechamentoCentral fechamentoCentral, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueFechamentoDepositoByProduto(FechamentoCentral fechamentoCentral, Integer idItemProduto, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueFechamentoSistemaReembolsavel(FechamentoCentral fechamentoCentral, Integer idUsuario) throws Exception;
	
	public List<ItemInventario> getEstoqueFechamentoSistemaReembolsavelByProduto(FechamentoCentral fechamentoCentral, Integer idItemProduto, Integer idUsuario) throws Exception;
	
	//METODOS AUXILIARES
	public HashMap<String, ItemInventario> montarMapaInventarioMesAnoSistemReembolsavel(int mes, int ano) throws Exception;
	
	/**
	 * Takes primitive int month and year, like the map-building method above it, but returns a
	 * single BigDecimal instead of a map.
	 */
	public BigDecimal getEstoqueAtualSistemReembolsavelSomaTotal(int mes, int ano) throws Exception;
}
