/*
 * Loads EfetivoSigpesContato rows by saram, either one value or a list of values. Each call closes
 * the thread's current session when done.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.EfetivoSigpesContato;
import miteno.db.hibernate.util.HibernateUtil;

public class EfetivoSigpesContatoHome {
	private static final Log log = LogFactory.getLog(EfetivoSigpesContatoHome.class);

	/**
	 * The criteria is listed twice: once to log the count and once for the list that is returned.
	 */
	public List findBySaram(String saram) {
		try {
			log.debug("Consultano EfetivoSigpesContato por Saram: " + saram);
			Criteria criteria = HibernateUtil.currentSession().createCriteria(EfetivoSigpesContato.class);
			criteria.add(Restrictions.eq("saram", saram));
			log.debug(criteria.list().size() + " EfetivoSigpesContato found.");
			return criteria.list();
		} catch (RuntimeException re) {
			log.debug("exception finding EfetivoSigpesContato with description "
					+ saram);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Matches rows whose saram is any value in the list.
	 */
	public List<EfetivoSigpesContato> findBySarams(List<String> sarams) {
		try {
			Criteria criteria = HibernateUtil.currentSession().createCriteria(EfetivoSigpesContato.class);
			criteria.add(Restrictions.in("saram", sarams));
			return criteria.list();
		} finally{
			HibernateUtil.closeSession();
		}
		
	}
	
}
