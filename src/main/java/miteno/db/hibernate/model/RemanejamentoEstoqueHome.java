/*
 * Persists and queries stock reallocations (RemanejamentoEstoque) and their items through the
 * shared Hibernate session from HibernateUtil. Each public method takes the current session, does
 * one unit of work and closes the session in its finally block, so each call stands alone and the
 * entities it returns are detached. The writing methods wrap their single operation in a
 * transaction that is committed on success and rolled back before the exception is rethrown. The
 * query methods build Criteria, optionally joining through items to products, and sort the results
 * by id in memory.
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

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.bean.ItemRemanejamento;
import miteno.db.hibernate.bean.RemanejamentoEstoque;
import miteno.db.hibernate.util.HibernateUtil;

public class RemanejamentoEstoqueHome {
	
    private static final Log log = LogFactory.getLog(RemanejamentoEstoqueHome.class);

	public RemanejamentoEstoqueHome(){
		super();
	}
	
	/**
	 * Copies the given object's state onto the persistent instance with the same id, loading or
	 * creating that instance inside the session; the copy that Session.merge returns is not kept,
	 * so the argument itself stays detached.
	 */
	public void merge(RemanejamentoEstoque remanejamentoEstoque){
		log.debug("Mesclando (salvando/atualizando) remanejamento");
		Transaction trans = null;
		try{
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().merge(remanejamentoEstoque);
			trans.commit();
		}
		catch (java.lang.RuntimeException re){
			log.debug("Erro ao mesclar remanejamento");
			// trans is still null if beginTransaction itself threw, so rollback is only attempted
			// when a transaction exists.
			if(trans != null){
				trans.rollback();
			}	
			throw re;			
		}
		finally{
			HibernateUtil.closeSession();
		}
	}
	
	public Integer save(RemanejamentoEstoque remanejamento){
		log.debug("save Remanejamento (" + remanejamento.getIdRemanejamentoEstoque() + ")");
		Transaction trans = null;
		try{
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(remanejamento);
			trans.commit();
			log.debug("Fim do save(...)");
			// Reading the id after commit works because saveOrUpdate sets the generated identifier
			// on the argument itself when it is new; for an existing row the id is unchanged.
			return remanejamento.getIdRemanejamentoEstoque();
		}
		catch (java.lang.RuntimeException re) {
			trans.rollback();
			log.error("Erro em save remanejamento (" + remanejamento.getIdRemanejamentoEstoque() + "):"+	re.getMessage());
			throw re;
		}
		finally{
			HibernateUtil.closeSession();
		}
	}

	public void delete(RemanejamentoEstoque remanejamento){
		log.debug("Excluindo remanejamento");
		
		Transaction trans = null;
		try{
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(remanejamento);
			trans.commit();
		}
		catch (java.lang.RuntimeException re) {
		    trans.rollback();
			log.debug("Erro ao excluir remanejamento");
		    throw re;
		}
		finally{
			HibernateUtil.closeSession();
		}
	}
	
	public List<RemanejamentoEstoque> findAll() {
		log.debug("Consultando remanejamento");
		try {
			Criteria crRemanejamento = HibernateUtil.currentSession().createCriteria(RemanejamentoEstoque.class);
			List result = crRemanejamento.list();
			// BeanComparator reads idRemanejamentoEstoque through its getter, so rows come back in
			// ascending id order whatever order the database used.
			Collections.sort(result, new BeanComparator("idRemanejamentoEstoque"));
			return result;
		}
		catch (RuntimeException re) {
			log.debug("Erro ao consultar remanejamento");
			throw re;
		}
		finally{
			HibernateUtil.closeSession();
		}
	}
	
	public RemanejamentoEstoque findById(Integer id){
		log.debug("Consultando remanejamento com id:" + id);
		try {
			// Session.get returns null when no row has this id, and that null is passed on to the
			// caller rather than thrown.
			RemanejamentoEstoque instance = (RemanejamentoEstoque) HibernateUtil.currentSession().get(RemanejamentoEstoque.class, id);
			if (instance == null) {
				log.debug("Nenhum remanejamento encontrado");
			} 
			else {
				log.debug("Remanejamento encontrado.");
			}
			return instance;
		}
		catch (RuntimeException re) {
		    log.error("Erro ao buscar remanejamento pelo id", re);
		    throw re;
		}
		finally{
			HibernateUtil.closeSession();
		}		
	}
	
	/**
	 * Each non-null filter field adds one AND-ed restriction, so a filter with every field empty
	 * returns every reallocation.
	 */
	public List<RemanejamentoEstoque> buscarPorFiltro(FiltroRemanejamentoEstoque filtro) {
        	try {
        		Criteria crRemanejamento = HibernateUtil.currentSession().createCriteria(RemanejamentoEstoque.class);

        		if(filtro.getStatus() != null) {
				// Status and reason are compared by their toString form against the stored text.
				crRemanejamento.add(Restrictions.eq("status", filtro.getStatus().toString()));
			}

				if(filtro.getMotivoRemanejamento() != null){
					crRemanejamento.add(Restrictions.eq("motivo", filtro.getMotivoRemanejamento().toString()));
			}

				if(filtro.getLoja() != null) {
				crRemanejamento.add(Restrictions.eq("loja", filtro.getLoja()));
			}

				// With both bounds the range is an inclusive between; with only one bound it is ge
				// or le, e.g. a start of 1 March and no end keeps every row created on or after 1
				// March.
				if(filtro.getInicioPeriodoCriacao() != null && filtro.getFimPeriodoCriacao() != null) {
					crRemanejamento.add(Restrictions.between("dataInclusao", filtro.getInicioPeriodoCriacao(), filtro.getFimPeriodoCriacao()));
			}
			else if(filtro.getInicioPeriodoCriacao() != null) {
				crRemanejamento.add(Restrictions.ge("dataInclusao", filtro.getInicioPeriodoCriacao()));
			}
			else if(filtro.getFimPeriodoCriacao() != null) {
				crRemanejamento.add(Restrictions.le("dataInclusao", filtro.getFimPeriodoCriacao()));
			}

			// A month of 0 or less counts as no month filter.
			if(filtro.getMes() != null && filtro.getMes() > 0) {
				crRemanejamento.add(Restrictions.eq("mes", filtro.getMes()));
			}

			if(filtro.getAno() != null){
				crRemanejamento.add(Restrictions.eq("ano", filtro.getAno()));
			}

			if(filtro.getProduto() != null){
    			// Joining through the items to their itemProduto yields one root row per matching
    			// item, so a reallocation with three items of the product would appear three
    			// times; DISTINCT_ROOT_ENTITY collapses them back to one.
    			Criteria crItemProduto = crRemanejamento.createCriteria("itensRemanejamento").createCriteria("itemProduto");
    			crItemProduto.add(Restrictions.eq("produto", filtro.getProduto()));
    			crRemanejamento.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
    		}

			List<RemanejamentoEstoque> result = crRemanejamento.list();
			Collections.sort(result, new BeanComparator("idRemanejamentoEstoque"));
			return result;
		}
		catch (RuntimeException re) {
		    throw re;
		}
		finally{
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Returns items, not reallocations, restricted through their parent's month and year; a null
	 * argument drops that restriction, so two nulls return every item.
	 */
	public List<ItemRemanejamento> findByMesAndAno(Integer mes, Integer ano){
		log.debug("Consultando item_remanejamento por mes e ano (" + mes + "/" + ano + ")");
		try {
			Criteria crItemRemanejamento = HibernateUtil.currentSession().createCriteria(ItemRemanejamento.class);
			Criteria crRemanejamento = crItemRemanejamento.createCriteria("remanejamentoEstoque");
			if(mes != null){
				crRemanejamento.add(Restrictions.eq("mes", mes));
			}
			if(ano != null){
				crRemanejamento.add(Restrictions.eq("ano", ano));
			}
			List result = crItemRemanejamento.list();
			log.debug(result.size() + " item_remanejamento encontrados.");
			return result;
		}
		catch (RuntimeException re) {
		    log.debug("Erro ao consultar item_remanejamento");
		    throw re;
		}
		finally{
			HibernateUtil.closeSession();
		}
	}
}
