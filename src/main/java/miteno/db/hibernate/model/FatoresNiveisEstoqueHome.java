/*
 * Saves and reads back a FatoresNiveisEstoque record through the Hibernate session from
 * HibernateUtil. Each method closes the current session in a finally block, and the write commits
 * inside its own transaction, rolling back on a runtime error before rethrowing it.
 */
package miteno.db.hibernate.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.FatoresNiveisEstoque;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Home object for domain model class FatoresNiveisEstoque.
 * 
 * @see miteno.db.hibernate.bean.FatoresNiveisEstoque
 */
public class FatoresNiveisEstoqueHome {

	private static final Log log = LogFactory
			.getLog(FatoresNiveisEstoqueHome.class);

	/**
	 * Persist the given instance to the data layer
	 * 
	 * @param fatNiveisEstoqe
	 */
	public void saveOrUpdate(FatoresNiveisEstoque fatNiveisEstoqe) {
		log.debug("Salvando/Atualizando FatoresNiveisEstoque");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			// The save joins the transaction begun above only because currentSession returns the
			// session that began it.
			HibernateUtil.currentSession().saveOrUpdate(fatNiveisEstoqe);
			trans.commit();
			log.debug("Fim do saveOrUpdate de FatoresNiveisEstoque");
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log
					.error("Erro ao alterar/salvar FatoresNiveisEstoque");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Find the fatores Estoque
	 * 
	 * @return FatoresNiveisEstoque
	 */
	public FatoresNiveisEstoque findFatoresNiveisEstoque() {
		try {
			Criteria crFatores = HibernateUtil.currentSession()
					.createCriteria(FatoresNiveisEstoque.class);
			// No restriction is added, so this returns null when the table is empty and throws
			// when it holds more than one row.
			return (FatoresNiveisEstoque) crFatores.uniqueResult();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar FatoresniveisEstoque");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
