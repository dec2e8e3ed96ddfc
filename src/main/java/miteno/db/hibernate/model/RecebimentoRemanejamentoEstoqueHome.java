package miteno.db.hibernate.model;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;

import miteno.db.hibernate.bean.RecebimentoRemanejamentoEstoque;
import miteno.db.hibernate.util.HibernateUtil;

public class RecebimentoRemanejamentoEstoqueHome {
	
	public void saveOrUpdate(RecebimentoRemanejamentoEstoque recebimento) {
		Transaction trans = null;
		try {
			Session session = HibernateUtil.currentSession();
			trans = session.beginTransaction();
			// The commission is inserted or updated first, in the same transaction, so it exists
			// before the receipt that refers to it is saved. A failure rolls back both.
			session.saveOrUpdate(recebimento.getComissaoRecebimentoRemanejamento());
			session.saveOrUpdate(recebimento);	
			trans.commit();			

			session = null;
		} catch (RuntimeException re) {
			if (trans != null) {
				trans.rollback();
			}
			throw re;
		} finally {
			HibernateUtil.closeSession();						
		}
	}
	
	/**
	 * Obtem o objeto pelo id
	 * @param idRemanejamentoEstoque
	 * 		o id
	 * @return
	 * 		RecebimentoRemanejamentoEstoque
	 */	
	public RecebimentoRemanejamentoEstoque findById(Integer idRemanejamentoEstoque) {
		try {
			// Returns null when no row has this id. The session is closed before returning.
			RecebimentoRemanejamentoEstoque recebimento = (RecebimentoRemanejamentoEstoque) HibernateUtil.currentSession().get(RecebimentoRemanejamentoEstoque.class,
					idRemanejamentoEstoque);
			return recebimento;
		} finally {
			HibernateUtil.closeSession();
		}		
	}
	
	/**
	 * Busca numero do ultimo registro de recebimento de remanejamento do banco de dados
	 * 
	 * @return
	 *      Número do ultimo
	 */
	public String buscaUltimoNumeroRecebimento() {
		Transaction trans = null;
		
        try {
            Criteria criteria = HibernateUtil.currentSession().createCriteria(RecebimentoRemanejamentoEstoque.class);


            // The number of the latest receipt. Returns null when there are no rows.
            criteria.setProjection(Projections.property("numeroRecebimento"));
            criteria.addOrder(Order.desc("dataInclusao")).setMaxResults(1);
            return (String) criteria.uniqueResult();
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
	}
	
}
