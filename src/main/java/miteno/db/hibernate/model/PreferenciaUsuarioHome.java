/*
 * Stores, removes and looks up user preferences, each tied to a loja and a usuario. Every method
 * works on the session from HibernateUtil.currentSession() and closes it in finally, so results
 * are detached and each call stands alone. Saves and deletes commit their own transaction; lookups
 * filter through the loja and usuario associations or load by id.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.PreferenciaUsuario;
import miteno.db.hibernate.util.HibernateUtil;

public class PreferenciaUsuarioHome {
	private static final Log log = LogFactory
			.getLog(PreferenciaUsuarioHome.class);

	public void saveOrUpdate(PreferenciaUsuario prefUsuario) {
		log.debug("Salvando/Atualizando preferencia usuario..");
		Transaction trans = null;
		try {
			// Beginning the transaction inside the try lets the catch skip the rollback when
			// beginTransaction itself fails, since trans is still null then.
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(prefUsuario);
			trans.commit();
			log.debug("Fim do saveOrUpdate");
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro ao inserir/alterar preferencia usuário.", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public void delete(PreferenciaUsuario prefUsuario) {
		log.debug("Delete preferencia usuario");
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete(prefUsuario);
			trans.commit();
			log.debug("Fim do deletar preferencia usuario");
		} catch (RuntimeException re) {
			log.debug("Erro ao deletar preferencia usuario");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public PreferenciaUsuario findPreferenciaUsuario(Integer idUsuario,
			Integer numeroLoja) {
		log.debug("Buscando preferencia usuario por login e loja");

		try {
			Criteria crPrefUsuario = HibernateUtil.currentSession()
					.createCriteria(PreferenciaUsuario.class);

			// Each filter is optional: a null numeroLoja or idUsuario adds no join and no
			// restriction for it, so with both null the query covers every preference.
			if (numeroLoja != null) {
				Criteria crLoja = crPrefUsuario.createCriteria("loja");
				crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			}
			if (idUsuario != null) {
				Criteria crUsuario = crPrefUsuario.createCriteria("usuario");
				crUsuario.add(Restrictions.eq("idUsuario", idUsuario));
			}
			// uniqueResult gives null when nothing matches and throws when several rows do, for
			// example when only numeroLoja is given and two users have preferences in that store.
			return (PreferenciaUsuario) crPrefUsuario.uniqueResult();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar preferencia usuario");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public List findByLoja(Integer numeroLoja) {
		log.debug("Buscando preferencia usuario por loja");
		try {
			Criteria crPrefUsuario = HibernateUtil.currentSession()
					.createCriteria(PreferenciaUsuario.class);
			// createCriteria on the association adds an inner join to loja, so preferences without
			// a loja are never returned.
			Criteria crLoja = crPrefUsuario.createCriteria("loja");
			crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			return crPrefUsuario.list();
		} catch (RuntimeException re) {
			log.debug("erro ao consultar preferencia usuario");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public List findByLogin(String login) {
		log.debug("Buscando preferencia usuario por login");
		try {
			Criteria crPrefUsuario = HibernateUtil.currentSession()
					.createCriteria(PreferenciaUsuario.class);

			// Matches on the usuario's login through an inner join; a login with no preferences
			// yields an empty list.
			Criteria crUsuario = crPrefUsuario.createCriteria("usuario");
			crUsuario.add(Restrictions.eq("login", login));
			return crPrefUsuario.list();
		} catch (RuntimeException re) {
			log.debug("erro ao consultar preferencia usuario");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public PreferenciaUsuario findById(Integer id) {
		try {
			// The inner try logs the failure with its stack trace and rethrows; the outer finally
			// then closes the session whether the lookup succeeded or not.
			try {
				PreferenciaUsuario instance = (PreferenciaUsuario) HibernateUtil
						.currentSession().get(PreferenciaUsuario.class, id);
				if (instance == null) {
					log.debug("Nenhuma preferencia usuario encontrada");
				} else {
					log.debug("Preferencia usuario encontrada.");
				}
				return instance;
			} catch (RuntimeException re) {
				log.error("Erro ao buscar preferencia usuario pelo id", re);
				throw re;
			}
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
