/*
 * Hibernate access for Gaveta records plus one native SQL report. Writes run in a transaction on
 * the current session and roll back on runtime failure. Every method closes the session in
 * finally. findGavetasAbaixoPontoReposicao uses the session's JDBC connection, sums
 * localizacao_estoque quantities per gaveta, keeps gavetas whose total is below ponto_reposicao,
 * and maps each row to an ItemRelatorioReposicao.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.Gaveta;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemRelatorioReposicao;

public class GavetaHome {

	private static final Log log = LogFactory.getLog(GavetaHome.class);

	/** If debug logging is enabled. */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	/** If error logging is enabled. */
	private static final boolean ERROR_ENABLED = log.isErrorEnabled();

	/**
	 * Failures are rolled back, logged and rethrown. delete behaves the same way.
	 */
	public void saveOrUpdate(Gaveta gaveta) {
		if (DEBUG_ENABLED) {
			log.debug("Salvando/Atualizando Gaveta");
		}
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(gaveta);
			trans.commit();

			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}
		} catch (RuntimeException re) {
			// trans stays null if beginTransaction itself failed, so rollback is attempted only
			// when a transaction was started.
			if (trans != null) {
				trans.rollback();
			}

			if (ERROR_ENABLED) {
				log.error("Erro ao alterar/salvar Gaveta");
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Busca a gaveta pelo ID.
	 * 
	 * @param gavetaId
	 *            id da gaveta a ser procurada.
	 */
	public Gaveta findGavetaCompletaById(Integer gavetaId) {
		try {
			// get returns null rather than throwing when no Gaveta has this id.
			return (Gaveta) HibernateUtil.currentSession().get(Gaveta.class,
					gavetaId);
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar a Gaveta");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Busca a gaveta pelo ID, carregando localizacaoEstoques e estante
	 * por SELECT separado.
	 * 
	 * @param gavetaId
	 *            id da gaveta a ser procurada.
	 */
	public Gaveta findGavetaLazyById(Integer gavetaId) {
		try {
			Criteria criteria = HibernateUtil.currentSession().createCriteria(
					Gaveta.class);
			criteria.setFetchMode("localizacaoEstoques", FetchMode.SELECT)
					.setFetchMode("estante", FetchMode.SELECT);
			criteria.add(Restrictions.eq("gavetaId", gavetaId));
			// Returns null when no Gaveta matches. Because gavetaId is compared with eq, a null id
			// also gives no row.
			return (Gaveta) criteria.uniqueResult();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar a Gaveta");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public void delete(Gaveta gaveta) {
		if (DEBUG_ENABLED) {
			log.debug("Removendo gaveta");
		}
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(gaveta);
			trans.commit();

			if (DEBUG_ENABLED) {
				log.debug("Fim da remoção da gaveta");
			}
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			if (ERROR_ENABLED) {
				log.error("Erro ao remover gaveta");
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * @return gavetas com quantidade de itens abaixo da quantidade de ponto de
	 *         reposição.
	 * @throws GavetaException
	 */
	public Collection<ItemRelatorioReposicao> findGavetasAbaixoPontoReposicao()
			throws GavetaException {
		if (DEBUG_ENABLED) {
			log.debug("Procurando Gavetas com itens abaixo do ponto de reposição.");
		}
		PreparedStatement ps = null;
		Connection conn = null;
		ResultSet rs = null;
		try {
			// The native query runs on the connection of the current session. Only the statement
			// and result set are closed here; the connection is left to closeSession.
			conn = HibernateUtil.currentSession().connection();
			// The inner query totals quantidade per gaveta and the outer one keeps totals under
			// ponto_reposicao. Example: a gaveta with ponto_reposicao 10 and rows of 3 and 4 gives
			// saldo 7 and is reported. A gaveta with no localizacao_estoque rows is dropped by the
			// inner join and never reported.
			ps = conn
					.prepareStatement("select * from ("
							+ "select e.descricao_estante, g.descricao_gaveta, g.ponto_reposicao, sum(quantidade) as saldo "
							+ "from localizacao_estoque le "
							+ "inner join gaveta g on le.gaveta_id_gaveta = g.id_gaveta "
							+ "inner join estante e on g.estante_id_estante = e.id_estante "
							+ "group by le.gaveta_id_gaveta, e.descricao_estante, g.descricao_gaveta, g.ponto_reposicao) as consulta_saldo_gaveta "
							+ "where saldo < ponto_reposicao order by descricao_estante");

			ps.execute();
			rs = ps.getResultSet();

			Collection<ItemRelatorioReposicao> itens = new ArrayList<ItemRelatorioReposicao>();

			while (rs.next()) {
				// The report label joins the estante description and the gaveta description as
				// "estante - gaveta", following the column order of the select.
				String gaveta = new StringBuffer(rs.getString(1)).append(" - ")
						.append(rs.getString(2)).toString();
				Integer pontoReposicao = rs.getInt(3);
				BigDecimal quantidade = rs.getBigDecimal(4);

				ItemRelatorioReposicao item = new ItemRelatorioReposicao(
						gaveta, pontoReposicao, quantidade);
				itens.add(item);
			}

			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}

			return itens;

		} catch (Exception re) {
			if (ERROR_ENABLED) {
				log.error("Erro ao alterar/salvar Gaveta");
			}
			// Every failure in the query or the mapping, including SQLException, is wrapped in
			// GavetaException.
			throw new GavetaException("Falha ao consultar gavetas", re);
		} finally {
			// The result set is closed before its statement. A failure on either close is rethrown
			// as GavetaException from the finally block.
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException ex) {
				throw new GavetaException("Falha ao fechar ResultSet.", ex);
			}
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException ex) {
				throw new GavetaException("Falha ao fechar PreparedStatement.",
						ex);
			}
			HibernateUtil.closeSession();
		}
	}
}
