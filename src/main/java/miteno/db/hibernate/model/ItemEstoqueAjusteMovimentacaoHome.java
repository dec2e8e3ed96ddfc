/*
 * Works with ItemEstoqueAjusteMovimentacao link rows, which tie an adjustment item to central
 * stock items: it sums the stocked quantity of the linked stock rows and saves a single link row
 * in its own transaction.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemEstoqueAjusteMovimentacao;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemAjusteMovimentacao;

public class ItemEstoqueAjusteMovimentacaoHome {

	/**
	 * Takes the service-layer ItemAjusteMovimentacao and reads its id and its itemProduto's id.
	 */
	public BigDecimal getQuantidadeEstocada(
			ItemAjusteMovimentacao itemAjusteMovimentacao) {
		Criteria criteria = HibernateUtil.currentSession().createCriteria(
				ItemEstoqueAjusteMovimentacao.class);
		Criteria crItemAjusteMovimentacao = criteria
				.createCriteria("itemAjusteMovimentacao");
		Criteria crItemEstoqueCentral = criteria.createCriteria(
				"itemEstoqueCentral").createCriteria("itemProduto");

		// Both restrictions apply together, so only links of this adjustment whose stock row
		// belongs to this product item count.
		crItemAjusteMovimentacao.add(Restrictions.eq(
				"idItemAjusteMovimentacao", itemAjusteMovimentacao
						.getIdItemAjusteMovimentacao()));
		crItemEstoqueCentral.add(Restrictions.eq("idItemProduto",
				itemAjusteMovimentacao.getItemProduto().getIdItemProduto()));

		@SuppressWarnings("unchecked")
		List<ItemEstoqueAjusteMovimentacao> itens = (List<ItemEstoqueAjusteMovimentacao>) criteria
				.list();

		Iterator<ItemEstoqueAjusteMovimentacao> it = itens.iterator();
		// Starting at zero makes no matching rows yield 0; two links with stocked quantities 3 and
		// 5 give 8.
		BigDecimal quantidade = BigDecimal.ZERO;
		while (it.hasNext()) {
			ItemEstoqueAjusteMovimentacao item = it.next();
			quantidade = quantidade.add(item.getItemEstoqueCentral()
					.getQuantidadeEstocado());
		}

		return quantidade;
	}
	
	public void saveOrUpdate(ItemEstoqueAjusteMovimentacao ieam){
		Transaction trans = null;
		try{
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate(ieam);
			trans.commit();
		}catch(Exception re){
			if (trans != null) {
				trans.rollback();
			}
			throw new dextra.util.exceptions.RuntimeException(re);
		}finally{
			HibernateUtil.closeSession();
		}
	}	
	
}
