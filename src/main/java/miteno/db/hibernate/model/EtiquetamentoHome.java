/*
 * Reads and saves GTIN and SGTIN records, their HistoricoSGTIN entries and GuiaSaida guides
 * through HibernateUtil.currentSession(). Each save method runs in one transaction, which is
 * rolled back and rethrown on RuntimeException. None of the methods calls
 * HibernateUtil.closeSession(), so the session's lifetime is left to the caller.
 * EmprestimoHome.finalizaEmprestimo takes the first element of buscarGtinsDoItemProduto, so that
 * flow needs at least one GTIN per product.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.GuiaSaida;
import miteno.db.hibernate.bean.HistoricoSGTIN;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.hibernate.util.HibernateUtil;

public class EtiquetamentoHome
{
	
	public SGTIN buscarSgtinPorCodigoEpc(String codigoEpc)
	{
		Criteria crit = HibernateUtil.currentSession().createCriteria( SGTIN.class );
		crit.add( Expression.eq("codigoEpc", codigoEpc) );
		List<SGTIN> sgtins = crit.list();
		
		// Returns null when nothing matches. With several matches it returns the first, in an
		// order the query does not fix.
		if ( sgtins.isEmpty() )
		{
			return null;
		}
		return sgtins.get( 0 );
	}

	public GTIN buscarGtinPorCodigoEpc(String codigoEpc)
	{
		Criteria crit = HibernateUtil.currentSession().createCriteria( GTIN.class );
		crit.add( Expression.eq("codigoEpc", codigoEpc) );
		
		// Returns null when no GTIN has the code; Hibernate throws NonUniqueResultException if
		// more than one does.
		return (GTIN) crit.uniqueResult();
	}
	
	public List<GTIN> buscarGtinsDoItemProduto(ItemProduto itemProduto)
	{
		Criteria crit = HibernateUtil.currentSession().createCriteria( GTIN.class );
		// Matches on the associated ItemProduto entity and returns an empty list when the product
		// has no GTIN.
		crit.add( Expression.eq("itemProduto", itemProduto) );
		
		return crit.list();
	}
	
	public void salvarSgtins(List<SGTIN> sgtins)
	{
		Transaction tx = null;

		try
		{
			tx = HibernateUtil.currentSession().beginTransaction();
			
			// An empty list still begins and commits a transaction, with nothing written.
			for(SGTIN sgtin : sgtins)
			{
				HibernateUtil.currentSession().saveOrUpdate( sgtin );	
			}
			
			tx.commit();
		}
		catch (RuntimeException e)
		{
			if ( tx != null )
			{
				tx.rollback();
			}
			throw e;
		}
	}
	
	
	public void salvarGtins(List<GTIN> gtins)
	{
		Transaction tx = null;

		try
		{
			tx = HibernateUtil.currentSession().beginTransaction();
			
			for(GTIN gtin : gtins)
			{
				HibernateUtil.currentSession().saveOrUpdate( gtin );	
			}
			
			tx.commit();
		}
		catch (RuntimeException e)
		{
			if ( tx != null )
			{
				tx.rollback();
			}
			throw e;
		}
	}
	
	
	

	public void salvarGuiaAndHistoricosSgtin(GuiaSaida guia, List<HistoricoSGTIN> historicos)
	{
		Transaction tx = null;

		try
		{
			tx = HibernateUtil.currentSession().beginTransaction();
			
			// The guide and all its histories commit together, so a failure on any historico also
			// undoes the guide.
			HibernateUtil.currentSession().saveOrUpdate( guia );
			
			for(HistoricoSGTIN historico : historicos)
				HibernateUtil.currentSession().saveOrUpdate( historico );
			
			tx.commit();
		}
		catch (RuntimeException e)
		{
			if ( tx != null )
			{
				tx.rollback();
			}
			throw e;
		}
	}

	public void salvarGtinsAtualizandoItensEstoqueCentral(List<GTIN> gtins)
	{
		Transaction tx = null;

		try
		{
			tx = HibernateUtil.currentSession().beginTransaction();
			
			for ( GTIN gtin : gtins )
			{
				HibernateUtil.currentSession().saveOrUpdate( gtin );
			}
			
			// The flush writes the new GTIN rows first, so the subquery below can find them.
			HibernateUtil.currentSession().flush();
			
			StringBuilder queryStr = new StringBuilder();
			
			// With no WHERE clause, every item_estoque_central row is rewritten. A row whose
			// product has no GTIN gets NULL, and with several GTINs LIMIT 1 picks one with no
			// defined order.
			queryStr.append("UPDATE item_estoque_central");
			queryStr.append(" SET gtin_id = (");
			queryStr.append(" SELECT gtin.id_gtin");
			queryStr.append(" FROM gtin");
			queryStr.append(" WHERE item_produto_id = item_produto_id_item_produto LIMIT 1");
			queryStr.append(")");
			
			SQLQuery sqlQuery = HibernateUtil.currentSession().createSQLQuery(queryStr.toString());
			sqlQuery.executeUpdate();
			
			tx.commit();
		}
		catch (RuntimeException e)
		{
			if ( tx != null )
			{
				tx.rollback();
			}
			throw e;
		}
	}
	

	public void salvarSgtinsComHistoricos(List<SGTIN> sgtins, List<HistoricoSGTIN> historicosSgtin)
	{
		Transaction tx = null;

		try
		{
			tx = HibernateUtil.currentSession().beginTransaction();
			
			for(SGTIN sgtin : sgtins)
				HibernateUtil.currentSession().saveOrUpdate( sgtin );
			
			// Histories are saved after all SGTINs, in the same transaction.
			for(HistoricoSGTIN historicoSgtin : historicosSgtin)
				HibernateUtil.currentSession().saveOrUpdate( historicoSgtin );
			
			tx.commit();
		}
		catch (RuntimeException e)
		{
			if ( tx != null )
			{
				tx.rollback();
			}
			throw e;
		}
	}
	
}
