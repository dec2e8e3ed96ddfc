package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import miteno.BancoDeTeste;
import miteno.db.hibernate.bean.ItemOMPendenteFechamento;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.FechamentoCentral;
import miteno.db.service.bean.ItemFechamento;
import miteno.db.service.bean.ItemFechamentoCentral;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Preco;
import miteno.db.service.bean.Recebimento;
import miteno.exceptions.ImpossivelFecharMesExecption;
import miteno.exceptions.ModificacaoConcorrenteException;

/**
 * Month closing of shops (fechar_mes) and of the depot (fechar_mes_deposito), closing history and
 * the 12-month sums. The catalogue (products, items, prices, from SIA) and the movements are
 * inserted natively; shops, closings and queries go through the services.
 */
public class FechamentoTest extends BancoDeTeste {

	/**
	 * A shop through the service, holding the items base+1.. (codes of the SIA catalogue) of a new
	 * product base/100, at average price 4 and sale price 10.
	 */
	private static Loja lojaComEstoque(int numeroLoja, int base, int... quantidades) throws Exception {
		Loja loja = new Loja();
		loja.setNumeroLoja(numeroLoja);
		loja.setChefeLoja("Chefe " + numeroLoja);
		ServiceManager.getLojaService().save(loja);
		List<ItemProduto> itens = novosItens(base / 100, quantidades.length, ServiceManager.getUnidadeMedidaService().findById(1),
				new BigDecimal("4"), false);
		Preco preco = new Preco();
		preco.setProduto(itens.get(0).getProduto());
		preco.setPreco(BigDecimal.TEN);
		preco.setMesEntradaVigor(1);
		preco.setAnoEntradaVigor(1990);
		ServiceManager.getPrecoService().saveOrUpdate(preco);
		for (int i = 0; i < quantidades.length; i++) {
			estoqueNaLoja(loja, itens.get(i), String.valueOf(quantidades[i]));
		}
		return loja;
	}

	private static Fechamento fechamento(Loja loja, int mes, int ano) {
		Fechamento f = new Fechamento();
		f.setLoja(loja);
		f.setMes(mes);
		f.setAno(ano);
		return f;
	}

	private static void venda(int id, int numeroLoja, int formaPagamento, String valor, int mes, int ano) throws Exception {
		sql("insert into venda (id_venda, forma_pagamento, mes, ano, valor_pago, loja_numero_loja, status_venda) values (?, ?, ?, ?, ?, ?, 'EFETUADA')",
				id, formaPagamento, mes, ano, new BigDecimal(valor), numeroLoja);
	}

	/** A GRM of the given month and state through the service: quantidade units of item, average price 4. */
	private static Integer grm(Loja loja, int item, int quantidade, int situacao, int mes, int ano) {
		Recebimento grm = new Recebimento();
		grm.setLoja(loja);
		grm.setSituacao(situacao);
		grm.setMes(mes);
		grm.setAno(ano);
		grm.setMesRecebimento(mes);
		grm.setAnoRecebimento(ano);
		ItemRecebido linha = new ItemRecebido(null, new BigDecimal(quantidade), ServiceManager.getItemProdutoService().findItemProdutoSiaByCodigoMiteno(String.valueOf(item)), grm);
		linha.setPrecoMedio(new BigDecimal("4"));
		grm.setItensRecebimento(List.of(linha));
		return ServiceManager.getRecebimentoService().saveOrUpdate(grm);
	}

	// J44
	@Test
	public void fecharMesDaLojaGravaFechamentoComItensEAvancaOPeriodo() throws Exception {
		FechamentoService service = ServiceManager.getFechamentoService();
		Loja loja = lojaComEstoque(7101, 710100, 3, 5);

		assertNull(service.getDataFechamentoAtual(7101));
		assertNull(service.getUltimoFechamento(7101));

		service.save(fechamento(loja, 12, 2001));
		assertEquals(1, service.getDataFechamentoAtual(7101).getMesFechamentoAtual());
		service.fecharMes(7101);

		DataFechamentoAtual atual = service.getDataFechamentoAtual(7101);
		assertEquals(2, atual.getMesFechamentoAtual());
		assertEquals(2002, atual.getAnoFechamentoAtual());
		Fechamento ultimo = service.getUltimoFechamento(7101);
		assertEquals(1, ultimo.getMes().intValue());
		assertEquals("Chefe 7101", ultimo.getChefeLoja());
		assertEquals(0, new BigDecimal("80").compareTo(ultimo.getTotalEstoque()));

		Collection itens = ServiceManager.getItemFechamentoService().findByFechamento(ultimo);
		assertEquals(2, itens.size());
		BigDecimal quantidade = BigDecimal.ZERO;
		for (Object o : itens) {
			ItemFechamento i = (ItemFechamento) o;
			assertEquals(0, BigDecimal.TEN.compareTo(i.getPreco()));
			quantidade = quantidade.add(i.getQuantidade());
		}
		assertEquals(0, new BigDecimal("8").compareTo(quantidade));
	}

