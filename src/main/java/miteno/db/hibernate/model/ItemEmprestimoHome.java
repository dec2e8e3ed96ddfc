/*
 * Saves and loads ItemEmprestimo records through Hibernate, with a second save path that writes
 * the loan item together with the ItemEstoqueCentral rows it uses in one transaction. Each method
 * works on HibernateUtil.currentSession(), closes it with HibernateUtil.closeSession() in finally,
 * and turns failures into dextra.util.exceptions.RuntimeException, rolling back first on writes.
 */
package miteno.db.hibernate.model;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.ItemEmprestimo;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemEmprestimoHome {
	// Log
	private static final Log log = LogFactory
			.getLog(ItemEmprestimoHome.class);
	
	public void saveOrUpdate(ItemEmprestimo item){
		log.debug("saveOrUpdate ItemEmprestimo ()");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(item);
		    trans.commit();
		    log.debug("Fim do saveOrUpdate");
		}catch (Exception re){
			// trans is null when beginTransaction fails, and then there is nothing to roll back.
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro em saveOrUpdate ItemEmprestimo ():"+re.getMessage());
			// Only the message is passed on; the original exception goes to the log but is not
			// chained.
			throw new dextra.util.exceptions.RuntimeException(re.getMessage());
		} finally{
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * 
	 * Atualiza um item de empréstimo e os itens dos estoques utilizados nesse empréstimo.
	 * 
	 * @param item
	 *            O item de empréstimo.
	 * @param itens
	 *            Os itens dos estoques.
	 */
	public void saveOrUpdate(ItemEmprestimo item, List<ItemEstoqueCentral> itens) {
	   
	    log.debug( "saveOrUpdate ItemEmprestimo ()" );
	    
	    Transaction trans = null;
	    
	    try {
	        
	        trans = HibernateUtil.currentSession().beginTransaction();
	        // The loan item and each stock row share one transaction, so a failure on the third
	        // row, for example, also undoes the loan item and the first two rows.
	        HibernateUtil.currentSession().saveOrUpdate( item );
	        
	        Iterator itItens = itens.iterator();
	        
	        while ( itItens.hasNext() ) {
	            
	            ItemEstoqueCentral itemc = (ItemEstoqueCentral) itItens.next();
	            HibernateUtil.currentSession().saveOrUpdate( itemc );
	        }
	        
	        trans.commit();
	        log.debug("Fim do saveOrUpdate");
	        
	    } catch ( Exception re ) {
	        
	        if ( trans != null ) {
	            trans.rollback();
	        }
	        log.error("Erro em saveOrUpdate ItemEmprestimo ():" + re.getMessage());
	        throw new dextra.util.exceptions.RuntimeException( re.getMessage() );
	        
	    } finally {
	        
	        HibernateUtil.closeSession();
	    }
	}
	
	public ItemEmprestimo findById(Integer idItemGuia){
		log.debug("Consultando item empréstimo com id:"+idItemGuia);
		try {
			try {
				ItemEmprestimo instance = (ItemEmprestimo) HibernateUtil
						.currentSession().get(
								ItemEmprestimo.class,
								idItemGuia);
				// get returns null for an unknown id rather than throwing, so callers must check
				// for null.
				if (instance == null) {
					log.debug("Nenhum item de empréstimo encontrado");
				} else {
					log.debug("Item de empréstimo encontrado.");
				}
				return instance;
			} catch (Exception re) {
				log.error("Erro ao buscar item de empréstimo pelo id", re);
				throw new dextra.util.exceptions.RuntimeException(re);
			}
		}finally{
			// Runs after the return as well, so the session is closed on every path.
			HibernateUtil.closeSession();
		}
	}	
	
}
