/*
 * Reads and writes LocalizacaoEstoque rows, each pairing a stock lot (itemEstoqueCentral) with a
 * drawer (gaveta) or shelf (prateleira) and holding a quantity. Most criteria finders run on the
 * thread's current session from HibernateUtil and leave it open; findLocalizacaoByDescricao and
 * findByLocalizacaoItemEstoqueCentral close it. saveOrUpdate and remanejarEstoque open a separate
 * session from the session factory, so they commit independently of work pending in the current
 * session. One finder uses plain JDBC on the session's connection and returns a flat array built
 * by getValues.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.LocalizacaoEstoque;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.Localizacao;

public class LocalizacaoEstoqueHome {

    /**
     * Number of columns selected by findLocalizacaoByDescricao; getValues reads exactly this many,
     * so it must change together with the SELECT list.
     */
    private static final int COLUNAS_LOCALIZACOES_ESTOQUE = 7;
    
    @SuppressWarnings("deprecation")
	public List findByIdItemProduto(Integer idItemProduto)
    {
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
        
        
        // Strictly greater than zero, so locations emptied of stock are left out.
        criteria.add(Restrictions.gt("quantidade", BigDecimal.ZERO));
        
        Criteria itemEstoqueCentral = criteria.createCriteria("itemEstoqueCentral");
        
        Criteria itemProduto = itemEstoqueCentral.createCriteria("itemProduto");
        itemProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
        
        return criteria.list();
    }

    @SuppressWarnings("deprecation")
	public List findByIdItemProdutoPorQuantidade(Integer idItemProduto)
    {
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
        
        Criteria itemEstoqueCentral = criteria.createCriteria("itemEstoqueCentral");
        
        Criteria itemProduto = itemEstoqueCentral.createCriteria("itemProduto");
        itemProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
        
        // Unlike findByIdItemProduto there is no quantity filter here, so empty locations come
        // first in this ascending order.
        criteria.addOrder(Order.asc("quantidade"));
        
        return criteria.list();
    }
    
	/**
	 * Returns every stock row held in the given drawer, including rows with zero quantity.
	 */
	public List findQuantidadeOcupadaGaveta(Integer idGaveta) {  
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
        Criteria gaveta = criteria.createCriteria("gaveta");
        gaveta.add(Restrictions.eq("gavetaId", idGaveta));
        return criteria.list();
    }
	public List findQuantidadeOcupadaPrateleira(Integer idPrateleira) {  
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
        Criteria prateleira = criteria.createCriteria("prateleira");
        prateleira.add(Restrictions.eq("prateleiraId", idPrateleira));
        return criteria.list();
    }
	
	public Object[] findLocalizacaoByDescricao(String localizacao) throws Exception
	{
		
		Session session = HibernateUtil.currentSession();
		// The statement runs on the session's own JDBC connection, which the finally closes
		// together with the session itself.
		Connection conn = session.connection(); 
		ResultSet rs = null;
		PreparedStatement st = null;
		try
		{
			StringBuffer buf = new StringBuffer();
			buf.append("SELECT ");
			buf.append("	localizacao,");
			buf.append("	id_estante, ");
			buf.append("	descricao_estante, ");
			buf.append("	descricao_gaveta, ");
			buf.append("	id_gaveta, ");
			buf.append("	descricao_prateleira, ");
			buf.append("	id_prateleira ");
			buf.append("FROM ");
			buf.append("	localizacoes_estoque ");
			buf.append("WHERE 	");
			// ILIKE is PostgreSQL's case-insensitive match; the parameter is bound as given, so
			// any % wildcards must come from the caller.
			buf.append("	localizacao ILIKE ?");
			st = conn.prepareStatement(buf.toString());
			st.setString(1, localizacao);
			rs = st.executeQuery();
			return getValues(rs, COLUNAS_LOCALIZACOES_ESTOQUE);
		}
		catch (Exception e)
		{
			// Any failure, checked or not, is wrapped in the unchecked exception; the finally
			// still closes the result set, statement, connection and session.
			throw new dextra.util.exceptions.RuntimeException(e);
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
			if (st != null)
			{
				st.close();
			}
			if (conn != null)
			{
				conn.close();
			}
			session.close();
		}
	
	}
	
	private Object[] getValues(ResultSet rs, int numCol) throws Exception
	{
		// One array is reused for every row, so each row overwrites the previous one: the result
		// holds the values of the last matching row, and with no match it is seven nulls. Example:
		// rows A and B match, the array ends with B's seven columns.
		Object[] line = new Object[numCol];
		while (rs.next())
		{
			for (int i=0; i< numCol;i++)
			{
				// JDBC column indexes start at 1, hence i+1.
				line[i] = (Object)rs.getObject(i+1);
			}
		}
		return line;
	}
	
    public void saveOrUpdate(LocalizacaoEstoque le)
    {
        Transaction trans = null;
        Session session = null;
        
        try
        {
            // A fresh session, not the current one, so this commit does not flush anything else
            // pending on the thread's session.
            session = HibernateUtil.sessionFactory().openSession();
            trans = session.beginTransaction();
            
            session.saveOrUpdate(le);
            
            trans.commit();
            // Closing here and nulling the variable keeps the finally from closing it a second
            // time; the finally still closes the thread's current session.
            session.close();
            
            session = null;
        }
        catch (Exception re)
        {
            trans.rollback();
            throw new dextra.util.exceptions.RuntimeException(re);
        }
        finally
        {
            if (session != null)
            {
                session.close();
            }
            HibernateUtil.closeSession();
        }
    }


    @SuppressWarnings("deprecation")
	public LocalizacaoEstoque getLocalizacaoByItemEstoqueCentralAndGaveta(Integer idItemEstoqueCentral,  Integer idGaveta) 
	{
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);

        Criteria crItemEstoqueCentral = criteria.createCriteria("itemEstoqueCentral");
        crItemEstoqueCentral.add(Restrictions.eq("idItemEstoqueCentral",idItemEstoqueCentral));

        Criteria crGaveta = criteria.createCriteria("gaveta");
        crGaveta.add(Restrictions.eq("gavetaId", idGaveta));

        // If several rows match the lot and drawer, only the first returned is used; no match
        // gives null.
        List lista = criteria.list();
        if (lista.size() == 0)
        	return null;
           
        return (LocalizacaoEstoque) lista.get(0);
		

	}	
    
    @SuppressWarnings("deprecation")
	public LocalizacaoEstoque getLocalizacaoByItemEstoqueCentralAndPrateleira(Integer idItemEstoqueCentral,  Integer idPrateleira) 
	{
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);

        Criteria crItemEstoqueCentral = criteria.createCriteria("itemEstoqueCentral");
        crItemEstoqueCentral.add(Restrictions.eq("idItemEstoqueCentral",idItemEstoqueCentral));

        Criteria crPrateleira = criteria.createCriteria("prateleira");
        crPrateleira.add(Restrictions.eq("prateleiraId", idPrateleira));

        List lista = criteria.list();
        if (lista.size() == 0)
        	return null;
           
        return (LocalizacaoEstoque) lista.get(0);
		

	}
	
	@SuppressWarnings("deprecation")
	public List findByItemEstoqueCentralPorQuantidade(Integer idItemEstoqueCentral){
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
        Criteria crEstoqueCentral = criteria.createCriteria("itemEstoqueCentral");
        crEstoqueCentral.add(Restrictions.eq("idItemEstoqueCentral", idItemEstoqueCentral));
        
        criteria.add(Restrictions.gt("quantidade", BigDecimal.ZERO));
        criteria.addOrder(Order.asc("quantidade"));
        
        List lista = criteria.list();
        return lista;
	}
	
	@SuppressWarnings("deprecation")
	public LocalizacaoEstoque findByLocalizacaoItemEstoqueCentral(Localizacao localizacao, Integer idItemEstoqueCentral) throws Exception
	{
		try
		{
			Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
			
			Criteria crLocalizacao;
			// Location type 1 selects a drawer; every other value is treated as a shelf, and the
			// id is matched against that key.
			if(localizacao.getTipoLocalizacao()==1)
			{
				crLocalizacao = criteria.createCriteria("gaveta");
				
			}
			else
			{
				crLocalizacao = criteria.createCriteria("prateleira");
				
			}
			if(localizacao.getTipoLocalizacao()==1)
			{
				crLocalizacao.add(Restrictions.eq("gavetaId", localizacao.getIdLocalizacao()));

			}
			else
			{
				crLocalizacao.add(Restrictions.eq("prateleiraId", localizacao.getIdLocalizacao()));
			}
			
			Criteria crItemEstoqueCentral = criteria.createCriteria("itemEstoqueCentral");
			crItemEstoqueCentral.add(Restrictions.eq("idItemEstoqueCentral", idItemEstoqueCentral));
			List lista = criteria.list();
			
			if(lista.size()>0)
				return (LocalizacaoEstoque) lista.get(0);
			
		}
		catch (Exception e) 
		{
			throw new dextra.util.exceptions.RuntimeException();
		}
		finally
		{
			// Runs on every path, so a returned entity is detached from the closed session.
			HibernateUtil.currentSession().close();
		}
		return null;
	}
	
	public void remanejarEstoque(LocalizacaoEstoque localizacaoEstoqueOrigem, LocalizacaoEstoque localizacaoEstoqueDestino)
	{
		Transaction trans = null;
		Session session = HibernateUtil.sessionFactory().openSession();
        
		try
		{
			trans = session.beginTransaction();
			
            // Both sides are saved in one transaction, so a failure rolls back the origin and
            // destination updates together.
            session.saveOrUpdate(localizacaoEstoqueOrigem);
            session.saveOrUpdate(localizacaoEstoqueDestino);
			
			trans.commit();
		}
		catch (Exception e)
		{
		    if (trans != null)
		    {
		    	trans.rollback();
		    }
			
			throw new dextra.util.exceptions.RuntimeException(e);
		}
		finally
		{
			session.close();
		}
	}
	
	@SuppressWarnings("deprecation")
	public List<LocalizacaoEstoque> findByItemEstoqueCentralAndQuantidade(Integer idItemEstoqueCentral) {
		Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
		
		Criteria crEstoqueCentral = criteria.createCriteria("itemEstoqueCentral");
		crEstoqueCentral.add(Restrictions.eq("idItemEstoqueCentral", idItemEstoqueCentral));
		
		criteria.add(Restrictions.gt("quantidade", BigDecimal.ZERO));
		// Descending, largest stock first, unlike the ascending finders;
		// gerarLocalizacoesItemSaida draws its reservations in this order.
		criteria.addOrder(Order.desc("quantidade"));

		List<LocalizacaoEstoque> lista = criteria.list();
		return lista;
	}
	
	public List<LocalizacaoEstoque> buscarLocalizacaoPorLote(ItemEstoqueCentral lote)
	{
		Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoEstoque.class);
		// Compares the association with the given entity, which Hibernate matches by its
		// identifier.
		criteria.add(Expression.eq("itemEstoqueCentral", lote));
		 
		return criteria.list();
	}
	
}