	@Test
	public void fecharOMesmoMesDuasVezesEModificacaoConcorrente() throws Exception {
		FechamentoService service = ServiceManager.getFechamentoService();
		Loja loja = lojaComEstoque(7102, 710200, 1, 2);
		service.save(fechamento(loja, 3, 2002));
		assertThrows(ModificacaoConcorrenteException.class, () -> service.save(fechamento(loja, 3, 2002)));
		assertEquals(4, service.getDataFechamentoAtual(7102).getMesFechamentoAtual());
		assertEquals(1, service.findByLoja(7102).size());
	}

	// The balance carried from one month to the next adds the month's entries and takes its exits.
	@Test
	public void saldoDoMesEOSaldoAnteriorMaisEntradasMenosSaidas() throws Exception {
		FechamentoService service = ServiceManager.getFechamentoService();
		Loja loja = lojaComEstoque(7103, 710300, 4, 6);
		service.save(fechamento(loja, 5, 2003));
		Fechamento maio = service.getUltimoFechamento(7103);
		assertEquals(0, new BigDecimal("100").compareTo(maio.getSaldo()));

		venda(710301, 7103, 1, "30", 6, 2003);
		venda(710302, 7103, 2, "12", 6, 2003);
		Integer recebida = grm(loja, 710301, 5, Recebimento.GRM_RECEBIDA, 6, 2003);
		service.fecharMes(7103);
		Recebimento valorada = ServiceManager.getRecebimentoService().findById(recebida);
		assertEquals(0, new BigDecimal("50").compareTo(valorada.getValorGRM()));
		assertEquals(0, new BigDecimal("20").compareTo(valorada.getValorGRMPrecoMedio()));

		Fechamento junho = service.getUltimoFechamento(7103);
		assertEquals(0, new BigDecimal("30").compareTo(junho.getVendasAVista()));
		assertEquals(0, new BigDecimal("12").compareTo(junho.getVendasParceladas()));
		assertEquals(0, new BigDecimal("50").compareTo(junho.getRecebimentos()));
		BigDecimal esperado = maio.getSaldo().add(junho.getRecebimentos()).add(junho.getAjustesEntrada())
				.subtract(junho.getVendasAVista()).subtract(junho.getVendasParceladas()).subtract(junho.getVendasOM())
				.subtract(junho.getAjustesSaida()).subtract(junho.getTotalRemanejamentoRecebimento());
		assertEquals(0, esperado.compareTo(junho.getSaldo()));
		assertEquals(0, new BigDecimal("108").compareTo(junho.getSaldo()));
		assertEquals(0, junho.getSaldo().compareTo(service.findSaldoFinalMesAnterior(junho.getIdFechamento(), 6, 2003, 7103)));
	}

	// J46
	@Test
	public void historicoESomasDeDozeMesesPorLojaETodas() throws Exception {
		FechamentoService service = ServiceManager.getFechamentoService();
		Loja a = lojaComEstoque(7104, 710400, 2, 2);
		Loja b = lojaComEstoque(7105, 710500, 1);
		sql("insert into comprador (id_comprador, tipo_comprador, codigo_organizacao_militar) values (710401, 'OM', 'UG7104')");
		venda(710402, 7104, 1, "20", 11, 1994);
		venda(710403, 7104, 1, "5", 12, 1994);
		venda(710404, 7105, 1, "7", 12, 1994);
		sql("update venda set desconto_venda = 2 where id_venda = 710403");
		sql("insert into venda (id_venda, forma_pagamento, mes, ano, valor_pago, loja_numero_loja, status_venda, comprador_id_comprador) values (710405, 3, 12, 1994, 9, 7104, 'PENDENTE_ASSOCIACAO_MENSAGEM_SIAFI', 710401)");
		service.save(fechamento(a, 11, 1994));
		service.fecharMes(7104);
		service.save(fechamento(b, 12, 1994));

		assertEquals(0, new BigDecimal("25").compareTo(service.calcularSaldoVendaAVistaUltimosDozeMeses(7104, 1994)));
		assertEquals(0, new BigDecimal("32").compareTo(service.calcularSaldoVendaAVistaUltimosDozeMeses(-1, 1994)));
		assertEquals(0, new BigDecimal("9").compareTo(service.calcularSaldoVendaOMUltimosDozeMeses(7104, 1994)));
		assertEquals(0, new BigDecimal("2").compareTo(service.calcularValorDescontoVendaUltimosDozeMeses(7104, 1994)));

		Fechamento dezembro = service.findUltimoFechamentoByAnoLoja(1994, 7104);
		assertEquals(12, dezembro.getMes().intValue());
		assertEquals(dezembro.getIdFechamento().intValue(), service.findIdFechamentoByMesAnoLoja(12, 1994, 7104));
		assertEquals(11, service.findFechamentoByMesAnoLoja(11, 1994, 7104).getMes().intValue());
		assertEquals(2, service.findIdFechamentoAnoAnterior(1994, 7104).size());
		assertEquals(2, service.findIdFechamentoMesAnoAnterior(12, 1994).size());
		assertEquals(0, dezembro.getSaldo().add(service.findSaldoFinalAnoAnterior(1994, 7105))
				.compareTo(service.findSaldoFinalAnoAnterior(1994, -1)));

		List<ItemOMPendenteFechamento> pendentes = ServiceManager.getItemOMPendenteFechamentoService().buscaPorFechamento(dezembro);
		assertEquals(1, pendentes.size());
		assertEquals("UG7104", pendentes.get(0).getSiglaOrganizacaoMilitar());
		assertEquals(0, new BigDecimal("9").compareTo(pendentes.get(0).getValor()));
	}

