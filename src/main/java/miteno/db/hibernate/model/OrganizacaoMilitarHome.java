/*
 * Reads OrganizacaoMilitar records through the thread's current Hibernate session, calling
 * HibernateUtil.closeSession in finally after every query. Errors are logged and rethrown
 * unchanged.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.OrganizacaoMilitar;
import miteno.db.hibernate.util.HibernateUtil;

public class OrganizacaoMilitarHome {
	private static final Log log = LogFactory.getLog(OrganizacaoMilitarHome.class);

	public List findAll() {
		log.debug("Consultando OMs");
		try {
			// Returns every row in whatever order the database yields, with no sorting.
			Criteria crOm = HibernateUtil.currentSession().createCriteria(OrganizacaoMilitar.class);
			List result = crOm.list();
			return result;
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar Oms");
			throw re;
		} finally {
			// Free the resources
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Several rows may share a codigoUg. Only the first in query order is returned, and null when
	 * none match.
	 */
	public OrganizacaoMilitar findByCodigoUg(String codigoUg) {
		try {
			Criteria crOm = HibernateUtil.currentSession().createCriteria(OrganizacaoMilitar.class);
			crOm.add(Restrictions.eq("codigoUg", codigoUg));
			List<OrganizacaoMilitar> lista = crOm.list();
			if (lista.isEmpty()) {
				return null;
			}
			return lista.get(0);
		} catch (RuntimeException re) {
			log.error("Erro ao buscar Om por codigoUg: " + codigoUg, re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	public OrganizacaoMilitar findBySigla(String sigla) {
		try {
			Criteria crOm = HibernateUtil.currentSession().createCriteria(OrganizacaoMilitar.class);
			crOm.add(Restrictions.eq("sigla", sigla));
			// uniqueResult returns null when no row has this sigla and throws when more than one
			// does. That exception is logged with the error and rethrown unchanged.
			return (OrganizacaoMilitar) crOm.uniqueResult();
		} catch (RuntimeException re) {
			log.error("Erro ao buscar Om por sigla", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
