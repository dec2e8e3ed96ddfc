/*
 * Persists, deletes and queries TrocaProduto records through the thread's current Hibernate
 * session from HibernateUtil. Writes run inside a transaction that is committed on success and
 * rolled back on a RuntimeException. The three finders build Criteria joins from TrocaProduto to
 * its venda and, in two of them, to its itemDevolvido or itemEntregue association. Every public
 * method closes the session in its finally block, so each call is its own unit of work and
 * returned entities are detached.
 */
package miteno.db.hibernate.model;

import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.TrocaProduto;
import miteno.db.hibernate.util.HibernateUtil;

public class TrocaProdutoHome {
	private static final Log log = LogFactory.getLog(TrocaProdutoHome.class);

	/**
	 * Salva ou atualiza uma Troca no BD
	 * @param hibernateTroca
	 */
	public Integer saveOrUpdate(TrocaProduto hibernateTroca) {
		log.debug("saveOrUpdate TrocaProduto(...)");
		Transaction trans = null;
		Integer idTroca = null;
		
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(hibernateTroca);
			log.debug("Id da Troca: "+ hibernateTroca.getIdTroca());
			// The id is read after saveOrUpdate and before commit; this value is what the caller
			// receives once the session has been closed.
			idTroca = hibernateTroca.getIdTroca();
			trans.commit();
		} catch (RuntimeException re) {
			trans.rollback();
			log.debug("Erro ao salvar vendas");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
		
		return idTroca;
	}

	/**
	 * Exclui Troca do banco de dados
	 * 
	 * @param troca
	 */
	public void delete(TrocaProduto troca) {
		// troca and its idTroca must be non-null, because the id is unboxed for this log message
		// before any transaction starts.
		log.debug("delete TrocaProduto("
				+ troca.getIdTroca().intValue()+");");
		Transaction transaction = null;
		try {
			transaction = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(troca);
			transaction.commit();
		} catch (RuntimeException re) {
			if (transaction != null) transaction.rollback();
			log.debug("Exception ao deletar Troca: "
					+ troca.getIdTroca());
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Busca Trocas no banco pelo id da venda e do item que foi devolvido
	 * @param idVenda
	 * @param idItemProduto
	 */
	public List findByVendaAndItemDevolvido(Integer idVenda, Integer idItemProduto) {
		log.debug("buscando Troca byVendaAndItemDevolvido("+idVenda+", "+ idItemProduto +");");
		try {
			Criteria crTroca = HibernateUtil.currentSession().createCriteria(TrocaProduto.class);
			// Each createCriteria on an association path adds an inner join, so a restriction
			// placed on crVenda filters on the joined venda's idVenda, not on a TrocaProduto
			// column.
			Criteria crVenda = crTroca.createCriteria("venda");
			crVenda.add(Restrictions.eq("idVenda",  idVenda));
			// This second join is also inner, so only trocas with the given venda and an
			// itemDevolvido of that idItemProduto match.
			Criteria crItemDevolvido = crTroca.createCriteria("itemDevolvido").add(Restrictions.eq("idItemProduto",idItemProduto));

			List result = (List<TrocaProduto>) crTroca.list();

			log.debug(result.size() + " Trocas encontradas");
			return crTroca.list();
		} catch (dextra.util.exceptions.RuntimeException e) {
			log.error("Ocorreu uma exceção: " + e.getMessage(), e);
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Busca Trocas no banco pelo id da venda e do item que foi entregue
	 * @param idVenda
	 * @param idItemProduto
	 */
	public List findByVendaAndItemEntregue(Integer idVenda, Integer idItemProduto) {
		log.debug("buscando Troca byVendaAndItemEntregue("+idVenda+", "+ idItemProduto +");");
		try {
			Criteria crTroca = HibernateUtil.currentSession().createCriteria(TrocaProduto.class);
			Criteria crVenda = crTroca.createCriteria("venda");
			crVenda.add(Restrictions.eq("idVenda",  idVenda));
			// Same join pattern as findByVendaAndItemDevolvido, matching the itemEntregue
			// association instead.
			Criteria crItemEntregue = crTroca.createCriteria("itemEntregue").add(Restrictions.eq("idItemProduto",idItemProduto));

			List result = (List<TrocaProduto>) crTroca.list();

			log.debug(result.size() + " Trocas encontradas");
			return result;
		} catch (dextra.util.exceptions.RuntimeException e) {
			log.error("Ocorreu uma exceção: " + e.getMessage(), e);
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Busca Trocas de uma Venda
	 * 
	 * @param idVenda
	 * @return Lista de TrocaProdutos
	 */
	public List findByVenda(Integer idVenda) {
		log.debug("buscando Troca byVenda("+idVenda+");");
		try {
			Criteria crTroca = HibernateUtil.currentSession().createCriteria(TrocaProduto.class);
			Criteria crVenda = crTroca.createCriteria("venda");
			crVenda.add(Restrictions.eq("idVenda",  idVenda));
			
			List result = (List<TrocaProduto>) crTroca.list();

			// BeanComparator reads each element's dataTroca property, so the list is returned in
			// ascending dataTroca order after an in-memory sort.
			Collections.sort(result, new BeanComparator("dataTroca"));
			
			log.debug(result.size() + " Trocas encontradas");
			return result;
		} catch (dextra.util.exceptions.RuntimeException e) {
			log.error("Ocorreu uma exceção: " + e.getMessage(), e);
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}
	}

}
