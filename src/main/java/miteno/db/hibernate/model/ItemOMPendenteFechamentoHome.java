/*
 * Lists the pending OM items of one closing. Each item is joined to its fechamento, the closing's
 * composite key is matched with idEq, and the session is closed in finally.
 */
package miteno.db.hibernate.model;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.bean.FechamentoPK;
import miteno.db.hibernate.bean.ItemOMPendenteFechamento;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemOMPendenteFechamentoHome {

   /**
    * Busca os itens de OM pendentes de um fechamento.
    */
   public List<ItemOMPendenteFechamento> buscaPorFechamento (FechamentoPK fechamentoPK) {
      
      Criteria crItem = HibernateUtil.currentSession().createCriteria(ItemOMPendenteFechamento.class);
        
      try {
         Criteria crFechamento = crItem.createCriteria("fechamento");
         
         crFechamento.add(Restrictions.idEq(fechamentoPK));
         
         // A key with no items gives an empty list. The catch rethrows unchanged, so the exception
         // still passes through finally.
         return crItem.list();        
      }
      catch (RuntimeException re) {
         throw re;
      }
      finally {
         HibernateUtil.closeSession ();
      }
   }
}
