/*
 * Saves, deletes and looks up installment rules (RegraParcelamento) through the current Hibernate
 * session, closing that session at the end of every call. Writes run in their own transaction and
 * roll back and rethrow on a RuntimeException; the finders build Criteria on qtdParcelas, id and
 * valor.
 */
package miteno.db.hibernate.model;

import miteno.db.hibernate.util.HibernateUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.RegraParcelamento;

/**
 * Uses base.util.HibernateUtil, not the miteno.db.hibernate.util one that the other homes in this
 * package use.
 */
public class RegraParcelamentoHome  {

	private final Log log = LogFactory.getLog(RegraParcelamentoHome.class);
	
	/**
	 * Saves or updates a single rule in a transaction of its own; a failure is logged at debug
	 * level only and is then rethrown.
	 */
	public void saveOrUpdate(RegraParcelamento regra) {
		log.debug("Salvando/Atualizando Regra de Parcelamento");
		Transaction transacao = null;
		try {
		    transacao = HibernateUtil.currentSession().beginTransaction();
		    HibernateUtil.currentSession().saveOrUpdate(regra);
      		transacao.commit();
      		
      		log.debug("fim da transacao");
		} catch (RuntimeException e) {
			if( transacao != null ) {
				transacao.rollback();
			}
			log.debug("Erro ao alterar/salvar a Regra de Parcelamento");
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	/**
	 * Deleta uma regra
	 */
	public void delete(RegraParcelamento regra) {
	    // regra.getId() is read before the try, so a null regra throws before any transaction
	    // begins.
	    log.debug("deletando regra parcelamento " + regra.getId());
        Transaction transacao = null;
        try {
            transacao = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().delete(regra);
            transacao.commit();
            log.debug("deletado");
        } catch (RuntimeException e) {
            if( transacao != null ) {
                transacao.rollback();
            }
            log.debug("Erro na delecao da Regra de Parcelamento " + regra.getId());
            throw e;
        } finally {
            HibernateUtil.closeSession();
        }
    }
	
	/**
	 * Returns every rule with exactly this number of installments, in the order the database
	 * returns them.
	 */
	public List<RegraParcelamento> findByQuantidadeParcelas(Integer quantidadeParcelas) {
		try {
			Criteria criteria = HibernateUtil.currentSession().createCriteria(RegraParcelamento.class);
			criteria.add(Restrictions.eq("qtdParcelas", quantidadeParcelas));
			List<RegraParcelamento> resultado =criteria.list();
			return resultado;
		} catch (dextra.util.exceptions.RuntimeException e) {
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}		
	}
	
	/**
	 * Returns a list rather than a single rule: it is empty when no rule has the id.
	 */
	public List<RegraParcelamento> findByID(Integer id) {
		try {
			final Criteria criteria = HibernateUtil.currentSession().createCriteria(RegraParcelamento.class);
			criteria.add(Restrictions.eq("id", id));
			final List<RegraParcelamento> resultado = criteria.list();
			return resultado;
		} catch (dextra.util.exceptions.RuntimeException e) {
			throw e;
		} finally {
			HibernateUtil.closeSession();
		}		
	}
	/**
	 * Busca por Valor e quantidade de parcelas
	 * @param qtdParcelas
	 * @param valor
	 * @return
	 */
    public List<RegraParcelamento> findValorAndQtdParcelas(Integer qtdParcelas, BigDecimal valor) {
        try {
            final Criteria criterio = HibernateUtil.currentSession().createCriteria(RegraParcelamento.class);
            
            // Both arguments must be non-null. A qtdParcelas of zero or less, or a valor of zero
            // or less, drops that filter; for example (0, 150) returns every rule whose valor is
            // 150.
            if(qtdParcelas > 0) {
                criterio.add(Restrictions.eq("qtdParcelas", qtdParcelas));
            }
            
            if(valor.compareTo(BigDecimal.ZERO) > 0) {
                criterio.add(Restrictions.eq("valor", valor));
            }
            
            final List<RegraParcelamento> resultado = criterio.list();
            // The results are sorted ascending by valor in memory, after the query.
            Collections.sort(resultado, new BeanComparator("valor"));
            
            return resultado;
        } catch (dextra.util.exceptions.RuntimeException e) {
            throw e;
        } finally {
            HibernateUtil.closeSession();
        }       
    }
    
    /** Busca todas as regras de parcelamento ordenadas por valor
     * 
     * @return
     */
    public List<RegraParcelamento> findAll() {
        try {
            Criteria crItemProduto = HibernateUtil.currentSession().createCriteria(RegraParcelamento.class);
            // Here the database sorts ascending by valor, so no in-memory sort is needed.
            crItemProduto.addOrder(Order.asc("valor"));

            List<RegraParcelamento> result = crItemProduto.list();
            return result;
        } finally {
            HibernateUtil.closeSession();
        }
    }
}
