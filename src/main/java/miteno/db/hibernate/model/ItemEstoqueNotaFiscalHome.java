/*
 * Sums the stock quantity tied to one invoice item. A criteria query over ItemEstoqueNotaFiscal
 * joins the invoice item and, through the central stock item, its product, keeps the rows matching
 * both ids, and adds up each central stock item's quantidadeEstocado.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemEstoqueNotaFiscal;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemNotaFiscal;

public class ItemEstoqueNotaFiscalHome {
   /**
    * Método que retorna a quantidade em estoque para 
    * um determinado item de nota fiscal
    * @param itemNotaFiscal: item de nota fiscal a ser consultado
    * @return quantidade encontrada
    */
   public BigDecimal getQuantidadeEstocada(ItemNotaFiscal itemNotaFiscal) {
      // No closeSession call follows, so the current session is still open after the method
      // returns.
      Criteria criteria = HibernateUtil.currentSession().createCriteria(ItemEstoqueNotaFiscal.class);
      Criteria crItemNotaFiscal = criteria.createCriteria("itemNotaFiscal");
      Criteria crItemEstoqueCentral = criteria.createCriteria("itemEstoqueCentral").createCriteria("itemProduto");
      crItemNotaFiscal.add(Restrictions.eq("idItemNotaFiscal", itemNotaFiscal.getIdItemNotaFiscal()));
      crItemEstoqueCentral.add(Restrictions.eq("idItemProduto", itemNotaFiscal.getItemProduto().getIdItemProduto()));
      List itens = criteria.list();
      
      Iterator it = itens.iterator();
      // Starting from ZERO means no matching rows give 0, and two rows holding 5 and 3 give 8.
      BigDecimal quantidade = BigDecimal.ZERO;
      
      while (it.hasNext()) {
         ItemEstoqueNotaFiscal item = (ItemEstoqueNotaFiscal)it.next();
         quantidade = quantidade.add(item.getItemEstoqueCentral().getQuantidadeEstocado());
      }
      
      return quantidade;
   }
}
