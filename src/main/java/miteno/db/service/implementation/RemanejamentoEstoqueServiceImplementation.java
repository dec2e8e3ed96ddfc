/*
 * Manages stock transfers (RemanejamentoEstoque). Hibernate beans from RemanejamentoEstoqueHome
 * become service beans on reads, and service beans become Hibernate beans on writes. Saving stores
 * the header first, marked EM_RECEBIMENTO, then stores each item linked to the new id.
 * salvaRemanejamentoEAjustaEstoque first rejects items from mixed stock types, then lowers each
 * item's stock at the loja before it calls save. One read rebuilds the items using item produtos
 * loaded again through ItemProdutoService.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.ItemRemanejamento;
import miteno.db.hibernate.bean.enums.TipoEstoque;
import miteno.db.hibernate.model.FiltroRemanejamentoEstoque;
import miteno.db.hibernate.model.ItemRemanejamentoHome;
import miteno.db.hibernate.model.RemanejamentoEstoqueHome;
import miteno.db.service.ItemEstoqueService;
import miteno.db.service.RemanejamentoEstoqueService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.StatusRemanejamento;
import miteno.db.service.exception.RemanejamentoEstoqueComItensDeEstoquesIncompativeisException;
import miteno.db.service.factory.ItemRemanejamentoFactory;
import miteno.db.service.factory.RemanejamentoEstoqueFactory;
import miteno.util.GuiaMovimentacaoUtils;
import miteno.util.Utilities;

public class RemanejamentoEstoqueServiceImplementation implements RemanejamentoEstoqueService {

	@Override
	public List<RemanejamentoEstoque> findAll() {
		// Every transfer is converted with the full factory. No results give an empty list.
		RemanejamentoEstoqueHome home = new RemanejamentoEstoqueHome();
		List<miteno.db.hibernate.bean.RemanejamentoEstoque> remanejamentos = home.findAll();
		List<RemanejamentoEstoque> remanejamentosService = new ArrayList<RemanejamentoEstoque>();
		for (miteno.db.hibernate.bean.RemanejamentoEstoque remanejamentoEstoque : remanejamentos) {
			remanejamentosService.add(RemanejamentoEstoqueFactory.fabricate(remanejamentoEstoque));
		}

		return remanejamentosService;
	}

	@Override
	public RemanejamentoEstoque findById(Integer id) {
		RemanejamentoEstoqueHome home = new RemanejamentoEstoqueHome();
		return RemanejamentoEstoqueFactory.fabricate(home.findById(id));
	}

	@Override
	public RemanejamentoEstoque buscarPorIdSincronizandoItensComSia(Integer id) {
		miteno.db.hibernate.bean.RemanejamentoEstoque remanejamentoHibernate = new RemanejamentoEstoqueHome().findById(id);
		Set<ItemRemanejamento> itensRemanejamentoHibernate = remanejamentoHibernate.getItensRemanejamento();

		Set<miteno.db.service.bean.ItemRemanejamento> itensRemanejamentoService = new HashSet<miteno.db.service.bean.ItemRemanejamento>();
		// The header is built without items, so each item converted below can point at this
		// service header.
		RemanejamentoEstoque remanejamentoEstoqueService = RemanejamentoEstoqueFactory.fabricarSemItens(remanejamentoHibernate);
		
		for (ItemRemanejamento itemRemanejamentoHibernate : itensRemanejamentoHibernate) {
			miteno.db.service.bean.ItemRemanejamento itemRemanejamentoService = ItemRemanejamentoFactory.fabricate(itemRemanejamentoHibernate, remanejamentoEstoqueService);
			
			// Replaces the converted item produto with one loaded again by id through
			// ItemProdutoService.
			ItemProduto itemProdutoRecuperado = ServiceManager.getItemProdutoService().findById(itemRemanejamentoHibernate.getItemProduto().getIdItemProduto());
			itemRemanejamentoService.setItemProduto(itemProdutoRecuperado);
			
			itensRemanejamentoService.add(itemRemanejamentoService);
		}

		remanejamentoEstoqueService.setItensRemanejamento(itensRemanejamentoService);
		return remanejamentoEstoqueService;
	}

	@Override
	public Integer save(RemanejamentoEstoque remanejamento) {
		RemanejamentoEstoqueHome remanejamentoHome = new RemanejamentoEstoqueHome();
				
		// The items are detached before conversion so that the header is saved without them. The
		// caller's bean is left holding an empty set afterwards.
		Set itens = remanejamento.getItensRemanejamento();
		remanejamento.setItensRemanejamento(new HashSet());
		
		miteno.db.hibernate.bean.RemanejamentoEstoque hibernateRemanejamento = miteno.db.hibernate.factory.RemanejamentoEstoqueFactory.fabricate(remanejamento);
		// The status is forced to EM_RECEBIMENTO, whatever status the incoming bean carried.
		hibernateRemanejamento.setStatus(StatusRemanejamento.EM_RECEBIMENTO.toString());
		
		Integer idRemanejamento = remanejamentoHome.save(hibernateRemanejamento);
		
		ItemRemanejamentoHome itemRemanejamentoHome = new ItemRemanejamentoHome();
		Iterator itItens = itens.iterator();
		while(itItens.hasNext()){
			ItemRemanejamento hItemRemanejamento = miteno.db.hibernate.factory.ItemRemanejamentoFactory.fabricate( (miteno.db.service.bean.ItemRemanejamento) itItens.next());
			// Each item's precoMedio is taken from its item produto at save time.
			hItemRemanejamento.setPrecoMedio(hItemRemanejamento.getItemProduto().getPrecoMedio());
			hItemRemanejamento.setRemanejamentoEstoque(hibernateRemanejamento);
			// The id returned by save is written onto the header object, so every item saved after
			// it references the stored header.
			hItemRemanejamento.getRemanejamentoEstoque().setIdRemanejamentoEstoque(idRemanejamento);
			itemRemanejamentoHome.saveOrUpdate(hItemRemanejamento);
		}
		
		return idRemanejamento;
	}

	
	public List<RemanejamentoEstoque> findByLojaAndDataInicioAndDataFim(
			Loja loja, Date dataInicial, Date dataFinal) {
		
		RemanejamentoEstoqueHome home = new RemanejamentoEstoqueHome();
		
		// Only the end of the period passes through Utilities.getFullDate. The start is used as
		// given.
		if(dataFinal != null) dataFinal = Utilities.getFullDate(dataFinal);
		
		FiltroRemanejamentoEstoque filtro = new FiltroRemanejamentoEstoque();
		filtro.setLoja(loja);
		filtro.setInicioPeriodoCriacao(dataInicial);
		filtro.setFimPeriodoCriacao(dataFinal);
		List<miteno.db.hibernate.bean.RemanejamentoEstoque> remanejamentos = home.buscarPorFiltro(filtro);
		List<RemanejamentoEstoque> remanejamentosService = new ArrayList<RemanejamentoEstoque>();
		for (miteno.db.hibernate.bean.RemanejamentoEstoque remanejamentoEstoque : remanejamentos) {
			remanejamentosService.add(RemanejamentoEstoqueFactory.fabricate(remanejamentoEstoque));
		}

		return remanejamentosService;
		
	}

	@Override
	public List<ItemRemanejamento> findByMesAndAno(Integer mes, Integer ano) {
		RemanejamentoEstoqueHome home = new RemanejamentoEstoqueHome();
		// Returns Hibernate ItemRemanejamento beans directly, with no conversion.
		return home.findByMesAndAno(mes, ano);
		
	}

	
	@Override
	public Integer salvaRemanejamentoEAjustaEstoque(RemanejamentoEstoque remanejamento) throws RemanejamentoEstoqueComItensDeEstoquesIncompativeisException {
		//verifica se os itens do remanejamento sao do mesmo tipo de Estoque, exemplo todos sao de Estoque central ou todos são de estoque local,
		//mas não possuem itens de varios estoques diferentes, estoque central, local ou de conferencia
		TipoEstoque tipoEstoque = GuiaMovimentacaoUtils.tipoDeEstoqueDosItens(remanejamento.getItensRemanejamento());
		// The exception is thrown before any stock is touched, so a rejected transfer changes
		// nothing.
		if(tipoEstoque.isMultiplo()) {
			throw new RemanejamentoEstoqueComItensDeEstoquesIncompativeisException();
		}
		
		ItemEstoqueService itemEstoqueService = ServiceManager.getItemEstoqueService();
		
		Iterator itItensRemanejar = remanejamento.getItensRemanejamento().iterator();
		while(itItensRemanejar.hasNext()){
			miteno.db.service.bean.ItemRemanejamento itemRemanejamento = (miteno.db.service.bean.ItemRemanejamento) itItensRemanejar.next();
			
			//busca o item de estoque antes do ajuste, para depois atualiza-lo (diminuir a quantidad que está siendo remanejada)
			ItemEstoque itemEstoque = itemEstoqueService.findByItemProduto(itemRemanejamento.getItemProduto().getIdItemProduto(), remanejamento.getLoja().getNumeroLoja());
			// Subtracts the transferred amount from current stock. For example, 10 on hand with 3
			// transferred leaves 7.
			itemEstoque.setQuantidade(itemEstoque.getQuantidade().subtract(itemRemanejamento.getQuantidade()));
			itemEstoqueService.update(itemEstoque);
		}
				
		//depois disso salva o remanejamento
		return this.save(remanejamento);
	}

	@Override
	public List<RemanejamentoEstoque> buscaPorFiltro(
			FiltroRemanejamentoEstoque filtro) {
		// The filter goes to the home unchanged, and each result is converted with the full
		// factory.
		List<miteno.db.hibernate.bean.RemanejamentoEstoque> remanejamentosEstoque = new RemanejamentoEstoqueHome().buscarPorFiltro(filtro);
		
		List<RemanejamentoEstoque> resultados = new ArrayList<RemanejamentoEstoque>();
		for(miteno.db.hibernate.bean.RemanejamentoEstoque remanejamentoEstoque : remanejamentosEstoque){
			resultados.add(RemanejamentoEstoqueFactory.fabricate(remanejamentoEstoque));
		}
		
		return resultados;
	}
	
	@Override
	public void atualizaRemanejamento(RemanejamentoEstoque remanejamento){
		// The whole bean, items included, is converted and passed to merge rather than save.
		miteno.db.hibernate.bean.RemanejamentoEstoque remanejamentoBean = miteno.db.hibernate.factory.RemanejamentoEstoqueFactory.fabricate(remanejamento);
		new RemanejamentoEstoqueHome().merge(remanejamentoBean);
	}

}
