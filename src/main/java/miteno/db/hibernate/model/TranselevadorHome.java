/*
 * Stores and queries transelevador reallocation guides (RemanejamentoTranselevador) and the
 * central stock lots they can move, through the shared Hibernate session that each method closes
 * when it finishes. Saves run inside a transaction that is rolled back on failure, and the batch
 * save also updates products in that same transaction. The lot lookup first loads the product
 * through ProdutoHome, then restricts ItemEstoqueCentral to that product's item products.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

import miteno.common.db.hibernate.bean.Produto;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.RemanejamentoTranselevador;
import miteno.db.hibernate.bean.enums.StatusRemanejamentoTranselevador;
import miteno.db.hibernate.util.HibernateUtil;

public class TranselevadorHome {

    public TranselevadorHome() {
        super();
    }

    public void salvarGuiaRemanejamento(RemanejamentoTranselevador guia) {
        Transaction tx = null;
        try {
            tx = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().saveOrUpdate(guia);
            tx.commit();
        } catch (RuntimeException e) {
            if (tx != null) {
                tx.rollback();
            }
            throw e;
        } finally {
        	HibernateUtil.closeSession();
		}
    }

    public List<ItemEstoqueCentral> buscarLotesPassiveisDeRemanejamento(Integer codigoProduto) {
        try {
            ProdutoHome produtoHome = new ProdutoHome();
            Produto produto = produtoHome.findProduto(codigoProduto);
            
            Criteria criteria = HibernateUtil.currentSession().createCriteria(
                    ItemEstoqueCentral.class);
            // A lot qualifies only with positive stock and nothing awaiting or reserved, e.g.
            // stocked 5, awaiting 0 and reserved 0 passes, while reserved 1 excludes it.
            criteria.add(Expression.gt("quantidadeEstocado", BigDecimal.ZERO));
            criteria.add(Expression.eq("quantidadeAguardando", BigDecimal.ZERO));
            criteria.add(Expression.eq("quantidadeReservado", BigDecimal.ZERO));
            criteria.add(Expression.in("itemProduto", produto.getItemProdutos()));

            return criteria.list();
        } finally {
            HibernateUtil.closeSession();
        }
    }

    public List<RemanejamentoTranselevador> buscarGuiasRemanejamentoPorEstado(
            StatusRemanejamentoTranselevador estado) {
        try {
            Criteria criteria = HibernateUtil.currentSession().createCriteria(
                    RemanejamentoTranselevador.class);
            // The estado column is compared with the enum's getOrdem value, not its name; a null
            // estado throws before the query runs.
            criteria.add(Expression.eq("estado", estado.getOrdem()));

            return criteria.list();
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
	/**
	 * Guides and product updates commit together or not at all: a failure on any product also
	 * undoes the guides already saved in this transaction.
	 */
	public void salvarGuiasRemanejamentoAtualizandoProdutos(
			List<RemanejamentoTranselevador> guias, List<Produto> produtosHibernate) {
		Transaction tx = null;
		try {
			tx = HibernateUtil.currentSession().beginTransaction();
			for (RemanejamentoTranselevador guia : guias) {
				HibernateUtil.currentSession().saveOrUpdate(guia);
			}
			for (Produto produto : produtosHibernate) {
				// update treats each product as an existing row, so each one must already be
				// persisted.
				HibernateUtil.currentSession().update(produto);
			}
			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
