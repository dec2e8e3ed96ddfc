/*
 * Reads and writes NivelEstoque records through the thread's current Hibernate session from
 * HibernateUtil. The finders join NivelEstoque to its itemEstoque and, depending on the query, on
 * to itemProduto or loja. Some pick the newest record in SQL by dataInclusao, and one picks the
 * latest in memory by ano and mes. Session handling differs: saveOrUpdate and the two list finders
 * that force-load itemEstoque call closeSession before returning, while the other finders leave
 * the current session open for the caller.
 */
package miteno.db.hibernate.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.Loja;
import miteno.db.hibernate.bean.ItemEstoque;
import miteno.db.hibernate.bean.NivelEstoque;
import miteno.db.hibernate.util.HibernateUtil;

public class NivelEstoqueHome {
	private static final Log log = LogFactory.getLog(NivelEstoqueHome.class);

	public void saveOrUpdate(NivelEstoque nivelEstoque) {
		log.debug("Salvando/Atualizando nivel estoque");
		Transaction trans = null;
		try {
			// Begin and save use the same current session. On a RuntimeException the transaction
			// is rolled back only if it was started, and the exception is rethrown unchanged.
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(nivelEstoque);
			trans.commit();
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			log.debug("Erro ao salvar/atualizar nivelEstoque");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Joins NivelEstoque to itemEstoque and then to itemProduto, newest dataInclusao first.
	 * Only the newest row is fetched, so uniqueResult returns it, or null when none matches.
	 */
	public NivelEstoque findUltimoPicoByItemProduto(Integer idItemProduto) {
		Criteria crNivelEstoque = HibernateUtil.currentSession().createCriteria(NivelEstoque.class);
		Criteria crItemEstoque = crNivelEstoque.createCriteria("itemEstoque");
		Criteria crItemProduto = crItemEstoque.createCriteria("itemProduto");

		crItemProduto.add(Restrictions.eq("idItemProduto", idItemProduto));

		crNivelEstoque.addOrder(Order.desc("dataInclusao"));
		crNivelEstoque.setMaxResults(1);

		return (NivelEstoque) crNivelEstoque.uniqueResult();
	}

	/**
	 * Does the same newest-by-dataInclusao lookup as findUltimoPicoByItemProduto, also restricted
	 * to stock items of the given loja. The current session is left open for the caller.
	 */
	public NivelEstoque findUltimoPicoByItemProdutoAndLoja(Integer idItemProduto, Loja loja) {
		Criteria crNivelEstoque = HibernateUtil.currentSession().createCriteria(NivelEstoque.class);
		Criteria crItemEstoque = crNivelEstoque.createCriteria("itemEstoque");
		Criteria crItemProduto = crItemEstoque.createCriteria("itemProduto");

		crItemEstoque.add(Restrictions.eq("loja", loja));
		crItemProduto.add(Restrictions.eq("idItemProduto", idItemProduto));

		crNivelEstoque.addOrder(Order.desc("dataInclusao"));
		crNivelEstoque.setMaxResults(1);

		return (NivelEstoque) crNivelEstoque.uniqueResult();
	}

	/**
	 * Fetches every level of one stock item by id and selects the latest by ano then mes in
	 * memory, not by dataInclusao. Returns null when there is none, and leaves the current session
	 * open.
	 */
	public NivelEstoque findByItemEstoque(Integer idItemEstoque) {
		Criteria crNivelEstoque = HibernateUtil.currentSession().createCriteria(NivelEstoque.class);
		Criteria crItemEstoque = crNivelEstoque.createCriteria("itemEstoque");

		crItemEstoque.add(Restrictions.eq("idItemEstoque", idItemEstoque));

		List result = crNivelEstoque.list();
		return getNivelEstoque(result);
	}

	/**
	 * Returns all levels whose itemEstoque belongs to the given loja, without initializing
	 * associations and without closing the current session.
	 */
	public List<NivelEstoque> findByLoja(Loja loja) {
		Criteria crNivelEstoque = HibernateUtil.currentSession().createCriteria(NivelEstoque.class);
		Criteria crItemEstoque = crNivelEstoque.createCriteria("itemEstoque");
		crItemEstoque.add(Restrictions.eq("loja", loja));

		return crNivelEstoque.list();
	}

	// Returns the most recent level, ordering by year and then by month
	private NivelEstoque getNivelEstoque(List result) {
		Comparator comparator = new Comparator() {

			public int compare(Object obj1, Object obj2) {

				Integer ano = ((NivelEstoque) obj1).getAno();
				Integer ano2 = ((NivelEstoque) obj2).getAno();
				int compareAno = ano.compareTo(ano2);

				if (compareAno == 0) {
					Integer mes = ((NivelEstoque) obj1).getMes();
					Integer mes2 = ((NivelEstoque) obj2).getMes();
					return mes.compareTo(mes2);
				}

				return compareAno;
			}
		};

		if (result != null && !result.isEmpty()) {
			// Sorts the caller's list in place in descending order, so index 0 is the latest. For
			// example, a level with ano 7 and mes 1 outranks one with ano 6 and mes 12, because
			// mes is compared only when ano is equal. The sort is stable, so among equal ano and
			// mes the one the query returned first wins.
			Collections.sort(result, Collections.reverseOrder(comparator));

			return (NivelEstoque) result.get(0);
		}
		return null;
	}

	/**
	 * Lists levels whose itemEstoque equals the given entity. Each itemEstoque proxy is
	 * initialized before HibernateUtil.closeSession runs in finally, so it is loaded before the
	 * session is released.
	 */
	public List findByItemEstoque(ItemEstoque itemEstoque) {
		Criteria crNivelEstoque = HibernateUtil.currentSession().createCriteria(NivelEstoque.class);
		try {
			log.debug("Consultando Niveis de Estoque.");
			crNivelEstoque.add(Restrictions.eq("itemEstoque", itemEstoque));
			
			List lista = crNivelEstoque.list();
			for( Iterator itLista = lista.iterator(); itLista.hasNext(); ) {
				NivelEstoque nivelEstoque = (NivelEstoque)itLista.next();
				Hibernate.initialize(nivelEstoque.getItemEstoque());
			}
			
			return lista;
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar niveis de estoque.");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Filters by the loja's numeroLoja through a join via itemEstoque. mes and ano each narrow the
	 * result only when non-null, so passing both as null returns every level of that store. Each
	 * itemEstoque is initialized before the session is closed.
	 */
	public List findByLojaAndMesAndAno(Integer numeroLoja, Integer mes, Integer ano) {
		Criteria crNivelEstoque = HibernateUtil.currentSession().createCriteria(NivelEstoque.class);
		try {
			log.debug("Consultando Niveis de Estoque.");
			Criteria crItemEstoque = crNivelEstoque.createCriteria("itemEstoque");
			Criteria crLoja = crItemEstoque.createCriteria("loja");
			crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
			
			if( mes != null ) {
				crNivelEstoque.add(Restrictions.eq("mes", mes));
			}
			
			if( ano != null ) {
				crNivelEstoque.add(Restrictions.eq("ano", ano));
			}
			
			List lista = crNivelEstoque.list();
			for( Iterator itLista = lista.iterator(); itLista.hasNext(); ) {
				NivelEstoque nivelEstoque = (NivelEstoque)itLista.next();
				Hibernate.initialize(nivelEstoque.getItemEstoque());
			}
			
			return lista;
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar niveis de estoque.");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

}
