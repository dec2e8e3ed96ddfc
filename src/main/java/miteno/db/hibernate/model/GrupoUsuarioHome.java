/*
 * Reads user groups through the thread's current Hibernate session: by exact name, by id, and all
 * groups sorted by name. Each read logs its call at debug level. On a RuntimeException it logs the
 * error and rethrows it. It always closes the session in finally, so returned groups are no longer
 * attached to an open session.
 */
package miteno.db.hibernate.model;

import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import auth.model.bean.GrupoUsuario;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * DAO dos grupos de usuarios. Each method closes the session in finally.
 */
public class GrupoUsuarioHome extends GenericHome {

	/**
	 * One logger shared by all instances; the debug messages include the search argument.
	 */
	private static final Log log = LogFactory.getLog(GrupoUsuarioHome.class);

	/**
	 * Groups whose name is exactly nome (empty list when none).
	 */
	public List findByNome(String nome) {
		log.debug("Buscando grupo de usuarios pelo nome " + nome);
		try {
			Criteria crGrupo = HibernateUtil.currentSession().createCriteria(GrupoUsuario.class);
			// Compares the grupoUsuario property to nome for equality, so partial names do not
			// match.
			crGrupo.add(Restrictions.eq("grupoUsuario", nome));
			return crGrupo.list();
		} catch (RuntimeException re) {
			log.error("Erro ao buscar grupo de usuarios pelo nome", re);
			throw re;
		} finally {
			// Runs after list() has already loaded the results, so the returned list is complete
			// when the session closes.
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Returns null when no group has this id.
	 */
	public GrupoUsuario findById(Integer id) {
		log.debug("Buscando grupo de usuarios pelo id " + id);
		try {
			// Session.get goes to the database when the group is not already in the session, and
			// yields null rather than throwing for a missing id.
			return (GrupoUsuario) HibernateUtil.currentSession().get(GrupoUsuario.class, id);
		} catch (RuntimeException re) {
			log.error("Erro ao buscar grupo de usuarios pelo id", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * All groups ordered by name.
	 */
	public Collection getAll() {
		log.debug("Buscando todos os grupos de usuarios");
		try {
			Criteria crGrupo = HibernateUtil.currentSession().createCriteria(GrupoUsuario.class);
			// Sorts on the same grupoUsuario property that findByNome filters on.
			crGrupo.addOrder(Order.asc("grupoUsuario"));
			return crGrupo.list();
		} catch (RuntimeException re) {
			log.error("Erro ao buscar grupos de usuarios", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
