/*
 * Persists, deletes and loads the Distribuidora and its remanejamento commission through the
 * thread's current session. Every method closes that session in finally. Writes roll back their
 * transaction on a runtime error, log it and rethrow it.
 */
package miteno.db.hibernate.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.ComissaoRecebimentoRemanejamentoDistribuidora;
import miteno.db.hibernate.bean.Distribuidora;
import miteno.db.hibernate.util.HibernateUtil;

public class DistribuidoraHome {

    private static final Log log = LogFactory.getLog(DistribuidoraHome.class);
    
    /**
     * Saves the commission before the distribuidora, in the same transaction, so the distribuidora
     * is saved against a commission already in the session. If either save fails, both are rolled
     * back.
     */
    public void saveOrUpdate(Distribuidora dist){
    	log.debug("Salvando/Atualizando Distribuidora");
    	Transaction trans = null;
    	try {
            trans = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().saveOrUpdate(dist.getComissaoRecebimentoRemanejamentoDistribuidora());
            HibernateUtil.currentSession().saveOrUpdate(dist);            
            trans.commit();
            log.debug("Fim do saveOrUpdate");
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            log.error("Erro ao alterar/salvar Distribuidora");
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    public void delete(Distribuidora dist){
    	log.debug("Delete Distribuidora");
    	Transaction trans = null;
        try {

            trans = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().delete(dist);
            trans.commit();
            log.debug("Fim do delete Distribuidora");
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            log.error("Erro ao deletar a Distribuidora");
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
        
    /**
     * Expects at most one Distribuidora row. It returns null when there is none, and uniqueResult
     * throws when there are several.
     */
    public Distribuidora findDistribuidora(){
        try {
            Criteria crDistribuidora = HibernateUtil.currentSession().createCriteria(Distribuidora.class);
            return (Distribuidora) crDistribuidora.uniqueResult();
        } catch (RuntimeException re) {
            log.debug("Erro ao consultar a Distribuidora");
            throw re;
        } finally {
            HibernateUtil.closeSession();           
        }
    }

    /**
     * Returns the commission id read after the commit, which for a new commission is the generated
     * one.
     */
    public Integer saveOrUpdateMembroComissao(ComissaoRecebimentoRemanejamentoDistribuidora membroComissao) {
        Transaction trans = null;
        try {

            trans = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().saveOrUpdate(membroComissao);
            trans.commit();
            return membroComissao.getIdComissao();
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            log.error("Erro ao alterar/salvar Membro da Comissao de Remanejamento");
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
}
