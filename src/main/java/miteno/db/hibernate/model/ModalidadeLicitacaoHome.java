/*
 * Loads every ModalidadeLicitacao row through the thread's current Hibernate session and returns
 * them sorted by id. HibernateUtil.closeSession runs in finally whether the query succeeds or
 * fails.
 */
package miteno.db.hibernate.model;

import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;

import miteno.db.hibernate.bean.ModalidadeLicitacao;
import miteno.db.hibernate.util.HibernateUtil;

public class ModalidadeLicitacaoHome {
	private static final Log log = LogFactory.getLog(ModalidadeLicitacaoHome.class);

	public List findAll() {
		log.debug("Consultando fornecedor");
		try {
			Criteria crModalidade = HibernateUtil.currentSession().createCriteria(ModalidadeLicitacao.class);
			
			List result = crModalidade.list();
			// Sorting happens in memory, in place, on the list Hibernate returned. It compares the
			// idModalidadeLicitacao bean property of each element.
			Collections.sort(result, new BeanComparator("idModalidadeLicitacao"));
			return result;
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar a modalidade de licitação");
			throw re;
		} finally {
			// Free the resources
			HibernateUtil.closeSession();
		}
	}

}
