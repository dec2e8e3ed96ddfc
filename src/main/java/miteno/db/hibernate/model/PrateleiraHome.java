/*
 * Persists, loads and removes Prateleira entities through the session that
 * HibernateUtil.currentSession() provides. Each public method does one operation and closes the
 * session in a finally block, so loaded objects come back detached and every call stands alone.
 * Writes run in their own transaction, committed on success and rolled back on a RuntimeException
 * before the exception is rethrown.
 */
package miteno.db.hibernate.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.Prateleira;
import miteno.db.hibernate.util.HibernateUtil;

public class PrateleiraHome {
  private static final Log log = LogFactory.getLog(PrateleiraHome.class);
  /**
   * Both log levels are read once when the class loads, so later level changes do not affect these
   * guards.
   */
  private static final boolean DEBUG_ENABLED = log.isDebugEnabled();
  private static final boolean ERROR_ENABLED = log.isErrorEnabled();

  public void saveOrUpdate(Prateleira prateleira) {
    if (DEBUG_ENABLED) {
      log.debug("Salvando/Atualizando Prateleira");
    }

    Transaction trans = null;
    try {
      trans = HibernateUtil.currentSession().beginTransaction();
      HibernateUtil.currentSession().saveOrUpdate(prateleira);
      trans.commit();
      if (DEBUG_ENABLED) {
        log.debug("Fim do saveOrUpdate");
      }
    } catch (RuntimeException re) {
      if (trans != null)
        trans.rollback();
      if (ERROR_ENABLED) {
        log.error("Erro ao alterar/salvar Prateleira", re);
      }
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Loads by primary key with Session.get, which yields null when no row has that id.
   */
  public Prateleira findPrateleiraCompletaById(Integer prateleiraId) {
    try {
      return (Prateleira) HibernateUtil.currentSession().get(Prateleira.class, prateleiraId);
    } catch (RuntimeException re) {
      log.debug("Erro ao consultar a Prateleira");
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Busca a prateleira carregando localizacaoEstoques e estante por selects separados.
   * @param prateleiraId
   * @return a prateleira encontrada
   */
  public Prateleira findPrateleiraLazyById(Integer prateleiraId) {
    try {
      Criteria criteria = HibernateUtil.currentSession().createCriteria(Prateleira.class);
      // SELECT fetch mode makes Hibernate read localizacaoEstoques and estante with separate
      // selects instead of joining them into the main query.
      criteria.setFetchMode("localizacaoEstoques", FetchMode.SELECT).setFetchMode("estante",
          FetchMode.SELECT);
      criteria.add(Restrictions.eq("prateleiraId", prateleiraId));
      // uniqueResult returns null when no shelf matches and throws if more than one row does.
      return (Prateleira) criteria.uniqueResult();
    } catch (RuntimeException re) {
      log.debug("Erro ao consultar a Prateleira");
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public void delete(Prateleira prateleira) {
    if (DEBUG_ENABLED) {
      log.debug("Removendo prateleira");
    }

    Transaction trans = null;
    try {
      trans = HibernateUtil.currentSession().beginTransaction();
      HibernateUtil.currentSession().delete(prateleira);
      trans.commit();
      if (DEBUG_ENABLED) {
        log.debug("Fim da remoção da prateleira");
      }
    } catch (RuntimeException re) {
      if (trans != null)
        trans.rollback();
      if (ERROR_ENABLED) {
        log.error("Erro ao remover Prateleira", re);
      }
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }
}
