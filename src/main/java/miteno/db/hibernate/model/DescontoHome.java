/*
 * Saves, looks up and checks discounts, which come in two kinds: DescontoProduto and
 * DescontoVenda. The filter search builds an HQL string from whichever FiltroDesconto fields are
 * set, then binds parameters under the same conditions. The two naoExisteDescontoIgual overloads
 * look for another discount of the same kind whose period overlaps, and are meant to be checked
 * before saving. Only saveOrUpdate and findDescontosByFiltro close the thread's current session.
 * The other methods leave it open.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.Desconto;
import miteno.db.hibernate.bean.DescontoProduto;
import miteno.db.hibernate.bean.DescontoVenda;
import miteno.db.hibernate.util.HibernateUtil;

public class DescontoHome{
    
    private final Log log = LogFactory.getLog(DescontoHome.class);       
        
    /**
     * Flushes and then clears the current session before saving. Pending changes are written
     * first, and no other loaded instance with the same id is left to clash with the one being
     * saved. Returns the id read after saveOrUpdate, which for a new discount is the generated
     * one.
     */
    public Long saveOrUpdate(Desconto desconto) {
        log.debug("Salvando Desconto");
        Transaction trans = null;
        Long idDesconto = null;
        try {
            
            Session session = HibernateUtil.currentSession();
            session.flush();
            session.clear();
            trans = session.beginTransaction();
            session.saveOrUpdate(desconto);
            log.debug("Id do desconto: " + desconto.getId());
            idDesconto = desconto.getId();
            
            trans.commit();
        } catch (java.lang.RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            log.debug("Erro ao salvar Descontos Venda");
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
        return idDesconto;
    }

    
    /**
     * The filter's tipo must be non-null, because both the entity choice and the switches read it.
     * PRODUTO queries DescontoProduto, and every other value queries DescontoVenda. Leaves the
     * current session open for the caller to close.
     */
    public List<Desconto> findDescontosByFiltroWithoutCloseSession(FiltroDesconto filtro) {
        Session session = HibernateUtil.currentSession();
        StringBuilder sb = new StringBuilder();
        sb.append("FROM ");
        if (filtro.getTipo().equals(Desconto.TipoDesconto.PRODUTO)) {
            sb.append("DescontoProduto ");
        } else {
            sb.append("DescontoVenda ");
        }
        // The always-true 1 = 1 lets every optional condition below begin with AND, whatever
        // subset is present.
        sb.append("desconto WHERE 1 = 1 ");
        if (filtro.getAliquota() != null) {
            sb.append(" AND desconto.aliquota = :desconto ");
        }
        // With both dates set, a discount matches when its period overlaps the filter range. It
        // matches if it ends inside the range, starts inside it, or spans it entirely. Example: a
        // range of 10 to 20 matches a discount from 5 to 25 through the third clause.
        if (filtro.getDataFinal() != null && filtro.getDataInicial() != null) {
            sb.append(" AND");
            sb.append(" (");
            sb.append(" (desconto.dataFim  BETWEEN :dataInicio AND :dataFim)");
            sb.append(" OR");
            sb.append(" (desconto.dataInicio BETWEEN :dataInicio AND :dataFim)");
            sb.append(" OR");
            sb.append(" (desconto.dataInicio < :dataInicio AND desconto.dataFim > :dataFim)");
            sb.append(" )");
        } else if (filtro.getDataFinal() != null) {
            sb.append(" AND desconto.dataFim <= :dataFim");
        } else if (filtro.getDataInicial() != null) {
            sb.append(" AND desconto.dataInicio >= :dataInicio");
        }
        switch (filtro.getTipo()) {
            case PRODUTO:
                if (filtro.getCodigoProduto() != null && !filtro.getCodigoProduto().trim().equals("")) {
                    sb.append(" AND desconto.codigoProduto = :codigoProduto");
                }
                if (filtro.getQuantidade() != null) {
                    sb.append(" AND desconto.quantidade = :quantidade");
                }
                break;
            case VENDA:
                if (filtro.getValor() != null) {
                    sb.append(" AND desconto.valor = :valor");
                }
                break;
        }

        // Each parameter is bound under the same conditions that appended its clause. If a
        // condition changes in one place but not the other, Hibernate rejects the query for a
        // missing or unknown named parameter.
        Query query = session.createQuery(sb.toString());
        if (filtro.getAliquota() != null) {
            // The aliquota value is bound under the parameter name desconto, which matches the
            // clause built above.
            query.setParameter("desconto", filtro.getAliquota());
        }
        if (filtro.getDataFinal() != null) {
            query.setParameter("dataFim", filtro.getDataFinal());
        }
        if (filtro.getDataInicial() != null) {
            query.setParameter("dataInicio", filtro.getDataInicial());
        }
        switch (filtro.getTipo()) {
            case PRODUTO:
                if (filtro.getCodigoProduto() != null && !filtro.getCodigoProduto().trim().equals("")) {
                    query.setParameter("codigoProduto", filtro.getCodigoProduto());
                }
                if (filtro.getQuantidade() != null) {
                    query.setParameter("quantidade", filtro.getQuantidade());
                }
                break;
            case VENDA:
                if (filtro.getValor() != null) {
                    query.setParameter("valor", filtro.getValor());
                }
                break;
        }
        
        return query.list();
    }
    
    /**
     * Same search, but always closes the current session afterwards, even when the query throws.
     */
    public List<Desconto> findDescontosByFiltro(FiltroDesconto filtro) {
        try {
            return findDescontosByFiltroWithoutCloseSession(filtro);
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Returns null when no discount has that id, and does not close the session.
     */
    public Desconto findDescontoById(Long id) {
        Session session = HibernateUtil.currentSession();
        Desconto desconto = (Desconto) session.get(Desconto.class, id);
        return desconto;
    }

    /**
     * Returns true when no other DescontoProduto has the same aliquota, product code and quantity
     * with an overlapping period. Overlap means the new start or end falls inside an existing
     * period, or the new period encloses it. When editing, the discount's own id is excluded, so
     * it does not conflict with itself.
     */
    public boolean naoExisteDescontoIgual(DescontoProduto descontoProduto) {
        Session session = HibernateUtil.currentSession();
        StringBuilder hql = new StringBuilder();
        hql.append("FROM DescontoProduto desconto WHERE desconto.aliquota = :aliquota");
        hql.append(" AND desconto.codigoProduto = :codigoProduto ");
        hql.append(" AND desconto.quantidade = :quantidade ");
        hql.append(" AND (:dataInicio BETWEEN desconto.dataInicio AND desconto.dataFim ");
        hql.append(" OR (:dataFim BETWEEN desconto.dataInicio AND desconto.dataFim) ");
        hql.append(" OR (:dataInicio  <  desconto.dataInicio AND :dataFim > desconto.dataFim) ) ");
        if(descontoProduto.getId() != null){
            hql.append("AND desconto.id != :id ");
        }
        Query query = session.createQuery(hql.toString());
        query.setParameter("aliquota", descontoProduto.getAliquota());
        query.setParameter("codigoProduto", descontoProduto.getCodigoProduto());
        query.setParameter("quantidade", descontoProduto.getQuantidade());
        query.setParameter("dataInicio", descontoProduto.getDataInicio());
        query.setParameter("dataFim", descontoProduto.getDataFim());
        if(descontoProduto.getId() != null){
            query.setParameter("id", descontoProduto.getId());
        }
        List<DescontoProduto> resultado = query.list();
        return resultado.isEmpty();
    }
    
    /**
     * Compares aliquota and valor. A period counts as clashing here only when the new start or the
     * new end falls inside an existing discount's period. As in the product overload, a set id
     * excludes the discount itself.
     */
    public boolean naoExisteDescontoIgual(DescontoVenda descontoVenda) {
        Session session = HibernateUtil.currentSession();
        StringBuilder hql = new StringBuilder();
        hql.append("FROM DescontoVenda desconto WHERE desconto.aliquota = :aliquota");
        hql.append(" AND desconto.valor = :valor ");
        hql.append(" AND (:dataInicio BETWEEN desconto.dataInicio AND desconto.dataFim ");
        hql.append(" OR :dataFim BETWEEN desconto.dataInicio AND desconto.dataFim) ");
        if(descontoVenda.getId() != null){
            hql.append("AND desconto.id != :id ");
        }
        Query query = session.createQuery(hql.toString());
        query.setParameter("aliquota", descontoVenda.getAliquota());
        query.setParameter("valor", descontoVenda.getValor());
        query.setParameter("dataInicio", descontoVenda.getDataInicio());
        query.setParameter("dataFim", descontoVenda.getDataFim());
        if(descontoVenda.getId() != null){
            query.setParameter("id", descontoVenda.getId());
        }
        List<DescontoProduto> resultado = query.list();
        return resultado.isEmpty();
    }
}
