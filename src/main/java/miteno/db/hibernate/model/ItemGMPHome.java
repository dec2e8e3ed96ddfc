/*
 * Reads and writes ItemGmp rows through the current Hibernate session from HibernateUtil, and
 * every method closes that session in finally. Lookups are criteria queries on gmp.idGMP, on
 * itemProduto.idItemProduto or on the id. Each write begins and commits its own transaction. The
 * two saveOrUpdate overloads wrap any failure in GMPException, while delete and deleteByIdGmp
 * rethrow unchecked exceptions. deleteByIdGmp removes all items of a GMP with one SQL statement on
 * the session's JDBC connection.
 */
package miteno.db.hibernate.model;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemGmp;
import miteno.db.hibernate.bean.ItemGmpPK;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemGMPHome implements Serializable
{
   
   private static final long serialVersionUID = 656226815879745751L;

   private static final Log log = LogFactory.getLog(ItemGMPHome.class);
   
   /**
    * Read once when the class loads, so a later change of log level does not turn these debug
    * messages on or off.
    */
   private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

   public List findItensByGMP(Integer idGMP)
   {
      if (DEBUG_ENABLED)
      {
         log.debug("Consulta de item por gmp.");
      }
      
      try 
      {
         Criteria crGMPs = HibernateUtil.currentSession().createCriteria(ItemGmp.class);
         
//Se não tem idGMP não busca por ela
         if(idGMP.intValue() > 0)
            crGMPs.add(Restrictions.eq("gmp.idGMP", idGMP));
         
         // An idGMP of zero or below adds no filter, so every ItemGmp row is returned; 0 lists all
         // items, while 7 lists only those whose gmp.idGMP is 7.
         return crGMPs.list();
      }
      catch (RuntimeException re)
      {
         log.debug("Erro ao consultar item por gmp");
         throw re;
      }
      finally
      {
         HibernateUtil.closeSession ();
      }
   }
   
   public void saveOrUpdate(ItemGmp itemGmp) throws GMPException {
      
      if (DEBUG_ENABLED)
      {
         log.debug("Salvando/Atualizando GMP");
      }
      
      Transaction trans = null;
      
      try
      {
         trans = HibernateUtil.currentSession ().beginTransaction ();
         HibernateUtil.currentSession().saveOrUpdate(itemGmp);
         
         // The commit is what writes the item. Any Exception before this point, checked or not,
         // leads to a rollback and is rethrown as GMPException with an empty message and the
         // original cause.
         trans.commit();
         
         if (DEBUG_ENABLED)
         {
            log.debug("Fim do saveOrUpdate");
         }
      }
      catch (Exception re)
      {
         trans.rollback();
         log.error("Erro ao alterar/salvar itemGmp");
         throw new GMPException("", re);
      }
      finally
      {
         HibernateUtil.closeSession ();
      } 
  }
   
   public void saveOrUpdate(ItemGmp itemGmp, List<ItemEstoqueCentral> itens) throws GMPException {
      
      if (DEBUG_ENABLED)
      {
         log.debug("Salvando/Atualizando GMP");
      }
      
      Transaction trans = null;
      
      try
      {
         trans = HibernateUtil.currentSession ().beginTransaction ();
         // The GMP item and each central stock item in the list are saved in the same transaction,
         // so a failure before commit rolls all of them back. An empty list saves only the GMP
         // item.
         HibernateUtil.currentSession().saveOrUpdate(itemGmp);
         
         Iterator itItens = itens.iterator();
         while(itItens.hasNext()) {
            ItemEstoqueCentral item = (ItemEstoqueCentral)itItens.next();
            HibernateUtil.currentSession().saveOrUpdate(item);
         }
         
         trans.commit();
         
         if (DEBUG_ENABLED)
         {
            log.debug("Fim do saveOrUpdate");
         }
      }
      catch (Exception re)
      {
         trans.rollback();
         log.error("Erro ao alterar/salvar itemGmp");
         throw new GMPException("", re);
      }
      finally
      {
         HibernateUtil.closeSession ();
      } 
  }
   
   public void delete(ItemGmp itemGmp)
   {
      if (DEBUG_ENABLED)
      {
         log.debug("Removendo ItemGmp " + itemGmp.getIdItemGmp());
      } 
      
      Transaction trans = null;
      
      try
      {
         trans = HibernateUtil.currentSession ().beginTransaction ();
         HibernateUtil.currentSession().delete(itemGmp);
         
         trans.commit();
         
         if (DEBUG_ENABLED)
         {
            log.debug("Fim do delete");
         }
      }
      catch (RuntimeException re)
      {
         // Only unchecked exceptions reach here; they are rolled back and rethrown unchanged,
         // unlike the GMPException wrapping in saveOrUpdate.
         trans.rollback();
         throw re;
      }
      finally
      {
         HibernateUtil.closeSession ();
      } 
   }
   
   public void deleteByIdGmp(Integer idGmp) {
      if (DEBUG_ENABLED)
      {
         log.debug("Removendo ItemGmp " + idGmp);
      }
      
      Transaction trans = null;
      Connection con = null;
      PreparedStatement st = null;
      
      try
      {
         trans = HibernateUtil.currentSession ().beginTransaction();
         // The JDBC connection comes from the Hibernate session, so the statement runs inside the
         // transaction begun just above and is committed or rolled back with it.
         con = HibernateUtil.currentSession().connection();
         // The id is concatenated into the SQL text, and every item_gmp row whose gmp_id_gmp
         // equals it is deleted; 12 removes all items of GMP 12.
         st = con.prepareStatement("delete from item_gmp where gmp_id_gmp=" + idGmp);
         st.executeUpdate();
         trans.commit();
         
         if (DEBUG_ENABLED)
         {
            log.debug("Fim do saveOrUpdate");
         }
      }
      catch (RuntimeException re)
      {
         trans.rollback();
         throw re;
      }
      catch (SQLException e)
      {
         trans.rollback();
         // SQLException is checked, so after the rollback it is wrapped in
         // java.lang.RuntimeException and the method signature needs no throws clause.
         throw new java.lang.RuntimeException(e);
      }
      finally
      {
         // The statement is closed before the session. A failure to close it is only printed, so
         // it does not replace an exception already thrown from the try.
         if (st != null)
         {
            try
            {
               st.close();
            }
            catch (SQLException e)
            {
               e.printStackTrace();
            }
         }
         HibernateUtil.closeSession ();
      } 
   }
   
   /**
    * Retorna ItemGMP de acordo com o id informado no parâmetro
    * 
    * @param id: Id do Item de GMP a ser pesquisado.
    * @return ItemGMP encontrado
    */
   public ItemGmp findItemGmpById (Integer id)
   {
      try 
      {
         Criteria crGMP = HibernateUtil.currentSession().createCriteria(ItemGmp.class);
         
         // A null or non-positive id adds no restriction, and the query then covers every ItemGmp
         // row.
         if (id != null && id.intValue() > 0)
         {
            crGMP.add(Restrictions.idEq(id));
         }
         
         return (ItemGmp) crGMP.uniqueResult();
      }
      catch (RuntimeException re)
      {
         log.debug("Erro ao consultar a GMP");
         throw re;
      }
      finally
      {
         HibernateUtil.closeSession ();
      }
   }
   
   /**
    * Retorna ItemGmp, dados o id da GMP e o do item de produto da chave.
    */
   public ItemGmp findByPk (ItemGmpPK pk) {
      try {
         Criteria crGMP = HibernateUtil.currentSession().createCriteria(ItemGmp.class);
         
         // The composite key is matched field by field through the gmp and itemProduto paths. A
         // null key adds no restriction.
         if (pk != null) {
            crGMP.add(Restrictions.eq("gmp.idGMP", pk.getGmpIdGmp()));
            crGMP.add(Restrictions.eq("itemProduto.idItemProduto", pk.getItemProdutoIdItemProduto()));
         }
         
         return (ItemGmp) crGMP.uniqueResult();
      }
      catch (RuntimeException re) {
         log.debug("Erro ao consultar a GMP");
         throw re;
      }
      finally {
         HibernateUtil.closeSession ();
      }
   }
}
