/*
 * Serves products by joining a remote catalogue, reached through a JNDI lookup, with locally
 * stored product rows. The write methods shown touch only the local store, handling the product
 * row and its item rows. Reads usually query the remote service first and collect the local
 * products whose codes match the first four characters of each remote code. They then overwrite
 * description, packaging, unit, code and flag from the remote data, creating a new product when
 * none is stored locally. Several searches end by re-reading the remote entries for local results,
 * so the returned products carry catalogue data.
 */
package miteno.db.service.implementation;

import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManager;
import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;

import dextra.util.numeric.NumericUtilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.factory.ProdutoFactory;
import miteno.db.hibernate.model.ItemProdutoHome;
import miteno.db.hibernate.model.ProdutoHome;
import miteno.db.service.ProdutoNotFoundRuntimeException;
import miteno.db.service.ProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemComItemProduto;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.UnidadeMedida;

public class ProdutoServiceImplementation implements ProdutoService {
	
	/**
	 * Looks the remote manager up on a fresh InitialContext at every call, so no reference is kept
	 * between calls; a NamingException is rethrown wrapped in an unchecked RuntimeException.
	 */
	private ObjetoAquisicaoRemoteManager getRemoteService() {
		try {
			InitialContext ctx = new InitialContext();
			return (ObjetoAquisicaoRemoteManager) ctx.lookup("ObjetoAquisicaoRemoteManagerBean/remote");
		} catch (NamingException e) {
			throw new RuntimeException(e);
		}
	}
	
	
	@Override
	public void save(Produto produto) {
		// The product row is saved before its items, and each item is built together with its
		// parent product.
		ProdutoHome produtoHome = new ProdutoHome();
		produtoHome.save(ProdutoFactory.fabricate(produto));
		ItemProdutoHome itemProdutoHome = new ItemProdutoHome();
		List<ItemProduto> itensProduto = produto.getItensProduto();
		List<Integer> listaProdutos = new ArrayList<Integer>();
		listaProdutos.add(produto.getCodigo());
		Iterator<ItemProduto> i = itensProduto.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof ItemProduto) {
				ItemProduto itemProduto = (ItemProduto) o;
				itemProdutoHome.save(ItemProdutoFactory.fabricate(itemProduto, produto));
			}
		}
	}
	
	@Override
	public void update(Produto produto) {
		// The product row is updated first; items then go through ItemProdutoHome.save in the same
		// way as in save.
		ProdutoHome produtoHome = new ProdutoHome();
		produtoHome.update(ProdutoFactory.fabricate(produto));
		ItemProdutoHome itemProdutoHome = new ItemProdutoHome();
		List<ItemProduto> itensProduto = produto.getItensProduto();
		List<Integer> listaProdutos = new ArrayList<Integer>();
		listaProdutos.add(produto.getCodigo());
		Iterator<ItemProduto> i = itensProduto.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof ItemProduto) {
				ItemProduto itemProduto = (ItemProduto) o;
				itemProdutoHome.save(ItemProdutoFactory.fabricate(itemProduto, produto));
			}
		}
	}
	
	@Override
	public void delete(Produto produto) {
		ProdutoHome produtoHome = new ProdutoHome();
		ItemProdutoHome itemProdutoHome = new ItemProdutoHome();		
		miteno.common.db.hibernate.bean.Produto p = 
				ProdutoFactory.fabricate(produto, produto.getItensProduto());
		// Items are deleted by their product before the product itself, so the children go before
		// the parent they belong to.
		itemProdutoHome.deleteByProduto(p);
		produtoHome.delete(p);
	}
	
	@Override
	public void saveInSameSession(Produto produto) {
		ProdutoHome produtoHome = new ProdutoHome();
		ItemProdutoHome itemProdutoHome = new ItemProdutoHome();
		
		// Same order as save, product first and then its items, but through the homes'
		// same-session methods.
		produtoHome.saveInSameSession(ProdutoFactory.fabricate(produto));

		for (ItemProduto itemProduto : produto.getItensProduto()) {
			itemProdutoHome.saveInSameSession(ItemProdutoFactory.fabricate(itemProduto, produto));
		}
	}
	
	@Override
	public List<Produto> findAll() {
		// Every distribution entry from the remote service becomes a returned product; the local
		// rows only supply the objects to fill.
		List<ProdutoDistribuicao> produtosSia = getRemoteService().findAllProdutoDistribuicao();
		Map<Integer, Produto> mapa = construirMapaProdutosMiteno(produtosSia);
		return recupera(produtosSia, mapa);
	}
	
	private Map<Integer, Produto> construirMapaProdutosMiteno(List<ProdutoDistribuicao> produtosSia) {
		// An empty or null remote list returns an empty map without any database query.
		if (produtosSia == null || produtosSia.isEmpty()) {
			return new HashMap<Integer, Produto>();
		}		
		List<Integer> codigos = new ArrayList<Integer>();
		for (ProdutoDistribuicao produtoSia : produtosSia) {
			// The local code is the first four characters read as a number, so a code starting
			// "0123" gives 123; a shorter or non-numeric code throws.
			String codigo = produtoSia.getCodigoMiteno().substring(0, 4);
			codigos.add(new Integer(codigo));
		}
		ProdutoHome produtoHome = new ProdutoHome();
		List<Produto> produtosMiteno = miteno.db.service.factory.ProdutoFactory.fabricate(produtoHome.buscarPorCodigos(codigos));
		// Keyed by local code so the list-building recupera can find the stored product for each
		// remote entry; a later product with an equal code replaces the earlier one.
		Map<Integer, Produto> mapa = new HashMap<Integer, Produto>();
		for (Produto produtoMiteno : produtosMiteno) {
			mapa.put(produtoMiteno.getCodigo(), produtoMiteno);
		}
		return mapa;
	}
	

	@Override
	public Produto buscarPorCodigoRecuperando(Integer id) {
		// The id is formatted with the pattern "0000" before the remote lookup.
		String codigo = NumericUtilities.formatDoubleValue(id, "0000");
		br.mil.aer.sdab.sia.objetoaquisicao.Produto produtoSia = getRemoteService().findProdutoByCodigo(codigo);
		// A code unknown to the remote catalogue fails even when a local row exists, because the
		// local row is only read afterwards.
		if (produtoSia == null) {
			throw new ProdutoNotFoundRuntimeException();
		}
		Produto produtoMiteno = buscarPorCodigoSemRecuperar(id);
		// A product not yet stored here is built from the catalogue alone.
		if (produtoMiteno == null) {
			produtoMiteno = new Produto();
		}
		// Remote values then overwrite the local ones on the same object.
		recupera(produtoSia.getProdutoDistribuicao(), produtoMiteno);
		return produtoMiteno;		
	}
	
	@Override
	public Produto buscarPorCodigoSemRecuperar(Integer id) {
		ProdutoHome produtoHome = new ProdutoHome();
		return miteno.db.service.factory.ProdutoFactory.fabricate(produtoHome.buscarPorCodigo(id));		
	}

	@Override
	public List<Produto> findByDescription(String description) {
		List<ProdutoDistribuicao> produtosSia = getRemoteService().findProdutoByCodigoAndDescricao(null, description);
		return recupera(produtosSia, construirMapaProdutosMiteno(produtosSia));
	}

	@Override
	public List<Produto> findByCodeAndDescription(Integer code, String description) {
		String codigo = null;
		// A null, zero or negative code sends a null code, so only the description restricts the
		// remote search, as in findByDescription.
		if (code != null && code > 0) {
			codigo = NumericUtilities.formatDoubleValue(code, "0000");
		}
		List<ProdutoDistribuicao> produtosSia = getRemoteService().findProdutoByCodigoAndDescricao(codigo, description);
		return recupera(produtosSia, construirMapaProdutosMiteno(produtosSia));
	}
	
	@Override
	public void recupera(ProdutoDistribuicao produtoDistribuicao, Produto produtoMiteno) {
		br.mil.aer.sdab.sia.objetoaquisicao.Produto produtoCatalogo = produtoDistribuicao.getProduto();
		produtoMiteno.setDescricao(produtoCatalogo.getDescricaoDetalhada());
		produtoMiteno.setEmbalagem(produtoCatalogo.getObjetoLicitacao().getDescricaoEmbalagem());
		BigDecimal fator = produtoCatalogo.getObjetoLicitacao().getFatorMultiplicativoEmbalagem();
		// A missing multiplier counts as zero; intValue drops any fraction, so 12.5 becomes 12.
		int itensEmbalagem = fator == null ? 0 : fator.intValue(); 
		produtoMiteno.setItensEmbalagem(itensEmbalagem);
		produtoMiteno.setUnidade(recupera(produtoCatalogo.getUnidadeMedida()));
		// The code is set from the first four characters of the distribution code, which also
		// fills it on a newly created product.
		produtoMiteno.setCodigo(new Integer(produtoDistribuicao.getCodigoMiteno().substring(0, 4)));
		produtoMiteno.setProdutoDoTranselevador(produtoDistribuicao.isProdutoDoTranselevador());
	}

	@Override
	public br.mil.aer.sdab.sia.objetoaquisicao.Produto recupera(Produto produtoMiteno) {
		return getRemoteService().findProdutoByCodigo(produtoMiteno.getCodigoFormatado());
	}
	
	@Override
	public UnidadeMedida recupera(br.mil.aer.sdab.sia.objetoaquisicao.UnidadeMedida unidadeMedida) {
		UnidadeMedida unidade = new UnidadeMedida();
		unidade.setAbbreviation(unidadeMedida.getSigla());
		unidade.setDescription(unidadeMedida.getDescricao());
		unidade.setFracionaria(unidadeMedida.isFracional());
		return unidade;
	}
	
	private List<Produto> recupera(List<ProdutoDistribuicao> itemProdutoAquisicao, Map<Integer, Produto> mapa) {
		// A HashSet gathers the results, so the list order does not follow the remote list. Two
		// entries with the same code that found the same stored product yield that instance once,
		// filled from the later entry.
		Set<Produto> result = new HashSet<Produto>();
		for (ProdutoDistribuicao item : itemProdutoAquisicao) {
			Integer codigo = new Integer(item.getCodigoMiteno().substring(0, 4));
			Produto produto = mapa.get(codigo);
			// A product not yet stored here is built from the catalogue alone.
			if (produto == null) {
				produto = new Produto();
			}
			recupera(item, produto);
			result.add(produto);
		}
		return new ArrayList<Produto>(result);
	}

	@Override
	public boolean emUso(Integer idProduto) throws Exception {
		ProdutoHome home = new ProdutoHome();
		return home.emUso(idProduto);
	}
	
	@Override
	public List<Integer> extrairIds(List<miteno.common.db.hibernate.bean.Produto> produtos) {
		List<Integer> ids = new ArrayList<Integer>();
		for (miteno.common.db.hibernate.bean.Produto produto : produtos) {
			ids.add(produto.getIdProduto());
		}
		return ids;
	}
	
	@Override
	public Integer extrairIdFromCodigoMiteno(String codigoMiteno) {
		// Same four-character rule as elsewhere: a code starting "0042" gives 42.
		return new Integer(codigoMiteno.substring(0, 4));
	}
	
	@Override
	public List<Produto> buscarProdutosTranselevadorPorCodigoAndDescricao(Integer codigoInteiro, String descricao) {
		// Unlike findByCodeAndDescription, only a null code is left unformatted; zero is still
		// formatted and sent.
		String codigo = codigoInteiro == null ? null
				: NumericUtilities.formatDoubleValue(codigoInteiro, "0000");
		List<ProdutoDistribuicao> produtos = 
				getRemoteService().buscarProdutoTranselevadorPorCodigoAndDescricao(codigo, descricao);
		return recupera(produtos, construirMapaProdutosMiteno(produtos));
	}
	
	@Override
	public List<Produto> sincronizarComSia(List<miteno.common.db.hibernate.bean.Produto> produtos) {
		// The stored distribution codes are sent as they are, and the remote answer, not the input
		// list, decides which products come back.
		List<String> codigosMiteno = extrairCodigosMiteno(produtos);
		List<ProdutoDistribuicao> produtosSia = getRemoteService().buscarProdutosComCodigos(codigosMiteno);
		return recupera(produtosSia, construirMapaProdutosMiteno(produtosSia));
	}
	
	private List<String> extrairCodigosMiteno(List<miteno.common.db.hibernate.bean.Produto> produtos) {
		List<String> codigos = new ArrayList<String>();
		for (miteno.common.db.hibernate.bean.Produto produto : produtos) {
			codigos.add(produto.getCodigoMiteno());
		}
		return codigos;
	}
	
	@Override
	public List<Produto> buscarProdutosPassiveisDeRemanejamento(Integer codigo, String descricao) {
		// Calls go through the service from ServiceManager rather than through this instance.
		ProdutoService produtoService = ServiceManager.getProdutoService();				
		List<Produto> produtos = produtoService.buscarProdutosTranselevadorPorCodigoAndDescricao(codigo, descricao);
		// An empty remote result returns at once, so no local query runs with an empty id list.
		if (produtos.isEmpty()) {
			return produtos;
		}
		ProdutoHome produtoHome = new ProdutoHome();
		// The remote matches are converted to local beans only to take their ids; the local query
		// narrows them, and the remaining rows are filled again from the remote service.
		List<Integer> idsProdutos = produtoService.extrairIds(ProdutoFactory.fabricate(produtos));
		List<miteno.common.db.hibernate.bean.Produto> busca = 
				produtoHome.buscarProdutosPassiveisDeRemanejamento(idsProdutos);
		return produtoService.sincronizarComSia(busca);		
	}
	
	@Override
	public List<Produto> produtosComGuiaRemanejamentoEmAndamento(GuiaSaida guiaSaida) {
		List<miteno.common.db.hibernate.bean.ItemProduto> itensProduto = 
				new ArrayList<miteno.common.db.hibernate.bean.ItemProduto>();
		// Each entry of the GuiaSaida's movement list contributes its item, converted to a local
		// bean. The local query returns the products involved, which are then synchronised with
		// the remote service.
		for (ItemComItemProduto itemComItemProduto : guiaSaida.getItensMovimentacao()) {
			itensProduto.add(ItemProdutoFactory.fabricate(itemComItemProduto.getItemProduto()));
		}
		ProdutoHome produtoHome = new ProdutoHome();
		List<miteno.common.db.hibernate.bean.Produto> produtosHibernate = 
				produtoHome.buscarProdutosComGuiaRemanejamentoEmAndamento(itensProduto);
		return ServiceManager.getProdutoService().sincronizarComSia(produtosHibernate);
	}	
	
}
