/*
 * Reserves stock from a lot's storage locations for an outgoing item and stores each reservation
 * as a LocalizacaoItemSaida linking the item to one location. gerarLocalizacoesItemSaida reads the
 * lot's locations through LocalizacaoEstoqueHome, moves quantity from each location's available to
 * its reserved amount, and writes both on the session the caller passes in, which also owns the
 * transaction. The finders select reservations by the outgoing item's concrete type, optionally
 * narrowed to one location, on the thread's current session. saveOrUpdate and removeLocalizacao
 * each use their own session and transaction.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemSaida;
import miteno.db.hibernate.bean.LocalizacaoEstoque;
import miteno.db.hibernate.bean.LocalizacaoItemSaida;
import miteno.db.hibernate.factory.LocalizacaoEstoqueFactory;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemEmprestimo;
import miteno.db.service.bean.ItemGmp;
import miteno.db.service.bean.ItemRecebido;

public class LocalizacaoItemSaidaHome 
{
    private static final Log LOG = LogFactory.getLog(LocalizacaoItemSaidaHome.class);
    /**
     * Read once when the class loads, so later changes to the log level are not reflected.
     */
    private static final boolean DEBUG_ENABLED = LOG.isDebugEnabled();

    /**
     * Busca as localiza&ccedil;&otilde;es do lote e as reserva para as localiza&ccedil;&otilde;es do item de sa&iacute;da.
     *  
     * @param itemEstoqueCentral
     * @param itemSaida
     * @param quantidadeDesejada
     * @param session
     */
    public void gerarLocalizacoesItemSaida(ItemEstoqueCentral itemEstoqueCentral, ItemSaida itemSaida, BigDecimal quantidadeDesejada, Session session)
	{
	    // Busca, ordenados por quantidade, todas as localiza&ccedil;&otilde;es do lote
	    List<LocalizacaoEstoque> localizacoes = new LocalizacaoEstoqueHome().findByItemEstoqueCentralAndQuantidade(itemEstoqueCentral.getIdItemEstoqueCentral());
	    BigDecimal qtdeRestanteAReservar = quantidadeDesejada;
	    Iterator<LocalizacaoEstoque> iterator = localizacoes.iterator();
	    
	    // Locations come largest first. Example: 10 wanted, locations holding 6 and 5: the first
	    // gives 6 (0 left there, 4 still to reserve), and the second gives 4 (1 left there). A
	    // desired quantity of zero or less reserves nothing.
	    while (qtdeRestanteAReservar.compareTo(BigDecimal.ZERO) > 0)
	    {
	        // Precondition: the lot's positive quantities must cover the desired amount, since
	        // next() throws NoSuchElementException if the locations run out first.
	        LocalizacaoEstoque localizacao = iterator.next();
	        
	        LocalizacaoItemSaida localizacaoItemSaida = new LocalizacaoItemSaida();
	        localizacaoItemSaida.setLocalizacaoEstoque(localizacao);
	        
	        BigDecimal qtdeReservada;
	        
	        BigDecimal qtdeDisponivel = localizacao.getQuantidade();
	                
	        // Se a quantidade dispon&iacute;vel na localiza&ccedil;&atilde;o em quest&atilde;o for maior ou igual ao que ainda temos de receber
	        // por este item de sa&iacute;da, ent&atilde;o atualizamos a quantidade reservada para que ela fique igual ao total reservado
	        // desta localiza&ccedil;&atilde;o, mais o que ainda est&aacute; faltando. Da mesma forma, atualizamos quantidade dispon&iacute;vel,
	        // para que seja reduzida do valor total reservado. Senao, atualizamos a quantidade reservada para que seja igual a quantidade
	        // dispon&iacute;vel. 
	        if (qtdeDisponivel.compareTo(qtdeRestanteAReservar) >= 0)
	        {
	            qtdeReservada = qtdeRestanteAReservar;				                    
	        }
	        else
	        {
	            qtdeReservada = qtdeDisponivel;
	        }
	        
	        // Atualiza a localiza&ccedil;&atilde;o e calcula o saldo de quantidade restante a reservar.
	        localizacao.setQtdeReservada(localizacao.getQtdeReservada().add(qtdeReservada));
	        // Reserved grows and available shrinks by the same amount, so their sum per location
	        // stays unchanged.
	        localizacao.setQuantidade(localizacao.getQuantidade().subtract(qtdeReservada));
	        
	        qtdeRestanteAReservar = qtdeRestanteAReservar.subtract(qtdeReservada);
	        
	        // Not flushed or committed here; the changes reach the database when the caller
	        // commits its session.
	        session.update(localizacao);
	        
	        localizacaoItemSaida.setQtdeReservada(qtdeReservada);
	        localizacaoItemSaida.setItemSaida(itemSaida);

	        session.save(localizacaoItemSaida);
	    }
	}
    
    /**
     * Busca a(s) localiza&ccedil;&atilde;o(&otilde;es) de um item de sa&iacute;da.
     * 
     * @param itemSaida
     * @return
     */
    public List<LocalizacaoItemSaida> findLocalizacoesItemSaidaByItemSaida(miteno.db.service.bean.ItemSaida itemSaida) 
    {
    	return findLocalizacoesItemSaidaByLocalizacaoAndItemSaida(itemSaida, null);
	}
    
	@SuppressWarnings("deprecation")
	public LocalizacaoItemSaida findLocalizacaoItemSaidaByLocalizacaoAndItemSaida(miteno.db.service.bean.LocalizacaoEstoque localizacao, miteno.db.service.bean.ItemSaida itemSaida) 
	{
		// get(0) throws IndexOutOfBoundsException when no reservation matches; with several
		// matches only the first is returned.
		return findLocalizacoesItemSaidaByLocalizacaoAndItemSaida(itemSaida,localizacao).get(0);
	}
	@SuppressWarnings("deprecation")
	public List<LocalizacaoItemSaida> findLocalizacoesItemSaidaByLocalizacaoAndItemSaida(miteno.db.service.bean.ItemSaida itemSaida,miteno.db.service.bean.LocalizacaoEstoque localizacao) {
        Criteria criteria = HibernateUtil.currentSession().createCriteria(LocalizacaoItemSaida.class);

        String restricao="";

        // The property path depends on the concrete item type, because each type links to the
        // reservation through its own association; any other type, or null, throws.
        if (itemSaida instanceof ItemRecebido) {
			restricao="itemRecebido.idItemRecebido";
        }
        else if (itemSaida instanceof ItemAjusteMovimentacao) {
			restricao="itemAjusteMovimentacao.idItemAjusteMovimentacao";
        }
        else if(itemSaida instanceof ItemGmp){
        	restricao="itemGmp.idItemGmp";
        }
        else if(itemSaida instanceof ItemEmprestimo){
        	restricao="itemEmprestimo.idItemEmprestimo";
        }
        else{throw new dextra.util.exceptions.RuntimeException("Item de Saida invalido!!");}

        // SELECT fetch mode loads these associations with separate queries instead of outer joins
        // in this one.
        criteria.setFetchMode("itemRecebido",FetchMode.SELECT);
        criteria.setFetchMode("itemAjusteMovimentacao",FetchMode.SELECT);
        criteria.setFetchMode("itemGmp",FetchMode.SELECT);
        criteria.setFetchMode("itemEmprestimo",FetchMode.SELECT);
        
        criteria.add(Restrictions.eq(restricao, itemSaida.getIdItem()));

        if(localizacao != null){
        	// The service-layer location is converted to the mapped entity so it can be compared
        	// with the association.
        	criteria.add(Restrictions.eq("localizacaoEstoque", LocalizacaoEstoqueFactory.fabricate(localizacao)));
        }

        List<LocalizacaoItemSaida> resultado = criteria.list();
        
        return resultado;
    }	
	
	
    public void saveOrUpdate(LocalizacaoItemSaida localizacaoItemSaida)
    {
        Transaction trans = null;
        Session session = null;

        try
        {
            // Own session, separate from the current one; after a successful commit it is closed
            // and nulled so the finally does not close it twice, and the finally also closes the
            // thread's current session.
            session = HibernateUtil.sessionFactory().openSession();
            trans = session.beginTransaction();

            session.saveOrUpdate(localizacaoItemSaida);
            trans.commit();
            session.close();

            session = null;
        }
        catch (Exception re)
        {
            trans.rollback();
            throw new dextra.util.exceptions.RuntimeException(re);
        }
        finally
        {
            if (session != null)
            {
                session.close();
            }
            HibernateUtil.closeSession();
        }
	}
	
	public void removeLocalizacao(LocalizacaoItemSaida localizacaoItemSaida)
	{
	    Transaction trans = null;
	    Session session = null;

        try
        {
            session = HibernateUtil.sessionFactory().openSession();
            trans = session.beginTransaction();

            // Runs in its own session and commit, so the delete is not tied to any transaction
            // open on the current session.
            session.delete(localizacaoItemSaida);
            trans.commit();
            session.close();

            session = null;
        }
        catch (Exception re)
        {
            trans.rollback();
            throw new dextra.util.exceptions.RuntimeException(re);
        }
        finally
        {
            if (session != null)
            {
                session.close();
            }
            HibernateUtil.closeSession();
        }
	}

}
