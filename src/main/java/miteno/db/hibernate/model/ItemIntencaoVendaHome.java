/*
 * Persists and queries ItemIntencaoVenda records through the current Hibernate session. Writes
 * begin a transaction, commit it, and on an unchecked failure roll back and rethrow. saveOrUpdate,
 * delete, findAll and findById close the session in finally, while the two product-and-month
 * finders leave it open.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.bean.ItemIntencaoVenda;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemIntencaoVendaHome {

   private static final Log log = LogFactory.getLog(ItemIntencaoVendaHome.class);
   
   public void saveOrUpdate(ItemIntencaoVenda itemIntencaoVenda)
   {
      log.info("Salvando / Atualizando ItemIntencaoVenda");
      Transaction trans = null;
      try
      {
         trans = HibernateUtil.currentSession().beginTransaction();
         HibernateUtil.currentSession().saveOrUpdate(itemIntencaoVenda);
         trans.commit();         
      }
      catch (java.lang.RuntimeException re)
      {
         log.debug("Erro ao salvar/atualizar ItemIntencaoVenda");
         // trans is still null if beginTransaction itself failed, so a rollback is tried only once
         // a transaction exists; the original exception is then rethrown.
         if (trans != null) trans.rollback();
         throw re;
      }
      
      finally
      {
         HibernateUtil.closeSession();   
      }
   }
   
   public void delete(ItemIntencaoVenda itemIntencaoVenda)
   {
      log.info("excluindo ItencaoVenda");
      
      Transaction trans = null;
      try
      {
         trans = HibernateUtil.currentSession().beginTransaction();
         HibernateUtil.currentSession().delete(itemIntencaoVenda);
         trans.commit();         
      }
      catch (java.lang.RuntimeException re)
      {
         log.debug("falha ao excluir um ItencaoVenda");
         if (trans != null) trans.rollback();
         throw re;
      }
      
      finally
      {
         HibernateUtil.closeSession();   
      }
   }
   
   public List findAll()
   {
      log.info("Localizando ItemEstoque");
      
      try
      {
         Criteria crItemIntencaoVenda = HibernateUtil.currentSession().createCriteria(ItemIntencaoVenda.class);
         
         return crItemIntencaoVenda.list();
      }
      catch (RuntimeException re)
      {
         // Only the imported RuntimeException type is caught here; other unchecked exceptions skip
         // this log line but still close the session.
         log.debug("erro ao consultar IntencaoVenda");
         throw re;
      }
      
      finally
      {
         HibernateUtil.closeSession();   
      }
   }
   
   public ItemIntencaoVenda findById(Integer id) {
      log.debug("Consultando ItemIntencaoVenda com id:" + id);
      try
      {
         // get returns null when no row has this id, and that null is passed back to the caller.
         ItemIntencaoVenda instance = (ItemIntencaoVenda) HibernateUtil.currentSession().get(
         ItemIntencaoVenda.class, id);
         if (instance == null)
         {
            log.debug("Nenhum ItemIntencaoVenda encontrado");
         }
         else
         {
            log.debug("IntencaoVenda encontrado");
         }
         return instance;
      } 
      catch (RuntimeException re)
      {
         log.error("Erro ao buscar ItemIntencaoVenda pelo id", re);
         throw re;
      } 
      finally
      {
         HibernateUtil.closeSession();
      }
   }

   /**
    * 
    * Método que consulta itens de ItemIntencaoVenda dado
    * um determinado ItemProduto e um mes.
    * @param idItemProduto: id do item de produto a ser considerado
    * @param mes: mês da consulta
    * @return List contendo os itens de ItemIntencaoVenda encontrados
    */
   public List findByItemProdutoMes(Integer idItemProduto, int mes) {
      // Joins each item to its product and to its sales intention, and mes is boxed to Integer for
      // the restriction. The result holds every item whose product id and intention month both
      // match, for example product 3 and month 5.
      Criteria crItemIntencaoVenda = HibernateUtil.currentSession().createCriteria(ItemIntencaoVenda.class);
      Criteria crItemProduto = crItemIntencaoVenda.createCriteria("itemProduto");
      Criteria crIntencaoVenda = crItemIntencaoVenda.createCriteria("intencaoVenda");
      
      crItemProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
      crIntencaoVenda.add(Restrictions.eq("mes", mes));
      // No closeSession call here, so the session stays open after the list is returned.
      return crItemIntencaoVenda.list();
   }
   
   public List findByItemProdutoMesLoja(Integer idItemProduto, int mes, int numeroLoja) {
      Criteria crItemIntencaoVenda = HibernateUtil.currentSession().createCriteria(ItemIntencaoVenda.class);
      Criteria crItemProduto = crItemIntencaoVenda.createCriteria("itemProduto");
      Criteria crIntencaoVenda = crItemIntencaoVenda.createCriteria("intencaoVenda");
      // The store join hangs off the intention, so the filter applies to the intention's store,
      // not to the item directly.
      Criteria crLoja = crIntencaoVenda.createCriteria("loja");
      
      crItemProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
      crIntencaoVenda.add(Restrictions.eq("mes", mes));
      // numeroLoja is wrapped in an Integer for comparison with the mapped store number.
      crLoja.add(Restrictions.eq("numeroLoja", new Integer(numeroLoja)));
      return crItemIntencaoVenda.list();
   }
}
