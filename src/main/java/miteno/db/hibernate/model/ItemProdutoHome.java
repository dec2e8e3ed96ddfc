/*
 * Data access for product items (ItemProduto) through Hibernate, plus raw JDBC queries over the
 * sugestao_aquisicao and calculo_niveis_estoque views and the item_produto_em_uso database
 * function. Each public method opens work on HibernateUtil's current session and, except
 * findByCodigoMiteno and saveInSameSession, closes it in a finally block, so returned entities are
 * detached. Lazy associations a caller needs must therefore be initialized before that close, as
 * findById does. saveInSameSession leaves transaction and session to its caller, while save wraps
 * it in its own transaction. Writes either soft-delete (deleteByProduto) or hard-delete (delete).
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.common.db.hibernate.bean.Produto;
import miteno.db.hibernate.bean.ItemRecebido;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemRelatorioNiveisEstoqueDeposito;
import miteno.db.service.bean.SugestaoAquisicao;

public class ItemProdutoHome {
	private static final Log log = LogFactory.getLog(ItemProdutoHome.class);

	/**
	 * Read once when the class loads, so a later change to the log level does not affect the
	 * guarded debug calls.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	public List findByItemRecebimento(ItemRecebido hibernateItemRecebimento) {
		try {
			if (DEBUG_ENABLED) {
				log.debug("Consultando Itens Produto por Item Recebimento");
			}
			Criteria crItemProduto = HibernateUtil.currentSession().createCriteria(ItemProduto.class);
			crItemProduto.add(Restrictions.eq("idItemProduto", hibernateItemRecebimento.getItemProduto()
					.getIdItemProduto()));

			// The count is logged from one execution of the criteria, and the returned list comes
			// from a second execution of the same query.
			log.debug("Itens Produto encontrados. quant:" + crItemProduto.list().size());

			return crItemProduto.list();
		} catch (dextra.util.exceptions.RuntimeException ex) {
			log.debug("Itens Produto por Item Recebimento");
			throw ex;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public List findByProduto(Produto produto) {
		try {
			Criteria crItemProduto = HibernateUtil.currentSession().createCriteria(ItemProduto.class);
			crItemProduto.add(Restrictions.eq("produto", produto));
			// Ordering by numero gives deleteByProduto and other callers the items in item-number
			// order.
			crItemProduto.addOrder(Order.asc("numero"));
			return crItemProduto.list();
		} catch (dextra.util.exceptions.RuntimeException ex) {
			throw ex;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public ItemProduto findById(Integer id) {
		log.debug("Consultando item produto com id:" + id);
		try {
			try {
				ItemProduto instance = (ItemProduto) HibernateUtil.currentSession().get(ItemProduto.class, id);
				if (instance != null) {

					log.debug("Item de produto encontrado.");
					// Produto and its UnidadeMedida are initialized here because the session is
					// closed in the finally block, and callers would otherwise hit uninitialized
					// lazy proxies on the detached instance.
					if (instance.getProduto() != null) {
						Hibernate.initialize(instance.getProduto());
						Hibernate.initialize(instance.getProduto().getUnidadeMedida());

					}
				} else {
					log.debug("Nenhum item de produto encontrado");
				}
				return instance;
			} catch (dextra.util.exceptions.RuntimeException re) {
				log.error("Erro ao buscar item de produto pelo id", re);
				throw re;
			}
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public BigDecimal findPrecoMedioByItemProduto(ItemProduto itemProduto) {
		// Reloads by id to get the stored average price rather than the caller's copy, so the id
		// must exist: the reloaded instance is dereferenced directly.
		itemProduto = findById(itemProduto.getIdItemProduto());
		return itemProduto.getPrecoMedio();
	}

	public List findAll() {
		log.debug("Consultando Item produto");
		try {
			Criteria crItemProduto = HibernateUtil.currentSession().createCriteria(ItemProduto.class);
			List result = crItemProduto.list();
			return result;
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar item produto");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Runs saveInSameSession inside its own transaction. On a RuntimeException it rolls
	 * back and rethrows.
	 */
	public void save(ItemProduto ItemProduto) {
		Transaction tx = HibernateUtil.currentSession().beginTransaction();
		try {
			saveInSameSession(ItemProduto);
			tx.commit();
		} catch (RuntimeException re) {
			tx.rollback();
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Caller owns the transaction and the session; nothing is committed or closed here. A null
	 * ativo flag defaults to 1 before saveOrUpdate.
	 */
	public void saveInSameSession(ItemProduto itemProduto) {
		if (DEBUG_ENABLED) {
			log.debug("save(" + itemProduto + ");");
		}
		try {
			if (itemProduto.getAtivo() == null) {
				itemProduto.setAtivo(1);
			}

			HibernateUtil.currentSession().saveOrUpdate(itemProduto);
			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}
		} catch (dextra.util.exceptions.RuntimeException re) {
			throw re;
		}
	}

	/**
	 * Soft delete: every item of the product is marked IS_NOT_ATIVO and no row is removed. The
	 * session is closed on both the success and the failure path.
	 */
	public void deleteByProduto(Produto produto) {

		// findByProduto has already closed its session, so these items are detached and are
		// reattached by saveOrUpdate in the new session opened below.
		List<ItemProduto> itensProdutoParaExclusao = newList();
		itensProdutoParaExclusao.addAll(findByProduto(produto));

		Transaction transaction = null;
		try {
			transaction = HibernateUtil.currentSession().beginTransaction();

			for (int i = 0; i < itensProdutoParaExclusao.size(); i++) {
				ItemProduto itemProduto = itensProdutoParaExclusao.get(i);
				itemProduto.setAtivo(miteno.db.service.bean.ItemProduto.IS_NOT_ATIVO);

				HibernateUtil.currentSession().saveOrUpdate(itemProduto);
			}
			transaction.commit();

		} catch (RuntimeException re) {
			if (transaction != null) {
				transaction.rollback();
			}
			log.debug("Exception deleting product itens.");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	private List<ItemProduto> newList() {
		return new LinkedList<ItemProduto>();
	}

	public List findByIdAndDescription(Integer id, String desc) {
		log.debug("Consultando itens de produto por id e descricao");
		try {
			Criteria criterio = HibernateUtil.currentSession().createCriteria(ItemProduto.class);
			Criteria prodCriterio = criterio.createCriteria("produto");

			// The early return still runs the finally block, so the session is closed and callers
			// get null rather than an empty list.
			if (id == null && (desc == null || desc.trim().equals(""))) {
				// si no tiene ninguna de las 2 caracteristicas
				// finaliza la búsqueda para optimizar
				return null;
			}

			if (id != null) {
				prodCriterio.add(Restrictions.eq("idProduto", id));
			}

			if (desc != null && !desc.trim().equals("")) {
				// The description is matched case-insensitively anywhere in the text without
				// trimming, so "abc" becomes %abc% while " abc" keeps its leading space.
				prodCriterio.add(Restrictions.ilike("descricao", desc, MatchMode.ANYWHERE));
			}
			return criterio.list();
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar itens de produto por id e descricao");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Hard delete of the row. The session is closed whether the delete commits or fails.
	 */
	public void delete(ItemProduto itemProduto) {
		Transaction transaction = null;
		try {
			transaction = HibernateUtil.currentSession().beginTransaction();

			HibernateUtil.currentSession().delete(itemProduto);
			transaction.commit();
		} catch (RuntimeException re) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}

	}

	public ItemProduto findByProdutoAndNumero(Integer codigoProduto, Integer numeroItemProduto) {
		log.debug("consultando itemProduto por idProduto (" + codigoProduto + ") e numero de Item de Produto("
				+ numeroItemProduto + ")");
		try {
			Criteria criterio = HibernateUtil.currentSession().createCriteria(ItemProduto.class);
			Criteria prodCriterio = criterio.createCriteria("produto");

			if (codigoProduto != null) {
				prodCriterio.add(Restrictions.eq("idProduto", codigoProduto));
			}

			if (numeroItemProduto != null) {
				// With both arguments null no restriction is added. uniqueResult then fails when
				// more than one item exists.
				criterio.add(Restrictions.like("numero", numeroItemProduto));
			}

			// uniqueResult runs the query once for the test and again for the value returned.
			if (criterio.uniqueResult() != null) {
				log.debug("Item de Produto encontrado");
				ItemProduto itemProduto = (ItemProduto) criterio.uniqueResult();
				return itemProduto;
			} else {
				log.debug("Item de Produto não encontrado");
				return null;
			}
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.debug("Erro ao consultar itens de produto por id de produto e numero");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Busca items de produtos para mostrar a sugestão a aquisição para um
	 * determinado produto
	 * 
	 * @param idProduto
	 *            se @null, mostra todos
	 * @return lista de items de produto de interesse
	 */
	public List<SugestaoAquisicao> findItensProdutoSugestaoAquisicao(Integer idProduto) throws Exception {
		log.debug("findItensProdutoSugestaoAquisicao (IdProduto: " + idProduto + ")");
		PreparedStatement st = null;
		ResultSet rs = null;
		Connection conn = null;
		Session currentSession = null;

		try {
			currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
			StringBuffer buf = new StringBuffer();
			buf.append("select")
					.append(" id_item_produto, id_produto,")
					.append(" descricao_produto, embalagem, itens_embalagem,")
					.append(" tamanho, sugestao, numero, fracionaria, abreviacao, preco")
					.append(" from sugestao_aquisicao");

			// The id is appended into the SQL text itself, so nothing is bound to the prepared
			// statement. A null id returns every row of the view.
			if (idProduto != null)
				buf.append(" where id_produto = ").append(idProduto);

			st = conn.prepareStatement(buf.toString());
			rs = st.executeQuery();

			boolean precoNull = false;
			List<SugestaoAquisicao> values = new ArrayList<SugestaoAquisicao>();
			while (rs.next()) {
				SugestaoAquisicao item = new SugestaoAquisicao();

				// getInt and getBoolean return 0 and false for SQL NULL, while getString and
				// getBigDecimal return null.
				item.setIdItemProduto(rs.getInt("id_item_produto"));
				item.setIdProduto(rs.getInt("id_produto"));
				item.setProduto(rs.getString("descricao_produto"));
				item.setEmbalagem(rs.getString("embalagem"));
				item.setItensEmbalagem(rs.getInt("itens_embalagem"));
				item.setTamanho(rs.getString("tamanho"));
				item.setSugestaoUnidades(rs.getBigDecimal("sugestao"));
				item.setNumero(rs.getString("numero"));
				item.setFracionaria(rs.getBoolean("fracionaria"));
				item.setUnidadeMedida(rs.getString("abreviacao"));
				item.setPreco(rs.getBigDecimal("preco"));

				// The flag only feeds the debug message after the loop. Rows with a null price are
				// still returned.
				if (item.getPreco() == null)
					precoNull = true;

				values.add(item);
			}
			if (precoNull)
				log.debug("Teve preco null!!");
			log.debug(values.size() + " itens encontrados.");
			return values;

		} finally {
			// Resources are closed innermost first: result set, statement, connection, then the
			// Hibernate session.
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
			if (conn != null)
				conn.close();
			if (currentSession != null)
				currentSession.close();
		}
	}

	/**
	 * Itens de produto para mostrar o situação do estoque num determinado depósito.
	 * Juntamos a informação do mínimo, máximo, operacional.
	 * 
	 * @return list de itens de produto para mostrar a situação do estoque num determinado depósito
	 */
	public List<ItemRelatorioNiveisEstoqueDeposito> findSituacaoEstoqueItensProduto() throws Exception {
		log.debug("findSituacaoEstoqueItensProduto");
		Statement st = null;
		ResultSet rs = null;
		Connection conn = null;
		Session currentSession = null;

		try {
			currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
			StringBuffer buf = new StringBuffer();

			// Per item, shop stock, minimum, maximum and operational levels are summed across the
			// view's rows, while depot stock takes the smallest value. coalesce turns nulls into
			// 0, so the BigDecimals read below are not null.
			buf.append("select").append(" id_item_produto, id_produto,")
					.append(" sum(coalesce(estoque_loja,0)) as estoque_lojas, ")
					.append(" descricao_produto, tamanho, ").append(" coalesce(preco_medio, 0) as preco_medio,")
					.append(" numero,").append(" sum(coalesce(minimo, 0)) as minimo,")
					.append(" sum(coalesce(maximo, 0)) as maximo,")
					.append(" sum(coalesce(operacional, 0)) as operacional,")
					.append(" min(coalesce(estoque_deposito, 0)) as estoque_deposito").append(" from calculo_niveis_estoque")
					.append(" group by").append(" id_item_produto,").append(" id_produto,").append(" id_item_produto,")
					.append(" descricao_produto,").append(" tamanho,").append(" numero,").append(" preco_medio")
					.append(" order by id_produto, numero");

			st = conn.createStatement();
			rs = st.executeQuery(buf.toString());

			List<ItemRelatorioNiveisEstoqueDeposito> values = new ArrayList<ItemRelatorioNiveisEstoqueDeposito>();
			while (rs.next()) {
				ItemRelatorioNiveisEstoqueDeposito item = new ItemRelatorioNiveisEstoqueDeposito();

				item.setIdItemProduto(rs.getInt("id_item_produto"));
				item.setIdProduto(rs.getInt("id_produto"));
				item.setProduto(rs.getString("descricao_produto"));
				item.setTamanho(rs.getString("tamanho"));
				item.setMinimo(rs.getBigDecimal("minimo"));
				item.setMaximo(rs.getBigDecimal("maximo"));
				item.setOperacional(rs.getBigDecimal("operacional"));
				item.setNumero(rs.getString("numero"));

				BigDecimal precoMedio = rs.getBigDecimal("preco_medio");
				item.setPreco(precoMedio);

				BigDecimal quantidade = rs.getBigDecimal("estoque_deposito");
				item.setQtdeEstoque(quantidade);
				// The subtotal is depot quantity times average price; for example, 4 × 2.50 gives
				// 10.00.
				item.setSubtotal(quantidade.multiply(precoMedio));

				values.add(item);
			}

			log.debug(values.size() + " itens encontrados.");
			return values;

		} finally {
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
			if (conn != null)
				conn.close();
			if (currentSession != null)
				currentSession.close();
		}
	}

	public boolean emUso(Integer idItemProduto) throws Exception {
		PreparedStatement st = null;
		ResultSet rs = null;
		Connection conn = null;
		Session currentSession = null;

		try {
			currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
			StringBuffer buf = new StringBuffer();
			// The function result is read as a boolean. If no row comes back, emUso stays true, so
			// the item is treated as in use.
			buf.append("SELECT item_produto_em_uso(" + idItemProduto.toString() + ")");

			st = conn.prepareStatement(buf.toString());
			rs = st.executeQuery();

			boolean emUso = true;
			if (rs.next())
				emUso = rs.getBoolean(1);

			return emUso;

		} catch (dextra.util.exceptions.RuntimeException re) {
			throw re;
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
			if (conn != null)
				conn.close();
			if (currentSession != null)
				currentSession.close();
		}

	}

	/**
	 * There is no finally here, so the session stays open and the returned entity remains attached
	 * to it. The criteria uniqueResult fails if several items share the code.
	 */
	public ItemProduto findByCodigoMiteno(String codigoMiteno) {
		try {
			Criteria crItemProduto = HibernateUtil.currentSession().createCriteria(ItemProduto.class);
			crItemProduto.add(Restrictions.eq("codigoSDAB", codigoMiteno));
			return (ItemProduto) crItemProduto.uniqueResult();
		} catch (dextra.util.exceptions.RuntimeException re) {
			log.error("Erro ao consultar itens de produto pelo codigo miteno: " + codigoMiteno);
			throw re;
		}
	}
}
