/*
 * Declares the operations on AjusteMovimentacao records: three save methods, lookups by id, by
 * document number, by Loja and Fechamento or by date range, a report query, manual registration,
 * and a lookup that returns a GuiaSaida.
 */
package miteno.db.service;

import java.util.Date;
import java.util.List;

import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.OrigemAjusteMovimentacao;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;

public interface AjusteMovimentacaoService {

	/**
	 * Deprecated, like HibernateUtil.sessionFactory. Of the three save methods, this one and
	 * saveOrUpdateUsandoHibernateUtil return an Integer, while saveOrUpdateInSameSession returns
	 * nothing.
	 */
	@Deprecated
	public Integer saveOrUpdateUsandoSessionFactory(AjusteMovimentacao ajuste);

	public Integer saveOrUpdateUsandoHibernateUtil(AjusteMovimentacao ajuste);

	public void saveOrUpdateInSameSession(AjusteMovimentacao ajuste);

	public List<AjusteMovimentacao> findByPeriodoAndTipoMovimentacaoLoja(
		Date dataInicio, Date dataFim, Integer tipoMovimentacao, Integer idLoja, Integer tipoOperacao, Integer tipoMovimentoEntrada, Integer tipoMovimentoSaida);

	public List<AjusteMovimentacao> findByLojaFechamento(Loja loja, Fechamento fechamento);

	public AjusteMovimentacao findById(Integer id);

	public AjusteMovimentacao findByNumeroDocumento(String documento);

	public List<AjusteMovimentacao> findByNumeroDocumentoAndTipoMovimentacao(
			String numeroDocumento, Integer tipoMovimentacaoId, Date dataInicio,
			Date dataFim, Integer loja, Integer tipoAjusteEntrada, Integer tipoAjusteSaida);

	public List<AjusteMovimentacao> buscarAjustesMovimentacaoRelatorioBalancoAnalitico(
			Integer tipoOperacao, Integer loja, Integer tipoMovimentoId, OrigemAjusteMovimentacao origem);
	
	/**
	 * The only method here with checked exceptions, so callers must handle both exception types.
	 */
	public void registrarManualmente(AjusteMovimentacao ajuste) throws GuiaComProdutosEmEstoquesIncompativeisException, GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
	
	public GuiaSaida buscarAjusteSaidaPorNumero(String numero);

	/**
	 * Returns document numbers as plain strings, filtered by an Integer estado.
	 */
	public List<String> findNumeroDocumentosByEstado(Integer estado);
}
