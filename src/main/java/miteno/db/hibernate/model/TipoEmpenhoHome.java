/*
 * Lists every TipoEmpenho through the shared Hibernate session, sorts the list in memory by
 * idTipoEmpenho with BeanComparator, and closes the session whether or not the query succeeds.
 */
package miteno.db.hibernate.model;

import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;

import miteno.db.hibernate.bean.TipoEmpenho;
import miteno.db.hibernate.util.HibernateUtil;

public class TipoEmpenhoHome {
	
	private static final Log log = LogFactory.getLog(TipoEmpenhoHome.class);
	
	public List findAll() {
		log.debug("Consultando tipo de empenho");
		try {
			Criteria crTipoEmpenho = HibernateUtil.currentSession().createCriteria(TipoEmpenho.class);
			List result = crTipoEmpenho.list();
			// The sort works in place on the list Criteria returned, so that same list goes back
			// to the caller.
			Collections.sort(result, new BeanComparator("idTipoEmpenho"));
			return result;
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar o tipo de empenho");
		    throw re;
		} finally{
			HibernateUtil.closeSession();
		}
	}
}
