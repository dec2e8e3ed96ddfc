package miteno.db.hibernate.model;

import java.math.BigDecimal;

import org.hibernate.Session;

import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemProduto;

/**
 * Works on HibernateUtil.currentSession() inside the caller's transaction and never closes it.
 */
public class AquisicaoHome {

	/**
	 * Runs the database function fn_atualiza_preco_medio in the current session, so it shares the
	 * open transaction and rolls back with it. The flush first makes pending writes visible to the
	 * function; only its side effect matters.
	 */
	public void atualizaPrecoMedio(ItemProduto itemProduto, BigDecimal quantidade, BigDecimal preco) {
		Session session = HibernateUtil.currentSession();
		session.flush();
		session.createSQLQuery("SELECT fn_atualiza_preco_medio ( ?, ?, ?)")
				.setInteger(0, itemProduto.getIdItemProduto())
				.setBigDecimal(1, quantidade)
				.setBigDecimal(2, preco)
				.uniqueResult();
	}

}
