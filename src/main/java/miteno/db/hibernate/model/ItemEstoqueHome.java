package miteno.db.hibernate.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import dextra.util.exceptions.RuntimeException;
import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.common.db.hibernate.bean.Loja;
import miteno.db.hibernate.bean.ItemEstoque;
import miteno.db.hibernate.util.HibernateUtil;

public class ItemEstoqueHome {

   private static final Log log = LogFactory.getLog(ItemEstoqueHome.class);
   /**
    * Read once when the class loads, so later changes to this logger's level do not switch these
    * debug messages on or off.
    */
   private static final boolean DEBUG_ENABLED = log.isDebugEnabled();
   
   /**
    * Saves a new ItemEstoque or updates an existing one in its own transaction, then closes the
    * thread's session, so the object is detached when this returns.
    */
   public void saveOrUpdate(ItemEstoque itemEstoque) {
      if (DEBUG_ENABLED) {
         log.debug("Salvando / Atualizando ItemEstoque");
      }
      
      Transaction trans = null;
      
      try {
         trans = HibernateUtil.currentSession().beginTransaction();
         HibernateUtil.currentSession().saveOrUpdate(itemEstoque);
         trans.commit();
      }
      catch (java.lang.RuntimeException re) {
         if (trans != null) {
            trans.rollback();
         }
         log.debug("Erro ao salvar/atualizar itemEstoque");
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      }
   }
   
   /**
    * Deletes in its own transaction and always closes the session, whether or not the commit
    * succeeds.
    */
   public void delete(ItemEstoque itemEstoque) {
      
      if (DEBUG_ENABLED) {
         log.debug("excluindo ItemEstoque");
      }
      
      Transaction trans = null;
      
      try {
         trans = HibernateUtil.currentSession().beginTransaction();
         HibernateUtil.currentSession().delete(itemEstoque);
         trans.commit();
      }
      catch (java.lang.RuntimeException re) {
         if (trans != null) {
            trans.rollback();
         }
         log.debug("falha ao excluir um ItemEstoque");
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      }
   }
   
   /**
    * Loads every ItemEstoque row with no filter; the session is closed before returning.
    */
   public List findAll() {
      if (DEBUG_ENABLED) {
         log.debug("Localizando ItemEstoque");
      }
      
      try {
         Criteria crItemEstoque = HibernateUtil.currentSession().createCriteria(ItemEstoque.class);
         
         return crItemEstoque.list();
      }
      catch (RuntimeException re) {
         log.debug("erro ao consultar ItemEstoque");
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      }
   }

   /**
    * Método que consulta item de estoque pelo id do
    * item de estoque.
    * @param id: id do item de estoque
    * @return: item de estoque encontrado
    */
   public ItemEstoque findById(Integer id) {
      if (DEBUG_ENABLED) {
         log.debug("Consultando loja com id:" + id);
      }
      
      try {
         // get returns null when no row has this id, so callers must handle a null result.
         ItemEstoque instance = (ItemEstoque) HibernateUtil.currentSession().get(
               ItemEstoque.class, id);
         if (instance == null) {
            log.debug("Nenhum itemEstoque encontrado");
         }
         else {
            log.debug("ItemEstoque encontrado");
         }
         return instance;
      }
      catch (RuntimeException re) {
         log.error("Erro ao buscar loja pelo id", re);
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      }
   }
   
   /**
    * Matches on the item product id and on the store's numeroLoja through two joins. When several
    * rows match, only the first one in query order is returned; null means none.
    */
   public ItemEstoque findByItemProduto(Integer idItemProduto, Integer idLoja) {
      if (DEBUG_ENABLED) {
         log.debug("Consultando itens de estoque por item de produto");
      }
      
      try {
         Criteria criterio = HibernateUtil.currentSession().createCriteria(ItemEstoque.class);
         
         Criteria prodCriterio = criterio.createCriteria("itemProduto");
         prodCriterio.add(Restrictions.eq("idItemProduto", idItemProduto));
         
         Criteria lojaCriterio = criterio.createCriteria("loja");
         lojaCriterio.add(Restrictions.eq("numeroLoja", idLoja));
         List result = criterio.list();
         
         if (result.isEmpty()) {
            return null;
         }
         else {
            return (ItemEstoque)result.get(0);
         }
      }
      catch (RuntimeException re) {
         log.debug("Erro ao consultar itens de estoque por item de produto", re);
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      } 
   }
   
