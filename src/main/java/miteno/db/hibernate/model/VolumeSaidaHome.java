package miteno.db.hibernate.model;

import java.util.Collections;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.GuiaSaida;

/**
 * Works on HibernateUtil.currentSession() and never closes it. Write methods roll back on
 * RuntimeException and rethrow it. The volume items follow their volume by cascade.
 */
public class VolumeSaidaHome
{

	public void salvarVolume(VolumeSaida volume)
	{
		salvarVolumes( Collections.singletonList( volume ) );
	}

	/**
	 * All volumes are saved in one transaction.
	 */
	public void salvarVolumes(List<VolumeSaida> volumes)
	{
		Transaction tx = null;

		try
		{
			tx = HibernateUtil.currentSession().beginTransaction();

			for ( VolumeSaida volume : volumes )
			{
				HibernateUtil.currentSession().saveOrUpdate( volume );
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

	/**
	 * Volumes are tied to their guia by its number and type name. The list is ordered by the
	 * volume number within the guia, as the next-volume numbering expects.
	 */
	@SuppressWarnings("unchecked")
	public List<VolumeSaida> buscarVolumesDaGuia(GuiaSaida guia)
	{
		Criteria crit = HibernateUtil.currentSession().createCriteria( VolumeSaida.class );
		crit.add( Restrictions.eq( "numeroGuia", guia.getNumero() ) );
		crit.add( Restrictions.eq( "tipoGuia", guia.getTipoGuiaSaida().name() ) );
		crit.addOrder( Order.asc( "numeroNaGuia" ) );

		return crit.list();
	}

	/**
	 * All volumes are deleted in one transaction.
	 */
	public void deletarVolumes(List<VolumeSaida> volumes)
	{
		Transaction tx = null;

		try
		{
			tx = HibernateUtil.currentSession().beginTransaction();

			for ( VolumeSaida volume : volumes )
			{
				HibernateUtil.currentSession().delete( volume );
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

	public void removerVolume(VolumeSaida volume)
	{
		deletarVolumes( Collections.singletonList( volume ) );
	}

}
