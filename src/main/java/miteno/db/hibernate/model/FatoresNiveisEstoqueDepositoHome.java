/*
 * Saves and reads back a FatoresNiveisEstoqueDeposito record through the Hibernate session that
 * HibernateUtil supplies. Both methods work on the current session and close it in a finally
 * block, whether the call succeeds or fails. The write runs in its own transaction, which is
 * rolled back on a runtime error before the error is rethrown.
 */
package miteno.db.hibernate.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.FatoresNiveisEstoqueDeposito;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Home object for domain model class FatoresNiveisEstoqueDeposito.
 * 
 * @see miteno.db.hibernate.bean.FatoresNiveisEstoqueDeposito
 */
public class FatoresNiveisEstoqueDepositoHome {

	private static final Log log = LogFactory
			.getLog(FatoresNiveisEstoqueDepositoHome.class);

	/**
	 * Persist the given instance to the data layer
	 * 
	 * @param fatNiveisEstoqe
	 */
	public void saveOrUpdate(FatoresNiveisEstoqueDeposito fatNiveisEstoqe) {
		log.debug("Salvando/Atualizando FatoresNiveisEstoqueDeposito");
		// Starts as null so the catch block can tell whether beginTransaction itself failed, in
		// which case there is nothing to roll back.
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(fatNiveisEstoqe);
			trans.commit();
			log.debug("Fim do saveOrUpdate de FatoresNiveisEstoqueDeposito");
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log
					.error("Erro ao alterar/salvar FatoresNiveisEstoqueDeposito");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Find the fatores deposito
	 * 
	 * @return FatoresNiveisEstoqueDeposito
	 */
	public FatoresNiveisEstoqueDeposito findFatoresNiveisEstoque() {
		try {
			Criteria crFatores = HibernateUtil.currentSession()
					.createCriteria(FatoresNiveisEstoqueDeposito.class);
			// With no restriction, uniqueResult returns null on an empty table and throws if more
			// than one row exists, so the table is expected to hold at most one row.
			return (FatoresNiveisEstoqueDeposito) crFatores.uniqueResult();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar FatoresniveisEstoqueDeposito");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
