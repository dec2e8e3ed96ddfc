/*
 * Saves VendaEstornada records and lists them by a date range. Each call uses HibernateUtil's
 * current session and closes it in finally, so returned objects are detached.
 */
package miteno.db.hibernate.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.VendaEstornada;
import miteno.db.hibernate.util.HibernateUtil;

//class definition
public class VendaEstornadaHome extends GenericHome {
	
	//log
	private final Log log = LogFactory.getLog(VendaEstornadaHome.class);
	
	//class methods
	
	/**
	 * Persist a venda estornada at the database
	 * @param venda
	 */
	public void save(VendaEstornada venda){
		log.debug("save(" + venda.getIdVendaEstornada() + ");");
		Transaction transaction = null;
		try {
			transaction = HibernateUtil.currentSession().beginTransaction();
			
			HibernateUtil.currentSession().save(venda);
			
			transaction.commit();
			
			// Logged after commit, so this shows the id the record carries once the save has
			// completed.
			log.debug("Venda Estornada Nº " + venda.getIdVendaEstornada() + " salva com sucesso");

		} catch (RuntimeException re) {
			if (transaction != null) transaction.rollback();
			log.debug("Exception saving venda estornada with id "
					+ venda.getIdVendaEstornada());
			throw re;
		}
		finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Finds a list of estorned vends by date
	 * @param dataVenda
	 */
	public List<VendaEstornada> findByData(Date dataVenda, Date fullDate){
		log.debug("Buscando vendas estornadas pela data "+ dataVenda);
		try {
			Criteria crVendaEstornada = HibernateUtil.currentSession().createCriteria(VendaEstornada.class);
			if(dataVenda != null) {
				// between is inclusive at both ends, with fullDate as the upper bound; when
				// dataVenda is null no filter is added and every record is returned.
				crVendaEstornada.add(Restrictions.between("dataVenda", dataVenda, fullDate));
			}
			
			List lista = crVendaEstornada.list();
			Iterator itLista = lista.iterator();
			List<VendaEstornada> resultado = new ArrayList<VendaEstornada>();
			
			// Copying into a new ArrayList yields a typed List<VendaEstornada> in the order the
			// query returned.
			while(itLista.hasNext()) {
				VendaEstornada item = (VendaEstornada) itLista.next();
				resultado.add(item);
			}				

			log.debug(resultado.size() + " vendas encontradas.");
			
			return resultado;
		} catch (dextra.util.exceptions.RuntimeException ex) {
			log.debug("Erro ao consultar venda estornada");
			throw ex;
		}finally{
			HibernateUtil.closeSession();
		}
	}
}
