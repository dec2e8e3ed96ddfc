/*
 * Stores, looks up and deletes Estante records through the session from
 * HibernateUtil.currentSession(), calling HibernateUtil.closeSession() in every method's finally
 * block. Each write runs in a transaction that is rolled back on failure. The failure is then
 * rethrown as EstanteException, or as MesmaDescricaoEstanteException when a constraint is
 * violated. Saving also runs raw SQL on the same connection to remove gaveta and prateleira rows
 * whose estante_id_estante is null.
 */
package miteno.db.hibernate.model;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;

import miteno.db.hibernate.bean.Estante;
import miteno.db.hibernate.util.HibernateUtil;

public class EstanteHome implements Serializable
{

	private static final long serialVersionUID = -8724864219893083050L;

	private static final Log log = LogFactory.getLog( EstanteHome.class );

	/**
	 * Read once when the class loads, so a later change to the log level is not seen by the guards
	 * that use these flags.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	private static final boolean ERROR_ENABLED = log.isErrorEnabled();

	/**
	 * Efetua a inserção/atualizacao de uma {@link Estante}
	 * 
	 * @param estante - informacoes da Estante
	 */
	public void saveOrUpdate( Estante estante ) throws MesmaDescricaoEstanteException, EstanteException
	{

		if ( DEBUG_ENABLED )
		{
			log.debug( "Salvando/Atualizando Estante" );
		}
		Transaction trans = null;

		Connection con = null;
		PreparedStatement st = null;
		
		try
		{
			// The estante is flushed first, and the orphan cleanup below runs afterwards in the
			// same transaction.
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().saveOrUpdate( estante );
			// The flush sends the pending save's SQL before the raw deletes run, so the deletes
			// see a database state that already includes this save.
			HibernateUtil.currentSession().flush();

			con = HibernateUtil.currentSession().connection();

			// This removes every gaveta row without an estante in the whole table, not only rows
			// that belonged to this estante.
			st = con.prepareStatement( "delete from gaveta where estante_id_estante is null" );
			st.executeUpdate();
			// The first statement is closed here because st is reassigned next; the finally block
			// can only reach the last statement assigned.
			st.close();
			
			st = con.prepareStatement( "delete from prateleira where estante_id_estante is null" );
			st.executeUpdate();
			// One commit covers the save and both deletes, so a failure at any earlier step rolls
			// back all three.
			trans.commit();
			
			if ( DEBUG_ENABLED )
			{
				log.debug( "Fim do saveOrUpdate" );
			}

		}
		catch ( ConstraintViolationException ex )
		{
			// This catch comes before the generic one, so any constraint violation, not only a
			// repeated description, reaches the caller as MesmaDescricaoEstanteException.
			if ( trans != null )
				trans.rollback();
			if ( ERROR_ENABLED )
				log.error( "Erro ao alterar/salvar Estante" );
				
			throw new MesmaDescricaoEstanteException( "Já existe uma estante com esta descrição", ex );
		}
		catch ( Exception ex )
		{
			// Other failures, including SQLException from the raw deletes, are wrapped in
			// EstanteException with the original as cause.
			if ( trans != null )
				trans.rollback();

			if ( ERROR_ENABLED )
				log.error( "Erro ao alterar/salvar Estante", ex );

			throw new EstanteException( "Erro ao alterar/salvar Estantes.", ex );
		}
		finally
		{
			try
			{
				// A failure to close is only logged, so it cannot replace the exception already
				// being thrown from the try or catch blocks.
				if ( st != null )
					st.close();
			}
			catch ( SQLException e )
			{
				if ( ERROR_ENABLED )
					log.error( "Erro ao fechar statement", e );
			}
			HibernateUtil.closeSession();
			//TODO remover os itemprateleira sem gaveta e sem estante
			//TODO remover tmb os itegaveta sem estante
			
		}
	}

	/**
	 * Encontra Estante por seu id
	 * @param estanteId - Identificador da estante
	 * @return Obejto do Tipo {@link Estante}
	 */
	public Estante findEstanteById( Integer estanteId )
	{
		try
		{
			Criteria crEstante = HibernateUtil.currentSession().createCriteria( Estante.class );
			crEstante.add( Restrictions.idEq( estanteId ) );

			// Returns null when no estante has the given id.
			return (Estante) crEstante.uniqueResult();
		}
		catch ( RuntimeException re )
		{
			log.error( "Erro ao consultar a Estante", re );
			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Encontra estantes baseadas em um id de Setor
	 * 
	 * @param setorId Id do setor
	 * @return Uma <b>Collection</b> segurando objetos do tipo <b>Estantes</b>.
	 */
	public Collection findEstantesBySetor( Integer setorId ) throws EstanteException
	{
		try
		{
			Criteria crEstante = HibernateUtil.currentSession().createCriteria( Estante.class );

			// When setorId is null or not positive, no filter is added and every estante is
			// returned.
			if ( setorId != null && setorId.intValue() > 0 )
			{
				// The sub-criteria joins the setor association, so the restriction applies to the
				// joined setor's idSetor.
				Criteria crSetor = crEstante.createCriteria( "setor" );
				crSetor.add( Restrictions.eq( "idSetor", setorId ) );
			}
			return crEstante.list();
		}
		catch ( Exception ex )
		{
			log.error( "Erro ao consultar a Estante", ex );
			throw new EstanteException( "Erro ao consultar a Estante", ex );
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}	
	
	/**
	 * Remove do banco o objeto passado como parametro
	 * 
	 * @throws EstanteException 
	 */
	public void delete( Estante estante ) throws EstanteException
	{
		if ( DEBUG_ENABLED )
		{
			log.debug( "Removendo Estante" );
		}

		Transaction trans = null;

		try
		{
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete( estante );
			trans.commit();

			if ( DEBUG_ENABLED )
			{
				log.debug( "Fim da remoção da estante" );
			}

		}
		catch ( Exception ex )
		{
			if ( trans != null )
				trans.rollback();
			if ( ERROR_ENABLED )
			{
				log.error( "Erro ao remover Estante", ex );
			}
			throw new EstanteException( "Erro ao remover Estantes.", ex );
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}
	
	
	/**
	 * Remove do banco os objetos passados como parametros
	 * 
	 * @throws EstanteException 
	 */
	public void delete( Collection<Estante> estantes ) throws EstanteException
	{
		if ( DEBUG_ENABLED )
		{
			log.debug( "Removendo Estantes" );
		}

		Transaction trans = null;

		try
		{
			// All deletes share one transaction: if any estante fails, the ones already deleted in
			// this loop are rolled back too. An empty collection commits with nothing deleted.
			trans = HibernateUtil.currentSession().beginTransaction();
			
			Iterator iter = estantes.iterator();
			
			while(iter.hasNext())
			{
				Estante estante = (Estante)iter.next();
				
				HibernateUtil.currentSession().delete( estante );
			}
			trans.commit();

			if ( DEBUG_ENABLED )
			{
				log.debug( "Fim da remoção das estantes" );
			}

		}
		catch ( Exception ex )
		{
			if ( trans != null )
				trans.rollback();
			if ( ERROR_ENABLED )
			{
				log.error( "Erro ao remover Estantes", ex );
			}
			throw new EstanteException( "Erro ao remover Estantes.", ex );
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}
}
