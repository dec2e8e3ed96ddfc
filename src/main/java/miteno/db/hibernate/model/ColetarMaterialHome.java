/*
 * Collects reserved stock for an outgoing guide (GuiaSaida) and records each withdrawal as a
 * product movement. Both public entry points go through coletarItem, which moves a quantity out of
 * three reservation counters and into the item's separated quantity, then saves a
 * MovimentacaoProduto. The manual path collects one storage location per call and returns a
 * RetornoColeta that tells the caller what to collect next. When nothing is left to collect, it
 * finishes the guide through coletarGuia. The bulk path collects every reservation of every item
 * of a guide in one transaction.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

import miteno.db.hibernate.bean.AjusteMovimentacao;
import miteno.db.hibernate.bean.GuiaSaida;
import miteno.db.hibernate.bean.ItemAjusteMovimentacao;
import miteno.db.hibernate.bean.ItemEstoque;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemSaida;
import miteno.db.hibernate.bean.LocalizacaoEstoque;
import miteno.db.hibernate.bean.LocalizacaoItemSaida;
import miteno.db.hibernate.bean.MovimentacaoProduto;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.LocalizacaoItemSaidaService;
import miteno.db.service.ServiceManager;
import miteno.db.service.implementation.RetornoColeta;

public class ColetarMaterialHome {

    private static final Log LOG = LogFactory.getLog(ColetarMaterialHome.class);

    /**Coleta direta item a item nas estocagens do estoque*/
    public RetornoColeta coletarDoEstoqueManual(ItemEstoqueCentral iec, LocalizacaoEstoque le, LocalizacaoItemSaida lis, BigDecimal quantidadeInformada, GuiaSaida guiaSaida, ItemSaida itemSaida) {
        LOG.debug("Inicio coletar(...)");
        Transaction trans = null;
        Session session = null;
        try {
            session = HibernateUtil.sessionFactory().openSession();
            trans = session.beginTransaction();
            
            coletarItem(session, iec, le, lis, quantidadeInformada, itemSaida);
            
            // Compared after coletarItem has added the quantity, so this tests what is still
            // missing after this collection.
            boolean restaColetarMesmoItem = itemSaida.getQuantidadeSeparada().compareTo(itemSaida.getQuantidade()) < 0;
            if (restaColetarMesmoItem) {           
            	// The location's reserved amount has already been reduced here; anything left
            	// above zero means the same location can still supply this item.
            	if (le.getQtdeReservada().compareTo(BigDecimal.ZERO) > 0){
            		trans.commit();
            		return RetornoColeta.COLETAR_MESMO_ITEM;
            	}else {
            		trans.commit();
            		return RetornoColeta.COLETAR_MESMO_ITEM_OUTRA_ESTOCAGEM;
            	}
            }

            List<ItemSaida> itens = guiaSaida.getItensSaida();
            // Any item of the guide that is still short sends the caller to collect another item,
            // and the guide is not marked as collected.
            for (ItemSaida item : itens) {
                if (item.getQuantidadeSeparada().compareTo(item.getQuantidade()) < 0) {
                    trans.commit();
                    return RetornoColeta.COLETAR_OUTRO_ITEM;
                }
            }

            // Reached only when every item of the guide is fully separated.
            coletarGuia(session, guiaSaida);
            trans.commit();

        } catch (RuntimeException re) {
            LOG.debug("Erro ao coletar(...)");
            if (trans != null) {
                trans.rollback();
            }
            throw re;
        } finally {
            if (session != null) {
                session.close();
            }
            HibernateUtil.closeSession();
            LOG.debug("Fim coletar(...)");
        }

        // Reached only after coletarGuia has run and committed, since every other path returns
        // inside the try block.
        return RetornoColeta.COLETA_FINALIZADA;
    }

    /**Realiza a baixa e o registro de movimentação dos itens retirados para o 
     * transelevador de uma determinada guia*/
    public void simularRetiradaDeItensDoTranselevador(GuiaSaida guiaSaidaHibernate) {
    	Transaction trans = null;
        try {
            Session session = HibernateUtil.currentSession();
            trans = session.beginTransaction();
            // The guide and its items join the session first, so the reservations read below
            // reach these same item instances.
            session.update(guiaSaidaHibernate);
            LocalizacaoItemSaidaService localizacaoItemSaidaService = ServiceManager.getLocalizacaoItemSaidaService();
            for (ItemSaida itemSaida : guiaSaidaHibernate.getItensSaida()) {
            	List<LocalizacaoItemSaida> itensLocalizacaoItemSaida = localizacaoItemSaidaService.findLocalizacoesItemSaidaByItemSaida(itemSaida);
            	for (LocalizacaoItemSaida lis : itensLocalizacaoItemSaida) {
            		ItemEstoqueCentral iec = lis.getLocalizacaoEstoque().getItemEstoqueCentral();
            		coletarItem(session, iec, lis.getLocalizacaoEstoque(), lis, lis.getQtdeReservada(), itemSaida);
            	}
            }
            // Set only after all items are collected, inside the same transaction, so the flag and
            // the withdrawals are saved together or not at all.
            guiaSaidaHibernate.setJaComecouRetirarTranselevador(true);
            session.update(guiaSaidaHibernate);
            trans.commit();
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            throw re;
        }
    }

    /**
     * Marks the guide as collected. For an AjusteMovimentacao whose estado equals 3 and that has a
     * store, it also subtracts each adjustment item's quantity from that store's ItemEstoque. A
     * stock entry must exist for each store and product pair, since its quantity is read without a
     * null check.
     */
    private void coletarGuia(Session session, GuiaSaida guiaSaida) {
        
        guiaSaida.coletada();

        if (guiaSaida instanceof AjusteMovimentacao) {
            AjusteMovimentacao ajuste = (AjusteMovimentacao) guiaSaida;
            if (ajuste.getEstado().equals(3)) {
                if (ajuste.getLoja() != null) {
                    // Loops over a copy of the adjustment items rather than the mapped collection
                    // itself.
                    for (ItemAjusteMovimentacao item : new ArrayList<ItemAjusteMovimentacao>(ajuste.getItensAjusteMovimentacao())) {                        
                        ItemEstoque ie = new ItemEstoqueHome().findByLojaAndItemProduto(ajuste.getLoja(), item.getItemProduto());
                        ie.setQuantidade(ie.getQuantidade().subtract(item.getQuantidade()));
                        session.update(ie);
                    }
                }
            }
        }
        session.update(guiaSaida);
    }

    /**
     * Applies one withdrawal. The same quantity is subtracted from the central item's reservation,
     * the location's reservation and the reservation linking location to item, and it is added to
     * the item's separated quantity. Example: collecting 2 with reservations 5, 3 and 3 and
     * separated 0 leaves 3, 1 and 1 with separated 2. Nothing here stops a reservation from going
     * negative.
     */
    private void coletarItem(Session session, ItemEstoqueCentral iec, LocalizacaoEstoque le,
                    LocalizacaoItemSaida lis, BigDecimal quantidadeInformada, ItemSaida itemSaida) {
        iec.setQuantidadeReservado(iec.getQuantidadeReservado().subtract(quantidadeInformada));
        le.setQtdeReservada(le.getQtdeReservada().subtract(quantidadeInformada));
        lis.setQtdeReservada(lis.getQtdeReservada().subtract(quantidadeInformada));
        itemSaida.setQuantidadeSeparada(itemSaida.getQuantidadeSeparada().add(quantidadeInformada));
        
        registrarMovimentacao(session, le, quantidadeInformada, itemSaida.getIdItem());           
        
        session.update(iec);
        session.update(le);
        session.update(lis);
        session.update(itemSaida);
    }
    
	/**
	 * Saves one MovimentacaoProduto with tipo 1, the current time, the location and the withdrawn
	 * quantity. It is linked to the outgoing item through idItemMovimentacao.
	 */
	private void registrarMovimentacao(Session session,
			LocalizacaoEstoque localizacaoEstoque,
			BigDecimal quantidadeRetiradaPorMovimentacao,
			Integer idItemSaida) {
		MovimentacaoProduto mov = new MovimentacaoProduto();
		mov.setQuantidade(quantidadeRetiradaPorMovimentacao);
		mov.setLocalizacao(localizacaoEstoque);
		mov.setTipo(1);
		mov.setIdItemMovimentacao(idItemSaida);
		mov.setDataMovimentacao(new Date());
		session.save(mov);
	}
    
}