   /**
    * Filters by the store number through a join on loja; the overload below compares the loja
    * association to an entity instead.
    */
   public List findByLoja(Integer numeroLoja) {
      if (DEBUG_ENABLED) {
         log.debug("Localizando ItemEstoque pela loja");
      }
      
      try {
         Criteria crItemEstoque = HibernateUtil.currentSession().createCriteria(ItemEstoque.class);
         Criteria crLoja = crItemEstoque.createCriteria("loja");
         crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
         return crItemEstoque.list();
      }
      catch (RuntimeException re) {
         log.debug("erro ao consultar ItemEstoque", re);
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      }
   }
   
   /**
    * Método que busca um item de estoque a partir de uma loja
    * e um item de produto.
    * @param loja: dados da loja
    * @param produto: dados do item de produto
    * @return item de estoque encontrado. Null se não encontrado
    */
   public ItemEstoque findByLojaAndItemProduto(Loja loja, ItemProduto produto) {
      // Delegates the query and only adds the session close, so the result is detached.
      try{         
         return findByLojaAndItemProdutoWithoutTransaction(loja, produto);
      } catch (RuntimeException re) {
         log.error("Erro ao buscar Item Estoque", re);
         throw re;
      } finally {
         HibernateUtil.closeSession();
      }
   }
   
   /**
    * Método que busca um item de estoque a partir de uma loja
    * e um item de produto, sem fechar a sessão.
    * @param loja: dados da loja
    * @param produto: dados do item de produto
    * @return item de estoque encontrado. Null se não encontrado
    */
   public ItemEstoque findByLojaAndItemProdutoWithoutTransaction(Loja loja, ItemProduto produto) {
      // Leaves the session open so the caller can keep working in the same session or transaction,
      // and must close it later. uniqueResult throws if more than one row matches the store and
      // product.
      Criteria crItemEstoque = HibernateUtil.currentSession().createCriteria(ItemEstoque.class);
      crItemEstoque.add(Restrictions.eq("loja", loja));
      crItemEstoque.add(Restrictions.eq("itemProduto", produto));
      return (ItemEstoque)crItemEstoque.uniqueResult();                    
   }
   
   /**
    * Método que busca os itens de estoque a partir de uma loja
    * @param loja: dados da loja
    * @return itens encontrados. Lista vazia se não encontrado
    */
   public List findByLoja(Loja loja) {
      if (DEBUG_ENABLED) {
         log.debug("Localizando ItemEstoque por Loja");
      }
      
      try {
         Criteria crItemEstoque = HibernateUtil.currentSession().createCriteria(ItemEstoque.class);
         crItemEstoque.add(Restrictions.eq("loja", loja));
         return crItemEstoque.list();
      }
      catch (RuntimeException re) {
         log.debug("erro ao consultar ItemEstoque por Loja", re);
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      }
   }
   
   /**
    * Função que atualiza o estoque da loja (faz o merge)
    * @param itemEstoque JavaBean com o estoque da loja a ser atualizado
    */
   public void merge(ItemEstoque itemEstoque) {
      Session session = null;
      Transaction trans = null;
      
      try {
    	 session = HibernateUtil.currentSession();
         trans = session.beginTransaction();
         session.merge(itemEstoque);
         trans.commit();
      }
      catch (java.lang.RuntimeException re) {
         // trans is still null when beginTransaction itself failed, so there is nothing to roll
         // back.
         if (trans != null) {
            trans.rollback();
         }
         throw re;
      }
      finally {
         HibernateUtil.closeSession();
      }
   }
}
