package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import auth.model.bean.Usuario;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * DAO do usuario do modulo de acesso. Each method closes the session in finally; writes run in
 * one transaction that is rolled back when they throw.
 */
public class UsuarioHome extends GenericHome {

	private static final Log log = LogFactory.getLog(UsuarioHome.class);

	/**
	 * Returns null when no user has this login.
	 */
	public Usuario findByLogin(String login) {
		log.debug("Buscando usuario pelo login " + login);
		try {
			Criteria crUsuario = HibernateUtil.currentSession().createCriteria(Usuario.class);
			crUsuario.add(Restrictions.eq("login", login));
			return (Usuario) crUsuario.uniqueResult();
		} catch (RuntimeException re) {
			log.error("Erro ao buscar usuario pelo login", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Returns null when no user has this id.
	 */
	public Usuario findById(Integer id) {
		log.debug("Buscando usuario pelo id " + id);
		try {
			return (Usuario) HibernateUtil.currentSession().get(Usuario.class, id);
		} catch (RuntimeException re) {
			log.error("Erro ao buscar usuario pelo id", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Inserts a user without id (the id is set on the bean) or updates the stored one. A
	 * repeated login fails on commit with ConstraintViolationException.
	 */
	public void saveOrUpdate(Usuario usuario) {
		log.debug("Salvando/Atualizando usuario");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(usuario);
			trans.commit();
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro ao inserir/alterar usuario", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * All users ordered by name.
	 */
	public List findAll() {
		log.debug("Buscando todos os usuarios");
		try {
			Criteria crUsuario = HibernateUtil.currentSession().createCriteria(Usuario.class);
			crUsuario.addOrder(Order.asc("usuario"));
			return crUsuario.list();
		} catch (RuntimeException re) {
			log.error("Erro ao buscar usuarios", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Users filtered by name (part of it, any case), login (exact) and group id (as text).
	 * Null or blank arguments drop their filter; with none, every user is returned. Ordered by
	 * name.
	 */
	public List findUsuario(String usuario, String login, String grupo) {
		log.debug("Buscando usuarios por nome, login e grupo");
		try {
			Criteria crUsuario = HibernateUtil.currentSession().createCriteria(Usuario.class);
			if (usuario != null && !usuario.trim().equals("")) {
				crUsuario.add(Restrictions.ilike("usuario", usuario.trim(), MatchMode.ANYWHERE));
			}
			if (login != null && !login.trim().equals("")) {
				crUsuario.add(Restrictions.eq("login", login));
			}
			if (grupo != null && !grupo.trim().equals("")) {
				crUsuario.add(Restrictions.eq("grupoUsuario.idGrupoUsuario",
						Integer.valueOf(grupo.trim())));
			}
			crUsuario.addOrder(Order.asc("usuario"));
			return crUsuario.list();
		} catch (RuntimeException re) {
			log.error("Erro ao buscar usuarios", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * A user still referenced by other rows fails on commit with ConstraintViolationException.
	 */
	public void delete(Usuario usuario) {
		log.debug("Excluindo usuario");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(usuario);
			trans.commit();
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro ao excluir usuario", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
