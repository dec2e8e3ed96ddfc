/*
 * Reads closing items through criteria queries on the current Hibernate session. One method
 * returns a single item's price and the other lists the items of a given closing, and both close
 * the session in finally.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.bean.Fechamento;
import miteno.db.hibernate.bean.ItemFechamento;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemFechamentoHome {

	private static final Log log = LogFactory.getLog(ItemFechamentoHome.class);

	public BigDecimal findPrecoByIdFechamento(int idFechamento)
	{
		Criteria crItemFechamento = HibernateUtil.currentSession ().createCriteria (ItemFechamento.class);
		
		try
		{
			log.debug("Consultando Preço");
			// The parameter is compared with idItemFechamento, the item's own id, and uniqueResult
			// yields at most that one item.
			crItemFechamento.add(Restrictions.eq("idItemFechamento",idFechamento));
			ItemFechamento resultado = (ItemFechamento) crItemFechamento.uniqueResult();
						
			// When no item matches, ZERO is returned rather than null.
			BigDecimal preco = BigDecimal.ZERO;
			
			if(resultado!=null)
				preco = resultado.getPreco();
			
			return preco;
		}
		catch (RuntimeException re)
		{
			// Only the imported RuntimeException type is caught and logged here; other unchecked
			// exceptions go straight through finally.
			log.debug("Erro ao consultar Preço");
			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}
	
	public Collection findByFechamento(Fechamento fechamento)
	{
		Criteria crItemFechamento = HibernateUtil.currentSession().createCriteria (ItemFechamento.class);
		try
		{
			log.debug("Consultando Itens de fechamento");
			Criteria crFechamento = crItemFechamento.createCriteria("fechamento");
			// A null closing returns a new empty list without running the query. Otherwise the
			// fechamento join is restricted by the closing's composite id.
			if(fechamento!=null)
			{
				crFechamento.add(Restrictions.idEq(fechamento.getCompId()));
				return crItemFechamento.list();
			}
			return new ArrayList();
		}
		catch (RuntimeException re)
		{
			log.debug("Erro ao consultar itens por fechamento");
			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}
}
