/*
 * Saves, lists, loads and deletes sectors (Setor) through the shared Hibernate session, closing
 * that session at the end of every call. Writes run in a transaction that is rolled back before
 * the exception is rethrown, while reads run without one. The debug and error flags are read once
 * when the class loads, so later changes to the log level do not affect the messages guarded by
 * them.
 */
package miteno.db.hibernate.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.Setor;
import miteno.db.hibernate.util.HibernateUtil;

public class SetorHome implements Serializable{

	private static final long serialVersionUID = 6899256063832201639L;

	private static final Log log = LogFactory.getLog(SetorHome.class);

	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	private static final boolean ERROR_ENABLED = log.isErrorEnabled();

	public void saveOrUpdate(Setor setor) {
		if (DEBUG_ENABLED) {
			log.debug("Salvando/Atualizando Setor");
		}

		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(setor);
			trans.commit();
			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}
		} catch (RuntimeException re) {
			// trans is still null if beginTransaction itself threw, so rollback is skipped in that
			// case.
			if (trans != null) {
				trans.rollback();
			}
			if (ERROR_ENABLED) {
				log.error("Erro ao alterar/salvar Setor");
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public List<Setor> findAll() {
		if (DEBUG_ENABLED) {
			log.debug("Obtendo todos os Setores");
		}

		try {
			// The database does the ordering, ascending by sector description.
			Criteria crSetor = HibernateUtil.currentSession().createCriteria(Setor.class).addOrder(Order.asc("descricaoSetor"));
			return crSetor.list();
		} catch (RuntimeException re) {
			log.error("Erro ao consultar todos os Setores");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public Setor findSetorById(Integer id) {
		if (DEBUG_ENABLED) {
			log.debug("Obtendo o setor pelo id " + id + ".");
		}
		try {
			Criteria crSetor = HibernateUtil.currentSession().createCriteria(Setor.class);

			// A null or non-positive id adds no restriction, so the query covers every sector;
			// uniqueResult then returns null on an empty table and throws if more than one row
			// exists.
			if (id != null && id > 0) {
				crSetor.add(Restrictions.idEq(id));
			}

			return (Setor) crSetor.uniqueResult();
		} catch (RuntimeException re) {
			log.error("Erro ao consultar todos o setor com id " + id + ".");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}

	}

	public void delete(Setor setor) {
		if (DEBUG_ENABLED) {
			log.debug("Removendo Setor");
		}

		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(setor);
			trans.commit();
			if (DEBUG_ENABLED) {
				log.debug("Fim da remoção do setor");
			}
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			if (ERROR_ENABLED) {
				log.error("Erro ao remopver Setor");
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * All deletions share one transaction: if any delete fails, the rollback also undoes the ones
	 * before it; an empty collection simply commits with nothing deleted.
	 */
	public void delete(Collection<Setor> setores) {
		if (DEBUG_ENABLED) {
			log.debug("Removendo Setores");
		}

		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			Iterator iter = setores.iterator();
			while(iter.hasNext())
			{
				Setor setor = (Setor)iter.next();
				HibernateUtil.currentSession().delete(setor);
			}
			trans.commit();
			if (DEBUG_ENABLED) {
				log.debug("Fim da remoção do setor");
			}
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			if (ERROR_ENABLED) {
				log.error("Erro ao remopver Setor");
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
