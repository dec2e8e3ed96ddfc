/*
 * Persists a redistribution item (ItemRemanejamento) with saveOrUpdate in its own transaction on
 * HibernateUtil's current session. The session is always closed afterwards.
 */
package miteno.db.hibernate.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.ItemRemanejamento;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemRemanejamentoHome {
	private static final Log log = LogFactory.getLog(ItemRemanejamentoHome.class);
	
	public void saveOrUpdate(ItemRemanejamento itemRemanejamento) {
        log.debug("Salvando/Atualizando item remanejamento..");
        Transaction trans = null;
        try {
        	trans = HibernateUtil.currentSession().beginTransaction();

            HibernateUtil.currentSession().saveOrUpdate(itemRemanejamento);
            
            trans.commit();
            log.debug("Fim do saveOrUpdate");
        } catch (RuntimeException re) {
        	// On failure the transaction is rolled back before logging and rethrowing, so nothing
        	// from this call is committed.
        	trans.rollback();
            log.error("Erro ao inserir/alterar item remanejamento.", re);
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

}
