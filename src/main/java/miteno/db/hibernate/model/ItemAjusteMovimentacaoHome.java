/*
 * Reads and writes ItemAjusteMovimentacao records through Hibernate: a criteria lookup by product
 * item, a lookup by id, and two save paths, one of which also saves a list of ItemEstoqueCentral
 * rows in the same transaction. Each method works on HibernateUtil.currentSession() and ends with
 * HibernateUtil.closeSession() in a finally block, so no session outlives a call. Failures are
 * logged and rethrown as dextra.util.exceptions.RuntimeException, and the writes roll back first.
 */
package miteno.db.hibernate.model;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemAjusteMovimentacao;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemAjusteMovimentacaoHome {

	// Log
	private static final Log log = LogFactory
			.getLog(ItemAjusteMovimentacaoHome.class);
	
	@SuppressWarnings("unchecked")
	public List findByItemProduto(Integer idItemProduto){
		log.debug("findByItemProduto( "+idItemProduto+")");
		try{
			Criteria criterio = 
				HibernateUtil.currentSession().createCriteria(
						ItemAjusteMovimentacao.class);

			// The sub-criteria joins the itemProduto association, so the restriction below
			// compares the product item's own idItemProduto.
			Criteria prodCriterio = 
				criterio.createCriteria("itemProduto");
			
			prodCriterio.add( Restrictions.eq("idItemProduto", idItemProduto) );
			
			// list() has to run here, before the finally block closes the session; it returns an
			// empty list when no movement matches.
			List result = criterio.list();
			log.debug(result.size()+" itens de movimentação encontrados");
			
			return result;
		} catch(Exception re){
			log.debug("Erro ao consultar itens de movimentação por item de produto:"+re.getMessage());
			// The cause is logged only at debug level, and the thrown exception carries no
			// message.
			throw new dextra.util.exceptions.RuntimeException();
		} finally{
			HibernateUtil.closeSession();
		}
	}
	
	public void saveOrUpdate(ItemAjusteMovimentacao item){
		log.debug("saveOrUpdate ItemAjusteMovimentacao ()");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(item);
		    trans.commit();
		    log.debug("Fim do saveOrUpdate");
		}catch (Exception re){
			// trans is still null when beginTransaction itself fails, and then there is nothing to
			// roll back.
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro em saveOrUpdate ItemAjusteMovimentacao ():"+re.getMessage());
			throw new dextra.util.exceptions.RuntimeException(re.getMessage());
		} finally{
			HibernateUtil.closeSession();
		}
	}
	
	public ItemAjusteMovimentacao findById(Integer idItemGuia){
		log.debug("Consultando item ajuste movimentação com id:"+idItemGuia);
		try {
			// get returns null for an unknown id instead of throwing, and the outer finally closes
			// the session on both paths.
			try {
				ItemAjusteMovimentacao instance = (ItemAjusteMovimentacao) HibernateUtil
						.currentSession().get(
								ItemAjusteMovimentacao.class,
								idItemGuia);
				if (instance == null) {
					log.debug("Nenhum item de ajuste movimentação encontrado");
				} else {
					log.debug("Item de ajuste movimentação encontrado.");
				}
				return instance;
			} catch (Exception re) {
				log.error("Erro ao buscar item de ajuste movimentação pelo id", re);
				throw new dextra.util.exceptions.RuntimeException(re);
			}
		}finally{
			HibernateUtil.closeSession();
		}
	}	
	
	/**
	 * 
	 * Atualiza um item de ajuste de movimentação e os itens dos estoques utilizados nessa movimentação.
	 * 
	 * @param item
	 *            O item ajuste movimentação.
	 * @param itens
	 *            Os itens dos estoques.
	 */
	public void saveOrUpdate(ItemAjusteMovimentacao item, List<ItemEstoqueCentral> itens) {
	   
	    log.debug( "saveOrUpdate ItemAjusteMovimentacao ()" );
	    
	    Transaction trans = null;
	    
	    try {
	        
	        trans = HibernateUtil.currentSession().beginTransaction();
	        // The adjustment item and every stock row are saved before the single commit, so a
	        // failure on any row rolls back all of them; an empty list saves only the item.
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
	        log.error("Erro em saveOrUpdate ItemAjusteMovimentacao ():" + re.getMessage());
	        throw new dextra.util.exceptions.RuntimeException( re.getMessage() );
	        
	    } finally {
	        
	        HibernateUtil.closeSession();
	    }
	}	
	
}
