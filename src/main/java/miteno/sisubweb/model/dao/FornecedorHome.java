/*
 * Reads and writes Fornecedor entities through the session that HibernateUtil.currentSession
 * returns. Each write method begins a transaction, commits it, and on a RuntimeException rolls
 * back, logs and rethrows it; findById, findByExample, the two searches and attachClean use no
 * transaction. findFornecedores and findAll sort the loaded list by nome with the default-locale
 * Collator, so names compare by language rules rather than by character code.
 */
package miteno.sisubweb.model.dao;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.Fornecedor;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Home object for domain model class Fornecedor.
 */
public class FornecedorHome {

	/**
	 * Shared logger; each operation logs progress at debug level and failures at error level.
	 */
	private static final Log log = LogFactory.getLog(FornecedorHome.class);

	/**
	 * Every method closes the current session in finally, on success and failure alike. Like
	 * saveOrUpdate and delete, this method runs inside a transaction.
	 */
	public void persist(Fornecedor transientInstance) {
		log.debug("persisting Fornecedor instance");
		Transaction trans = null;
		try {
			// Both calls ask currentSession for the session, so the transaction and the persist
			// only line up if it returns the same session within one call.
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().persist(transientInstance);
			trans.commit();
			log.debug("persist successful");
		} catch (RuntimeException re) {
			// trans is still null when beginTransaction itself fails, so there is nothing to roll
			// back.
			if (trans != null) {
				trans.rollback();
			}
			log.error("persist failed", re);
			// Rethrowing hands the caller the original exception once rollback and logging are
			// done.
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public void saveOrUpdate(Fornecedor instance){
		log.debug("Salvando fornecedor");
		Transaction trans = null;

		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			// Hibernate inserts or updates depending on whether it sees the instance as new, for
			// example by its identifier.
			HibernateUtil.currentSession().saveOrUpdate(instance);
			trans.commit();
			log.debug("Sucesso ao salvar.");
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro ao salvar.", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}

	public void attachClean(Fornecedor instance) {
		log.debug("attaching clean Fornecedor instance");
		try {
			// LockMode.NONE reattaches the detached instance without a version check or a database
			// lock.
			HibernateUtil.currentSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}

	public void delete(Fornecedor persistentInstance){
		log.debug("Excluindo Fornecedor");
		Transaction trans = null;

		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(persistentInstance);
			// commit sits inside the try, so a failure while flushing the delete is also rolled
			// back and rethrown.
			trans.commit();
			log.debug("Sucesso ao excluir.");
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro ao excluir.", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}
	
	public Fornecedor merge(Fornecedor detachedInstance) {
		log.debug("merging Fornecedor instance");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			// merge copies the detached state onto a managed instance; callers should keep the
			// returned object rather than the argument.
			Fornecedor result = (Fornecedor) HibernateUtil.currentSession()
					.merge(detachedInstance);
			trans.commit();
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.error("merge failed", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}

	public Fornecedor findById(java.lang.Integer id) {
		log.debug("getting Fornecedor instance with id: " + id);
		try {
			Fornecedor instance = (Fornecedor) HibernateUtil.currentSession()
					.get(Fornecedor.class, id);
			// get returns null instead of throwing when no row has this id, so callers must test
			// the result.
			if (instance == null) {
				log.debug("get successful, no instance found");
			} else {
				log.debug("get successful, instance found");
			}
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}

	@SuppressWarnings("unchecked")
	public List findByExample(Fornecedor instance) {
		log.debug("finding Fornecedor instance by example");
		try {
			// Example.create matches the instance's non-null properties by equality and ignores
			// null properties and the identifier.
			List results = HibernateUtil.currentSession()
					.createCriteria(Fornecedor.class).add(
							Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}
	
	public List findFornecedores(String nomeFornecedor, String ufFornecedor, String cidadeFornecedor, String cnpjFornecedor, String cpfFornecedor, String emailFornecedor) 
	{
		log.debug("Consultando fornecedores por");    
		log.debug("nome:" + nomeFornecedor);    
		log.debug("uf:" + ufFornecedor); 
		log.debug("cidade:" + cidadeFornecedor); 
		log.debug("cnpj:" + cnpjFornecedor);
		log.debug("cpf:" + cpfFornecedor);
		log.debug("e-mail:" + emailFornecedor);
		try {
			//monta os critérios da consulta		
			Criteria criterioFornecedor = HibernateUtil.currentSession().createCriteria(Fornecedor.class);
			// Null or blank filters are skipped; if all of them are blank, every Fornecedor is
			// returned.
			if(nomeFornecedor != null && !nomeFornecedor.trim().equals("")){
				// The value is passed to like as given, so it matches exactly unless the caller
				// adds % wildcards; e.g. "joao%" finds names starting with joao in any case.
				criterioFornecedor.add(Restrictions.like("nome",nomeFornecedor).ignoreCase());
			}
			if(ufFornecedor != null && !ufFornecedor.trim().equals("")){
				// uf is matched for equality, ignoring case, not as a pattern.
				criterioFornecedor.add(Restrictions.eq("uf", ufFornecedor).ignoreCase());
			}
			if(cidadeFornecedor != null && !cidadeFornecedor.trim().equals("")){
				criterioFornecedor.add(Restrictions.like("cidade", cidadeFornecedor).ignoreCase());
			}
			if(cnpjFornecedor != null && !cnpjFornecedor.trim().equals("")){
				criterioFornecedor.add(Restrictions.like("cnpj", cnpjFornecedor).ignoreCase());
			}
			if(cpfFornecedor != null && !cpfFornecedor.trim().equals("")){
				criterioFornecedor.add(Restrictions.like("cpf", cpfFornecedor).ignoreCase());
			}
			if(emailFornecedor != null && !emailFornecedor.trim().equals("")){
				criterioFornecedor.add(Restrictions.like("email", emailFornecedor).ignoreCase());
			}
			
			// The database order is replaced by the Collator sort below, which can place names
			// differently, e.g. accented "Á" next to "A".
			criterioFornecedor.addOrder(Order.asc("nome"));
				
			//executa a consulta
			List results = criterioFornecedor.list(); 
			//Ordena a lista pelo nome do fornecedor.
			Collections.sort(results, new BeanComparator("nome", Collator.getInstance()));
			
			log.debug("Consulta realizada com sucesso. Total de fornecedores encontrados: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("Erro na consulta por fornecedores", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}
	
	public List findAll()
	{
		log.debug("Consultando todos os fornecedores");    
	
		try {
		
			// There are no restrictions, so every Fornecedor is loaded and then sorted by nome in
			// memory.
			Criteria criteria = HibernateUtil.currentSession().createCriteria(Fornecedor.class);

			//executa a consulta
			List results = criteria.list(); 
			//Ordena a lista pelo nome do fornecedor.
			Collections.sort(results, new BeanComparator("nome", Collator.getInstance()));

			
			log.debug("Consulta realizada com sucesso. Total de fornecedores encontrados: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("Erro na consulta por fornecedores", re);
			throw re;
		}finally {
			HibernateUtil.closeSession();
		}
	}
}
