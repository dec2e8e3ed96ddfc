/*
 * Persists Inutilizado persistence beans through the session from HibernateUtil.currentSession().
 * saveOrUpdate wraps the write in its own transaction and session lifecycle, while
 * saveOrUpdateInSameSession only issues the write and leaves commit and close to the caller.
 */
package miteno.db.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.Inutilizado;
import miteno.db.hibernate.util.HibernateUtil;

public class InutilizadoHome {

	private static final Log log = LogFactory.getLog(InutilizadoHome.class);
	/**
	 * Both flags are read once at class load, so later changes to the log level do not affect
	 * these checks.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();
	private static final boolean ERROR_ENABLED = log.isErrorEnabled();

	
	/**
	 * Owns its own transaction and always closes the session; it rolls back and rethrows on any
	 * RuntimeException.
	 */
	public void saveOrUpdate(Inutilizado inutilizado){
		
		Session session = HibernateUtil.currentSession();
		Transaction tx = session.beginTransaction();
		try{
			saveOrUpdateInSameSession(inutilizado);
			tx.commit();
		}
		catch (java.lang.RuntimeException re){
			tx.rollback();
			throw re;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Begins, commits and closes nothing; the caller manages the transaction and session around
	 * this write.
	 */
	public void saveOrUpdateInSameSession(Inutilizado inutilizado) {
		if (DEBUG_ENABLED) {
			log.debug("saveOrUpdate() Inutilizado");
		}
		try {
			HibernateUtil.currentSession().saveOrUpdate(inutilizado);
			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}
		}
		catch (dextra.util.exceptions.RuntimeException re) {
			if (ERROR_ENABLED) {
				log.error("Erro em saveOrUpdate Inutilizado (): "
						+ re.getMessage(), re);
			}
			throw re;
		}
	}
}
