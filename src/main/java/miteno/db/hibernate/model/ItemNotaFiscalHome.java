package miteno.db.hibernate.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Transaction;

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.bean.ItemNotaFiscal;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Home do itemNotaFiscal. Essa classe manipula instâncias de ItemNotaFiscal
 * (consulta e persiste no banco de dados)
 */
public class ItemNotaFiscalHome {
   
   private static final Log log = LogFactory.getLog(ItemNotaFiscalHome.class );

   /**
    * Atualiza ou persiste um item de nota fiscal no banco de dados.
    * @param item: o ItemnotaFiscal a ser persistido
    */
   public void saveOrUpdate(ItemNotaFiscal item) {
      if (log.isDebugEnabled())
      {
         log.debug("saveOrUpdate ItemNotaFiscal ()");
      }
      
      Transaction trans = null;
      try
      {
         trans = HibernateUtil.currentSession ().beginTransaction ();
         HibernateUtil.currentSession ().saveOrUpdate(item);
         
         trans.commit();
         
         if (log.isDebugEnabled())
         {
            log.debug("Fim do saveOrUpdate");
         }
      }
      catch (Exception re)
      {
         if (trans != null)
         {
            trans.rollback();
         }
         log.error ("Erro em saveOrUpdate ItemNotaFiscal ():" + re.getMessage());
         throw new RuntimeException (re.getMessage());
      }
      finally
      {
         HibernateUtil.closeSession ();
      } 
   }
   
   /**
    * Metodo utilizado encontrar um item de nota fiscal
    * pelo seu id. 
    * @param idItemGuia: id do item de nota fiscal a ser consultado
    * @return ItemNotaFiscal: item de nota fiscal encontrado
    */
   public ItemNotaFiscal findById(Integer idItemGuia) {
      if (log.isDebugEnabled())
      {
         log.debug("Consultando item nota fiscal com id:" + idItemGuia);
      }
      
      try
      {
         ItemNotaFiscal instance = (ItemNotaFiscal) HibernateUtil.currentSession ().get(
                                        ItemNotaFiscal.class, idItemGuia);
         if (instance == null)
         {
            if (log.isDebugEnabled())
            {
               log.debug("Nenhum item de nota fiscal encontrado");
            }
         }
         else
         {
            if (log.isDebugEnabled())
            {
               log.debug("Item de nota fiscal encontrado.");
            }
         }
         return instance;
      } 
      catch (Exception re)
      {
         log.error("Erro ao buscar item de nota fiscal pelo id", re);
         throw new RuntimeException (re);
      } 
      finally
      {
         HibernateUtil.closeSession ();
      }
   }
}
