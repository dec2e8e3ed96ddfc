package miteno.db.hibernate.model;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.Loja;
import miteno.common.db.hibernate.bean.OrganizacaoMilitar;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Fechamento;
import miteno.exceptions.ModificacaoConcorrenteException;

/**
 * Data access for stores (Loja).
 */
public class LojaHome {

    private static final Log log = LogFactory.getLog(LojaHome.class);

    /**
     * Commits on the current session and always closes it afterwards.
     */
    public void saveOrUpdate(Loja loja)
    {
        log.debug("Salvando/Atualizando loja");
        org.hibernate.Transaction trans = null;

        try
        {
        	trans = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().saveOrUpdate(loja);
            trans.commit();
        }
        catch (dextra.util.exceptions.RuntimeException re)
        {
            log.debug("Erro ao salvar/atualizar loja");
            throw re;
        }
	    finally
	    {
	      HibernateUtil.closeSession();
	    }
        
        
    }

    /**
     * Exclui uma loja. Os fechamentos associados a ela sao
     * excluidos na mesma transacao, antes da loja; se a exclusao
     * da loja falhar, nenhum fechamento e excluido.
     * 
     * @param loja objeto loja a ser excluido
     * @throws ModificacaoConcorrenteException
     */
    public void delete(Loja loja) throws ModificacaoConcorrenteException
    {
    	// The store's closings (Fechamento) are deleted in the store's own transaction, so a
    	// refused store delete rolls them back with it.
    	List<Fechamento> lstFechamento = ServiceManager.getFechamentoService().findByLoja(loja.getNumeroLoja());
    	Iterator itFechamento = lstFechamento.iterator();
        
        org.hibernate.Transaction trans = null;
        
	    try
	    {
	    	trans = HibernateUtil.currentSession().beginTransaction();
	        log.debug("Excluindo fechamento(s)");
	        while(itFechamento.hasNext()){
	        	Fechamento fechamento = (Fechamento)itFechamento.next();
	        	HibernateUtil.currentSession().delete(miteno.db.hibernate.factory.FechamentoFactory.fabricate(fechamento));
	        }
	        log.debug("Excluindo loja numero: " + loja.getNumeroLoja());
	        HibernateUtil.currentSession().delete(loja);
	        trans.commit();
	    }
        catch (java.lang.RuntimeException re)
        {
        	if (trans != null) trans.rollback();
            log.debug("Erro ao excluir loja numero: " + loja.getNumeroLoja());
            throw re;
        }
	    finally
	    {
	        HibernateUtil.closeSession();
	    }
	    
    }

    /**
     * Busca todas as lojas cadastradas no sistema.
     * 
     * @return Uma lista de lojas.
     */
    public List findAll() {
        log.debug("Consultando loja");
        try {
            Criteria crLoja = HibernateUtil.currentSession().createCriteria(Loja.class);
            List result = crLoja.list();
            // Sorted in memory by the numeroLoja property, read reflectively by BeanComparator.
            Collections.sort(result, new BeanComparator("numeroLoja"));
            return result;
        }
        catch (dextra.util.exceptions.RuntimeException re) {
            log.debug("Erro ao consultar loja");
            throw re;
        }
        finally {
            HibernateUtil.closeSession();
        }
    }
    
	@SuppressWarnings("deprecation")
	public List findByCodigoUG(String organizacao) {
		try {
			OrganizacaoMilitarHome omHome = new OrganizacaoMilitarHome();
			OrganizacaoMilitar org1 = omHome.findByCodigoUg(organizacao);
			Criteria criterio = HibernateUtil.currentSession().createCriteria(Loja.class);
			criterio.add(Restrictions.eq("organizacaoMilitar", org1));
			return criterio.list();
		} catch (dextra.util.exceptions.RuntimeException e) {
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}
	}
    
    /**
     * Busca uma loja atraves de seu id do banco
     * 
     * @param id
     *            Id da loja
     * @return loja caso encontrada. null se nao existir uma loja com este id
     */
	public Loja findById(Integer id) {
		log.debug("Consultando loja com id:"+id);
		try {
			Loja instance = (Loja) HibernateUtil.currentSession().get(Loja.class, id);
			if (instance == null) {
				log.debug("Nenhuma loja encontrada");
			} else {
				log.debug("Loja encontrada.");
			}
			return instance;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.error("Erro ao buscar loja pelo id", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
