/*
 * Reads and closes monthly Fechamento records, each keyed by a composite compId of idFechamento,
 * mes and ano and linked to a loja. A month is closed by the database function fechar_mes, which
 * save reaches through fecharMes in its own transaction, so save never writes the entity itself.
 * Lookups build Hibernate Criteria, often joining loja, and several then filter the loaded list in
 * memory by mes and ano. Where the code checks for it, a numeroLoja of -1 drops the store filter.
 * findSaldoFinalMesAnterior, findIdFechamentoByMesAnoLoja, findFechamentoByMesAnoLoja,
 * findSaldoFinalAnoAnterior, calculaSaldoUlimosDozeMeses and
 * findUltimoFechamentoWithoutCloseSession leave the session open, so the caller must close it.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;

import miteno.db.hibernate.bean.Fechamento;
import miteno.db.hibernate.bean.FechamentoPK;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.exceptions.ModificacaoConcorrenteException;

/**
 * Home object for domain model class Fechamento.
 * 
 * @see miteno.db.hibernate.bean.Fechamento
 */
public class FechamentoHome {

	private static final Log log = LogFactory.getLog(FechamentoHome.class);

	/**
	 * Executa o stored procedure "fechar_mes"
	 */
	public void fecharMes(int mesFechamentoAtual, int anoFechamentoAtual, int numeroLoja) throws ModificacaoConcorrenteException {
		// The session is closed through HibernateUtil.closeSession in the finally block below, so
		// that save's own closeSession after this method finds none left to close.
		Session currentSession = HibernateUtil.currentSession();
		Transaction t = currentSession.beginTransaction();
		try {
			// The three placeholders are bound by position below, in this order: 0 is the month, 1
			// is the year and 2 is the store number.
			SQLQuery q = currentSession.createSQLQuery("select fechar_mes(?, ?, ?)");
			q.setInteger(0, mesFechamentoAtual);
			q.setInteger(1, anoFechamentoAtual);
			q.setInteger(2, numeroLoja);

			// Running the select executes fechar_mes. Its return value is discarded; only the
			// changes committed on the next line matter.
			q.uniqueResult();
			t.commit();

		} catch (ConstraintViolationException c) {
			if (t != null) {
				t.rollback();
			}
			// A constraint violation raised while closing the month is rolled back and reported as
			// the checked ModificacaoConcorrenteException, which reaches callers of save.
			throw new ModificacaoConcorrenteException(c);
		} catch (RuntimeException e) {
			if (t != null) {
				t.rollback();
			}
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}

	}

	/**
	 * Pesquisa o fechamento mais recente
	 *
	 * @return Fechamento
	 * @throws dextra.util.exceptions.RuntimeException
	 */
	public Fechamento findUltimoFechamento() {

		log.debug("Buscando fechamento mais recente.");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);

