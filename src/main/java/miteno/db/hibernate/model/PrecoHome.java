package miteno.db.hibernate.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.Produto;
import miteno.db.hibernate.bean.Preco;
import miteno.db.hibernate.util.HibernateUtil;

public class PrecoHome {
	private static final Log log = LogFactory.getLog(PrecoHome.class);
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	public Preco findByAnoAndMesAndProduto(Integer ano, Integer mes,
			Integer idProduto) {
		Criteria crPreco = HibernateUtil.currentSession().createCriteria(
				Preco.class);
		try {
			// Consulta o ultimo preço antes ou no ano e mes informado
			crPreco.add(Restrictions.eq("idProduto", idProduto));
			// Newest first, so the loop returns the first price whose start is not after ano/mes.
			// Example: rows (ano 5, mes 11), (5, 3), (4, 8) with ano 5 and mes 5. The row (5, 11)
			// is skipped and (5, 3) is returned.
			crPreco.addOrder(Order.desc("anoEntradaVigor"));
			crPreco.addOrder(Order.desc("mesEntradaVigor"));
			@SuppressWarnings("unchecked")
			List<Preco> result = crPreco.list();
			// Apenas o mais recente será retornado
			Iterator<Preco> itLista = result.iterator();
			while (itLista.hasNext()) {
				Preco preco = itLista.next();
				// Preço válido para o ano e mes informado
				if (preco.getAnoEntradaVigor() == ano) {
					if (preco.getMesEntradaVigor() <= mes) {
						return preco;
					}
				} else if (preco.getAnoEntradaVigor() < ano) {
					// Preço válido referente ao ano anterior a consulta
					return preco;
				}
			}
			if (DEBUG_ENABLED) {
				log.debug("Nenhum preço encontrado para o produto " + idProduto);
			}
			// Reached when the product has no price starting on or before the requested month,
			// including when it has no prices at all.
			return null;
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar Preco.");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Recupera o preço para cada um dos produtos informados, para o ano e mes
	 * especificado. Será retornado o preço vigente para o mes e ano
	 * especificados.
	 * 
	 * @param ano
	 * @param mes
	 * @param idsProdutos
	 * @return Map<Produto.id, Preco>
	 */
	public Map<Integer, Preco> findByAnoAndMesAndProdutos(Integer ano, Integer mes, Collection<Integer> idsProdutos) {
		Criteria crPreco = HibernateUtil.currentSession().createCriteria(Preco.class);
		Map<Integer, Preco> precos = new HashMap<Integer, Preco>();
		try {
			crPreco.add(Restrictions.in("idProduto", idsProdutos));
			// Ascending order matters here: a later valid price overwrites an earlier one in the
			// map, so each product ends with its most recent valid price. Example: (4, 8) then (5,
			// 3) with ano 5 and mes 5 leaves (5, 3). Products with no valid price are absent from
			// the map.
			crPreco.addOrder(Order.asc("anoEntradaVigor"));
			crPreco.addOrder(Order.asc("mesEntradaVigor"));
			@SuppressWarnings("unchecked")
			List<Preco> result = crPreco.list();
			Iterator<Preco> itLista = result.iterator();
			while (itLista.hasNext()) {
				Preco preco = itLista.next();
				if (preco.getAnoEntradaVigor() == ano) {
					if (preco.getMesEntradaVigor() <= mes) {
						precos.put(preco.getIdProduto(), preco);
					}
				} else if (preco.getAnoEntradaVigor() < ano) {
					precos.put(preco.getIdProduto(), preco);
				}
			}
			return precos;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Consulta um preço ja cadastrado para esse produto, ano e mes informado.
	 * Verifica se já foi cadastrado anteriormente algum item com o mesmo ano e
	 * mes. Caso encontre uma ocorrencia será retornado para salvar/atualizar
	 * somente o valor do preço, retorna nulo se não encontrou nenhum.
	 * 
	 * @param ano
	 * @param mes
	 * @param produto
	 * @return o preço encontrado ou nulo
	 */
	public Preco compareByAnoAndMesAndProduto(Integer ano, Integer mes,
			Produto produto) {
		Criteria crPreco = HibernateUtil.currentSession().createCriteria(
				Preco.class);
		try {
			if (DEBUG_ENABLED) {
				log.debug(new StringBuffer(
						"Consultando Preço by Ano(").append(ano).append(
						") Mes (").append(mes).append(")").append(" Produto (")
						.append(produto.getIdProduto()).append(")").toString());
			}
			crPreco.add(Restrictions.eq("idProduto", produto.getIdProduto()));
			crPreco.add(Restrictions.eq("anoEntradaVigor", ano));
			crPreco.add(Restrictions.eq("mesEntradaVigor", mes));
			// Matches only a price that starts in exactly this month. Returns null when there is
			// none, and throws if more than one row exists for the product, year and month.
			return (Preco) crPreco.uniqueResult();
		} catch (RuntimeException re) {
			log.error("Erro ao consultar Preco.", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public void saveOrUpdate(Preco preco) {
		Transaction trans = null;
		try {
			log.debug("Salvando/Alterando Preco");
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(preco);
			trans.commit();
			log.debug("Preço salvo/alterado com sucesso");
		} catch (RuntimeException ex) {
			log.error("Erro ao salvar/alterar preço");
			if (trans != null) {
				trans.rollback();
			}
			throw ex;
		} catch (Exception ex) {
			trans.rollback();
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Recupera os preços em vigor, até o mes especificado do ano informado.
	 * 
	 * @param idProduto
	 * @param ano
	 * @param mes
	 * @return os preços encontrados
	 */
	public List findByProduto(Integer idProduto, Integer ano, Integer mes) {
		Criteria crPreco = HibernateUtil.currentSession().createCriteria(
				Preco.class);
		try {
			log.debug("Consultando Preços em vigor by Produto (" + idProduto
					+ ") Fechamento: mes(" + mes + ") ano( " + ano + ").");
			crPreco.add(Restrictions.or(Restrictions.lt("anoEntradaVigor", ano),
					Restrictions.and(Restrictions.eq("anoEntradaVigor", ano),
							Restrictions.le("mesEntradaVigor", mes))));
			crPreco.add(Restrictions.eq("idProduto", idProduto));
			List result = crPreco.list();
			log.debug(result.size() + " preços encontrados");
			return result;
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar Preco. IdProduto: " + idProduto);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
