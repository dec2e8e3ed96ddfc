/*
 * Data access for received items (ItemRecebido) over HibernateUtil's current session. Each method
 * opens its work and closes the session in finally, so returned entities are detached. Writes run
 * in their own transaction: one saves a single item, and the other saves the item together with a
 * central stock item so both commit or roll back together. Finders look up by id, by product item
 * and receipt situation, or by receipts later than a given month and year.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemRecebido;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemRecebidoHome {
	private static final Log log = LogFactory.getLog(ItemRecebidoHome.class);
	
	public List findItemProdutoByItemRecebimento(ItemRecebido hibernateItemRecebimento) {
		try{
			log.debug("Consultando Itens Produto por Item Recebimento");
	        Criteria crItemProduto = HibernateUtil.currentSession().createCriteria(ItemProduto.class);
	        // The received item must have its ItemProduto set, since its id is read directly. The
	        // result is at most the one product item with that id.
	        crItemProduto.add(Restrictions.eq("idItemProduto", hibernateItemRecebimento.getItemProduto().getIdItemProduto()));
	       
	        // The logged count and the returned list come from two separate executions of the
	        // query.
	        log.debug("Itens Produto encontrados. quant:"+crItemProduto.list().size());
	        
	        return crItemProduto.list();
		}catch(dextra.util.exceptions.RuntimeException ex) {
			log.debug("Itens Produto por Item Recebimento");
            throw ex;
		}finally{
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Saves inside a single transaction. On a RuntimeException it rolls back, logs and
	 * rethrows.
	 */
	public void saveOrUpdate(ItemRecebido itemRecebido) {
        log.debug("Salvando/Atualizando item recebido..");
        Transaction trans = null;
        try {
        	trans = HibernateUtil.currentSession().beginTransaction();

            HibernateUtil.currentSession().saveOrUpdate(itemRecebido);
            
            trans.commit();
            log.debug("Fim do saveOrUpdate");
        } catch (RuntimeException re) {
        	trans.rollback();
            log.error("Erro ao inserir/alterar item recebido.", re);
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
	
	/**
	 * Both entities are written in one transaction, so a failure on the stock item also rolls back
	 * the received item.
	 */
	public void saveOrUpdate(ItemRecebido itemRecebido, ItemEstoqueCentral itemEstoque) {
        log.debug("Salvando/Atualizando item recebido..");
        Transaction trans = null;
        try {
        	trans = HibernateUtil.currentSession().beginTransaction();

            HibernateUtil.currentSession().saveOrUpdate(itemRecebido);
            HibernateUtil.currentSession().saveOrUpdate(itemEstoque);
            
            trans.commit();
            log.debug("Fim do saveOrUpdate");
        } catch (RuntimeException re) {
        	trans.rollback();
            log.error("Erro ao inserir/alterar item recebido.", re);
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
	
	public ItemRecebido findById(Integer id) {
        log.debug("Consultando item recebido com id:" + id);
        try {
            try {
                ItemRecebido instance = (ItemRecebido) HibernateUtil.currentSession().get(ItemRecebido.class, id);
                if (instance == null) {
                    log.debug("Nenhum item de recebido encontrado");
                } else {
                    log.debug("Item de recebido encontrado.");
                }
                return instance;
            } catch (dextra.util.exceptions.RuntimeException re) {
                log.error("Erro ao buscar item de recebido pelo id", re);
                throw re;
            }
        } finally {
            HibernateUtil.closeSession();
        }
    }

	/**
	 * Joins the product item and receipt associations so both filters apply to the same
	 * ItemRecebido rows.
	 */
	public List findByItemProdutoAndSituacao(Integer idItemProduto, Integer situacao) {
        try {
        	Criteria criteria = HibernateUtil.currentSession().createCriteria(ItemRecebido.class);
        	Criteria criteriaItemProduto = criteria.createCriteria("itemProduto");
        	criteriaItemProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
        	
        	Criteria criteriaRecebimento = criteria.createCriteria("recebimento");
        	criteriaRecebimento.add(Restrictions.eq("situacao",situacao));
        	
            return criteria.list();
        } catch (Exception e) {
			// Any exception is rewrapped keeping only its message, so the original exception and
			// its stack trace are not passed on.
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		} finally {
			HibernateUtil.closeSession();
		}
	}
	@SuppressWarnings("unchecked")
	public List findGRMPosteriorByMesAndAno(Integer mes, Integer ano) {
        try {
        	Criteria criteria = HibernateUtil.currentSession().createCriteria(ItemRecebido.class);
        	Criteria crRecebimento = criteria.createCriteria("recebimento");
        	
        	// Only receipts with situacao 3 are considered.
        	crRecebimento.add(Restrictions.eq("situacao", 3));
        	
        	Criterion crAnoMaior = Restrictions.gt("anoRecebimento", ano);
        	Criterion crAnoIgual = Restrictions.eq("anoRecebimento", ano);
        	Criterion crMesMaior = Restrictions.gt("mesRecebimento", mes);
        	
        	// Selects receipts strictly after the given month: a later year in any month, or the
        	// same year with a greater month. With mes 5, month 6 of the same year matches, month
        	// 5 does not, and month 1 of the next year does.
        	crRecebimento.add(Restrictions.or(crAnoMaior, Restrictions.and(crAnoIgual, crMesMaior)));
        	
            return criteria.list();
        } catch (Exception e) {
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * The session is closed whether the delete commits or fails.
	 */
	public void delete(ItemRecebido itemRecebimento) {
		 Transaction transaction = null;
	        try {
	            transaction = HibernateUtil.currentSession().beginTransaction();
	           
	            HibernateUtil.currentSession().delete(itemRecebimento);
	            transaction.commit();
	        } catch (RuntimeException re) {
	            if (transaction != null) {
	            	transaction.rollback();
	            }
	            throw re;
	        } finally {
	            HibernateUtil.closeSession();
	        }
	}
}