	// J45: the depot's open month closes with one line per item held; a second close of that month
	// is refused. The closing made here is removed afterwards, so the depot's open period stays.
	@Test
	public void fecharMesDoDepositoGravaItensERecusaSegundoFechamento() throws Exception {
		FechamentoCentralService service = ServiceManager.getFechamentoCentralService();
		sql("insert into unidade_medida (id_unidade_medida, abreviacao) values (710600, 'UN')");
		sql("insert into produto (id_produto, unidade_medida_id_unidade_medida) values (710600, 710600)");
		sql("insert into item_produto (id_item_produto, produto_id_produto, preco_medio) values (710601, 710600, 3), (710602, 710600, 5)");
		sql("insert into item_estoque_central (id_item_estoque_central, quantidade_estocado, quantidade_reservado, item_produto_id_item_produto) values (710601, 4, 1, 710601), (710602, 2, 0, 710602)");
		DataFechamentoAtual aberto = service.getDataFechamentoAtual();
		Integer emTransito = grm(lojaComEstoque(7108, 710800, 0), 710801, 3, Recebimento.GRM_EM_TRANSITO,
				aberto.getMesFechamentoAtual(), aberto.getAnoFechamentoAtual());
		try {
			service.fecharMes(aberto);
			FechamentoCentral fechado = service.findByMesAndAno(aberto.getMesFechamentoAtual(), aberto.getAnoFechamentoAtual());
			assertNotNull(fechado);
			assertEquals(0, new BigDecimal("30").compareTo(fechado.getTotalGrmEmTransito()));
			BigDecimal quantidade = BigDecimal.ZERO;
			for (Object o : fechado.getItensFechamento()) {
				ItemFechamentoCentral i = (ItemFechamentoCentral) o;
				if (i.getItemProduto().getIdItemProduto() / 10 == 71060) {
					quantidade = quantidade.add(i.getQuantidade());
				}
			}
			assertEquals(0, new BigDecimal("7").compareTo(quantidade));
			assertThrows(ModificacaoConcorrenteException.class, () -> service.fecharMes(aberto));
		} finally {
			sql("delete from fechamento_central where ano = ? and mes = ?", aberto.getAnoFechamentoAtual(), aberto.getMesFechamentoAtual());
			sql("delete from item_estoque_central where id_item_estoque_central in (710601, 710602)");
			ServiceManager.getRecebimentoService().delete(ServiceManager.getRecebimentoService().findById(emTransito));
		}
		assertEquals(aberto.getMesFechamentoAtual(), service.getDataFechamentoAtual().getMesFechamentoAtual());
	}

	@Test
	public void depositoNaoFechaComBalancoQueNaoFecha() throws Exception {
		FechamentoCentralService service = ServiceManager.getFechamentoCentralService();
		sql("insert into produto (id_produto) values (710700)");
		sql("insert into item_produto (id_item_produto, produto_id_produto) values (710701, 710700)");
		sql("insert into item_estoque_central (id_item_estoque_central, quantidade_estocado, item_produto_id_item_produto) values (710701, -1, 710701)");
		DataFechamentoAtual aberto = service.getDataFechamentoAtual();
		try {
			assertThrows(ImpossivelFecharMesExecption.class, () -> service.fecharMes(aberto));
		} finally {
			sql("delete from item_estoque_central where id_item_estoque_central = 710701");
		}
		assertNull(service.findByMesAndAno(aberto.getMesFechamentoAtual(), aberto.getAnoFechamentoAtual()));
	}
}
