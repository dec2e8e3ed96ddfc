package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.Posto;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Each public lookup builds its query on HibernateUtil.currentSession() and calls
 * HibernateUtil.closeSession() in finally, so the session is closed whether the query returns or
 * throws.
 */
public class PostoHome {

    private static final Log log = LogFactory.getLog(PostoHome.class);

    /**
     * Busca todos os postos cadastrados.
     * @return List<Posto> todos os postos.
     */
    @SuppressWarnings("unchecked")
    public List<Posto> findAll() {
        try {
            log.debug("Consultando postos");
            Criteria crPosto = HibernateUtil.currentSession().createCriteria(Posto.class);
            return crPosto.list();
        } catch (RuntimeException re) {
            log.debug("Erro ao consultar os Postos");
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Busca o Posto pelo id informado.
     * @param idPosto
     * @return Posto
     */
    public Posto findByIdPosto(Integer idPosto) {
        try {
            log.debug("Consultando postos");
            Criteria crPosto = HibernateUtil.currentSession().createCriteria(Posto.class);
            crPosto.add(Restrictions.eq("idPosto", idPosto));
            // uniqueResult returns null when no Posto has this id, and throws if more than one row
            // matches.
            return (Posto) crPosto.uniqueResult();
        } catch (RuntimeException re) {
            log.debug("Erro ao consultar os Postos");
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Busca um posto pelo codigo sigpes.
     * @param codigoSigpes
     * @return {@link Posto}
     */
    public Posto findByCodigoSigpesPosto(String codigoSigpes) {
    	try {
    	    // The session is closed here even when the lookup throws. Callers that need to keep
    	    // working in the same session use the WithoutCloseSession variant instead.
    	    return findByCodigoSigpesPostoWithoutCloseSession(codigoSigpes);
    	} finally {
    		HibernateUtil.closeSession();	
		}
    }
    
    /**
     * Busca um posto pelo codigo sigpes sem dar close na sessão
     * do hibernate 
     * @param codigoSigpes
     * @return {@link Posto}
     */
    public Posto findByCodigoSigpesPostoWithoutCloseSession(String codigoSigpes) {
    	// Leaves the session open, so the caller owns closing it through
    	// HibernateUtil.closeSession. Returns null when no Posto has this codigoSigpes.
    	Criteria crPosto = HibernateUtil.currentSession().createCriteria(Posto.class);
    	crPosto.add(Restrictions.eq("codigoSigpes", codigoSigpes));
    	return (Posto) crPosto.uniqueResult();
    }
    
}
