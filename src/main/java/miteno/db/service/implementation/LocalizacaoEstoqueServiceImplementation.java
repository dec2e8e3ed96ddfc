/*
 * Turns stock-location lookups made by LocalizacaoEstoqueHome into service beans, and turns
 * service beans back into persistent ones for writes. Each method creates a fresh
 * LocalizacaoEstoqueHome and calls one query on it. Results are converted with the service-side
 * LocalizacaoEstoqueFactory, and arguments with the persistent-side factory, so no state is kept
 * between calls apart from two index constants. A text location is resolved through
 * findLocalizacaoByDescricao, whose row array is read at fixed positions to get a gaveta id or a
 * prateleira id. The quantity methods add up the quantities of the rows that match.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.Gaveta;
import miteno.db.hibernate.bean.Prateleira;
import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.model.LocalizacaoEstoqueHome;
import miteno.db.service.GavetaService;
import miteno.db.service.LocalizacaoEstoqueService;
import miteno.db.service.PrateleiraService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.Localizacao;
import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.factory.LocalizacaoEstoqueFactory;
import miteno.exceptions.LocalizacaoNaoEncontradaException;

public class LocalizacaoEstoqueServiceImplementation implements LocalizacaoEstoqueService {
	/**
	 * Positions in the Object[] row returned by findLocalizacaoByDescricao. getIdGaveta and
	 * getIdPrateleira read the array only at these indexes, so they must match the order of values
	 * in that row.
	 */
	private final static int INDEX_ID_GAVETA=4;
	private final static int INDEX_ID_PRATELEIRA=6;

	@SuppressWarnings("unchecked")
	public List<LocalizacaoEstoque> findByItemProduto(Integer idItemProduto) {
		List< miteno.db.hibernate.bean.LocalizacaoEstoque > lista;
		Iterator< miteno.db.hibernate.bean.LocalizacaoEstoque > it;
		List< LocalizacaoEstoque > result;
		
		LocalizacaoEstoqueHome localizacaoEstoqueHome = new LocalizacaoEstoqueHome();
		lista = localizacaoEstoqueHome.findByIdItemProduto(idItemProduto);
		it = lista.iterator();
		result=new ArrayList<LocalizacaoEstoque>();
		
		while( it.hasNext() ) {
			result.add(LocalizacaoEstoqueFactory.fabricate(it.next()));
		}		
		
		return result;		
	}

	/**
	 * Same conversion as findByItemProduto, but over findByIdItemProdutoPorQuantidade. Its
	 * elements come back untyped and are cast to the persistent bean, so any other element type
	 * fails with ClassCastException.
	 */
	public List< LocalizacaoEstoque > findByItemProdutoPorQuantidade(Integer idItemProduto) {
		LocalizacaoEstoqueHome localizacaoEstoqueHome;
		LocalizacaoEstoque localizacaoEstoque;
		Iterator< ? > itLocais;
		List< LocalizacaoEstoque > result;
		
		localizacaoEstoqueHome = new LocalizacaoEstoqueHome();
		localizacaoEstoque = null;
		itLocais = localizacaoEstoqueHome.findByIdItemProdutoPorQuantidade(idItemProduto).iterator();
		result = new ArrayList< LocalizacaoEstoque >();
		
		
		while( itLocais.hasNext() ) {
			localizacaoEstoque = LocalizacaoEstoqueFactory.fabricate( (miteno.db.hibernate.bean.LocalizacaoEstoque) itLocais.next() );
			result.add( localizacaoEstoque );
		}		
		
		return result;	
	}

	/**
	 * Adds up getQuantidade of each row the home returns for the gaveta. The sum starts from
	 * BigDecimal.ZERO, so a gaveta with no rows reports zero. For example, rows of 3 and 2.5 give
	 * 5.5.
	 */
	public BigDecimal findQuantidadeOcupadaGaveta( Integer idGaveta ) {
    	List< ? > result;
    	Iterator< ? > it;
    	miteno.db.hibernate.bean.LocalizacaoEstoque localizacaoEstoque;
    	BigDecimal quantidade;
		
    	result = new LocalizacaoEstoqueHome().findQuantidadeOcupadaGaveta( idGaveta );
    	it = result.iterator();

    	quantidade = BigDecimal.ZERO;
    	while( it.hasNext() ) {
    		localizacaoEstoque = (miteno.db.hibernate.bean.LocalizacaoEstoque) it.next();
    		quantidade = quantidade.add( localizacaoEstoque.getQuantidade() );
    	}
    	
    	return quantidade;
	}

	/**
	 * Same summing as findQuantidadeOcupadaGaveta, over the rows returned for a prateleira.
	 */
	public BigDecimal findQuantidadeOcupadaPrateleira( Integer idPrateleira ) {
    	List< ? > result;
    	Iterator< ? > it;
    	miteno.db.hibernate.bean.LocalizacaoEstoque localizacaoEstoque;
    	BigDecimal quantidade;
		
    	result = new LocalizacaoEstoqueHome().findQuantidadeOcupadaPrateleira( idPrateleira );
    	it = result.iterator();

    	quantidade = BigDecimal.ZERO;
    	while( it.hasNext() ) {
    		localizacaoEstoque = ( miteno.db.hibernate.bean.LocalizacaoEstoque ) it.next();
    		quantidade = quantidade.add( localizacaoEstoque.getQuantidade() );
    	}
    	
    	return quantidade;
	}

	/**
	 * Checks that a text location resolves to a place. It throws LocalizacaoNaoEncontradaException
	 * when the description matches no row, and again when the matched row carries neither a gaveta
	 * id nor a prateleira id.
	 */
	public void setLocalizacaoToItemEstoque( ItemEstoqueCentral item , String localizacao ) throws Exception {
		LocalizacaoEstoqueHome localizacaoEstoqueHome;
		Object[] localizacaoItem;
		Integer idGaveta;
		Integer idPrateleira;
		
		localizacaoEstoqueHome = new LocalizacaoEstoqueHome();
		localizacaoItem = localizacaoEstoqueHome.findLocalizacaoByDescricao( localizacao );
		
		if( localizacaoItem == null ) {
			throw new LocalizacaoNaoEncontradaException();
		}
		
		idGaveta = getIdGaveta( localizacaoItem );
		
		idPrateleira = getIdPrateleira( localizacaoItem );
		
		if( ( idGaveta == null ) && ( idPrateleira == null ) ) {
			throw new LocalizacaoNaoEncontradaException();
		}
		
	}

	/**
	 * Returns null, rather than throwing, when the description matches nothing or when the matched
	 * row has no gaveta id.
	 */
	public Integer findIdGavetaByDescricao( String localizacao ) throws Exception {
		LocalizacaoEstoqueHome localizacaoEstoqueHome;
		Object[] localizacaoItem;
		
		localizacaoEstoqueHome = new LocalizacaoEstoqueHome();
		localizacaoItem = localizacaoEstoqueHome.findLocalizacaoByDescricao( localizacao );
		
		return getIdGaveta( localizacaoItem );
	}

	/**
	 * Returns null when the description matches nothing or when the row has no prateleira id.
	 */
	public Integer findIdPrateleiraByDescricao( String localizacao ) throws Exception {
		LocalizacaoEstoqueHome localizacaoEstoqueHome;
		Object[] localizacaoItem;
		
		localizacaoEstoqueHome = new LocalizacaoEstoqueHome();
		localizacaoItem = localizacaoEstoqueHome.findLocalizacaoByDescricao( localizacao );
		
		return getIdPrateleira( localizacaoItem );
	}
	
	/**
	 * Reads the value through Number.intValue, so any numeric type in the row becomes an Integer.
	 * A BigDecimal with a fraction would be truncated, for example 12.0 gives 12. A null array or
	 * a null cell yields null.
	 */
	private Integer getIdGaveta( Object[] localizacaoItem ) {
		Object valorId;
		if ( localizacaoItem == null ) return null;
		valorId = localizacaoItem[INDEX_ID_GAVETA];
		if ( valorId == null ) return null;
		return new Integer( ( (Number) valorId).intValue() );
	}
	
	private Integer getIdPrateleira( Object[] localizacaoItem ) {
		Object valorId;
		if( localizacaoItem == null ) return null;
		valorId = localizacaoItem[INDEX_ID_PRATELEIRA];
		if ( valorId == null ) return null;
		return new Integer( ( (Number) valorId).intValue() );
	}

	/**
	 * Converts the service bean to the persistent bean first, because the home works only on
	 * persistent beans.
	 */
	public void saveOrUpdate(LocalizacaoEstoque le) {
		new LocalizacaoEstoqueHome().saveOrUpdate( miteno.db.hibernate.factory.LocalizacaoEstoqueFactory.fabricate(le));
	}

	/**
	 * Fetches the row for this central-stock item in the given gaveta and converts it to a service
	 * bean.
	 */
	public LocalizacaoEstoque getLocalizacaoByItemEstoqueCentralAndGaveta(
			Integer idItemEstoqueCentral, Integer idGaveta) {
		LocalizacaoEstoqueHome home;
		LocalizacaoEstoque retorno;
		
		home = new LocalizacaoEstoqueHome();
		
		retorno = LocalizacaoEstoqueFactory.fabricate( home.getLocalizacaoByItemEstoqueCentralAndGaveta(
				idItemEstoqueCentral, idGaveta) );				
		
		return retorno;
	}

	public LocalizacaoEstoque getLocalizacaoByItemEstoqueCentralAndPrateleira(
			Integer idItemEstoqueCentral, Integer idPrateleira) {
		LocalizacaoEstoqueHome home;
		LocalizacaoEstoque retorno;
		
		home = new LocalizacaoEstoqueHome();
		
		// Same as the gaveta lookup above, keyed by prateleira instead.
		retorno = LocalizacaoEstoqueFactory.fabricate(home.getLocalizacaoByItemEstoqueCentralAndPrateleira(
				idItemEstoqueCentral, idPrateleira));
		
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public List findByItemEstoqueCentralPorQuantidade(Integer idItemEstoqueCentral) {
		LocalizacaoEstoqueHome home;
		List list;
		List< LocalizacaoEstoque > result;
		Iterator it;
		LocalizacaoEstoque local;
		
		home = new LocalizacaoEstoqueHome();
		list = home.findByItemEstoqueCentralPorQuantidade( idItemEstoqueCentral );
		result = new ArrayList< LocalizacaoEstoque >();
		it = list.iterator();
		
		while (it.hasNext()) {
			local = LocalizacaoEstoqueFactory.fabricate( (miteno.db.hibernate.bean.LocalizacaoEstoque) it.next() );
			result.add(local);
		}
		
		return result;
	}

	public LocalizacaoEstoque findByDescricaoItemEstoqueCentral(String descricao, Integer idItemEstoqueCentral) throws Exception {
		LocalizacaoEstoqueHome home;
		Localizacao local;
		LocalizacaoEstoque localEstoque;
		
		// Resolves the description to a lazy Localizacao first, because the home query takes that
		// object rather than a text location.
		local = findLocalizacaoLazyByDescricao(descricao);
		
		home = new LocalizacaoEstoqueHome();
		localEstoque = LocalizacaoEstoqueFactory.fabricate(
				home.findByLocalizacaoItemEstoqueCentral(local, idItemEstoqueCentral));
		
		return localEstoque;
	}

	/**
	 * The two public lookups differ only in the lazy flag passed to find. false asks the Gaveta or
	 * Prateleira service for the complete bean, and true asks for the lazy one.
	 */
	public Localizacao findLocalizacaoCompletaByDescricao(String descricao) throws Exception {
		return find(descricao, false);
	}

	public Localizacao findLocalizacaoLazyByDescricao(String descricao) throws Exception {
		return find(descricao, true);
	}
	
	private Localizacao find(String descricao, boolean lazy) throws Exception {
		LocalizacaoEstoqueHome localizacaoEstoqueHome;
		Object[] localizacaoItem;
		Integer idGaveta;
		GavetaService gavetaService;
		Integer idPrateleira;
		PrateleiraService prateleiraService;

		localizacaoEstoqueHome = new LocalizacaoEstoqueHome();
		localizacaoItem = localizacaoEstoqueHome.findLocalizacaoByDescricao( descricao );
		
		// The gaveta id is tried first, and the prateleira id is read only when it is null, so a
		// row holding both ids resolves to the gaveta. If the description matches no row, both ids
		// are null and the prateleira branch runs with a null id.
		idGaveta = getIdGaveta( localizacaoItem );
		if ( idGaveta != null ) {
			gavetaService = ServiceManager.getGavetaService();
			return lazy ? gavetaService.findGavetaLazyById( idGaveta ) : gavetaService.findGavetaCompletaById( idGaveta );
		} else {
			idPrateleira = getIdPrateleira( localizacaoItem );
			prateleiraService = ServiceManager.getPrateleiraService();
			return lazy ? prateleiraService.findPrateleiraLazyById( idPrateleira ) : prateleiraService.findPrateleiraCompletaById( idPrateleira );
		}
	}

	public void remanejarLocalizacao(LocalizacaoEstoque localizacaoEstoqueOrigem, LocalizacaoEstoque localizacaoEstoqueDestino) {
		LocalizacaoEstoqueHome home;
		
		home = new LocalizacaoEstoqueHome();
		// Converts origin and destination to persistent beans and leaves the move itself to the
		// home's remanejarEstoque.
		home.remanejarEstoque(miteno.db.hibernate.factory.LocalizacaoEstoqueFactory.fabricate(localizacaoEstoqueOrigem),
				miteno.db.hibernate.factory.LocalizacaoEstoqueFactory.fabricate(localizacaoEstoqueDestino));
	}
	
	public String getLocalizacaoFormatada( LocalizacaoEstoque localizacaoEstoque ) {
		miteno.db.hibernate.bean.LocalizacaoEstoque localizacaoHibernate;
		
		// Converts to the persistent bean so that both overloads share one formatting routine.
		localizacaoHibernate = miteno.db.hibernate.factory.LocalizacaoEstoqueFactory.fabricate( localizacaoEstoque );
		
		return getLocalizacaoFormatada( localizacaoHibernate );
	}

	public String getLocalizacaoFormatada(miteno.db.hibernate.bean.LocalizacaoEstoque localizacaoEstoque) {
		Gaveta gaveta;
		Prateleira prateleira;			
		String localizacaoFormatada;
		
		gaveta = localizacaoEstoque.getGaveta();
		prateleira = localizacaoEstoque.getPrateleira();
		
		// Joins the estante description with the gaveta description, or with the prateleira
		// description when there is no gaveta, with no separator. For example, an estante of "A"
		// and a gaveta of "03" give "A03". A row without a gaveta must have a prateleira set.
		if( gaveta != null ){
			localizacaoFormatada = gaveta.getEstante().getDescricaoEstante();
			localizacaoFormatada += gaveta.getDescricaoGaveta();
		} else {
			localizacaoFormatada = prateleira.getEstante().getDescricaoEstante();
			localizacaoFormatada += prateleira.getDescricaoPrateleira();
		}
		
		return localizacaoFormatada;
	}
	
	public List<LocalizacaoEstoque> buscarLocalizacaoPorLote(ItemEstoqueCentral lote) {
		LocalizacaoEstoqueHome localizacaoHome = new LocalizacaoEstoqueHome();
		
		// Converts the lot to its persistent form for the query, then converts the whole result
		// list back with a single list overload of the factory.
		miteno.db.hibernate.bean.ItemEstoqueCentral loteHibernate = ItemEstoqueCentralFactory.fabricate(lote);
		List<miteno.db.hibernate.bean.LocalizacaoEstoque> localizacoes =  localizacaoHome.buscarLocalizacaoPorLote(loteHibernate);
		
		return LocalizacaoEstoqueFactory.fabricate(localizacoes);
	}

}
