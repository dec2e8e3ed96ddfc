/*
 * Records a reversal (estorno) of a stock transfer (remanejamento) and adds each reversed quantity
 * back into the transfer store's stock. It then reloads the transfer and decides whether it
 * becomes reversed or received. criarItemEstorno only builds an item from a text quantity.
 * salvarEstornoRemanejamento does all writes and the state change in one transaction, rolled back
 * on any exception.
 */
package miteno.db.service.implementation;

import base.model.dao.DuplicatedKeyException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import miteno.db.hibernate.bean.EstornoRemanejamentoEstoque;
import miteno.db.hibernate.bean.ItemEstornoRemanejamentoEstoque;
import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.factory.RemanejamentoEstoqueFactory;
import miteno.db.hibernate.model.EstornoRemanejamentoEstoqueHome;
import miteno.db.hibernate.model.RemanejamentoEstoqueHome;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.EstornoRemanejamentoEstoqueService;
import miteno.db.service.ItemEstoqueService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemRemanejamento;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.Usuario;
import miteno.db.service.factory.UsuarioFactory;
import miteno.util.Utilities;

public class EstornoRemanejamentoEstoqueServiceImplementation implements
		EstornoRemanejamentoEstoqueService {

	@Override
	public ItemEstornoRemanejamentoEstoque criarItemEstorno(ItemRemanejamento itemRemanejamento,
			String quantidade, EstornoRemanejamentoEstoque estorno) throws ParseException {
		// The quantity is parsed from text, so bad input throws ParseException. The item points to
		// the estorno, but this method does not add it to the estorno's collection.
		ItemEstornoRemanejamentoEstoque item = new ItemEstornoRemanejamentoEstoque();
		item.setEstornoRemanejamento(estorno);
		item.setQuantidadeEstornada(Utilities.parseDecimal(quantidade));
		item.setItemProduto(ItemProdutoFactory.fabricate(itemRemanejamento.getItemProduto()));
		return item;
	}

	@Override
	public void salvarEstornoRemanejamento(EstornoRemanejamentoEstoque estorno,
			RemanejamentoEstoque remanejamento, Usuario usuario) throws DuplicatedKeyException {
		// The transfer, date and user are set before the merge so they are saved with the estorno.
		estorno.setRemanejamentoEstoque(RemanejamentoEstoqueFactory.fabricate(remanejamento));
		estorno.setDataInclusao(new Date());
		estorno.setUsuario(UsuarioFactory.fabricateAuth(usuario));
		
		try {
			HibernateUtil.setToSingleTransaction();
			new EstornoRemanejamentoEstoqueHome().merge(estorno);
			// The flush writes the estorno before stock is changed, all within the same
			// transaction.
			HibernateUtil.currentSession().flush();
			atualizaEstoqueComOsItensEstornados(estorno);
			// The session is flushed and cleared and the remanejamento reloaded by id, so the
			// checks below use persisted quantities, this estorno included, rather than the
			// caller's copy or the one the merge loaded before the estorno existed.
			HibernateUtil.currentSession().flush();
			HibernateUtil.currentSession().clear();
			remanejamento = new RemanejamentoEstoqueServiceImplementation().findById(remanejamento.getIdRemanejamentoEstoque());
			
			// Full reversal is checked first, and the change to received is considered only when
			// it does not apply. When neither applies, the transfer keeps its state.
			if (deveEstornarGuia(remanejamento)) {
				remanejamento.estornar();
				new RemanejamentoEstoqueHome().merge(RemanejamentoEstoqueFactory.fabricate(remanejamento));
			} else if (deveIrParaRecebida(remanejamento)) {
				remanejamento.receber();
				new RemanejamentoEstoqueHome().merge(RemanejamentoEstoqueFactory.fabricate(remanejamento));
			}
			HibernateUtil.removeSingleTransactionCommit();
		}	
		catch (Exception e) {
			HibernateUtil.removeSingleTransactionRollback();
			// Any failure undoes the estorno, the stock increases and the state change, and is
			// rethrown unchecked.
			throw new RuntimeException(e);
		}
		finally {
			HibernateUtil.closeSession();
		}
	}

	private void atualizaEstoqueComOsItensEstornados(EstornoRemanejamentoEstoque estorno) {
		ItemEstoqueService itemEstoqueService = ServiceManager.getItemEstoqueService();
		
		// Iterates over a copy, so the loop is not affected if the set changes while stock is
		// merged.
		for (ItemEstornoRemanejamentoEstoque itemEstorno : new ArrayList<ItemEstornoRemanejamentoEstoque>(estorno.getItensEstornados())) {
			// Stock is found by product id and the transfer store's number, and the reversed
			// quantity is added to it.
			ItemEstoque itemEstoque = itemEstoqueService.findByItemProduto(itemEstorno.getItemProduto().getIdItemProduto(), estorno.getRemanejamentoEstoque().getLoja().getNumeroLoja());
			itemEstoque.setQuantidade(itemEstoque.getQuantidade().add(itemEstorno.getQuantidadeEstornada()));
			itemEstoqueService.merge(itemEstoque);
		}
	}
	
	/**
	 * True only when no item has a positive saldo and at least one item has something received.
	 * For example, saldos 0 and 0 with received 0 and 2 give true. Any saldo of 1 gives false, and
	 * all received at 0 gives false.
	 */
	private boolean deveIrParaRecebida(RemanejamentoEstoque remanejamento) {
		boolean existeItemComQtdeRecebidaMaiorQueZero = false;
		
		for (ItemRemanejamento item : (Set<ItemRemanejamento>) remanejamento.getItensRemanejamento()) {
			if (item.getSaldo().compareTo(BigDecimal.ZERO) > 0) {
				return false;
			}
			
			if( item.getQuantidadeRecebida().compareTo(BigDecimal.ZERO) > 0 ) {
				existeItemComQtdeRecebidaMaiorQueZero = true;
			}
		}
		
		return existeItemComQtdeRecebidaMaiorQueZero;
	}

	/**
	 * True when every item received nothing and its reversed quantity reaches its total. For
	 * example, quantity 5, reversed 5 and received 0 gives true, while reversed 4 gives false. An
	 * empty item set gives true.
	 */
	private boolean deveEstornarGuia(RemanejamentoEstoque remanejamento) {
		for (ItemRemanejamento item : (Set<ItemRemanejamento>) remanejamento.getItensRemanejamento()) {
			BigDecimal qtdeTotal = item.getQuantidade();
			BigDecimal qtdeRecebida = item.getQuantidadeRecebida();
			BigDecimal qtdeEstornada = item.getQuantidadeEstornada();
			if (qtdeRecebida.compareTo(BigDecimal.ZERO) > 0 || qtdeEstornada.compareTo(qtdeTotal) < 0) {
				return false;
			}
		}
		return true;
	}

}