			// Rows are ordered oldest first, so the last row is the most recent closing. An empty
			// table gives null.
			crFechamento.addOrder(Order.asc("compId.ano"));
			crFechamento.addOrder(Order.asc("compId.mes"));
			List<Fechamento> results = crFechamento.list();
			if (results.size() > 0) {
				log.debug("Busca do fechamento mais recente obteve sucesso.");
				return results.get(results.size() - 1);
			} else {
				log.debug("Nenhum fechamento foi encontrado.");
			}
			return null;

		} catch (dextra.util.exceptions.RuntimeException re) {
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Find a Fechamento from dataCliente layer
	 *
	 * @return List
	 */
	public List<Fechamento> findAll() {
		log.debug("Consultando fechamento");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);

			// No restriction or ordering is applied, so every closing of every store comes back in
			// the order the database returns them.
			List<Fechamento> result = crFechamento.list();

			return result;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar fechamento");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Find o último Fechamento from dataCliente layer
	 * 
	 * @param numeroLoja
	 * 
	 * @return List
	 */
	public List<Fechamento> findUltimoFechamento(int numeroLoja) {
		try {
			// Despite the name, this returns every closing of the store, unordered and not only
			// the latest one. The finally block closes the session that the helper leaves open.
			return findUltimoFechamentoWithoutCloseSession(numeroLoja);
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Runs the same query but leaves the session open, for callers that keep using it; those
	 * callers must close it. It returns null rather than an empty list when the store has no
	 * closings.
	 */
	public List<Fechamento> findUltimoFechamentoWithoutCloseSession(int numeroLoja) {
		Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);

		// createCriteria on the loja association joins it, so only closings whose store matches
		// numeroLoja are returned.
		Criteria crLoja = crFechamento.createCriteria("loja");
		crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));

		List<Fechamento> results = crFechamento.list();

		if (results.size() > 0) {
			return results;
		}
		return null;

	}

	/**
	 * Pesquisa os fechamentos de determinada organização militar
	 *
	 * @param numeroLoja which org the query applys.
	 * 
	 * @return List
	 * @throws dextra.util.exceptions.RuntimeException
	 */
	public List<Fechamento> findByLoja(int numeroLoja) {
		log.debug("Consultando fechamento");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);
			Criteria crLoja = crFechamento.createCriteria("loja");
			crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));

			// Unlike findUltimoFechamento(int), a store with no closings yields an empty list
			// here, not null.
			return crFechamento.list();
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar fechamento");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}

	}

	/**
	 * Find o saldo final do mes passado
	 * 
	 * @return BigDecimal
	 */
	public BigDecimal findSaldoFinalMesAnterior(int idFechamento, int mes, int ano, int numeroLoja) {
		log.debug("Consultando saldo");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);
			// The loja join is created even when numeroLoja is -1, so closings without a store are
			// excluded in every case.
			Criteria crLoja = crFechamento.createCriteria("loja");

			if (numeroLoja != -1) {
				crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			}

			FechamentoPK fechamentoPK = new FechamentoPK();
			fechamentoPK.setIdFechamento(idFechamento);
			fechamentoPK.setMes(mes);
			fechamentoPK.setAno(ano);
			// Equality on the composite compId requires idFechamento, mes and ano to match
			// together. The loja restriction can narrow the result further.
			crFechamento.add(Restrictions.eq("compId", fechamentoPK));

			Fechamento result = (Fechamento) crFechamento.uniqueResult();
			// A missing closing yields zero rather than null, so callers can add the result
			// directly.
			BigDecimal saldo = BigDecimal.ZERO;
			if (result != null) {
				saldo = result.getSaldo();
			}
			return saldo;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar saldo");
			throw re;
		}
	}

	public int findIdFechamentoByMesAnoLoja(int mesAnterior, int anoAnterior, int numeroLoja) {
		log.debug("Consultando saldo");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);
			Criteria crLoja = crFechamento.createCriteria("loja");

			if (numeroLoja != -1) {
				crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			}

			// Every closing of the store is loaded, and month and year are matched in memory.
			List<Fechamento> result = crFechamento.list();

			Iterator<Fechamento> itLista = result.iterator();
			int idFechamento = 0;

			while (itLista.hasNext()) {

				Fechamento fechamento = itLista.next();
				if (fechamento.getCompId().getMes().intValue() == mesAnterior) {
					if (fechamento.getCompId().getAno().intValue() == anoAnterior) {
						// The loop never breaks, so if several closings share the month and year,
						// the id of the last one in list order wins. A result of 0 means none
						// matched.
						idFechamento = fechamento.getCompId().getIdFechamento();
					}
				}
			}

			return idFechamento;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar saldo");
			throw re;
		}
	}

	public Fechamento findFechamentoByMesAnoLoja(int mesAnterior, int anoAnterior, int numeroLoja) {
		log.debug("Consultando saldo");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);
			Criteria crLoja = crFechamento.createCriteria("loja");

			if (numeroLoja != -1) {
				crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			}

			List<Fechamento> result = crFechamento.list();

			Iterator<Fechamento> itLista = result.iterator();

			while (itLista.hasNext()) {
				Fechamento fechamento = itLista.next();
				if (fechamento.getCompId().getMes().intValue() == mesAnterior
						&& fechamento.getCompId().getAno().intValue() == anoAnterior) {
					// Returns the first match in list order, whereas findIdFechamentoByMesAnoLoja
					// keeps the last one. It returns null when nothing matches.
					return fechamento;
				}
			}

			return null;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar saldo");
			throw re;
		}
	}

	/**
	 * Find o saldo final do ano passado
	 * 
	 * @return BigDecimal
	 */
	public BigDecimal findSaldoFinalAnoAnterior(int anoAnterior, int numeroLoja) {
		log.debug("Consultando saldo anual");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);
			Criteria crLoja = crFechamento.createCriteria("loja");

			crFechamento.add(Restrictions.eq("compId.ano", anoAnterior));
			// Only closings of month 12 of anoAnterior are counted, giving the year-end balance,
			// summed across all stores when numeroLoja is -1.
			crFechamento.add(Restrictions.eq("compId.mes", 12));

			if (numeroLoja != -1) {
				crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			}

			crFechamento.setProjection(Projections.sum("saldo"));

			// An SQL SUM over no rows is null, so this returns null rather than zero when no
			// month-12 closing exists.
			return (BigDecimal) crFechamento.uniqueResult();
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar saldo anual");
			throw re;
		}
	}

	public BigDecimal calculaSaldoUlimosDozeMeses(Integer numeroLoja, Integer ano, String colunaSum) {
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);

			// Despite the method name, this covers months 1 to 12 inclusive of the single year
			// ano, not a rolling window of twelve months.
			crFechamento.add(Restrictions.between("compId.mes", 1, 12));
			crFechamento.add(Restrictions.eq("compId.ano", ano));
			if (numeroLoja != -1) {
				crFechamento.add(Restrictions.eq("loja.numeroLoja", numeroLoja));
			}

			// colunaSum names the Fechamento property to be summed. The result is null when no row
			// matches.
			crFechamento.setProjection(Projections.sum(colunaSum.toString()));

			return (BigDecimal) crFechamento.uniqueResult();
		} catch (dextra.util.exceptions.RuntimeException re) {
			throw re;
		}
	}

	/**
	 * Pesquisa o id do fechamento do ano anterior
	 *
	 * @return List
	 * @throws dextra.util.exceptions.RuntimeException
	 */
	public List<Fechamento> findIdFechamentoAnoAnterior(int anoAnterior, int numeroLoja) {
		log.debug("Consultando fechamento");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);
			Criteria crLoja = crFechamento.createCriteria("loja");

			if (numeroLoja != -1) {
				crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			}

			List<Fechamento> result = crFechamento.list();
			List<Fechamento> idFechamento = new ArrayList<Fechamento>();

			Iterator<Fechamento> itLista = result.iterator();

			while (itLista.hasNext()) {
				Fechamento fechamento = itLista.next();
				// The year is matched in memory after loading every closing of the store. An empty
				// list, never null, means nothing matched.
				if (fechamento.getCompId().getAno().intValue() == anoAnterior) {
					idFechamento.add(fechamento);
				}
			}

			return idFechamento;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar fechamento");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}

	}

	/**
	 * Pesquisa o id do fechamento do mes anterior
	 *
	 * @return List
	 * @throws dextra.util.exceptions.RuntimeException
	 */
	public List<Fechamento> findIdFechamentoMesAnoAnterior(int mes, int ano) {
		log.debug("Consultando fechamento");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);

			// There is no store filter, so closings of every store for the given month and year
			// are returned.
			List<Fechamento> result = crFechamento.list();
			List<Fechamento> idFechamento = new ArrayList<Fechamento>();

			Iterator<Fechamento> itLista = result.iterator();

			while (itLista.hasNext()) {
				Fechamento fechamento = itLista.next();
				if (fechamento.getCompId().getAno().intValue() == ano && fechamento.getCompId().getMes().intValue() == mes) {
					idFechamento.add(fechamento);
				}
			}

			return idFechamento;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar fechamento");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}

	}

	/**
	 * Persist the given transient instance from dataCliente layer
	 * 
	 * @param fechamento
	 */
	public void save(Fechamento fechamento) throws ModificacaoConcorrenteException {

		log.debug("Salvando/Atualizando fechamento..");

		try {
			// Only the entity's month, year and store number reach fechar_mes, which does the
			// write. A ModificacaoConcorrenteException passes through here uncaught.
			fecharMes(fechamento.getCompId().getMes(), fechamento.getCompId().getAno(), fechamento.getLoja().getNumeroLoja());
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.error("Erro ao inserir/alterar fechamento.", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Find o último Fechamento from dataCliente layer from ano x and loja y
	 *
	 * @return Fechamento
	 * @throws dextra.util.exceptions.RuntimeException
	 */
	public Fechamento findUltimoFechamentoByAnoLoja(Integer ano, Integer numeroLoja) {
		log.debug("Consultando fechamento");
		try {
			Criteria crFechamento = HibernateUtil.currentSession().createCriteria(Fechamento.class);
			Criteria crLoja = crFechamento.createCriteria("loja");
			crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));

			// Rows come newest first, by year and then month, so the first row in year ano is that
			// store's latest closing of the year. For example, closings for months 11 and 12 of
			// ano return month 12.
			crFechamento.addOrder(Order.desc("compId.ano"));
			crFechamento.addOrder(Order.desc("compId.mes"));

			List<Fechamento> result = crFechamento.list();

			Iterator<Fechamento> itLista = result.iterator();

			while (itLista.hasNext()) {
				Fechamento fechamento = itLista.next();
				if (fechamento.getCompId().getAno().intValue() == ano.intValue()) {
					return fechamento;
				}

			}

			return null;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar fechamento");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Remove the persistent instance from dataCliente layer
	 * 
	 * @param fechamento
	 */
	public void delete(Fechamento fechamento) {
		log.debug("Excluindo fechamento");
		Transaction trans = null;
		try {
			// trans stays null if beginTransaction throws, so the catch block then skips the
			// rollback.
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(fechamento);
			trans.commit();
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.debug("Erro ao excluir fechamento");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
