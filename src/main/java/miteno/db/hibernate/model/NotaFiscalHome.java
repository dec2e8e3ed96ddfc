/*
 * Queries and persists NotaFiscal records with Hibernate criteria, building restrictions only for
 * the filters supplied. Read methods use the thread's current session from HibernateUtil, and most
 * wrap failures in dextra.util.exceptions.RuntimeException carrying only the message. saveOrUpdate
 * stores just the note in its own session and transaction. The homologation save also creates a
 * central stock item and a link row for each invoice item, then deletes item_nota_fiscal rows with
 * a null note reference. saveHomologada wraps that work in a new session and transaction, while
 * saveHomologadaInSameSession leaves transaction control to the caller.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemEstoqueNotaFiscal;
import miteno.db.hibernate.bean.ItemNotaFiscal;
import miteno.db.hibernate.bean.NotaFiscal;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.filtro.FiltroConsultaNotaFiscal;
import miteno.util.Utilities;

public class NotaFiscalHome {

	private static final Log log = LogFactory.getLog(NotaFiscalHome.class);
	/**
	 * Both flags are read once when the class is loaded, so later changes to the logger's level do
	 * not change which messages this class builds.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();
	private static final boolean ERROR_ENABLED = log.isErrorEnabled();

	public NotaFiscal findById(Integer id) {
		if (DEBUG_ENABLED) {
			log.debug("Consultando NotaFiscal com id:" + id);
		}
		try {
			Session session = HibernateUtil.currentSession();
			// session.get returns null for an unknown id instead of throwing. Any exception is
			// logged with its cause and rethrown as dextra.util.exceptions.RuntimeException built
			// from the message alone.
			NotaFiscal instance = (NotaFiscal) session.get(NotaFiscal.class, id);
			if (instance == null) {
				if (DEBUG_ENABLED) {
					log.debug("Nenhuma nota fiscal encontrada");
				}
			} else {
				if (DEBUG_ENABLED) {
					log.debug("NotaFiscal encontrada.");
				}
			}
			return instance;
		} catch (Exception e) {
			if (ERROR_ENABLED) {
				log.error("Erro ao buscar nota fiscal pelo id. Erro:" + e.getMessage(), e);
			}
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Esse método busca notas fiscais baseado na data ou na situacao da nota.
	 * Essas condicoes poderao ser mutua ou individualmente. Se nenhum param for
	 * passado, retorna todas.
	 * 
	 * @param data
	 * @param dataFinal
	 * @param tipoData
	 * @param estado
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List findByDataAndEstadoRecebimento(Date data, Date dataFinal, int tipoData, Integer estado) {
		if (DEBUG_ENABLED) {
			log.debug("find NotaFiscal by data( " + data + ", " + tipoData + ") Situacao (" + estado + ")");
		}
		Session session = HibernateUtil.currentSession();

		try {
			Criteria cr = session.createCriteria(NotaFiscal.class);
			// tipoData picks the date column: 0 means dataRecebimento, 1 dataHomologacao and 2
			// dataEstocagem. Any other value, or a null data, adds no date filter. between is
			// inclusive at both ends.
			if (data != null) {
				// quer ver por data de estocagem da nota fiscal
				if (tipoData == 2) {
					cr.add(Restrictions.between("dataEstocagem", data, dataFinal));
				}
				// quer ver por data de homologacao dos itens
				else if (tipoData == 1) {
					cr.add(Restrictions.between("dataHomologacao", data, dataFinal));
				} else if (tipoData == 0) {
					cr.add(Restrictions.between("dataRecebimento", data, dataFinal));
				}
			}
			if (estado != null)
				cr.add(Restrictions.eq("estadoRecebimento", estado));

			List result = cr.list();
			if (DEBUG_ENABLED) {
				log.debug(result.size() + " notas encontradas.");
			}
			return result;
		} catch (Exception e) {
			if (ERROR_ENABLED) {
				log.error("Erro ao buscar NotaFiscal byDataAndSituacao. Erro:" + e.getMessage(), e);
			}
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		} finally {
			session.close();
		}
	}

	/**
	 * Esse método busca notas fiscais baseado na (data recebimento),
	 * (fornecedor), (numero empenho), (id da nota), (mes) e (ano). Essas
	 * condicoes poderao ser mutua ou individualmente. Se nenhum param for
	 * passado, retorna todas.
	 * 
	 * @param dataInicial
	 * @param dataFinal
	 * @param cnpjFornecedor
	 * @param numeroEmpenho
	 * @param idNotaFiscal
	 * @param mes
	 * @param ano
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List findByDataRecebimentoAndFornecedorAndEmpenho(Date dataInicial, Date dataFinal,
			String cnpjFornecedor, String numeroEmpenho,
			Integer idNotaFiscal, Integer mes, Integer ano) {

		if (DEBUG_ENABLED) {
			log.debug("find NotaFiscal by dataInicial( " + dataInicial + "), dataFinal(" + dataFinal
					+ ") fornecedor (" + cnpjFornecedor + "), empenho(" + numeroEmpenho + ")");
		}
		Session session = HibernateUtil.currentSession();

		try {
			Criteria crNotaFiscal = session.createCriteria(NotaFiscal.class);

			// A missing bound is filled in: no start becomes new Date(0), the epoch, and no end
			// becomes Utilities.getFullDate applied to the current time. So giving only dataFinal
			// searches from the epoch up to it.
			if (dataInicial != null || dataFinal != null) {

				Date dataIn = null;
				Date dataFin = null;
				if (dataInicial != null) {
					dataIn = dataInicial;
				} else {
					dataIn = new Date(0);
				}

				if (dataFinal != null) {
					dataFin = Utilities.getFullDate(dataFinal);
				} else {
					dataFin = Utilities.getFullDate(new Date());
				}

				crNotaFiscal.add(Restrictions.between("dataRecebimento", dataIn, dataFin));
			}

			// numeroEmpenho takes precedence: when it is non-empty, cnpjFornecedor is ignored even
			// if supplied. An empty string counts as absent for both.
			if (numeroEmpenho != null && !"".equals(numeroEmpenho)) {
				crNotaFiscal.add(Restrictions.eq("numeroEmpenho", numeroEmpenho));
			} else if (cnpjFornecedor != null && !"".equals(cnpjFornecedor)) {
				crNotaFiscal.add(Restrictions.eq("cnpjFornecedor", cnpjFornecedor));
			}

			if (idNotaFiscal != null && !"".equals(idNotaFiscal)) {
				crNotaFiscal.add(Restrictions.eq("idNotaFiscal", idNotaFiscal));
			}

			// Only a positive month filters, so mes 0 or a negative value means any month. ano
			// filters whenever it is non-null.
			if (mes != null && mes.compareTo(0) > 0) {
				crNotaFiscal.add(Restrictions.eq("mes", mes));
			}

			if (ano != null) {
				crNotaFiscal.add(Restrictions.eq("ano", ano));
			}

			List result = crNotaFiscal.list();
			if (DEBUG_ENABLED) {
				log.debug(result.size() + " notas encontradas.");
			}

			return result;
		} catch (Exception e) {
			if (ERROR_ENABLED) {
				log.error("Erro ao buscar NotaFiscal byDataRecebimentoAndFornecedorAndEmpenho. Erro: "
						+ e.getMessage(), e);
			}
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		} finally {
			session.close();
		}
	}

	/**
	 * Runs the whole save in a separate session and transaction. On any RuntimeException it
	 * rolls back and rethrows, and the session is always closed.
	 */
	public Integer saveHomologada(NotaFiscal notaFiscal) {
		Session session = HibernateUtil.sessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		
		try {
			Integer ret = saveHomologadaWithoutTransaction(notaFiscal, session);
			tx.commit();
			return ret;
		} catch (java.lang.RuntimeException re) {
			tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Runs the same homologation save on the thread's current session without beginning,
	 * committing or rolling back a transaction and without closing the session. The caller owns
	 * all of these steps.
	 */
	public Integer saveHomologadaInSameSession(NotaFiscal notaFiscal) {
		return saveHomologadaWithoutTransaction(notaFiscal, HibernateUtil.currentSession());
	}
	
	private Integer saveHomologadaWithoutTransaction(NotaFiscal notaFiscal, Session session) {
		Integer idNotaFiscal = notaFiscal.getIdNotaFiscal();
		if (DEBUG_ENABLED) {
			log.debug("saveOrUpdate NotaFiscal (" + idNotaFiscal + ")");
		}

		Connection con = null;
		PreparedStatement st = null;

		try {
			// The note is saved first. Each ItemNotaFiscal then gets a new ItemEstoqueCentral
			// holding its unit price, with the homologated quantity as awaiting and zero stocked
			// and reserved, plus an ItemEstoqueNotaFiscal row linking the two.
			session.saveOrUpdate(notaFiscal);
			
			// depois ,criando item de estoque central
			Iterator itItensNf = notaFiscal.getItensNotaFiscal().iterator();
			while (itItensNf.hasNext()) {
				ItemNotaFiscal inf = (ItemNotaFiscal) itItensNf.next();
				ItemEstoqueCentral iec = new ItemEstoqueCentral();
				// The central stock item reuses the invoice item's id as its own key, read after
				// the note has been saved.
				iec.setIdItemEstoqueCentral(inf.getIdItemNotaFiscal());
				iec.setDataMovimentacao(new Date());
				iec.setPreco(inf.getPrecoUnitario());
				iec.setQuantidadeAguardando(inf.getQuantidadeHomologada());
				iec.setQuantidadeEstocado(BigDecimal.ZERO);
				iec.setQuantidadeReservado(BigDecimal.ZERO);
	
				ItemProduto itemProduto = inf.getItemProduto();
				iec.setItemProduto(itemProduto);
	
				EtiquetamentoHome etiquetamentoHome = new EtiquetamentoHome();
				// Takes the first GTIN that EtiquetamentoHome returns for the product, so each
				// product on the note needs at least one GTIN. An empty list makes get(0) throw
				// and aborts the save.
				GTIN gtin = (GTIN) etiquetamentoHome.buscarGtinsDoItemProduto(itemProduto).get(0);
				iec.setGtin(gtin);
				
				session.saveOrUpdate(iec);
				
				ItemEstoqueNotaFiscal ienf = new ItemEstoqueNotaFiscal();
				ienf.setItemNotaFiscal(inf);
				ienf.setItemEstoqueCentral(iec);
				session.saveOrUpdate(ienf);
			}
			
			// The delete runs on the session's own JDBC connection, so it belongs to the same
			// transaction as the saves above and is committed or rolled back with them. Only the
			// statement is closed in finally; the connection stays owned by the session.
			con = session.connection();
			st = con.prepareStatement("delete from item_nota_fiscal where nota_fiscal_id_nota_fiscal is null");
			st.executeUpdate();
			
			Integer idNota = notaFiscal.getIdNotaFiscal();

			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}
			return idNota;
		} catch (SQLException ex) {
			throw new dextra.util.exceptions.RuntimeException(ex);
		} catch (dextra.util.exceptions.RuntimeException re) {
			throw re;
		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (SQLException e) {
					if (ERROR_ENABLED) {
						log.error("Erro ao fechar statement. Erro:" + e.getMessage(), e);
					}
				}
			}
		}
	}

	public Integer saveOrUpdate(NotaFiscal notaFiscal) {
		Integer idNotaFiscal = notaFiscal.getIdNotaFiscal();
		if (DEBUG_ENABLED) {
			log.debug("saveOrUpdate NotaFiscal (" + idNotaFiscal + ")");
		}

		Transaction trans = null;
		Connection con = null;
		PreparedStatement st = null;
		Session session = null;

		try {
			session = HibernateUtil.sessionFactory().openSession();
			trans = session.beginTransaction();

			// Uses a freshly opened session instead of the current one. The id is read after
			// commit, so a new note's identifier assigned by saveOrUpdate is returned.
			session.saveOrUpdate(notaFiscal);

			trans.commit();
			
			Integer idNota = notaFiscal.getIdNotaFiscal();

			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}
			return idNota;
		} catch (java.lang.RuntimeException re) {
			trans.rollback();

			if (ERROR_ENABLED) {
				log.error("Erro em saveOrUpdate NotaFiscal (" + idNotaFiscal + "):" + re.getMessage(), re);
			}
			throw re;
		} finally {
			// The finally block closes both this private session and the thread's current session
			// from HibernateUtil.
			if (trans != null && trans.wasCommitted()) {
				session.flush();
			}
			session.close();
			session = null;
			HibernateUtil.closeSession();
		}
	}

	public NotaFiscal findNumeroNotaFiscal(String notaFiscal) {
		try {
			return findNumeroNotaFiscalWithoutCloseSession(notaFiscal);
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * uniqueResult returns null when no note has that number and throws when more than one does;
	 * either failure is wrapped. The current session is left open, and findNumeroNotaFiscal closes
	 * it after calling this.
	 */
	public NotaFiscal findNumeroNotaFiscalWithoutCloseSession(String notaFiscal) {
		if (DEBUG_ENABLED) {
			log.debug("find NotaFiscal by numeroNotaFiscal( " + notaFiscal + ")");
		}
		Session session = HibernateUtil.currentSession();
				
		Criteria crNotaFiscal = session.createCriteria(NotaFiscal.class);

		try {
			NotaFiscal instance = (NotaFiscal) crNotaFiscal.add(Restrictions.eq("numeroNotaFiscal", notaFiscal))
					.uniqueResult();
			
			if (DEBUG_ENABLED) {
				if (instance == null) {
					log.debug("Nenhuma nota fiscal encontrada");
				} else {
					log.debug("NotaFiscal encontrada.");
				}
			}
			return instance;
		} catch (Exception e) {
			if (ERROR_ENABLED) {
				log.error("Erro ao buscar nota fiscal pelo id. Erro:" + e.getMessage(), e);
			}
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Matches both mes and ano exactly and closes the current session directly in finally.
	 */
	public List<NotaFiscal> buscarPorMesAno(Integer mes, Integer ano) {
		Session session = HibernateUtil.currentSession();
		try {
			Criteria crNotaFiscal = session.createCriteria(NotaFiscal.class);
			crNotaFiscal.add(Restrictions.eq("mes", mes));
			crNotaFiscal.add(Restrictions.eq("ano", ano));
			return (List<NotaFiscal>) crNotaFiscal.list();
		} catch (Exception e) {
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		} finally {
			session.close();
		}
	}

	/**
	 * Applies the same filter rules as findByDataRecebimentoAndFornecedorAndEmpenho plus
	 * numeroNotaFiscal, using Utilities.stringEstaVazia for string checks. It neither wraps
	 * exceptions nor closes the current session.
	 */
	public List<NotaFiscal> buscarComFiltro(FiltroConsultaNotaFiscal filtro) {
		Criteria crit = HibernateUtil.currentSession().createCriteria(NotaFiscal.class);

		if(filtro.getIdNotaFiscal() != null) {
			crit.add(Expression.eq("idNotaFiscal", filtro.getIdNotaFiscal()));
		}
		
		if(!Utilities.stringEstaVazia(filtro.getNumeroNotaFiscal())) {
			crit.add(Expression.eq("numeroNotaFiscal", filtro.getNumeroNotaFiscal()));	
		}
		
		if (!Utilities.stringEstaVazia(filtro.getNumeroEmpenho())) {
			crit.add(Expression.eq("numeroEmpenho", filtro.getNumeroEmpenho()));

		} else if (!Utilities.stringEstaVazia(filtro.getCnpjFornecedor())) {
			crit.add(Expression.eq("cnpjFornecedor", filtro.getCnpjFornecedor()));
		}

		if (filtro.getMes() != null && filtro.getMes().compareTo(0) > 0) {
			crit.add(Expression.eq("mes", filtro.getMes()));
		}
		if (filtro.getAno() != null) {
			crit.add(Expression.eq("ano", filtro.getAno()));
		}
		
		if (filtro.getDataInicial() != null || filtro.getDataFinal() != null) {
			Date dataInicial = null;
			Date dataFinal = null;

			if (filtro.getDataInicial() != null) {
				dataInicial = filtro.getDataInicial();

			} else {
				dataInicial = new Date(0);
			}

			if (filtro.getDataFinal() != null) {
				dataFinal = Utilities.getFullDate(filtro.getDataFinal());

			} else {
				dataFinal = Utilities.getFullDate(new Date());
			}

			crit.add(Restrictions.between("dataRecebimento", dataInicial, dataFinal));
		}
		
		return crit.list();
	}
}
