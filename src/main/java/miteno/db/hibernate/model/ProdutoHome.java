/*
 * Reads and writes Produto records, with most queries limited to products flagged active and
 * deletion done by clearing that flag instead of removing the row. Nearly every public method
 * takes the session from HibernateUtil.currentSession() and closes it in finally, so returned
 * products are detached; saveInSameSession alone leaves both transaction and session to its
 * caller. emUso goes below Hibernate to the JDBC connection to call a database function, and two
 * remanejamento lookups check stock items and guides to decide which products may be, or are
 * being, moved.
 */
package miteno.db.hibernate.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.common.db.hibernate.bean.Produto;
import miteno.db.hibernate.bean.RemanejamentoTranselevador;
import miteno.db.hibernate.bean.enums.StatusRemanejamentoTranselevador;
import miteno.db.hibernate.util.HibernateUtil;

public class ProdutoHome {
    private static final Log log = LogFactory.getLog(ProdutoHome.class);
    /**
     * Both flags are read once at class load; changing the log level afterwards does not change
     * what these guards let through.
     */
    private static final boolean DEBUG_ENABLED = log.isDebugEnabled();
    private static final boolean ERROR_ENABLED = log.isErrorEnabled();

    /**
     * Find an active produto with given id.
     * @param id
     * @return produto found (null if none)
     */
    public Produto findProduto(Integer id) {
        try {
            if (DEBUG_ENABLED) {
                log.debug("findProduto(id=" + id + ");");
            }
            Criteria criteria = HibernateUtil.currentSession().createCriteria(Produto.class);
            // Inactive products are treated as absent here, so an existing but inactive id yields
            // null.
            criteria.add(Restrictions.eq("ativo", Produto.IS_ATIVO));
            criteria.add(Restrictions.eq("idProduto", id));
            Produto produto = (Produto) criteria.uniqueResult();
            if (produto != null) {
                // Forces the unidadeMedida association to load while the session is open; without
                // it, touching a lazy unidadeMedida after closeSession would fail.
                Hibernate.initialize(produto.getUnidadeMedida());
            }
            return produto;
        } catch (dextra.util.exceptions.RuntimeException re) {
            log.debug("exception finding produto with id " + id);
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Find all active products with a given description.
     * The matching criteria will match for descriptions containing the given text, ignoring case.
     * @param description
     * @return List of products found (empty list if none)
     */
    public List findProduto(String description) {
        try {
            log.debug("findProduto(description=" + description + ");");
            Criteria criteria = HibernateUtil.currentSession().createCriteria(Produto.class);
            criteria.add(Restrictions.eq("ativo", Produto.IS_ATIVO));
            // A null description adds no text filter, so every active product is returned.
            if (description != null) {
                criteria.add(Restrictions.ilike("descricao", description, MatchMode.ANYWHERE));
            }
            // The logged count comes from a separate run of the same query, so the criteria
            // reaches the database twice.
            log.debug(criteria.list().size() + " Products found.");
            return criteria.list();
        } catch (dextra.util.exceptions.RuntimeException re) {
            log.debug("exception finding produto with description " + description);
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Find all active products with a given description and/or id.
     * The description matches descriptions containing the given text, ignoring case.
     * @param description
     * @param code
     * @return List of products found (empty list if none)
     */
    public List find(Integer code, String description) {
        try {
            log.debug("findProduto(code=" + code + ", description=" + description + ");");
            Criteria criteria = HibernateUtil.currentSession().createCriteria(Produto.class);
            // code and description combine with AND: code 10 with description "arroz" returns
            // product 10 only if it is active and its descricao contains "arroz" in any letter
            // case; both null returns all active products.
            if (description != null) {
                criteria.add(Restrictions.ilike("descricao", description, MatchMode.ANYWHERE));
            }
            if (code != null) {
                criteria.add(Restrictions.eq("idProduto", code));
            }
            criteria.add(Restrictions.eq("ativo", Produto.IS_ATIVO));
            log.debug(criteria.list().size() + " Products found.");
            return criteria.list();
        } catch (dextra.util.exceptions.RuntimeException re) {
            log.debug("exception finding produto with description " + description);
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Save a new produto.
     * New id is automatically set in produto.
     * @param produto
     */
    public void save(Produto produto) {
        Transaction tx = HibernateUtil.currentSession().beginTransaction();
        try {
            // Delegates to saveInSameSession, which neither commits nor closes; this method
            // supplies the transaction boundary and session cleanup around it.
            saveInSameSession(produto);
            tx.commit();
        } catch (RuntimeException re) {
            tx.rollback();
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Saves within whatever session and transaction the caller already has open, so several saves
     * can share one commit; the caller must commit and close the session.
     */
    public void saveInSameSession(Produto produto){
        if (DEBUG_ENABLED) {
            log.debug("save(" + produto + ");");
        }
        try {
            HibernateUtil.currentSession().save(produto);
        } catch (dextra.util.exceptions.RuntimeException re) {
            if (ERROR_ENABLED) {
                log.error("Exception saving produto with id " + produto.getIdProduto());
            }
            throw re;
        }
    }
    
    /**
     * Updates the information of a given produto.
     * @param produto
     */
    public void update(Produto produto) {
        log.debug("Update(" + produto + ");");
        Transaction transaction = null;
        try {
            transaction = HibernateUtil.currentSession().beginTransaction();
            // Session.update reattaches the given instance and writes its state on commit; it
            // expects a product that already has an id.
            HibernateUtil.currentSession().update(produto);
            transaction.commit();
        } catch (RuntimeException re) {
            if (transaction != null) {
                transaction.rollback();
            }
            log.debug("Exception updating produto with id " + produto.getIdProduto());
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Deletes the given produto by marking it as inactive.
     * @param produto
     */
    public void delete(Produto produto) {
        log.debug("delete(" + produto.getDescricao() + ");");
        Transaction transaction = null;
        try {
            
            transaction = HibernateUtil.currentSession().beginTransaction();
            // The flag is set on the caller's object before the write, so after a rollback the
            // instance still reads as inactive even though the row was not changed.
            produto.setAtivo(Produto.IS_NOT_ATIVO);
            // saveOrUpdate keeps the row in place; findProduto, find and findAll then skip it
            // because they filter on ativo, while buscarPorCodigos and buscarPorCodigo still
            // return it.
            HibernateUtil.currentSession().saveOrUpdate(produto);
            transaction.commit();
        } catch (RuntimeException re) {
            if (transaction != null) {
                transaction.rollback();
            }
            log.debug("Exception deleting products. Listing: " + produto.getDescricao());
            throw re;
        } finally {
            // The session is closed on both the success and the failure path.
            HibernateUtil.closeSession();
        }
    }

    /**
     * Find all active products.
     * @return lista produtos
     */
    public List findAll() {
        try {
            log.debug("findAll();");
            Criteria criteria = HibernateUtil.currentSession().createCriteria(Produto.class);
            criteria.add(Restrictions.eq("ativo", Produto.IS_ATIVO));
            criteria.addOrder(Order.asc("idProduto"));
            return criteria.list();
        } catch (dextra.util.exceptions.RuntimeException re) {
            log.debug("exception finding all products");
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Verifica, pela função produto_em_uso do banco, se o produto está em uso.
     * @param idProduto
     * @return true se ta em uso; false caso contrário
     * @throws Exception
     */
    public boolean emUso(Integer idProduto) throws Exception {
        PreparedStatement st = null;
        ResultSet rs = null;
        Connection conn = null;
        Session currentSession = null;
        try {
            currentSession = HibernateUtil.currentSession();
            // Works on the raw JDBC connection behind the Hibernate session, since the check is a
            // database function call rather than a mapped query.
            conn = currentSession.connection();
            StringBuffer buf = new StringBuffer(); 
            buf.append("SELECT produto_em_uso(" + idProduto.toString() + ")");
            st = conn.prepareStatement(buf.toString());
            rs = st.executeQuery();
            // Starts as true, so a query that returns no row reports the product as in use; only a
            // returned row can set it to false.
            boolean emUso = true;
            if (rs.next()){
                emUso = rs.getBoolean(1);
            }
            return emUso;
        } catch (dextra.util.exceptions.RuntimeException re) {
            throw re;
        } catch (SQLException sqle) {
            throw sqle;
        } finally {
            // Closes resources in reverse order of opening: result set, statement, connection,
            // then the session itself directly rather than through HibernateUtil.closeSession.
            if (rs != null){
                rs.close();
            }
            if (st != null){
                st.close();
            }
            if (conn != null){
                conn.close();
            }
            if (currentSession != null){
                currentSession.close();
            }
        }
    }
    
    /**
     * Busca produtos pelo código. Essa busca não considera o campo ativo.
     * @param codigos os códigos dos produtos para serem buscados
     * @return os produtos encontrados.
     */
    public List<Produto> buscarPorCodigos(List<Integer> codigos) {
        // Unlike the find methods, no ativo filter is applied, so inactive products are returned
        // too; codes with no product are simply absent from the result.
        try {
            Criteria crit = HibernateUtil.currentSession().createCriteria(Produto.class);
            crit.add(Restrictions.in("idProduto", codigos));
            return crit.list();
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    public Produto buscarPorCodigo(Integer id) {
        try {
            // Session.get returns null when no product has that id, and it ignores the ativo flag.
            return (Produto) HibernateUtil.currentSession().get(Produto.class, id);
        } finally {
            HibernateUtil.closeSession();
        }
    }

    @SuppressWarnings("unchecked")
    public List<Produto> buscarProdutosPassiveisDeRemanejamento(List<Integer> idsProdutos) {
        try {
            // The HQL keeps products that have not started remanejamento and whose central stock
            // items sum to zero waiting and zero reserved quantity; the join through itemProdutos
            // to ItemEstoqueCentral drops products with no such item.
            StringBuilder queryStr = new StringBuilder();
            queryStr.append("SELECT p");
            queryStr.append(" FROM Produto p, ItemEstoqueCentral iec");
            queryStr.append(" JOIN p.itemProdutos ip");
            queryStr.append(" WHERE iec.itemProduto = ip");
            queryStr.append(" AND p.jaIniciouRemanejamento = false");
            // Every selected Produto column is listed in GROUP BY so the whole entity can be
            // returned alongside the SUM conditions in HAVING.
            queryStr.append(" GROUP BY p.idProduto, p.descricao, p.unidadeMedida,");
            queryStr.append(" p.itensEmbalagem, p.embalagem, p.ativo, p.jaIniciouRemanejamento");
            queryStr.append(" HAVING SUM(iec.quantidadeAguardando) = 0");
            queryStr.append(" AND SUM(iec.quantidadeReservado) = 0");
            queryStr.append(" ORDER BY p.idProduto");
            
            Query query = HibernateUtil.currentSession().createQuery(queryStr.toString());
            List<Produto> produtos = query.list();
            
            List<Produto> ret = new ArrayList<Produto>();
            
            // Mantém apenas os produtos informados, na ordem da lista recebida
            for (Integer idProduto : idsProdutos) {
                for (Produto produto : produtos) {
                    if (produto.getIdProduto().equals(idProduto)) {
                        ret.add(produto);
                        break;
                    }
                }
            }
            
            return ret;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    @SuppressWarnings("unchecked")
    public List<Produto> buscarProdutosComGuiaRemanejamentoEmAndamento(List<ItemProduto> itensProduto) {
        try {
            
            Criteria crit = HibernateUtil.currentSession().createCriteria(RemanejamentoTranselevador.class);
            // Keeps guides whose estado differs from the REMANEJADO ordem value, then joins to
            // each guide's itemEstoqueCentral and restricts it to the given item products.
            crit.add(Restrictions.ne("estado", StatusRemanejamentoTranselevador.REMANEJADO.getOrdem()))
                .createCriteria("itemEstoqueCentral")
                .add(Restrictions.in("itemProduto", itensProduto));
                
            List<RemanejamentoTranselevador> guias = crit.list();
            // The HashSet collapses products reached through several guides, as judged by
            // Produto's equals and hashCode, and the returned list has no defined order.
            Set<Produto> produtos = new HashSet<Produto>();
            for (RemanejamentoTranselevador guia : guias) {
                produtos.add(guia.getItemEstoqueCentral().getItemProduto().getProduto());
            }
            return new ArrayList<Produto>(produtos);
        } finally {
            HibernateUtil.closeSession();
        }
    }
}
