/*
 * Generic Hibernate helpers for any mapped type: merge, save, persist and lookup by id.
 * GuiaSaidaHome uses findById to load several kinds of guia.
 */
package miteno.db.hibernate.model;

import org.hibernate.Session;
import org.hibernate.Transaction;

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Each method runs on the current session, uses one transaction where it writes, and closes the
 * session afterwards. Any java.lang.RuntimeException raised while writing triggers rollback.
 */
public class GenericHome {

	/**
	 * 
	 * @param entidade
	 * @return - entidade persistente
	 */
	public <T> T merge(T entidade) {
		Transaction trans = null;

		try {
			Session session = HibernateUtil.currentSession();
			trans = session.beginTransaction();

			// merge returns the managed copy and does not attach the argument itself, so callers
			// must use the returned object.
			T ob = (T) session.merge(entidade);

			trans.commit();
			return ob;
		} catch (java.lang.RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public void save(Object objeto) {
		Transaction trans = null;

		try {
			Session session = HibernateUtil.currentSession();
			trans = session.beginTransaction();

			session.save(objeto);

			trans.commit();
		} catch (java.lang.RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public Object findById(Class<?> claz, Integer id) {
		try {
			// get returns null when no row of claz has this id. Exceptions of other types still
			// propagate, and the session closes either way.
			return HibernateUtil.currentSession().get(claz, id);
		} catch (RuntimeException re) {
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public void persist(Object objeto) {
		Transaction trans = null;

		try {
			Session session = HibernateUtil.currentSession();
			trans = session.beginTransaction();

			session.persist(objeto);

			trans.commit();
		} catch (java.lang.RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
