package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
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
import miteno.db.service.bean.Recebimento;
import miteno.db.service.bean.TipoVenda;
import miteno.exceptions.ImpossivelFecharMesExecption;
import miteno.exceptions.ModificacaoConcorrenteException;
import miteno.venda.db.hibernate.bean.venda.Comprador;
import miteno.venda.db.hibernate.bean.venda.CompradorOM;
import miteno.venda.db.hibernate.bean.venda.Venda;

/**
 * Month closing of shops (fechar_mes) and of the depot (fechar_mes_deposito), closing history and
 * the 12-month sums. Shops, catalogue, stock, GRMs, sales and depot lots are made through their
 * jobs; payroll sales reserve margin on VendasTest's AerConsig stand-in.
 */
public class FechamentoTest extends BancoDeTeste {

	@BeforeAll
	static void iniciarAerConsig() throws Exception {
		VendasTest.AERCONSIG.iniciar(18481);
	}

	@AfterAll
	static void pararAerConsig() {
		// Stopped only after every test, so no test may stop it itself.
		VendasTest.AERCONSIG.parar();
	}

	/**
	 * A shop through the service, holding the items base+1.. (codes of the SIA catalogue) of a new
	 * product base/100, at average price 4 and sale price 10.
	 */
	private static Loja lojaComEstoque(int numeroLoja, int base, int... quantidades) throws Exception {
		Loja loja = new Loja();
		loja.setNumeroLoja(numeroLoja);
		loja.setChefeLoja("Chefe " + numeroLoja);
		ServiceManager.getLojaService().save(loja);
		// With base 710100 this makes product 7101 with one item per quantity given, each at
		// average price 4.
		List<ItemProduto> itens = novosItens(base / 100, quantidades.length, ServiceManager.getUnidadeMedidaService().findById(1),
				new BigDecimal("4"), false);
		// The sale price of 10 is what stock and sales are valued at later, e.g. 8 units give a
		// total stock of 80.
		ServiceManager.getPrecoService().saveOrUpdate(CadastrosTest.novoPreco(itens.get(0).getProduto(), 1, 1990, "10"));
		for (int i = 0; i < quantidades.length; i++) {
			// The i-th quantity goes to the i-th item; a quantity of 0 still adds a stock line.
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

	/**
	 * A sale built as VendasTest builds one, of quantidade units of item (at shop item/100), paid
	 * valor, of month mes/ano; not yet made.
	 */
	private static Venda venda(String modo, Comprador comprador, int item, int quantidade, String valor, int mes, int ano) {
		// Integer division picks the shop from the item code, e.g. 710301 gives shop 7103.
		Venda venda = VendasTest.venda(modo, comprador, item / 100,
				List.of(ServiceManager.getItemProdutoService().findItemProdutoSiaByCodigoMiteno(String.valueOf(item))), quantidade);
		venda.setValorPago(new BigDecimal(valor));
		venda.setMes(mes);
		venda.setAno(ano);
		return venda;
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
		// Returns the new GRM's id, which the tests reload through findById after the close has
		// valued it.
		return ServiceManager.getRecebimentoService().saveOrUpdate(grm);
	}

	// J44
	@Test
	public void fecharMesDaLojaGravaFechamentoComItensEAvancaOPeriodo() throws Exception {
		FechamentoService service = ServiceManager.getFechamentoService();
		Loja loja = lojaComEstoque(7101, 710100, 3, 5);

		// A shop with no closing yet has neither an open period nor a last closing.
		assertNull(service.getDataFechamentoAtual(7101));
		assertNull(service.getUltimoFechamento(7101));

		service.save(fechamento(loja, 12, 2001));
		// Saving December 2001 as the first closing makes January, the following month, the open
		// one.
		assertEquals(1, service.getDataFechamentoAtual(7101).getMesFechamentoAtual());
		// Closes January 2002, so the last closing is January and the open period becomes February
		// 2002.
		service.fecharMes(7101);

		DataFechamentoAtual atual = service.getDataFechamentoAtual(7101);
		assertEquals(2, atual.getMesFechamentoAtual());
		assertEquals(2002, atual.getAnoFechamentoAtual());
		Fechamento ultimo = service.getUltimoFechamento(7101);
		assertEquals(1, ultimo.getMes().intValue());
		assertEquals("Chefe 7101", ultimo.getChefeLoja());
		// 3 + 5 units at sale price 10 give 80.
		assertEquals(0, new BigDecimal("80").compareTo(ultimo.getTotalEstoque()));

		Collection itens = ServiceManager.getItemFechamentoService().findByFechamento(ultimo);
		assertEquals(2, itens.size());
		BigDecimal quantidade = BigDecimal.ZERO;
		for (Object o : itens) {
			ItemFechamento i = (ItemFechamento) o;
			// Each item line is priced at the sale price of 10, not at the average price of 4.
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
		// A second closing of the same shop and month is refused with this exception, not
		// overwritten.
		assertThrows(ModificacaoConcorrenteException.class, () -> service.save(fechamento(loja, 3, 2002)));
		// After the refusal the open month is still April and the shop has one closing only.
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
		// The first closing's balance is the stock value: (4 + 6) units × 10 = 100.
		assertEquals(0, new BigDecimal("100").compareTo(maio.getSaldo()));

		RealizarVendaService vendas = ServiceManager.getRealizarVendaService();
		vendas.realizarVendaWeb(venda("DINHEIRO", VendasTest.pessoa("Fulano", null, null, null), 710301, 3, "30", 6, 2003));
		// Margin is set on the key that the payroll buyer below carries, before the desktop sale
		// reserves it.
		VendasTest.AERCONSIG.definirMargem("710300", new BigDecimal("100"));
		vendas.realizarVendaDesktop(venda("DESCONTO_EM_FOLHA", VendasTest.pessoa("Militar 7103", "71037103710", "710300", null), 710302, 1, "12", 6, 2003));
		Integer recebida = grm(loja, 710301, 5, Recebimento.GRM_RECEBIDA, 6, 2003);
		// Closing June values the received GRM and sums the month's sales and receipts into the
		// June closing.
		service.fecharMes(7103);
		Recebimento valorada = ServiceManager.getRecebimentoService().findById(recebida);
		// Valued at sale price: 5 units × 10 = 50; the average-price value is 5 × 4 = 20.
		assertEquals(0, new BigDecimal("50").compareTo(valorada.getValorGRM()));
		assertEquals(0, new BigDecimal("20").compareTo(valorada.getValorGRMPrecoMedio()));
		assertEquals(0, new BigDecimal("50").compareTo(service.calcularSaldoRecebimentosUltimosDozeMeses(7103, 2003)));

		Fechamento junho = service.getUltimoFechamento(7103);
		assertEquals(0, new BigDecimal("30").compareTo(junho.getVendasAVista()));
		assertEquals(0, new BigDecimal("12").compareTo(junho.getVendasParceladas()));
		assertEquals(0, new BigDecimal("50").compareTo(junho.getRecebimentos()));
		// Rebuilds the balance rule from the stored parts, so any part the closing leaves out of
		// the saldo fails here.
		BigDecimal esperado = maio.getSaldo().add(junho.getRecebimentos()).add(junho.getAjustesEntrada())
				.subtract(junho.getVendasAVista()).subtract(junho.getVendasParceladas()).subtract(junho.getVendasOM())
				.subtract(junho.getAjustesSaida()).subtract(junho.getTotalRemanejamentoRecebimento());
		assertEquals(0, esperado.compareTo(junho.getSaldo()));
		// 100 + 50 received − 30 cash − 12 payroll = 108.
		assertEquals(0, new BigDecimal("108").compareTo(junho.getSaldo()));
		assertEquals(0, junho.getSaldo().compareTo(service.findSaldoFinalMesAnterior(junho.getIdFechamento(), 6, 2003, 7103)));
	}

	// J46
	@Test
	public void historicoESomasDeDozeMesesPorLojaETodas() throws Exception {
		FechamentoService service = ServiceManager.getFechamentoService();
		Loja a = lojaComEstoque(7104, 710400, 2, 2);
		Loja b = lojaComEstoque(7105, 710500, 1);
		RealizarVendaService vendas = ServiceManager.getRealizarVendaService();
		// Shop 7104 is closed for November and December 1994, so these sales fall inside its
		// closings.
		vendas.realizarVendaWeb(venda("DINHEIRO", VendasTest.pessoa("Fulano", null, null, null), 710401, 2, "20", 11, 1994));
		Venda comDesconto = venda("DINHEIRO", VendasTest.pessoa("Fulano", null, null, null), 710402, 1, "5", 12, 1994);
		// The discount of 2 is summed apart from the cash sales and checked on its own below.
		comDesconto.setDescontoVenda(new BigDecimal("2"));
		vendas.realizarVendaWeb(comDesconto);
		vendas.realizarVendaWeb(venda("DINHEIRO", VendasTest.pessoa("Fulano", null, null, null), 710501, 1, "7", 12, 1994));
		CompradorOM om = new CompradorOM();
		om.setCodigoOrganizacaoMilitar("OMB");
		om.setRepresentanteOM(VendasTest.pessoa("Representante", null, null, null));
		Venda aOM = venda("A_OM", om, 710402, 1, "9", 12, 1994);
		// The OM sale is marked with the OM sale type, which keeps its 9 out of the cash sums and
		// in the OM sum.
		aOM.setTipoVenda(TipoVenda.OM.getNumeroRepresentante());
		vendas.realizarVendaWeb(aOM);
		// November is the first closing of shop a; fecharMes then closes December. Shop b closes
		// only December.
		service.save(fechamento(a, 11, 1994));
		service.fecharMes(7104);
		service.save(fechamento(b, 12, 1994));

		// Shop 7104's cash sales: 20 + 5 = 25, without the OM sale.
		assertEquals(0, new BigDecimal("25").compareTo(service.calcularSaldoVendaAVistaUltimosDozeMeses(7104, 1994)));
		// -1 sums every shop: 25 from 7104 plus 7 from 7105 = 32.
		assertEquals(0, new BigDecimal("32").compareTo(service.calcularSaldoVendaAVistaUltimosDozeMeses(-1, 1994)));
		assertEquals(0, new BigDecimal("9").compareTo(service.calcularSaldoVendaOMUltimosDozeMeses(7104, 1994)));
		assertEquals(0, new BigDecimal("2").compareTo(service.calcularValorDescontoVendaUltimosDozeMeses(7104, 1994)));

		Fechamento dezembro = service.findUltimoFechamentoByAnoLoja(1994, 7104);
		assertEquals(12, dezembro.getMes().intValue());
		assertEquals(dezembro.getIdFechamento().intValue(), service.findIdFechamentoByMesAnoLoja(12, 1994, 7104));
		assertEquals(11, service.findFechamentoByMesAnoLoja(11, 1994, 7104).getMes().intValue());
		// Shop 7104 has two closings in 1994, November and December.
		assertEquals(2, service.findIdFechamentoAnoAnterior(1994, 7104).size());
		// December 1994 is closed for both shops made here, so two ids are expected.
		assertEquals(2, service.findIdFechamentoMesAnoAnterior(12, 1994).size());
		// The all-shops year-end balance (-1) must equal the sum of each shop's, here 7104's
		// December balance plus 7105's.
		assertEquals(0, dezembro.getSaldo().add(service.findSaldoFinalAnoAnterior(1994, 7105))
				.compareTo(service.findSaldoFinalAnoAnterior(1994, -1)));

		// The OM sale of December is kept as a pending item tied to shop 7104's December closing.
		List<ItemOMPendenteFechamento> pendentes = ServiceManager.getItemOMPendenteFechamentoService().buscaPorFechamento(dezembro);
		assertEquals(1, pendentes.size());
		assertEquals("OMB", pendentes.get(0).getSiglaOrganizacaoMilitar());
		assertEquals(0, new BigDecimal("9").compareTo(pendentes.get(0).getValor()));
	}

	// J45: the depot's open month closes with one line per item held; a second close of that month
	// is refused. The closing made here is removed afterwards, so the depot's open period stays.
	@Test
	public void fecharMesDoDepositoGravaItensERecusaSegundoFechamento() throws Exception {
		FechamentoCentralService service = ServiceManager.getFechamentoCentralService();
		List<ItemProduto> itens = novosItens(7106, 2, ServiceManager.getUnidadeMedidaService().findById(1), new BigDecimal("3"), false);
		// Two lots are entered into the depot; the item quantities summed below are 5 and 2.
		List<Integer> lotes = EstoqueTest.entrarNoDeposito(itens.get(0), "5", "3", itens.get(1), "2", "5");
		// Putting 4 of the first lot on a shelf moves stock inside the depot and leaves the closed
		// total at 7.
		EstoqueTest.estocar(lotes.get(0), EstoqueTest.novaEstante() + "G1", "4");
		List<Integer> ids = List.of(itens.get(0).getIdItemProduto(), itens.get(1).getIdItemProduto());
		DataFechamentoAtual aberto = service.getDataFechamentoAtual();
		// A GRM in transit in the depot's open month, for a new shop with no stock: 3 units at
		// sale price 10 give the total of 30 checked below.
		Integer emTransito = grm(lojaComEstoque(7108, 710800, 0), 710801, 3, Recebimento.GRM_EM_TRANSITO,
				aberto.getMesFechamentoAtual(), aberto.getAnoFechamentoAtual());
		try {
			service.fecharMes(aberto);
			FechamentoCentral fechado = service.findByMesAndAno(aberto.getMesFechamentoAtual(), aberto.getAnoFechamentoAtual());
			assertNotNull(fechado);
			assertEquals(0, new BigDecimal("30").compareTo(fechado.getTotalGrmEmTransito()));
			BigDecimal quantidade = BigDecimal.ZERO;
			// The depot closing holds lines for items of other tests too, so only this test's two
			// items are summed.
			for (Object o : fechado.getItensFechamento()) {
				ItemFechamentoCentral i = (ItemFechamentoCentral) o;
				if (ids.contains(i.getItemProduto().getIdItemProduto())) {
					quantidade = quantidade.add(i.getQuantidade());
				}
			}
			assertEquals(0, new BigDecimal("7").compareTo(quantidade));
			// The same month cannot be closed twice, with the same exception as for shops.
			assertThrows(ModificacaoConcorrenteException.class, () -> service.fecharMes(aberto));
		} finally {
			// no job undoes a depot closing
			sql("delete from fechamento_central where ano = ? and mes = ?", aberto.getAnoFechamentoAtual(), aberto.getMesFechamentoAtual());
			// The in-transit GRM is removed too, so later depot closings do not count its 30.
			ServiceManager.getRecebimentoService().delete(ServiceManager.getRecebimentoService().findById(emTransito));
		}
		// Once the closing row is deleted, the depot's open month is back to what it was before
		// the test.
		assertEquals(aberto.getMesFechamentoAtual(), service.getDataFechamentoAtual().getMesFechamentoAtual());
	}

	@Test
	public void depositoNaoFechaComBalancoQueNaoFecha() throws Exception {
		FechamentoCentralService service = ServiceManager.getFechamentoCentralService();
		ItemProduto item = novosItens(7107, 1, ServiceManager.getUnidadeMedidaService().findById(1), BigDecimal.ONE, false).get(0);
		Integer lote = EstoqueTest.entrarNoDeposito(item, "1", "1").get(0);
		String gaveta = EstoqueTest.novaEstante() + "G1";
		// the put-away job stores the quantities its caller gives: 2 put away of a lot of 1 leaves -1 awaiting
		EstoqueTest.estocar(lote, gaveta, "2");
		DataFechamentoAtual aberto = service.getDataFechamentoAtual();
		try {
			// A put-away that leaves -1 awaiting makes the depot's stock check fail, so the close
			// is refused.
			assertThrows(ImpossivelFecharMesExecption.class, () -> service.fecharMes(aberto));
		} finally {
			EstoqueTest.estocar(lote, gaveta, "-1"); // the correction, so the depot's month can close
		}
		// The refused close stores no closing for the open month.
		assertNull(service.findByMesAndAno(aberto.getMesFechamentoAtual(), aberto.getAnoFechamentoAtual()));
	}
}
