/*
 * Hibernate access for IntencaoVenda: save, physical and logical delete, and queries by store and
 * period. Logical deletion sets estado to "I" and saves. The active queries keep only estado "A",
 * so logically deleted records stay in the table but drop out of findByPeriod and logicalFindAll,
 * while findAll returns both. Every method closes the current session.
 */
package miteno.db.hibernate.model;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.bean.IntencaoVenda;
import miteno.db.hibernate.util.HibernateUtil;

public class IntencaoVendaHome {
	
	private static final Log log = LogFactory.getLog(IntencaoVendaHome.class);
	
    public void saveOrUpdate(IntencaoVenda intencaoVenda) {
    	log.info("Salvando / Atualizando IntencaoVenda");
    	
    	Transaction trans = null; 
    	try {
    		trans = HibernateUtil.currentSession().beginTransaction();
    		HibernateUtil.currentSession().saveOrUpdate(intencaoVenda);
    		trans.commit();   		
    	} catch(RuntimeException re) {
    		log.debug("Erro ao salvar/atualizar IntencaoVenda");
			throw re;
		} finally {
			try {
				// Rollback runs in finally whenever commit did not complete, whatever exception
				// caused the failure. The nested finally still closes the session if rollback
				// itself throws.
				if (trans != null && !trans.wasCommitted()) {
					trans.rollback();
				}
			} finally {
				HibernateUtil.closeSession();
			}
		}
    }
    
    public void logicalDelete (IntencaoVenda intencaoVenda) {
        log.info("Excluindo uma intencao de venda logicamente");
        // The caller's instance is changed before saving, so it shows "I" even if the save fails.
        intencaoVenda.setEstado("I");
        this.saveOrUpdate(intencaoVenda);
    }
    
    public void delete(IntencaoVenda intencaoVenda) {
    	log.info("excluindo ItencaoVenda");
    	
    	Transaction trans = null;
    	try{
    		trans = HibernateUtil.currentSession().beginTransaction();
    		HibernateUtil.currentSession().delete(intencaoVenda);
    		trans.commit();
    	} catch (RuntimeException re) {
    		log.debug("falha ao excluir um ItencaoVenda");
			throw re;
		} finally {
			try {
				if (trans != null && !trans.wasCommitted()) {
					trans.rollback();
				}
			} finally {
				HibernateUtil.closeSession();
			}
		}
    }
    
    /**
     * Pesquisa as intenções de venda ativas da loja cuja dataInclusao esteja no período.
     */
    public List findByPeriod(Integer loja, Date inicialDate, Date finalDate) {
    	// Both dates are required, because a null start or end makes compareTo throw.
    	log.info("Localizando Intencao de venda com datas de ItemIntencaoVenda entre " + inicialDate + " e "+ finalDate);
    	try{
    		Criteria crIntencaoVenda = HibernateUtil.currentSession().createCriteria(IntencaoVenda.class);
    		// The sub-criteria joins loja and filters on its numeroLoja.
    		Criteria crLoja = crIntencaoVenda.createCriteria("loja");
    		crLoja.add(Restrictions.eq("numeroLoja", loja));
    		// Equal dates use an exact match; otherwise between includes both ends. A start later
    		// than the end matches nothing.
    		if (inicialDate.compareTo(finalDate) == 0) {
    			crIntencaoVenda.add(Restrictions.eq("dataInclusao", inicialDate));
    		} else {
    			crIntencaoVenda.add(Restrictions.between("dataInclusao", inicialDate, finalDate));
    		}
    		
    		//Verifica as intenções que nao foram excluidas logicamente
    		crIntencaoVenda.add((Restrictions.eq("estado", "A")));
    		//Inicializa os itens de cada intencao de venda
    		List listaIntencaoVendas = crIntencaoVenda.list();
    		Iterator itIntencaoVenda = listaIntencaoVendas.iterator();
    		while (itIntencaoVenda.hasNext()){
    			IntencaoVenda intencaoVenda = (IntencaoVenda) itIntencaoVenda.next();
    			// Loads the item collection of each intencao while the session is still open.
    			Hibernate.initialize(intencaoVenda.getItensIntencaoVenda());
    		}
    		// The query runs a second time. Within the same session Hibernate returns the same
    		// entity instances, so the item collections loaded above are carried into this result.
    		return crIntencaoVenda.list();
    	} catch (RuntimeException e) {
    		log.debug("Erro ao consultar a IntencaoVenda");
			throw e;	
    	} finally {
    		HibernateUtil.closeSession();
    	}
    }  
    
    
    public List logicalFindAll() {
    	log.info("Localizando IntencaoVenda");
    	try{
    		Criteria crIntencaoVenda = HibernateUtil.currentSession().createCriteria(IntencaoVenda.class);
    		crIntencaoVenda.add(Restrictions.eq("estado", "A"));
    		// Only records with estado "A" are returned, so logically deleted ones are excluded.
    		return crIntencaoVenda.list();
    	} catch (RuntimeException re) {
	    	log.debug("erro ao consultar IntencaoVenda");
			throw re;
    	} finally {
    		HibernateUtil.closeSession();
    	}
    }
    
    public List findAll() {
    	log.info("Localizando IntencaoVenda");
    	try{
    		Criteria crIntencaoVenda = HibernateUtil.currentSession().createCriteria(IntencaoVenda.class);
    		return crIntencaoVenda.list();
    	} catch (RuntimeException re) {
	    	log.debug("erro ao consultar IntencaoVenda");
			throw re;
    	} finally {
    		HibernateUtil.closeSession();
    	}
    }
    
	public IntencaoVenda findById(Integer id) {
		log.debug("Consultando loja com id:" + id);
		try {
			// get returns null when no IntencaoVenda has this id, and that null is passed back to
			// the caller.
			IntencaoVenda instance = (IntencaoVenda)HibernateUtil.currentSession().get(IntencaoVenda.class, id);
			if (instance == null) {
				log.debug("Nenhum IntencaoVenda encontrado");
			} else {
				log.debug("IntencaoVenda encontrado");
			}
			
			return instance;		
		} catch (RuntimeException re) {
			log.error("Erro ao buscar IntencaoVenda pelo id",re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}


}
