/*
 * Recomputes stock levels for a store's items from the three months ending at the store's last
 * closing. For each ItemEstoque, getPico sums sales and sale intents per month, and the mean of
 * the three peaks times fatorMaximo is compared against the stored level's mediaPicos times the
 * same factor. A new NivelEstoque dated with the given closing period is saved only when the new
 * maximum is larger.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.ItemIntencaoVenda;
import miteno.db.service.CalcularNiveisEstoqueService;
import miteno.db.service.FatoresNiveisEstoqueService;
import miteno.db.service.FechamentoService;
import miteno.db.service.ItemEstoqueService;
import miteno.db.service.ItemIntencaoVendaService;
import miteno.db.service.ItemVendidoService;
import miteno.db.service.NivelEstoqueService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.FatoresNiveisEstoque;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.NivelEstoque;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;

public class CalcularNiveisEstoqueServiceImplementation implements
		CalcularNiveisEstoqueService {

	public void calcularNiveisEstoque(final Loja loja, final DataFechamentoAtual data){

		NivelEstoqueService nivelEstoqueService = ServiceManager.getNivelEstoqueService();
		FatoresNiveisEstoqueService fatoresService = ServiceManager.getFatoresNiveisEstoqueService();
		FechamentoService fechamentoService = ServiceManager.getFechamentoService();
		ItemEstoqueService itemEstoqueService = ServiceManager.getItemEstoqueService();
		Integer numeroLoja = loja.getNumeroLoja();

		Fechamento fechamento = fechamentoService.getUltimoFechamento(numeroLoja);
		// A store with no closing yet is left unchanged.
		if(fechamento != null){
			Integer mes = fechamento.getMes();
			Integer ano = fechamento.getAno();

			List<ItemEstoque> listaItensEstoque = itemEstoqueService.findByLoja(loja);
			ItemEstoque itemEstoque;
			ItemProduto itemProduto;
			NivelEstoque nivelEstoque;
			FatoresNiveisEstoque fatoresNiveisEstoque;
			Date hoje = new Date();
			BigDecimal p1;
			BigDecimal p2;
			BigDecimal p3;
			BigDecimal soma;
			BigDecimal maximo;
			BigDecimal media;
			Integer fatorMaximo;

			Iterator<ItemEstoque> itItemEstoque = listaItensEstoque.iterator();


			while(itItemEstoque.hasNext()){
				itemEstoque = itItemEstoque.next();
				itemProduto = itemEstoque.getItemProduto();

				p1 = getPico(itemProduto.getIdItemProduto(),mes,ano,numeroLoja);
				// p2 and p3 are the peaks one and two months back. Each step's year is derived
				// from the month and year of the step before it.
				p2 = getPico(itemProduto.getIdItemProduto(),fechamentoService.getMesAnterior(mes),fechamentoService.getAnoAnterior(mes,ano),numeroLoja);
				p3 = getPico(itemProduto.getIdItemProduto(),fechamentoService.getMesAnterior(fechamentoService.getMesAnterior(mes)),fechamentoService.getAnoAnterior(fechamentoService.getMesAnterior(mes),fechamentoService.getAnoAnterior(mes,ano)),numeroLoja);
				// The factors are fetched again for every item, and this same object is saved
				// alongside each new level.
				fatoresNiveisEstoque = fatoresService.findFatoresNiveisEstoque();
				soma = p1.add(p2).add(p3);
				// Worked example: peaks 30, 20 and 40 give a mean of 90 / 3 = 30, and a maximum of
				// 30 × fatorMaximo. The mean is divided in decimal, so 10 / 3 is rounded to
				// 16 significant digits.
				media = soma.divide(new BigDecimal(3), MathContext.DECIMAL64);
				maximo = media.multiply(new BigDecimal(fatoresNiveisEstoque.getFatorMaximo().intValue()));
				nivelEstoque = ServiceManager.getNivelEstoqueService().findByItemEstoque(itemEstoque.getIdItemEstoque());

				// With no stored level the threshold is 0, so any maximum whose integer part is
				// positive creates the first level.
				if(nivelEstoque==null)
					fatorMaximo=0;
				else
					fatorMaximo = nivelEstoque.getMediaPicos().intValue() * fatoresNiveisEstoque.getFatorMaximo().intValue();

				// grava novo nivel quando o maximo calculado supera o registrado
				if(maximo.intValue()>fatorMaximo.intValue()){
					DataFechamentoAtual hojeCalendar;
					NivelEstoque novo = new NivelEstoque();
					// The level's month and year come from the data argument, while the peaks were
					// taken from the store's last closing.
					hojeCalendar = data;
					novo.setItemEstoque(itemEstoque);
					novo.setDataInclusao(hoje);
					novo.setAno(hojeCalendar.getAnoFechamentoAtual());
					novo.setMes(hojeCalendar.getMesFechamentoAtual());
					novo.setMediaPicos(media);
					nivelEstoqueService.save(novo);
					// The factors object is saved again without any change made in this method.
					fatoresService.save(fatoresNiveisEstoque);
				}
				}
			}
	}

	/**
	 * A month's peak is the total sold plus the total sale intent for the item in that store.
	 * Intents are found by month and kept only when of that month's year.
	 */
	private BigDecimal getPico(final Integer idItemProduto, final int mes, final int ano, final int numeroLoja){
		ItemVendidoService itemVendidoService = ServiceManager.getItemVendidoService();
		ItemIntencaoVendaService itemIntencaoVendaService = ServiceManager.getItemIntencaoVendaService();
		List<ItemVendido> itensVendidos = itemVendidoService.findByItemProdutoMesAnoLoja(idItemProduto, mes, ano, numeroLoja);
		java.util.List itensIntecao = itemIntencaoVendaService.findByItemProdutoMesLoja(idItemProduto,mes,numeroLoja);
		Iterator<ItemIntencaoVenda> itItensIntencao = itensIntecao.iterator();
		ItemIntencaoVenda itemIntencao;
		Iterator<ItemVendido> itItensVendidos = itensVendidos.iterator();
		ItemVendido itemVendido;
		BigDecimal qtdVendida = BigDecimal.ZERO;
		BigDecimal qtdIntencao = BigDecimal.ZERO;

		while(itItensVendidos.hasNext()){
			itemVendido = itItensVendidos.next();
			qtdVendida = qtdVendida.add(itemVendido.getQuantidade());
		}
		while(itItensIntencao.hasNext()){
			itemIntencao = itItensIntencao.next();
			if(itemIntencao.getIntencaoVenda().getAno() == ano)
				qtdIntencao = qtdIntencao.add(itemIntencao.getQuantidade());
		}

		return qtdIntencao.add(qtdVendida);
	}
}
