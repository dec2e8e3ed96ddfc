/*
 * Sums the stocked quantity of the central stock entries linked to one loan item whose central
 * entry belongs to that loan item's product, using a single Hibernate criteria query on the
 * current session.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemEstoqueEmprestimo;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemEmprestimo;

public class ItemEstoqueEmprestimoHome {

	/**
	 * Obtém a quantidade em estoque de um item de empréstimo específico
	 * 
	 * @param itemEmprestimo
	 *            o item de empréstimo
	 * @return a quantidade em estoque
	 */
	public BigDecimal getQuantidadeEstocada(ItemEmprestimo itemEmprestimo) {
		Criteria criteria = HibernateUtil.currentSession().createCriteria(
				ItemEstoqueEmprestimo.class);
		Criteria crItemEmprestimo = criteria.createCriteria("itemEmprestimo");
		// This join runs through itemEstoqueCentral to its itemProduto, so the product filter
		// applies to the central stock entry's product.
		Criteria crItemEstoqueCentral = criteria.createCriteria(
				"itemEstoqueCentral").createCriteria("itemProduto");
		crItemEmprestimo.add(Restrictions.eq("idItemEmprestimo", itemEmprestimo.getIdItemEmprestimo()));
		crItemEstoqueCentral.add(Restrictions.eq("idItemProduto", itemEmprestimo.getItemProduto().getIdItemProduto()));
		
		List itens = criteria.list();
		Iterator it = itens.iterator();
		
		// Starting at zero makes the method return 0 when no rows match; two rows stocked 3 and 2
		// give 5.
		BigDecimal quantidade = BigDecimal.ZERO; 
		while(it.hasNext()) {
			ItemEstoqueEmprestimo item = (ItemEstoqueEmprestimo)it.next();
			quantidade = quantidade.add(item.getItemEstoqueCentral().getQuantidadeEstocado());
		}
		return quantidade;
	}
}
