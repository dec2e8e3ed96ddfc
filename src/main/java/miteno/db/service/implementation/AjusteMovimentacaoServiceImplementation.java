/*
 * Service entry point for stock-movement adjustments: service beans are converted to persisted
 * beans by the hibernate-side AjusteMovimentacaoFactory before saving, and loaded records are
 * converted back by the service-side factory of the same name, always passing the record's own
 * item list. The plain save methods differ only in which AjusteMovimentacaoHome save routine they
 * call. Queries pass their filters through to AjusteMovimentacaoHome and wrap each result, but
 * differ when nothing matches: single lookups and the document-and-type search give null, the
 * other list searches give a list that can be empty.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.enums.TipoMovimentacao;
import miteno.db.hibernate.factory.AjusteMovimentacaoFactory;
import miteno.db.hibernate.model.AjusteMovimentacaoHome;
import miteno.db.service.AjusteMovimentacaoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.OrigemAjusteMovimentacao;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;
import miteno.util.Utilities;

public class AjusteMovimentacaoServiceImplementation implements
		AjusteMovimentacaoService {

	/**
	 * Same conversion as the other saves, but delegates to the home's session-factory routine and
	 * returns its Integer result.
	 */
	@Deprecated
	public Integer saveOrUpdateUsandoSessionFactory(
			AjusteMovimentacao ajuste) {
		
		return new AjusteMovimentacaoHome().saveOrUpdateUsandoSessionFactory(
				fabricateAjusteMovimentacao(ajuste));
	}

	/**
	 * Validation by the movement-guide service runs first, so either checked exception leaves the
	 * adjustment unsaved and its origin unchanged. The origin is then set on the caller's object
	 * before conversion, so the persisted record carries AJUSTE_MANUAL and the caller sees the
	 * change too.
	 */
	@Override
	public void registrarManualmente(AjusteMovimentacao ajuste) throws 
		GuiaComProdutosEmEstoquesIncompativeisException, 
		GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException {
		
		ServiceManager.getGuiaMovimentacaoService().
			validarGuiaMovimentacao(ajuste);
		
		ajuste.setOrigem(OrigemAjusteMovimentacao.AJUSTE_MANUAL);
		
		AjusteMovimentacaoHome ajusteMovimentacaoHome = new AjusteMovimentacaoHome();
		
		ajusteMovimentacaoHome.
			saveOrUpdateUsandoSessionFactoryAtribuindoProprioIdComoDocumentoOrigem(
				fabricateAjusteMovimentacao(ajuste));
	}
	
	public Integer saveOrUpdateUsandoHibernateUtil(
			AjusteMovimentacao ajuste) {
		
		return new AjusteMovimentacaoHome().saveOrUpdateUsandoHibernateUtil(
				fabricateAjusteMovimentacao(ajuste));
	}
	
	/**
	 * Shared conversion for every save path; the items come from the adjustment itself, so
	 * whatever items it holds at call time are what gets saved.
	 */
	private miteno.db.hibernate.bean.AjusteMovimentacao fabricateAjusteMovimentacao(
			AjusteMovimentacao ajuste)
	{
		return AjusteMovimentacaoFactory.
			fabricate(ajuste, ajuste.getItensAjusteMovimentacao());
	}

	public void saveOrUpdateInSameSession(AjusteMovimentacao ajuste) {
		new AjusteMovimentacaoHome().
			saveHomologadaInSameSession(fabricateAjusteMovimentacao(ajuste));		
	}

	public List<AjusteMovimentacao> findByPeriodoAndTipoMovimentacaoLoja(Date dataInicialDate,
			Date dataFinalDate, Integer tipoMovimentacaoInt, Integer estado, Integer numeroLoja,
			Integer mes, Integer ano) {
		
		List<AjusteMovimentacao> result = new ArrayList<AjusteMovimentacao>();
		
		// Only the end date goes through Utilities.getFullDate; a null end date stays null and the
		// start date is passed unchanged.
		Date dataFinalFull = null;
		if(dataFinalDate != null){
			dataFinalFull = Utilities.getFullDate(dataFinalDate);
		}
		List ajustes = new AjusteMovimentacaoHome().
			findByPeriodoAndTipoMovimentacaoAndEstadoLoja(dataInicialDate, dataFinalFull, tipoMovimentacaoInt, estado, numeroLoja, mes, ano);
		
		// The home returns a raw list, so each element is cast to the persisted bean; any other
		// element type would throw ClassCastException.
		Iterator iter = ajustes.iterator();
		while (iter.hasNext()) {
			
			miteno.db.hibernate.bean.AjusteMovimentacao ajuste = 
				(miteno.db.hibernate.bean.AjusteMovimentacao)iter.next();
			result.add(miteno.db.service.factory.AjusteMovimentacaoFactory.fabricate(ajuste, ajuste.getItensAjusteMovimentacao()));
		}
		
		return result;
		
	}

	public List<AjusteMovimentacao> findByLojaFechamento(Loja loja,
			Fechamento fechamento) {
		
		AjusteMovimentacaoHome homeAjusteMovimentacao = new AjusteMovimentacaoHome();
		
		List<AjusteMovimentacao> result = new ArrayList<AjusteMovimentacao>();
		
		// A null closing leaves month and year null, and a null store gives a null store number;
		// these nulls reach the query as they are.
		Integer ano = null;
		Integer mes = null;
		if(fechamento != null){
			ano = fechamento.getAno();
			mes = fechamento.getMes();
		}
		
		List ajustes = homeAjusteMovimentacao.findByIdLojaAndAnoAndMes
		(loja == null ? null : loja.getNumeroLoja(), ano, mes);
		
		Iterator itAjustes = ajustes.iterator();
		while (itAjustes.hasNext()){
			miteno.db.hibernate.bean.AjusteMovimentacao hibernateAjusteMovimentacao =
				(miteno.db.hibernate.bean.AjusteMovimentacao)itAjustes.next();
			 
			AjusteMovimentacao itemAjusteMovimentacao =
				miteno.db.service.factory.AjusteMovimentacaoFactory.fabricate(hibernateAjusteMovimentacao, hibernateAjusteMovimentacao.getItensAjusteMovimentacao());
			
			result.add(itemAjusteMovimentacao);
		}

		return result;
		
	}

	/**
	 * An unknown id gives null.
	 */
	public AjusteMovimentacao findById(Integer id) {
		
		miteno.db.hibernate.bean.AjusteMovimentacao ajuste = new AjusteMovimentacaoHome().findById(id);
		if (ajuste == null) {
			return null;
		}
		
		return miteno.db.service.factory.AjusteMovimentacaoFactory.fabricate(ajuste, ajuste.getItensAjusteMovimentacao());
	}

	@Override
	public AjusteMovimentacao findByNumeroDocumento(String numeroDocumento) {
		miteno.db.hibernate.bean.AjusteMovimentacao ajuste =
			new AjusteMovimentacaoHome().findByNumeroDocumento(numeroDocumento);
		if (ajuste == null) {
			return null;
		}
		AjusteMovimentacao ret = miteno.db.service.factory.AjusteMovimentacaoFactory.fabricate(ajuste, ajuste.getItensAjusteMovimentacao());
		return ret;
	}

	@Override
	public List<AjusteMovimentacao> findByNumeroDocumentoAndTipoMovimentacao(
			String numeroDocumento, Integer tipoMovimentacaoInt,
			Date dataInicial, Date dataFinal, Integer numeroLoja, Integer mes, Integer ano) {
		List<miteno.db.hibernate.bean.AjusteMovimentacao> listaAjuste =
			new AjusteMovimentacaoHome().findByNumeroDocumentoAndTipoMovimentacao(numeroDocumento, tipoMovimentacaoInt, dataInicial, dataFinal, numeroLoja, mes, ano);
		// An empty result gives null instead of an empty list, so callers must check for null.
		if (listaAjuste.isEmpty()) {
			return null;
		}
		List<AjusteMovimentacao> ajustes = new ArrayList<AjusteMovimentacao>();
		for (miteno.db.hibernate.bean.AjusteMovimentacao ajuste : listaAjuste) {
			ajustes.add(miteno.db.service.factory.AjusteMovimentacaoFactory.fabricate(ajuste, ajuste.getItensAjusteMovimentacao()));
		}
		return ajustes;
	}

	@Override
	public List<String> findNumeroDocumentosByEstado(Integer estado) {
		List<miteno.db.hibernate.bean.AjusteMovimentacao> listaAjuste =
			new AjusteMovimentacaoHome().findByEstado(estado);
		// Only document numbers are returned, in query order with duplicates kept; no items are
		// converted here.
		List<String> ajustes = new ArrayList<String>();
		for (miteno.db.hibernate.bean.AjusteMovimentacao ajuste : listaAjuste) {
			ajustes.add(ajuste.getNumeroDocumento());
		}
		return ajustes;
	}

	public List<AjusteMovimentacao> buscarAjustesMovimentacaoRelatorioBalancoAnalitico(
			Integer mes, Integer ano, Integer tipoGuia,
			OrigemAjusteMovimentacao origem) {
		
		List<miteno.db.hibernate.bean.AjusteMovimentacao> ajustesHibernate = new AjusteMovimentacaoHome().
			buscarAjustesMovimentacao(mes, ano, tipoGuia, origem);
		
		// A null or empty result from the home becomes a new empty list, so this method never
		// returns null.
		if (ajustesHibernate != null && !ajustesHibernate.isEmpty()) {
			
			List<AjusteMovimentacao> ajustesService = new ArrayList<AjusteMovimentacao>();
			
			for (miteno.db.hibernate.bean.AjusteMovimentacao ajuste : ajustesHibernate) {
				ajustesService.add(miteno.db.service.factory.AjusteMovimentacaoFactory.fabricate(ajuste, ajuste.getItensAjusteMovimentacao()));
			}
			
			return ajustesService;
		}
		
		return new ArrayList<AjusteMovimentacao>();
	}

	@Override
	public GuiaSaida buscarAjusteSaidaPorNumero(String numeroGuia) {
		// The adjustment itself is returned as the GuiaSaida, but only when its movement type is
		// SAIDA; an unknown number or any other type gives null.
		AjusteMovimentacao ajuste = findByNumeroDocumento(numeroGuia);
		if (ajuste == null) {
			return null;
		} else {
			return (ajuste.tipoDeMovimentacao() == TipoMovimentacao.SAIDA? ajuste : null);
		}
	}
	
}
