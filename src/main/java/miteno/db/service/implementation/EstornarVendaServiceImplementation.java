/*
 * Reverses a sale inside one Hibernate transaction. It first puts each sold or exchanged item's
 * quantity back into the store's stock. It then deletes the sale's exchanges, its items and the
 * sale itself, saves the buyer and records the VendaEstornada. Any exception rolls back every step
 * and is rethrown wrapped, and the session is closed either way.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.ItemEstoqueFactory;
import miteno.db.hibernate.factory.TrocaProdutoFactory;
import miteno.db.hibernate.factory.VendaEstornadaFactory;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.EstornarVendaService;
import miteno.db.service.ServiceManager;
import miteno.db.service.TrocaProdutoService;
import miteno.db.service.VendaService;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.TrocaProduto;
import miteno.db.service.bean.VendaEstornada;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;
import miteno.venda.db.hibernate.bean.venda.Venda;

public class EstornarVendaServiceImplementation implements EstornarVendaService {
	
	@Override
	public void estornar(Venda venda, VendaEstornada vendaEstornada, Loja loja) {
		try {
			// A single transaction makes the stock updates, deletions and the reversal record
			// commit or roll back together.
			HibernateUtil.setToSingleTransaction();
			VendaService vendaService = ServiceManager.getVendaService();
			List<ItemVendido> itItensVendidos = vendaService.getItensVendidosAndTrocadosByVenda(venda);
			
			for (ItemVendido itemVendido : itItensVendidos) {
				// The product is reloaded by id so the stock row can be looked up by store and
				// product. For example, 3 sold with 5 in stock leaves 8.
				ItemProduto itemProduto = ServiceManager.getItemProdutoService().findById(itemVendido.getItemProduto().getIdItemProduto());
				ItemEstoque itemEstoque = ServiceManager.getItemEstoqueService().findByLojaAndItemProduto(loja, itemProduto);
				BigDecimal novaQuantidade = itemVendido.getQuantidade().add(itemEstoque.getQuantidade());
				itemEstoque.setQuantidade(novaQuantidade);
				HibernateUtil.currentSession().merge(ItemEstoqueFactory.fabricate(itemEstoque));
			}
			
			TrocaProdutoService trocaService = ServiceManager.getTrocaProdutoService();
			Iterator<TrocaProduto> trocasAExcluir = trocaService.findByVenda(venda).iterator();
			while (trocasAExcluir.hasNext()) {
				TrocaProduto troca = trocasAExcluir.next();
				// Each exchange is merged first so the delete acts on the session's attached
				// instance.
				HibernateUtil.currentSession().delete(HibernateUtil.currentSession().merge(TrocaProdutoFactory.fabricate(troca)));
			}
			
			// The sale is merged so its item collection belongs to the session. The items are
			// deleted before the sale they belong to.
			venda = (Venda) HibernateUtil.currentSession().merge(venda);
			
			Iterator<ItemVendido> itItensVendaAExcluir = venda.getItensVenda().iterator();
			while (itItensVendaAExcluir.hasNext()) {
				ItemVendido itemVendido = itItensVendaAExcluir.next();
				HibernateUtil.currentSession().delete(itemVendido);
			}
			
			HibernateUtil.currentSession().delete(venda);
			
			// The buyer is saved before the VendaEstornada is merged, so the reversal refers to a
			// buyer already in the session.
			HibernateUtil.currentSession().save(vendaEstornada.getComprador());
			HibernateUtil.currentSession().merge(VendaEstornadaFactory.fabricate(vendaEstornada));
			HibernateUtil.removeSingleTransactionCommit();
		} catch (Exception e) {
			HibernateUtil.removeSingleTransactionRollback();
			// The rollback runs before rethrowing, and the finally block still closes the session.
			throw new dextra.util.exceptions.RuntimeException(e);
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	
	
}
