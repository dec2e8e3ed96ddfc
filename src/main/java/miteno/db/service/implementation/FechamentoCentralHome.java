/*
 * Gives Hibernate access to the monthly central closings: lookups by month and year, the latest
 * closing, the list of all closings, running the database function that closes a month, and
 * checking whether closing is allowed. Each method takes its session from
 * `HibernateUtil.currentSession`. All of them close it before returning except
 * `findAllInSameSession`, which leaves that to its caller. Closing a month runs inside a
 * transaction and is rolled back on any failure.
 */
package miteno.db.service.implementation;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;

import miteno.db.hibernate.bean.FechamentoCentral;
import miteno.db.hibernate.bean.ItemFechamentoCentral;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemProduto;
import miteno.exceptions.ModificacaoConcorrenteException;

public class FechamentoCentralHome {

	private static final Log log = LogFactory.getLog(FechamentoCentralHome.class);
	
	/**
	 * The debug flag is read once when the class loads, so changing the log level later does not
	 * turn these messages on or off.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();
	
	/**
	 * Joins through the `fechamentoCentral` association to filter by month and year, then by
	 * product id. `uniqueResult` gives null when nothing matches and throws when more than one row
	 * matches.
	 */
	public ItemFechamentoCentral buscarItemFechamentoCentral(int mes, int ano, ItemProduto itemProduto) {
		Session session = HibernateUtil.currentSession();
		
		try {
			Criteria cr = session.createCriteria(ItemFechamentoCentral.class);
			Criteria crFechamento = cr.createCriteria("fechamentoCentral");
			crFechamento.add(Restrictions.eq("mes", mes));
			crFechamento.add(Restrictions.eq("ano", ano));
			cr.add(Restrictions.eq("itemProduto.idItemProduto", itemProduto.getIdItemProduto()));
			return (ItemFechamentoCentral) cr.uniqueResult();
		} catch (dextra.util.exceptions.RuntimeException e) {
			throw new dextra.util.exceptions.RuntimeException();
		} finally {
			// The session is closed in `finally`, so it is closed even when the query fails.
			session.close();
		}

	}
	
	public FechamentoCentral findByMesAndAno(Integer mes, Integer ano) {
		
		Session session = HibernateUtil.currentSession();

		if (DEBUG_ENABLED)
			log.debug("findFechamentoCentralByMesAndAno (Mês: " + mes
					+ " Ano: " + ano + ")");

		try {
			Criteria cr = session.createCriteria(FechamentoCentral.class);
			cr.add(Restrictions.eq("mes", mes));
			cr.add(Restrictions.eq("ano", ano));
			// Gives null when no closing exists for the pair, and throws when more than one does.
			return (FechamentoCentral) cr.uniqueResult();
		} catch (dextra.util.exceptions.RuntimeException e) {
			throw new dextra.util.exceptions.RuntimeException();
		} finally {
			session.close();
		}
		
	}

	
	/**
	 * Rows are ordered oldest first, so the last row is the most recent closing; null when there
	 * are none. The session is closed afterwards.
	 */
	public FechamentoCentral findUltimoFechamentoCentral() {
		if (DEBUG_ENABLED)
			log.debug("Buscando fechamento mais recente.");
		try {
			try {
				Criteria crFechamentoCentral = HibernateUtil.currentSession()
						.createCriteria(FechamentoCentral.class)
						.addOrder(Order.asc("ano")).addOrder(Order.asc("mes"));
				List<FechamentoCentral> results = crFechamentoCentral.list();
				if (results.size() > 0) {
					if (DEBUG_ENABLED)
						log.debug("Busca do fechamento mais recente obteve sucesso.");
					return results.get(results.size() - 1);
				} else {
					if (DEBUG_ENABLED)
						log.debug("Nenhum fechamento foi encontrado.");
					return null;
				}
			} catch (dextra.util.exceptions.RuntimeException re) {
				throw re;
			}
		} finally {
			// This method closes the session through `HibernateUtil.closeSession` rather than
			// `session.close`.
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Delegates to the same-session query and then closes the session, for callers that do not go
	 * on to use it.
	 */
	public List<FechamentoCentral> findAll() {
		try {
			return this.findAllInSameSession();
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Leaves the session open so the caller can keep working with the loaded entities in the same
	 * session.
	 */
	public List<FechamentoCentral> findAllInSameSession() {
		if (DEBUG_ENABLED)
			log.debug("Buscando todos os fechamentos do depósito");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(FechamentoCentral.class);
			List<FechamentoCentral> results = crFechamento.list();
			if (results.size() > 0) {
				if (DEBUG_ENABLED)
					log.debug("Busca por fechamentos do depósito obteve sucesso.");
				return results;
			} else {
				if (DEBUG_ENABLED)
					log.debug("Nenhum fechamento foi encontrado.");
				// Returns null rather than an empty list when there are no closings, so callers
				// must check for null.
				return null;
			}
		} catch (Exception re) {
			// Any failure is rethrown as the utility runtime exception carrying only the message.
			throw new dextra.util.exceptions.RuntimeException(re.getMessage());
		}
	}
	
	public void fecharMes(int mesFechamentoAtual, int anoFechamentoAtual) throws ModificacaoConcorrenteException {
		// aqui será chamado todo o processo de atualização do depósito.
		if (DEBUG_ENABLED)
			log.debug("Fechando mês ... (mes fechamento = " + mesFechamentoAtual + ", ano fechamento = " + anoFechamentoAtual + ")");
		
		Session currentSession = HibernateUtil.currentSession();
		// The database function runs inside a transaction that is committed only after the query
		// has executed.
		Transaction t = currentSession.beginTransaction();
		try {
			// The month closing itself is done by the database function with month and year as
			// positional parameters. `uniqueResult` forces it to run, and its return value is
			// ignored.
			SQLQuery q = currentSession.createSQLQuery("select fechar_mes_deposito(?, ?)");
			q.setInteger(0, mesFechamentoAtual);
			q.setInteger(1, anoFechamentoAtual);
			q.uniqueResult();
			t.commit();
			if (DEBUG_ENABLED)
				log.debug("Mês fechado com sucesso !");
		} catch (ConstraintViolationException c) {
			t.rollback();
			throw new ModificacaoConcorrenteException(c);
		} catch (Exception e) {
			t.rollback();
			throw new dextra.util.exceptions.RuntimeException(e);
		} finally {
			currentSession.close();
		}
		
	}
	
	public boolean podeFecharMesDeposito() {
		Session currentSession = HibernateUtil.currentSession();
		try {
			try {
				// Any row in `aud_balanco_deposito` blocks the closing; a null or empty result
				// allows it.
				SQLQuery q = currentSession.createSQLQuery("SELECT * FROM aud_balanco_deposito");
				List resultado = q.list();
				if (resultado != null && !resultado.isEmpty()) {
					return false;
				} else {
					return true;
				}
			} catch (Exception e) {
				throw new dextra.util.exceptions.RuntimeException(e);
			}
		} finally {
			currentSession.close();
		}
	}

}
