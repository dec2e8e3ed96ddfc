/*
 * Saves stock-adjustment records through Hibernate and looks them up by several filters. A save
 * runs in one transaction. The adjustment is saved first, then its items change stock by type and
 * state: entries create central-stock rows awaiting storage or add to a store's stock, and exits
 * reserve central stock lot by lot or subtract from a store's stock. The finders build Criteria or
 * HQL queries on the thread's current session and close that session in finally, so the entities
 * they return are detached. Each caller chooses who owns the session: the HibernateUtil
 * thread-bound session, a new session opened from the session factory, or the caller's own session
 * and transaction.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.db.hibernate.bean.AjusteMovimentacao;
import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.ItemAjusteMovimentacao;
import miteno.db.hibernate.bean.ItemEstoque;
import miteno.db.hibernate.bean.ItemEstoqueAjusteMovimentacao;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.OrigemAjusteMovimentacao;

public class AjusteMovimentacaoHome {

	private static final Log LOG = LogFactory.getLog(AjusteMovimentacaoHome.class);

	

	/**
	 * The save runs on the thread-bound session, and saveOrUpdateAux closes it through
	 * HibernateUtil.closeSession, so other entities loaded through that session become detached.
	 */
	public Integer saveOrUpdateUsandoHibernateUtil(AjusteMovimentacao ajuste) {
		return saveOrUpdateAux(ajuste, HibernateUtil.currentSession(), true, false);
	}
	
	/**
	 * Opens a new session that is separate from the thread-bound one, and saveOrUpdateAux closes
	 * that session directly in its finally block.
	 */
	public Integer saveOrUpdateUsandoSessionFactory(AjusteMovimentacao ajuste) {		
		return saveOrUpdateAux(ajuste, HibernateUtil.sessionFactory().openSession(), false, false);
	}

	/**
	 * Runs the whole save in one transaction: saveOrUpdate the adjustment, apply its stock effects
	 * by tipo, and optionally store its own id as idDocumentoOrigem. Any exception rolls
	 * everything back and is rethrown as a dextra RuntimeException that carries only the message.
	 * The session is closed on every path, so callers cannot use it afterwards.
	 */
	private Integer saveOrUpdateAux(AjusteMovimentacao ajuste, Session session, boolean usandoHibernateUtil,
			boolean atribuindoProprioIdComoDocumentoOrigem) {
		LOG.debug("saveOrUpdate AjusteMovimentacao (" + ajuste.getIdAjusteMovimentacao() + ")");
		Transaction trans = null;
		try {			
			trans = session.beginTransaction();

			// The adjustment is saved before the stock helpers run, so the id read below is
			// already set when they work in the same transaction.
			session.saveOrUpdate(ajuste);

			// Both sides are unboxed with intValue because tipo is an Integer. A tipo that matches
			// neither constant saves the adjustment with no stock change.
			if (ajuste.getTipo().intValue() == miteno.db.service.bean.AjusteMovimentacao.TIPO_ENTRADA.intValue()) {
				salvarEntrada(ajuste, session);
			} else if (ajuste.getTipo().intValue() == miteno.db.service.bean.AjusteMovimentacao.TIPO_SAIDA.intValue()) {
				salvarSaida(ajuste, session);
			}

			Integer id = ajuste.getIdAjusteMovimentacao();

			// A second update is needed because the id exists only after the first save. Both
			// writes commit together.
			if (atribuindoProprioIdComoDocumentoOrigem) {
				ajuste.setIdDocumentoOrigem(id);
				session.update(ajuste);
			}

			trans.commit();
			LOG.debug("Fim do saveOrUpdate, id AjusteMovimentacao = " + id);
			return id;
		} catch (Exception re) {
			re.printStackTrace();
			if (trans != null) {
				trans.rollback();
			}
			LOG.error("Erro em saveOrUpdate AjusteMovimentacao ():" + re.getMessage());
			throw new dextra.util.exceptions.RuntimeException(re.getMessage());
		} finally {

			if (usandoHibernateUtil) {
				HibernateUtil.closeSession();
			} else {
				session.close();
			}
		}
	}

	/**
	 * Returns every adjustment whose estado equals the argument. Lazy associations that are not
	 * touched here stay unloaded when the session closes in finally.
	 */
	public List<AjusteMovimentacao> findByEstado(Integer estado) {		
		Criteria crAjusteMovimentacao = HibernateUtil.currentSession().createCriteria(AjusteMovimentacao.class);

		try {
			LOG.debug("AjusteMovimentacao findByEstado: " + estado);

			crAjusteMovimentacao.add(Restrictions.eq("estado", estado));

			List<AjusteMovimentacao> lista = crAjusteMovimentacao.list();

			LOG.debug(lista.size() + " Ajustes de Movimentacao encontrados");
			return lista;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Each non-null filter adds one restriction, so all-null arguments return every adjustment.
	 * For the dates, both given means an inclusive between, only a start means strictly after, and
	 * only an end means strictly before. For example, a start of the 1st with a null end keeps
	 * only dataAjuste later than the 1st. A mes of zero or less is ignored, so it matches any
	 * month.
	 */
	public List findByPeriodoAndTipoMovimentacaoAndEstadoLoja(Date dataInicial, Date dataFinal,
			Integer tipoMovimentacao, Integer estado, Integer numeroLoja, Integer mes, Integer ano) {

		Criteria crAjusteMovimentacao = HibernateUtil.currentSession().createCriteria(AjusteMovimentacao.class);

		try {
			LOG.debug("AjusteMovimentacao find by Periodo (" + dataInicial + " a " + dataFinal + " ) and tipo movimentacao ( "
					+ tipoMovimentacao + ") and estado (" + estado + ")");

			if (tipoMovimentacao != null) {
				crAjusteMovimentacao.add(Restrictions.eq("tipo", tipoMovimentacao));
			}
			if (dataInicial != null && dataFinal != null) {
				crAjusteMovimentacao.add(Restrictions.between("dataAjuste", dataInicial, dataFinal));
			} else if (dataInicial != null && dataFinal == null) {
				crAjusteMovimentacao.add(Restrictions.gt("dataAjuste", dataInicial));
			} else if (dataInicial == null && dataFinal != null) {
				crAjusteMovimentacao.add(Restrictions.lt("dataAjuste", dataFinal));
			}
			if (estado != null) {
				crAjusteMovimentacao.add(Restrictions.eq("estado", estado));
			}

			if (numeroLoja != null) {
				crAjusteMovimentacao.add(Restrictions.eq("loja.numeroLoja", numeroLoja));
			}

			if (mes != null && mes.compareTo(0) > 0) {
				crAjusteMovimentacao.add(Restrictions.eq("mes", mes));
			}

			if (ano != null) {
				crAjusteMovimentacao.add(Restrictions.eq("ano", ano));
			}

			List lista = crAjusteMovimentacao.list();
			LOG.debug(lista.size() + " Ajustes de Movimentacao encontrados");
			return lista;
		} catch (Exception re) {
			LOG.debug("Erro em findByPeriodoAndTipoMovimentacaoAndEstado(...)" + re.getMessage());
			throw new dextra.util.exceptions.RuntimeException(re);
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Session.get returns null when no row has this id. A found entity is detached once the
	 * session closes in finally.
	 */
	public AjusteMovimentacao findById(Integer id) {
		LOG.debug("Consultando ajuste de movimentacao com id:" + id);
		try {
			AjusteMovimentacao instance = (AjusteMovimentacao) HibernateUtil.currentSession().get(AjusteMovimentacao.class, id);
			if (instance == null) {
				LOG.debug("Nenhum ajuste de movimentacao encontrado");
			} else {
				LOG.debug("AjusteMovimentacao encontrado.");
			}
			return instance;
		} catch (Exception re) {
			LOG.error("Erro ao buscar ajuste de movimentação pelo id", re);
			throw new dextra.util.exceptions.RuntimeException(re);
		} finally {
					HibernateUtil.closeSession();
		}

	}

	/**
	 * A null numeroDocumento adds no restriction, so the first of all adjustments is returned.
	 * When several rows match, lista.get(0) takes whichever the database returns first.
	 */
	public AjusteMovimentacao findByNumeroDocumento(String numeroDocumento) {
		LOG.debug("Consultando ajuste de movimentação com numero de documento:" + numeroDocumento);

		Criteria crAjusteMovimentacao = HibernateUtil.currentSession().createCriteria(AjusteMovimentacao.class);

		try {
			if (numeroDocumento != null) {
				crAjusteMovimentacao.add(Restrictions.eq("numeroDocumento", numeroDocumento));
			}

			List lista = crAjusteMovimentacao.list();

			if (lista.isEmpty()) {
				LOG.debug("Ajuste de movimentação não encontrado.");
				return null;
			}

			LOG.debug("Ajuste de movimentacao encontrado !");
			AjusteMovimentacao ajuste = (AjusteMovimentacao) lista.get(0);

			

			return ajuste;
		} catch (Exception re) {
			LOG.debug("Erro em findByNnumeroDocumento(...)" + re.getMessage());
			throw new dextra.util.exceptions.RuntimeException(re);
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * loja is matched against numeroLoja through a join on the loja association. list() runs
	 * twice, once for the logged count and once for the result, so two queries hit the database.
	 * Only dextra RuntimeExceptions are caught, so Hibernate exceptions pass through unwrapped.
	 */
	public List findByIdLojaAndAnoAndMes(Integer loja, Integer ano, Integer mes) {
		LOG.debug("AjusteMovimentacao findByIdLojaAndAnoAndMes("
		+ loja + ", " + ano + ", "+ mes + ")");

		Criteria crAjusteMovimentacao = HibernateUtil.currentSession().createCriteria(AjusteMovimentacao.class);
		try {
			
			if(loja != null){
				Criteria crLoja = crAjusteMovimentacao.createCriteria("loja");
				crLoja.add(Restrictions.eq("numeroLoja", loja));
			}
			
			if(ano != null){
				crAjusteMovimentacao.add(Restrictions.eq("ano", ano));
			}
			
			if(mes != null){
				crAjusteMovimentacao.add(Restrictions.eq("mes", mes));
			}
			
			LOG.debug(crAjusteMovimentacao.list().size() + " Recebimentos encontrados");

			return crAjusteMovimentacao.list();
		} catch (dextra.util.exceptions.RuntimeException re) {
			LOG.debug("Erro em AjusteMovimentacao findByIdLojaAndAnoAndMes(...)" + re.getMessage());
			throw re;
		} finally {
			HibernateUtil.closeSession();
		} 
	}

	/**
	 * The HQL starts with "WHERE 1 = 1" so that every filter can append " AND ..." the same way.
	 * Unlike the Criteria finder, a single date here matches dataAjuste by equality, not as an
	 * open range. Returns null rather than an empty list when nothing matches.
	 */
	public List<AjusteMovimentacao> findByNumeroDocumentoAndTipoMovimentacao(String numeroDocumento,
			Integer tipoMovimentacao, Date dataInicial, Date dataFinal, Integer numeroLoja, Integer mes, Integer ano) {
		LOG.debug("Consultando ajuste de movimentacao com numero de documento:" + numeroDocumento);
		StringBuffer qry = new StringBuffer();

		try {
			final Session session = HibernateUtil.currentSession();

			qry.append(" FROM AjusteMovimentacao WHERE 1 = 1 ");
			if (numeroDocumento != null) {
				qry.append(" AND numeroDocumento = :numeroDocumento");
			}
			if (tipoMovimentacao != null) {
				qry.append(" AND tipo = :tipo");
			}
			if (dataInicial != null && dataFinal != null) {
				qry.append(" AND dataAjuste BETWEEN :dataInicio AND :dataFim");
			} else if (dataInicial != null && dataFinal == null) {
				qry.append(" AND dataAjuste =:dataInicio ");
			} else if (dataInicial == null && dataFinal != null) {
				qry.append(" AND dataAjuste =:dataFim");
			}

			if (numeroLoja != null) {
				qry.append(" AND loja.numeroLoja =:numeroLoja");
			}

			if (mes != null && mes.compareTo(0) > 0) {
				qry.append(" AND mes =:mes");
			}

			if (ano != null) {
				qry.append(" AND ano =:ano");
			}

			// Parameters are bound under the same conditions that appended their placeholders.
			// dataInicio and dataFim are bound whenever their dates are non-null, which covers
			// both the BETWEEN branch and the equality branches.
			Query query = session.createQuery(qry.toString());

			if (numeroDocumento != null) {
				query.setParameter("numeroDocumento", numeroDocumento);
			}
			if (tipoMovimentacao != null) {
				query.setParameter("tipo", tipoMovimentacao);
			}
			if (dataInicial != null) {
				query.setParameter("dataInicio", dataInicial);
			}
			if (dataFinal != null) {
				query.setParameter("dataFim", dataFinal);
			}

			if (numeroLoja != null) {
				query.setParameter("numeroLoja", numeroLoja);
			}

			if (mes != null && mes.compareTo(0) > 0) {
				query.setParameter("mes", mes);
			}

			if (ano != null) {
				query.setParameter("ano", ano);
			}

			List<AjusteMovimentacao> lista = query.list();

			// Loads each store and its director while the session is still open, so callers can
			// read them on the detached results.
			resolveLazyLoja(lista);

			if (lista.isEmpty()) {
				LOG.debug("Ajuste de movimentacao nao encontrado.");
				return null;
			}

			LOG.debug("Ajuste de movimentacao encontrado !");

			return lista;
		} catch (Exception re) {
			LOG.error("Erro em findByNnumeroDocumentoAndTipoMovimentacao(...)" + re.getMessage());
			throw new dextra.util.exceptions.RuntimeException(re);
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Saves on the caller's current session with no transaction of its own and without closing it.
	 * The caller owns the commit, which is when the insert or update is flushed. No stock effects
	 * are applied here.
	 */
	public Integer saveHomologadaInSameSession(AjusteMovimentacao ajuste) {		
		return saveHomologadaWithoutTransaction(ajuste, HibernateUtil.currentSession());
	}
	
	private Integer saveHomologadaWithoutTransaction(AjusteMovimentacao ajuste, Session session) {				
		try {						
			session.saveOrUpdate(ajuste);
			Integer idAjuste = ajuste.getIdAjusteMovimentacao();
			return idAjuste;
			
		} catch (dextra.util.exceptions.RuntimeException re) {
			throw re;
		}
	}

	/**
	 * Only two combinations change stock. A central exit (no store) awaiting separation reserves
	 * central stock. An exit already separated for a store subtracts from that store's
	 * ItemEstoque. Any other combination changes nothing.
	 */
	private void salvarSaida(final AjusteMovimentacao ajuste, final Session session) {
		
		final Iterator itItensAjuste = ajuste.getItensAjusteMovimentacao().iterator();
		// Ajuste de movimentacao de saida ainda eh aguardando separação
		if (ajuste.getEstado() == miteno.db.service.bean.AjusteMovimentacao.ESTADO_SAIDA_AGUARDANDO_SEPARACAO
				&& ajuste.getLoja() == null) {
			while (itItensAjuste.hasNext()) {								
				final ItemAjusteMovimentacao iam = (ItemAjusteMovimentacao) itItensAjuste.next();
				BigDecimal qtdeTotalAReservar = iam.getQuantidade();
				
				// Lots are used in the order findByItemProdutoPorDataEstocado returns them.
				final List listIEC = new ItemEstoqueCentralHome().findByItemProdutoPorDataEstocado(iam.getItemProduto().getIdItemProduto());
				final Iterator itItensEstoqueCentral = listIEC.iterator();
				// The loop stops when the item is fully reserved or the lots run out. Any quantity
				// still unreserved at that point is left as is, with no error.
				while (itItensEstoqueCentral.hasNext() && qtdeTotalAReservar.compareTo(BigDecimal.ZERO) > 0) {
					final ItemEstoqueCentral iec = (ItemEstoqueCentral)itItensEstoqueCentral.next();
					final BigDecimal quantidadeReservado = iec.getQuantidadeReservado();
					final BigDecimal quantidadeEstocado = iec.getQuantidadeEstocado();
					final BigDecimal qtdeTirarDoLoteAtual;
					// Each lot gives at most its stocked quantity. For example, needing 10 from
					// lots holding 6 and 8 takes 6 from the first lot and 4 from the second,
					// leaving that lot with 4 stocked and 4 more reserved.
					if (quantidadeEstocado.compareTo(qtdeTotalAReservar) >= 0) {
						qtdeTirarDoLoteAtual = qtdeTotalAReservar;
					}
					else {
						qtdeTirarDoLoteAtual = quantidadeEstocado;
					}
					
					// The quantity moves from stocked to reserved, so the lot's stocked plus
					// reserved total stays the same.
					iec.setQuantidadeEstocado(quantidadeEstocado.subtract(qtdeTirarDoLoteAtual));
					iec.setQuantidadeReservado(quantidadeReservado.add(qtdeTirarDoLoteAtual));
					session.saveOrUpdate(iec);
					
					
					// Location records are generated for exactly the amount taken from this lot.
					new LocalizacaoItemSaidaHome().gerarLocalizacoesItemSaida(iec, iam, qtdeTirarDoLoteAtual, session);
					
					qtdeTotalAReservar = qtdeTotalAReservar.subtract(qtdeTirarDoLoteAtual);
				}
				
			}
		}
		// Ajuste de saida ja possui uma loja para ser debitando o item 
		else if (ajuste.getEstado() == miteno.db.service.bean.AjusteMovimentacao.ESTADO_SAIDA_SEPARADA
				&& ajuste.getLoja() != null) {
			// faz o update no estoque da loja, ja que o item ja esta separado
			while (itItensAjuste.hasNext()) {
				final ItemAjusteMovimentacao item = (ItemAjusteMovimentacao) itItensAjuste.next();
				// The store's stock row for the product is reduced by the item quantity and saved
				// in the same transaction.
				final ItemEstoque ie = new ItemEstoqueHome().findByLojaAndItemProduto(ajuste.getLoja(), item.getItemProduto());
				ie.setQuantidade(ie.getQuantidade().subtract(item.getQuantidade()));
				session.saveOrUpdate(ie);
			}
		}

	}

	/**
	 * A central entry (no store) awaiting storage creates one new central-stock row per item, with
	 * the whole quantity awaiting and zero stocked or reserved, plus a link row to the adjustment
	 * item. A stored entry for a store adds the item quantity to that store's ItemEstoque. Both
	 * paths update the average price first. Other combinations change nothing.
	 */
	private void salvarEntrada(final AjusteMovimentacao ajuste, final Session session) {
				
		final Iterator itItensAjuste = ajuste.getItensAjusteMovimentacao().iterator();
		// Ajuste de Entrada esta indo para o estoque central no estado de
		// aguardando estocagem
		if (ajuste.getEstado() == miteno.db.service.bean.AjusteMovimentacao.ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM
				&& ajuste.getLoja() == null) {
			while (itItensAjuste.hasNext()) {
								
				final ItemAjusteMovimentacao iam = (ItemAjusteMovimentacao) itItensAjuste.next();
				
				// Alteracao do preco medio do Produto
				this.alterarPrecoMedico(iam,session);								
				
				// quer dizer que eh entrada apenas no estoque central e
				// ainda nao foi enviado para as lojas
				final ItemEstoqueCentral iec = new ItemEstoqueCentral();
				iec.setDataMovimentacao(new Date());				
				// The central-stock row takes the adjustment item's id as its own id, so the two
				// rows share a key value.
				iec.setIdItemEstoqueCentral(iam.getIdItemAjusteMovimentacao());				
				iec.setPreco(iam.getPrecoMedio());
				iec.setQuantidadeAguardando(iam.getQuantidade());
				iec.setQuantidadeEstocado(BigDecimal.ZERO);
				iec.setQuantidadeReservado(BigDecimal.ZERO);
				final ItemProduto itemProduto = iam.getItemProduto();
				iec.setItemProduto(itemProduto);
				
				@SuppressWarnings("unchecked")
				final List<GTIN> gtins = new EtiquetamentoHome().buscarGtinsDoItemProduto(itemProduto);
				// The product must have at least one GTIN. An empty list throws here, and
				// saveOrUpdateAux rolls the whole adjustment back.
				final GTIN gtin = gtins.get(0);
				iec.setGtin(gtin);

				// The central row is saved before the link row, which references it.
				session.save(iec);

				final ItemEstoqueAjusteMovimentacao ieam = new ItemEstoqueAjusteMovimentacao();
				ieam.setItemAjusteMovimentacao(iam);
				ieam.setItemEstoqueCentral(iec);
				session.save(ieam);
			}			

		}
		// Ajuste de Entrada deve gerar um update de alteracao no estoque da
		// loja-recebedora.
		else if (ajuste.getEstado() == miteno.db.service.bean.AjusteMovimentacao.ESTADO_ENTRADA_ESTOCADA
				&& ajuste.getLoja() != null) {
			while (itItensAjuste.hasNext()) {
				final ItemAjusteMovimentacao iam = (ItemAjusteMovimentacao) itItensAjuste.next();
				// Alteracao do preco medio do Produto				
				this.alterarPrecoMedico(iam,session);
				
				final ItemEstoque ie = new ItemEstoqueHome().findByLojaAndItemProduto(ajuste.getLoja(), iam.getItemProduto());
				
				ie.setQuantidade(ie.getQuantidade().add(iam.getQuantidade()));
				session.saveOrUpdate(ie);

			}
		}

	}
	
	/**
	 * Calls the database function fn_atualiza_preco_medio with the product id, the quantity and
	 * the item's average price, using the session's own JDBC connection so the call runs inside
	 * the open transaction. The result set is ignored. The connection is not closed here because
	 * the session owns it.
	 */
	private void alterarPrecoMedico(ItemAjusteMovimentacao itemAjuste, Session session){				

		// Atualiza o preco medio do Produto pela funcao do banco
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try {			
			// Flushing first sends pending inserts and updates from this session to the database
			// before the function runs.
			session.flush();
			StringBuilder buf = new StringBuilder();
			buf.append("SELECT ");			
			buf.append("\tfn_atualiza_preco_medio ( ?, ?, ?)");
			
			st = conn.prepareStatement(buf.toString());			
			st.setInt(1,itemAjuste.getItemProduto().getIdItemProduto());
			st.setBigDecimal(2,itemAjuste.getQuantidade());
			st.setBigDecimal(3,itemAjuste.getPrecoMedio());						
			rs = st.executeQuery();					
			
		} catch (final Exception e) {
			throw new dextra.util.exceptions.RuntimeException(e);
		} finally {			
			close(rs);
			close(st);			
		}					
	}
	
	/**
	 * Close errors are logged and swallowed, so they cannot replace an exception already being
	 * thrown.
	 */
	private void close(final ResultSet rs) {
		if ( rs != null ) {
			try {
				rs.close();
			} catch (final SQLException ex) {
				LOG.error("Erro fechando RS", ex);
			}
		}
	}

	/**
	 * Same as the ResultSet overload: a failure while closing the statement is only logged.
	 */
	private void close(final Statement st) {
		if ( st != null ) {
			try {
				st.close();
			} catch (final SQLException ex) {
				LOG.error("Erro fechando ST", ex);
			}
		}
	}	
	/**
	 * mes, ano and tipo are always applied. When origem is given, it must match exactly. When
	 * origem is null, tipoGuia selects a set of origem codes to exclude, and rows with a null
	 * origem are still kept. Returns null instead of an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<AjusteMovimentacao> buscarAjustesMovimentacao(Integer mes, Integer ano, Integer tipoGuia, OrigemAjusteMovimentacao origem){
		
		final StringBuffer sql = new StringBuffer();
		final HashMap<String,Object> parametros = new HashMap<String, Object>();
		
		try {
			final Session session = HibernateUtil.currentSession();
			sql.append(" FROM AjusteMovimentacao WHERE 1 = 1 AND mes =:mes AND ano =:ano AND tipo =:tipo");
			parametros.put("mes", mes);
			parametros.put("ano", ano);
			parametros.put("tipo", tipoGuia);
			
			if(origem != null){
				sql.append(" AND origem =:origem");
				parametros.put("origem", origem.getIdentificador());				
			}else{
				// tipoGuia is unboxed here, so it must be non-null whenever origem is null.
				if(tipoGuia.intValue() == 0){
					sql.append(" AND ((origem != 11 AND origem != 9) or origem is null)");
				}else{
					sql.append(" AND ((origem != 10 AND origem != 14) or origem is null)");							
				}
			}
		
			final Query query = session.createQuery(sql.toString());
			
			// Binding from the map gives every placeholder that was appended a value, and only
			// those placeholders.
			for(final String key: parametros.keySet()){
				query.setParameter(key, parametros.get(key));
			}
			
			List<AjusteMovimentacao> lista = query.list();
			
			resolveLazyLoja(lista);
			
			return !lista.isEmpty() ? lista : null;

		}catch (final Exception re) {
			throw new dextra.util.exceptions.RuntimeException(re);
		}finally{
			HibernateUtil.closeSession();
		}		
	}
	
	/**
	 * Uses a new session-factory session and stores the adjustment's generated id as its
	 * idDocumentoOrigem before the commit. The id returned by saveOrUpdateAux is discarded.
	 */
	public void saveOrUpdateUsandoSessionFactoryAtribuindoProprioIdComoDocumentoOrigem(AjusteMovimentacao ajusteMovimentacao) {
		saveOrUpdateAux(ajusteMovimentacao, HibernateUtil.sessionFactory().openSession(), false, true);		
	}

	/**
	 * Calls toString only to force the lazy store and its director to load before the session
	 * closes. This assumes every store that is present has an agenteDiretor.
	 */
	private void resolveLazyLoja(List<AjusteMovimentacao> ajustesMovimentacao) {
		for (AjusteMovimentacao ajusteMovimentacao : ajustesMovimentacao) {			
			if (ajusteMovimentacao.getLoja() != null) {
				ajusteMovimentacao.getLoja().getAgenteDiretor().toString();
			}
		}
	}
}
