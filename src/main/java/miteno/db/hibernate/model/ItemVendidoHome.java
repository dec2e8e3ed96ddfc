/*
 * Queries and writes ItemVendido rows through the thread's current Hibernate session from
 * HibernateUtil. The finders join from the sold item to its product, its sale and, in the store
 * variant, the sale's store, and return the raw list. They leave the current session open for the
 * caller. The save, lookup-by-id and delete methods close the current session in a finally block,
 * so any entity they return or receive is detached afterwards.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.util.HibernateUtil;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;

public class ItemVendidoHome extends GenericHome{

    private static final Log log = LogFactory.getLog(ItemVendidoHome.class);
    
 
    
    @SuppressWarnings("deprecation")
	public List findByItemProdutoMesAno(Integer idItemProduto, int mes, int ano) 
    {
        Criteria crItemVendido = HibernateUtil.currentSession().createCriteria(ItemVendido.class);
        // Each sub-criteria is an inner join on the named association, and restrictions added to
        // different sub-criteria are combined with AND into one query.
        Criteria crItemProduto = crItemVendido.createCriteria("itemProduto");
        Criteria crVenda =  crItemVendido.createCriteria("venda");
   
        crItemProduto.add(Restrictions.eq("idItemProduto", idItemProduto ));
        
        crVenda.add(Restrictions.eq("mes", mes ));
        crVenda.add(Restrictions.eq("ano", ano ));

        return crItemVendido.list();
    }

    @SuppressWarnings({ "deprecation", "boxing" })
	public List findByItemProdutoMesAnoLoja(Integer idItemProduto, int mes, int ano, int numeroLoja) 
    {
        Criteria crItemVendido = HibernateUtil.currentSession().createCriteria(ItemVendido.class);
        Criteria crItemProduto = crItemVendido.createCriteria("itemProduto");
        Criteria crVenda =  crItemVendido.createCriteria("venda");
        // The store is reached through the sale rather than the item, so the store filter applies
        // to where the sale was made.
        Criteria crLoja = crVenda.createCriteria("loja");

        crItemProduto.add(Restrictions.eq("idItemProduto", idItemProduto ));
        
        crVenda.add(Restrictions.eq("mes", mes ));
        crVenda.add(Restrictions.eq("ano", ano ));
        crLoja.add(Restrictions.eq("numeroLoja", new Integer(numeroLoja) ));

        return crItemVendido.list();
    }

    @SuppressWarnings("deprecation")
	public List findByIdVenda(Integer idVenda) 
    {
        Criteria crItemVendido = HibernateUtil.currentSession().createCriteria(ItemVendido.class);
        Criteria crVenda =  crItemVendido.createCriteria("venda");
   
        crVenda.add(Restrictions.eq("idVenda", idVenda ));

        return crItemVendido.list();
    }

    public void saveOrUpdate(ItemVendido o)
    {
        // Declared outside the try so the catch rolls back only when beginTransaction succeeded.
        org.hibernate.Transaction transaction = null;		
        
        try
		{
        	Session session = HibernateUtil.currentSession();
        	transaction = session.beginTransaction();
        	session.saveOrUpdate(o);
        	transaction.commit();
        	
		}
        catch (RuntimeException e)
		{
            if (transaction != null)
            {
            	transaction.rollback();
            }
            throw e;
		}finally
		{
            HibernateUtil.closeSession();			
		}	
    }
    /**
     * Neither begins nor commits a transaction and leaves the session open; the caller must commit
     * the current session's transaction for the change to reach the database.
     */
    public void saveOrUpdateWithoutTransaction(ItemVendido o)
    {
    	Session session = HibernateUtil.currentSession();
    	session.saveOrUpdate(o);
    }
    
    
	public ItemVendido findById(Integer idItemVendido) {
		log.debug("Consultando itemvendido com id:"+idItemVendido);
		try {
			// get returns null instead of throwing when no row has this id; the finally closes the
			// session, so the returned instance is detached.
			ItemVendido instance = (ItemVendido) HibernateUtil.currentSession().get(ItemVendido.class, idItemVendido);
			if (instance == null) {
				log.debug("Nenhum item vendido encontrado");
			} else {
				log.debug("Item Vendido  encontrado.");
			}
			return instance;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.error("Erro ao buscar recebimento pelo id", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * The current session is closed on success and on failure, after the rollback.
	 */
	public void delete(ItemVendido itemVendido)
	{	
		log.debug("delete("+itemVendido.getItemProduto()+");");
	
		Transaction transaction = null;
		try {
			transaction = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(itemVendido);
			transaction.commit();
		} catch (java.lang.RuntimeException re)
		{
	        if (transaction != null)
	        {
	            transaction.rollback();
	        }	
			log.debug("Exception deleting products. Listing: " + itemVendido.getItemProduto());
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	
}
