/*
 * Reads and writes UnidadeMedida rows through HibernateUtil's current session. saveOrUpdate and
 * delete wrap their single operation in a transaction and set the transaction variable to null
 * after commit, so the finally block rolls back only when commit was not reached. findAll and
 * findById close the session after reading.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

import miteno.common.db.hibernate.bean.UnidadeMedida;
import miteno.db.hibernate.util.HibernateUtil;

public class UnidadeMedidaHome {
	
	public List<UnidadeMedida> findAll() {
		try {
			log.debug("findAll();");
			
			Criteria criteria = HibernateUtil.currentSession().createCriteria(UnidadeMedida.class);
			List<UnidadeMedida> list = criteria.list();
			
			return list;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("exception finding all unidade medida records.");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	private static final Log log = LogFactory.getLog(UnidadeMedidaHome.class);
	
	/**
	 * Este método salva / atualiza uma nova unidade de medida no banco
	 * de dados.
	 * @param unidadeMedida 
	 */
	public void saveOrUpdate(UnidadeMedida unidadeMedida) {
		log.debug("Salvando / atualizando UnidadeMedida");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(unidadeMedida);
			trans.commit();
			// Clearing trans marks the commit as done; if saveOrUpdate or commit throws, trans is
			// still set and finally rolls it back before closing the session.
			trans = null;
		} catch (RuntimeException re) {
			log.debug("Erro ao salvar / atualizar UnidadeMedida");
			throw re;
		} finally {
			if (trans != null) {
				trans.rollback();
			}
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Exclui uma UnidadeMedida do banco de dados.
	 * @param unidadeMedida
	 */
	public void delete(UnidadeMedida unidadeMedida) {
		log.debug("excluindo UnidadeMedida");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(unidadeMedida);
			trans.commit();
			// Same commit marker as saveOrUpdate, so a failed delete is rolled back in finally.
			trans = null;
		} catch (RuntimeException re) {
			log.debug("Erro ao excluir UnidadeMedida");
			throw re;
		} finally {
			if (trans != null) {
				trans.rollback();
			}
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Retorna o objeto UnidadeMedida cujo ID seja igual ao ID informado por
	 * parametro.
	 * @param id
	 * @return UnidadeMedida
	 */
	public UnidadeMedida findById(Integer id) {
		log.debug("Consultando UnidadeMedida com id:" + id);
		try {
			// Session.get returns null rather than throwing when no row has this id, and that null
			// reaches the caller.
			UnidadeMedida instance = (UnidadeMedida)
				HibernateUtil.currentSession().get(UnidadeMedida.class, id);

			if (instance == null) {
				log.debug("Nenhuma UnidadeMedida encontrada");
			} else {
				log.debug("UnidadeMedida encontrada.");
			}

			return instance;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao buscar UnidadeMedida pelo id" + id);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Retorna uma lista de Unidades de Medida excluindo a unidade de medida
	 * "metro". 
	 * @return List<UnidadeMedida>
	 */
	public List<UnidadeMedida> buscarUnidadesExcetoMetro() {
		Criteria criteria = 
			HibernateUtil.currentSession().createCriteria(UnidadeMedida.class);
		
		// The result keeps units whose abreviacao differs from "MT"; rows with a null abreviacao
		// also drop out, since SQL inequality never matches NULL.
		criteria.add(Expression.ne("abreviacao", "MT"));
		
		return criteria.list();
	}
}
