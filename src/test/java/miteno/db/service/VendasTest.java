/*
 * Exercises the sale flows against the test database: cash, cheque, payroll-deduction and
 * organization sales, stock shortages, buyer identity checks, instalment scheduling, trades,
 * reversals and the sale queries. Each test sets up its own shop and product with lojaComProduto
 * under a distinct number, builds a sale with venda and runs it through RealizarVendaService, then
 * checks stock, stored status and what the payroll server recorded. One ServidorAerConsig is
 * started before all tests and stopped after them; tests set a margin per SARAM on it and read
 * back reservations keyed by the sale time in milliseconds.
 */
package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManagerBean;
import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoLicitacao;
import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;
import miteno.BancoDeTeste;
import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.factory.LojaFactory;
import miteno.db.hibernate.model.FaltaProdutoEstoqueException;
import miteno.db.hibernate.model.FiltroVendas;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.IntencaoVenda;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemIntencaoVenda;
import miteno.db.service.bean.VendaEstornada;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.ModoPagamento;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.StatusVenda;
import miteno.db.service.bean.TipoVenda;
import miteno.exceptions.AssociacaoInvalidaEntreCpfEEfetivo;
import miteno.exceptions.NaoEPossivelFazerParcelamentoException;
import miteno.exceptions.OrganizacaoMilitarInvalidaException;
import miteno.exceptions.VendaForaMargemException;
import miteno.venda.db.hibernate.bean.venda.CompradorOM;
import miteno.venda.db.hibernate.bean.venda.CompradorPessoa;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;
import miteno.venda.db.hibernate.bean.venda.ResultadoTentativaAgendamento;
import miteno.venda.db.hibernate.bean.venda.Venda;
import miteno.venda.db.hibernate.bean.venda.VendaAVista;
import miteno.venda.db.hibernate.bean.venda.VendaDescontoFolha;
import miteno.venda.db.hibernate.bean.venda.VendaEmpenho;
import standin.aerconsig.ServidorAerConsig;

public class VendasTest extends BancoDeTeste {

	/**
	 * One server for the whole class; tests give margins to different SARAMs so their reservations
	 * do not mix.
	 */
	static final ServidorAerConsig AERCONSIG = new ServidorAerConsig();

	@BeforeAll
	static void iniciarAerConsig() throws Exception {
		// Started once before any test; every payroll-deduction sale below talks to it.
		AERCONSIG.iniciar(18481);
	}

	@AfterAll
	static void pararAerConsig() {
		AERCONSIG.parar();
	}

	/**
	 * A shop numbered n with product n (4 digits) of two sizes, each with stock 10 and average
	 * price 7; the SIA catalogue stand-in is given the product as the central registry would hold it.
	 */
	static List<ItemProduto> lojaComProduto(int n) throws Exception {
		Loja loja = new Loja();
		loja.setNumeroLoja(n);
		loja.setDescricao("Loja " + n);
		ServiceManager.getLojaService().save(loja);
		Produto produto = new Produto();
		produto.setCodigo(n);
		produto.setDescricao("Camisa " + n);
		produto.setAtivo(1);
		produto.setUnidade(ServiceManager.getUnidadeMedidaService().findById(1));
		List<ItemProduto> itens = new ArrayList<ItemProduto>();
		for (int numero = 1; numero <= 2; numero++) {
			ItemProduto item = new ItemProduto();
			item.setNumero(numero);
			item.setTamanho("T" + numero);
			item.setAtivo(1);
			item.setPrecoMedio(new BigDecimal("7.00"));
			// The SDAB code is the shop number, "0" and the item number, e.g. 870101 and 870102
			// for n = 8701; the same code and size go into the item's ProdutoDistribuicao.
			item.setCodigoSDAB(n + "0" + numero);
			itens.add(item);
			br.mil.aer.sdab.sia.objetoaquisicao.Produto sia = new br.mil.aer.sdab.sia.objetoaquisicao.Produto();
			sia.setDescricaoDetalhada(produto.getDescricao());
			sia.setObjetoLicitacao(new ObjetoLicitacao());
			sia.setUnidadeMedida(new br.mil.aer.sdab.sia.objetoaquisicao.UnidadeMedida());
			ProdutoDistribuicao pd = new ProdutoDistribuicao();
			pd.setCodigoMiteno(item.getCodigoSDAB());
			pd.setTamanho(item.getTamanho());
			pd.setProduto(sia);
			ObjetoAquisicaoRemoteManagerBean.adicionarProdutoDistribuicao(pd);
		}
		produto.setItensProduto(itens);
		ServiceManager.getProdutoService().save(produto);
		// Items are read back after saving so they carry their database ids for the stock rows and
		// the sales.
		itens = ServiceManager.getItemProdutoService().findByProduto(produto);
		for (ItemProduto item : itens) {
			ItemEstoque estoque = new ItemEstoque();
			estoque.setLoja(loja);
			estoque.setItemProduto(item);
			// Stock of 10 for each item in shop n; the stocks the tests expect start from this.
			estoque.setQuantidade(BigDecimal.TEN);
			ServiceManager.getItemEstoqueService().save(estoque);
		}
		return itens;
	}

	static BigDecimal estoque(int loja, ItemProduto item) {
		return ServiceManager.getItemEstoqueService().findByItemProduto(item.getIdItemProduto(), loja).getQuantidade();
	}

	/**
	 * Today at 00:00:00.000, given as both start and end to the date-range queries.
	 */
	static Date hoje() {
		Calendar dia = Calendar.getInstance();
		dia.set(Calendar.HOUR_OF_DAY, 0);
		dia.set(Calendar.MINUTE, 0);
		dia.set(Calendar.SECOND, 0);
		dia.set(Calendar.MILLISECOND, 0);
		return dia.getTime();
	}

	static CompradorPessoa pessoa(String nome, String cpf, String saram, Integer categoriaAluno) {
		CompradorPessoa comprador = new CompradorPessoa();
		comprador.setNome(nome);
		comprador.setCpf(cpf);
		comprador.setSaram(saram);
		// Every person buyer belongs to organization OMA; null CPF, SARAM or student category are
		// passed through as they are.
		comprador.setCodigoOrganizacaoMilitar("OMA");
		comprador.setCategoriaAluno(categoriaAluno);
		return comprador;
	}

	/** A sale at shop n of the given quantities of the shop's items, at 10.00 each. */
	static Venda venda(String modo, miteno.venda.db.hibernate.bean.venda.Comprador comprador, int n,
			List<ItemProduto> itens, int... quantidades) {
		// instanciaVenda picks the Venda subclass from the payment mode.
		Venda venda = ServiceManager.getVendaService().instanciaVenda(modo, comprador);
		venda.setLoja(LojaFactory.fabricate(ServiceManager.getLojaService().findById(n)));
		venda.setDataVenda(new Date());
		Calendar hoje = Calendar.getInstance();
		venda.setMes(hoje.get(Calendar.MONTH) + 1);
		venda.setAno(hoje.get(Calendar.YEAR));
		// Every sale starts as an EFETIVO sale; the student and organization tests change the type
		// afterwards.
		venda.setTipoVenda(TipoVenda.EFETIVO.getNumeroRepresentante());
		Set<ItemVendido> linhas = new HashSet<ItemVendido>();
		BigDecimal total = BigDecimal.ZERO;
		// quantidades[i] units of itens.get(i) at unit price 10; more quantities than items would
		// throw.
		for (int i = 0; i < quantidades.length; i++) {
			ItemVendido linha = new ItemVendido();
			linha.setItemProduto(ItemProdutoFactory.fabricate(itens.get(i)));
			linha.setQuantidade(new BigDecimal(quantidades[i]));
			linha.setPrecoUnitario(BigDecimal.TEN);
			linhas.add(linha);
			total = total.add(BigDecimal.TEN.multiply(linha.getQuantidade()));
		}
		venda.setItensVenda(linhas);
		// The amount paid is the line total: quantities 3 and 2 give 10 × 3 + 10 × 2 = 50.
		venda.setValorPago(total);
		return venda;
	}

	@Test
	public void instanciaVendaConformeModoDePagamento() {
		VendaService servico = ServiceManager.getVendaService();
		CompradorPessoa comprador = pessoa("Fulano", null, null, null);
		assertTrue(servico.instanciaVenda(ModoPagamento.DINHEIRO.name(), comprador) instanceof VendaAVista);
		assertTrue(servico.instanciaVenda(ModoPagamento.CHEQUE.name(), comprador) instanceof VendaAVista);
		Venda folha = servico.instanciaVenda(ModoPagamento.DESCONTO_EM_FOLHA.name(), comprador);
		assertTrue(folha instanceof VendaDescontoFolha);
		assertEquals(2, folha.getFormaPagamento());
		// An empty mode yields VendaEmpenho, while a name that is no ModoPagamento throws instead.
		assertTrue(servico.instanciaVenda("", comprador) instanceof VendaEmpenho);
		assertThrows(IllegalArgumentException.class, () -> servico.instanciaVenda("CARTAO", comprador));
	}

	@Test
	public void vendaAVistaBaixaEstoqueEGuardaPrecoMedio() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8701);
		Venda venda = venda("DINHEIRO", pessoa("Fulano", null, null, null), 8701, itens, 3, 2);
		// Sells 3 of item 01 and 2 of item 02 at 10 each.
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);

		Venda gravada = ServiceManager.getVendaService().findVendaById(id);
		assertEquals(StatusVenda.EFETUADA.name(), gravada.getStatusVenda());
		assertEquals(2, gravada.getItensVenda().size());
		for (ItemVendido linha : gravada.getItensVenda()) {
			// Each line keeps the average price 7, not the unit price 10.
			assertEquals(0, new BigDecimal("7").compareTo(linha.getPrecoMedio()));
		}
		// Stock 10 − 3 = 7 and 10 − 2 = 8.
		assertEquals(0, new BigDecimal(7).compareTo(estoque(8701, itens.get(0))));
		assertEquals(0, new BigDecimal(8).compareTo(estoque(8701, itens.get(1))));
	}

	@Test
	public void vendaWebSemEstoqueNaoGravaNada() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8702);
		// 11 units of item 02 exceed its stock of 10.
		Venda venda = venda("DINHEIRO", pessoa("Beltrano", null, null, null), 8702, itens, 4, 11);
		assertThrows(FaltaProdutoEstoqueException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(venda));
		// Item 01's 4 units were in stock, yet its stock stays 10 and no sale by that buyer is
		// found: the whole sale is undone.
		assertEquals(0, BigDecimal.TEN.compareTo(estoque(8702, itens.get(0))));
		assertTrue(ServiceManager.getVendaService().fingByLojaNotaDataVendaSaramNome(
				ServiceManager.getLojaService().findById(8702), 0, null, null, "Beltrano").isEmpty());
	}

	@Test
	public void vendaEmFolhaDeEfetivoReservaMargemNoAerConsig() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8703);
		// SIGPES seed: SARAM 100001, CPF 12345678909; AerConsig margin 100 -> 80 offered
		AERCONSIG.definirMargem("100001", new BigDecimal("100"));
		// 2 + 1 units at 10 make 30, paid in 2 instalments of 15.
		Venda venda = venda("DESCONTO_EM_FOLHA", pessoa("Militar Um", "12345678909", "100001", null), 8703, itens, 2, 1);
		venda.setQuantidadeParcelas(2);
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaDesktop(venda);

		VendaDescontoFolha gravada = (VendaDescontoFolha) ServiceManager.getVendaService().findVendaById(id);
		assertEquals(StatusVenda.EFETUADA.name(), gravada.getStatusVenda());
		// The reservation is keyed by the sale time in milliseconds; the server returns the
		// instalment amount and count in positions 1 and 2.
		assertEquals(venda.getDataVenda().getTime(), gravada.getAgendamentoAerConsig().getIdentificadorAerConsig());
		String[] reserva = AERCONSIG.reserva(String.valueOf(venda.getDataVenda().getTime()));
		assertEquals(0, new BigDecimal("15").compareTo(new BigDecimal(reserva[1])));
		assertEquals("2", reserva[2]);

		// what AerConsig offers now, (100 - 15) * 0.8 = 68, is short of a single parcel of 80
		Venda outra = venda("DESCONTO_EM_FOLHA", pessoa("Militar Um", "12345678909", "100001", null), 8703, itens, 8);
		assertThrows(VendaForaMargemException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaDesktop(outra));

		// a parcel of 55 fits the margin, but 11 units exceed the stock: the reservation is released
		Venda semEstoque = venda("DESCONTO_EM_FOLHA", pessoa("Militar Um", "12345678909", "100001", null), 8703, itens, 11);
		semEstoque.setQuantidadeParcelas(2);
		assertThrows(FaltaProdutoEstoqueException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(semEstoque));
		assertNull(AERCONSIG.reserva(String.valueOf(semEstoque.getDataVenda().getTime())));
	}

	@Test
	public void cpfQueNaoConfereComOSaramRecusaAVenda() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8704);
		// CPF of SIGPES person 100002 given with SARAM of person 100001
		Venda venda = venda("DINHEIRO", pessoa("Aluno Dois", "98765432100", "100001", null), 8704, itens, 1);
		assertThrows(AssociacaoInvalidaEntreCpfEEfetivo.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(venda));
		// Stock unchanged after the rejection: 10.
		assertEquals(0, BigDecimal.TEN.compareTo(estoque(8704, itens.get(0))));
	}

	@Test
	public void cpfForaDoSigpesSemSaramNemIdentificacaoVende() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8714);
		// The lookup by a null identification finds nobody; the buyer below has no SARAM.
		assertNull(ServiceManager.getEfetivoSigpesService().findByIdentificacao(null));
		Venda venda = venda("DINHEIRO", pessoa("Civil Catorze", "52998224725", null, null), 8714, itens, 1);
		ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);
		// Sold with CPF only: stock 10 − 1 = 9.
		assertEquals(0, new BigDecimal(9).compareTo(estoque(8714, itens.get(0))));
	}

	@Test
	public void vendaDeAlunoFicaAguardandoAgendamentoDentroDaMargemLocal() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8705);
		// propriedade margem = 400: 2 sales of 200 fit, a third of 10 does not
		CompradorPessoa aluno = pessoa("Aluno Cinco", "52998224725", "200037", CompradorPessoa.ALUNO_ENSINO_SUPERIOR);
		for (int i = 0; i < 2; i++) {
			// A fresh buyer object for each sale; the amount is forced to 200 whatever the items,
			// and the student type is set.
			Venda venda = venda("DESCONTO_EM_FOLHA", pessoa("Aluno Cinco", "52998224725", "200037", CompradorPessoa.ALUNO_ENSINO_SUPERIOR), 8705, itens, 1, 1);
			venda.setValorPago(new BigDecimal(200));
			venda.setTipoVenda(TipoVenda.ALUNO.getNumeroRepresentante());
			Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);
			// Student sales within the local margin wait for scheduling instead of being
			// completed.
			assertEquals(StatusVenda.AGUARDANDO_AGENDAMENTO.name(), ServiceManager.getVendaService().findVendaById(id).getStatusVenda());
		}
		// The third sale, 1 unit worth 10, would bring the total to 410.
		Venda demais = venda("DESCONTO_EM_FOLHA", aluno, 8705, itens, 1);
		assertThrows(VendaForaMargemException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(demais));
	}

	@Test
	public void intencaoDeVendaGravaItensEExclusaoELogica() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8706);
		Loja loja = ServiceManager.getLojaService().findById(8706);
		IntencaoVenda intencao = new IntencaoVenda();
		intencao.setNomeComprador("Ciclano");
		intencao.setDataInclusao(new Date());
		intencao.setLoja(loja);
		intencao.setEstado("A");
		Set<ItemIntencaoVenda> linhas = new HashSet<ItemIntencaoVenda>();
		for (ItemProduto item : itens) {
			ItemIntencaoVenda linha = new ItemIntencaoVenda();
			linha.setItemProduto(item);
			linha.setQuantidade(BigDecimal.ONE);
			linhas.add(linha);
		}
		intencao.setItensIntencaoVenda(linhas);
		// The intent is saved with state A and 1 unit of each item.
		ServiceManager.getRealizarVendaService().realizarIntencaoVenda(intencao);

		List<IntencaoVenda> achadas = ServiceManager.getIntencaoVendaService().findByPeriod(loja, hoje(), hoje());
		assertEquals(1, achadas.size());
		assertEquals(2, achadas.get(0).getItensIntencaoVenda().size());
		// After delete the intent no longer appears in the period search.
		ServiceManager.getIntencaoVendaService().delete(achadas.get(0));
		assertTrue(ServiceManager.getIntencaoVendaService().findByPeriod(loja, hoje(), hoje()).isEmpty());
	}

	static void trocarUm(int n, List<ItemProduto> itens, Integer idVenda) {
		// Both stock rows of shop n are read before the trade: item 01 is given back, item 02
		// handed out.
		ItemEstoque devolvido = ServiceManager.getItemEstoqueService().findByItemProduto(itens.get(0).getIdItemProduto(), n);
		ItemEstoque entregue = ServiceManager.getItemEstoqueService().findByItemProduto(itens.get(1).getIdItemProduto(), n);
		Calendar hoje = Calendar.getInstance();
		// Trades 1 unit of item 01 for item 02 under sale idVenda in the current month; the
		// quantity passed for item 02 is its current stock.
		ServiceManager.getTrocaProdutoService().trocar(itens.get(0).getIdItemProduto(), BigDecimal.ONE,
				itens.get(1).getIdItemProduto(), entregue.getQuantidade(), devolvido, entregue, idVenda,
				new DataFechamentoAtual(hoje.get(Calendar.MONTH) + 1, hoje.get(Calendar.YEAR)));
	}

	@Test
	public void trocaMoveEstoqueERefazItensDaVenda() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8707);
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(
				venda("DINHEIRO", pessoa("Fulano", null, null, null), 8707, itens, 3, 2));
		// The sale of 3 and 2 leaves stocks 7 and 8; the trade makes them 8 and 7.
		trocarUm(8707, itens, id);

		assertEquals(0, new BigDecimal(8).compareTo(estoque(8707, itens.get(0))));
		assertEquals(0, new BigDecimal(7).compareTo(estoque(8707, itens.get(1))));
		Venda venda = ServiceManager.getVendaService().findVendaById(id);
		assertEquals(1, ServiceManager.getTrocaProdutoService().findByVenda(venda).size());
		// The sale's items after the trade are 2 of item 01 and 3 of item 02; the assertions take
		// the list in that order.
		List<ItemVendido> apos = ServiceManager.getVendaService().getItensVendidosAndTrocadosByVenda(venda);
		assertEquals(0, new BigDecimal(2).compareTo(apos.get(0).getQuantidade()));
		assertEquals(0, new BigDecimal(3).compareTo(apos.get(1).getQuantidade()));
	}

	@Test
	public void estornoDevolveAoEstoqueOQueFicouComOComprador() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8708);
		Loja loja = ServiceManager.getLojaService().findById(8708);
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(
				venda("DINHEIRO", pessoa("Estornado", null, null, null), 8708, itens, 3, 2));
		// The buyer now holds 2 of item 01 and 3 of item 02.
		trocarUm(8708, itens, id);
		Venda venda = ServiceManager.getVendaService().findVendaById(id);

		VendaEstornada estornada = new VendaEstornada();
		// The reversal record reuses the sale's id, date, month, year, payment form and amount.
		estornada.setIdVendaEstornada(id);
		estornada.setDataVenda(venda.getDataVenda());
		estornada.setMes(venda.getMes());
		estornada.setAno(venda.getAno());
		estornada.setFormaPagamento(venda.getFormaPagamento());
		estornada.setValorPago(venda.getValorPago());
		estornada.setStatusVenda(StatusVenda.EFETUADA);
		estornada.setTipoVenda(TipoVenda.EFETIVO);
		estornada.setLoja(loja);
		estornada.setComprador(pessoa("Estornado", null, null, null));
		// Puts back what the buyer still holds, 8 + 2 and 7 + 3, giving 10 of each item, and
		// removes the sale.
		ServiceManager.getEstornarVendaService().estornar(venda, estornada, loja);

		assertEquals(0, BigDecimal.TEN.compareTo(estoque(8708, itens.get(0))));
		assertEquals(0, BigDecimal.TEN.compareTo(estoque(8708, itens.get(1))));
		assertNull(ServiceManager.getVendaService().findVendaById(id));
		// The reversal is found by today's date under the sale's id.
		assertTrue(ServiceManager.getVendaEstornadaService().findByData(hoje()).stream()
				.anyMatch(v -> v.getIdVendaEstornada().equals(id)));
	}

	@Test
	public void estornoSoDentroDoMesDaVenda() {
		Calendar venda = Calendar.getInstance();
		// Calendar.set keeps the time of day from getInstance, so both dates share it and only
		// day, month and year differ.
		venda.set(2025, Calendar.MARCH, 10);
		Calendar estorno = Calendar.getInstance();
		estorno.set(2025, Calendar.MARCH, 20);
		VendaEstornadaService servico = ServiceManager.getVendaEstornadaService();
		// Same month and year is valid; a later month, or the same month a year later, is not.
		assertTrue(servico.isDentroDoPeriodoValido(venda.getTime(), estorno.getTime()));
		estorno.set(2025, Calendar.APRIL, 20);
		assertFalse(servico.isDentroDoPeriodoValido(venda.getTime(), estorno.getTime()));
		estorno.set(2026, Calendar.MARCH, 20);
		assertFalse(servico.isDentroDoPeriodoValido(venda.getTime(), estorno.getTime()));
	}

	@Test
	public void vendaDeAlunoAgendadaEmParcelasNoAerConsig() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8709);
		// not in SIGPES: the buyer's own SARAM goes to AerConsig; margin 100 -> 80 offered
		AERCONSIG.definirMargem("200041", new BigDecimal("100"));
		// 10 + 10 units at 10 make 200, and the sale waits for scheduling.
		Venda venda = venda("DESCONTO_EM_FOLHA", pessoa("Aluno Nove", "87098709034", "200041", CompradorPessoa.ALUNO_ENSINO_SUPERIOR), 8709, itens, 10, 10);
		venda.setTipoVenda(TipoVenda.ALUNO.getNumeroRepresentante());
		ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);

		FiltroVendas filtro = new FiltroVendas();
		filtro.setCpf("87098709034");
		// The pending student sales are found by CPF.
		List<VendaDescontoFolha> aguardando = ServiceManager.getVendaService().buscarVendasAguardandoAgendamentoAluno(filtro);
		assertEquals(1, aguardando.size());
		VendaDescontoFolha aAgendar = aguardando.get(0);
		// 200 over 80 needs at least 3 instalments
		assertEquals(List.of(3, 4, 5, 6), ServiceManager.getParcelarVendaAlunoService().calculaNumeroParcelasDisponiveis(aAgendar));
		// Chooses 4 instalments: 200 / 4 = 50 each, within the 80 offered.
		ServiceManager.getParcelarVendaAlunoService().parcelarVenda(aAgendar, 4, null);

		VendaDescontoFolha agendada = (VendaDescontoFolha) ServiceManager.getVendaService().findVendaById(aAgendar.getIdVenda());
		assertEquals(StatusVenda.EFETUADA.name(), agendada.getStatusVenda());
		assertEquals(ResultadoTentativaAgendamento.REALIZADO, agendada.getAgendamentoAerConsig().getResultado());
		String[] reserva = AERCONSIG.reserva(String.valueOf(agendada.getDataVenda().getTime()));
		assertEquals(0, new BigDecimal(50).compareTo(new BigDecimal(reserva[1])));
		assertEquals("4", reserva[2]);
	}

	@Test
	public void agendamentoSemMargemFicaRegistrado() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8710);
		// A margin of 20 offers 16.
		AERCONSIG.definirMargem("200042", new BigDecimal("20"));
		Venda venda = venda("DESCONTO_EM_FOLHA", pessoa("Aluno Dez", "22233344405", "200042", CompradorPessoa.ALUNO_ENSINO_SUPERIOR), 8710, itens, 2);
		venda.setTipoVenda(TipoVenda.ALUNO.getNumeroRepresentante());
		// 2 units make 20.
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);
		VendaDescontoFolha aAgendar = (VendaDescontoFolha) ServiceManager.getVendaService().findVendaById(id);

		// The scheduling attempt fails on the margin but is recorded.
		assertThrows(VendaForaMargemException.class,
				() -> ServiceManager.getVendaService().agendarVendaAlunoAerConsig(aAgendar, null));
		VendaDescontoFolha gravada = (VendaDescontoFolha) ServiceManager.getVendaService().findVendaById(id);
		// The sale stays waiting, and the attempt's result is stored as insufficient margin.
		assertEquals(StatusVenda.AGUARDANDO_AGENDAMENTO.name(), gravada.getStatusVenda());
		assertEquals(ResultadoTentativaAgendamento.MARGEM_INSUFICIENTE, gravada.getAgendamentoAerConsig().getResultado());
		// 20 over 16 offered fits in 2 instalments; 1000 needs more than 6
		aAgendar.setValorPago(new BigDecimal(1000));
		NaoEPossivelFazerParcelamentoException e = assertThrows(NaoEPossivelFazerParcelamentoException.class,
				() -> ServiceManager.getParcelarVendaAlunoService().calculaNumeroParcelasDisponiveis(aAgendar));
		assertFalse(e.isNaoAtingiuNumeroMinimo());
		// a margin used up leaves no instalment count that fits
		AERCONSIG.definirMargem("200042", BigDecimal.ZERO);
		assertThrows(NaoEPossivelFazerParcelamentoException.class,
				() -> ServiceManager.getParcelarVendaAlunoService().calculaNumeroParcelasDisponiveis(aAgendar));
	}

	@Test
	public void vendaAOMPassaPelaMensagemSIAFIEConfirmacaoDeCredito() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8711);
		Loja loja = ServiceManager.getLojaService().findById(8711);
		// An organization buyer with code OMB and a person as its representative.
		CompradorOM om = new CompradorOM();
		om.setCodigoOrganizacaoMilitar("OMB");
		om.setRepresentanteOM(pessoa("Representante", null, null, null));
		Venda venda = venda("A_OM", om, 8711, itens, 1, 1);
		venda.setTipoVenda(TipoVenda.OM.getNumeroRepresentante());
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);

		VendaService servico = ServiceManager.getVendaService();
		List<VendaEmpenho> pendentes = servico.buscarVendasPendenteOrganizacaoMilitar(loja);
		assertEquals(1, pendentes.size());
		// An organization sale starts pending association of a SIAFI message.
		assertEquals(StatusVenda.PENDENTE_ASSOCIACAO_MENSAGEM_SIAFI.name(), pendentes.get(0).getStatusVenda());
		// Associating the message moves the sale to pending credit-transfer confirmation;
		// confirming the credit note then completes it and takes it off the pending list.
		servico.associarMensagemSIAFIVendaEmpenho(pendentes.get(0), "2025NS000123", null);
		VendaEmpenho comMensagem = servico.buscarVendasPendenteOrganizacaoMilitar(loja).get(0);
		assertEquals(StatusVenda.PENDENTE_CONFIRMACAO_TRANSFERECIA_CREDITO.name(), comMensagem.getStatusVenda());
		assertEquals("2025NS000123", comMensagem.getMensagemSIAFIAssociada().getMensagem());
		servico.confirmarTransferenciaCreditoVendaEmpenho(comMensagem, "2025NC000045", new Date(), null);

		assertTrue(servico.buscarVendasPendenteOrganizacaoMilitar(loja).isEmpty());
		VendaEmpenho paga = (VendaEmpenho) servico.findVendaById(id);
		assertEquals(StatusVenda.EFETUADA.name(), paga.getStatusVenda());
		assertEquals("2025NC000045", paga.getTransferenciaCredito().getNumeroNotaCredito());
	}

	@Test
	public void vendaAOMInexistenteERecusada() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8712);
		CompradorOM om = new CompradorOM();
		// OMX is expected to match no organization, so the sale is refused.
		om.setCodigoOrganizacaoMilitar("OMX");
		om.setRepresentanteOM(pessoa("Representante", null, null, null));
		Venda venda = venda("A_OM", om, 8712, itens, 1);
		assertThrows(OrganizacaoMilitarInvalidaException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(venda));
	}

	@Test
	public void consultasDeVendasEItensVendidos() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8713);
		Loja loja = ServiceManager.getLojaService().findById(8713);
		// Two sales in shop 8713: a web cash sale of 1 and 2 units to a buyer with SARAM, and a
		// desktop cheque sale of 4 units of item 01.
		Integer id1 = ServiceManager.getRealizarVendaService().realizarVendaWeb(
				venda("DINHEIRO", pessoa("Consulta Um", "39053344705", "300001", null), 8713, itens, 1, 2));
		Integer id2 = ServiceManager.getRealizarVendaService().realizarVendaDesktop(
				venda("CHEQUE", pessoa("Consulta Dois", null, null, null), 8713, itens, 4));
		Calendar hoje = Calendar.getInstance();
		int mes = hoje.get(Calendar.MONTH) + 1, ano = hoje.get(Calendar.YEAR);
		VendaService servico = ServiceManager.getVendaService();

		assertEquals(2, servico.findByLojaAndMesAndAno(loja, mes, ano).size());
		assertEquals(2, servico.findValorPagoByMesAnoNumeroLoja(mes, ano, 8713).size());
		assertEquals(2, servico.findByDataInicioAndDataFimAndLoja(hoje(), hoje(), loja).size());
		// The search by SARAM and today's date finds the first sale; the search by name finds the
		// second even in lower case.
		assertEquals(id1, servico.fingByLojaNotaDataVendaSaramNome(loja, 0, hoje(), "300001", null).get(0).getIdVenda());
		assertEquals(id2, servico.fingByLojaNotaDataVendaSaramNome(loja, 0, null, null, "consulta dois").get(0).getIdVenda());
		FiltroVendas filtro = new FiltroVendas();
		filtro.setLoja(loja);
		// Both buyers' names contain Consulta.
		filtro.setNomeComprador("Consulta");
		assertEquals(2, servico.buscarVendas(filtro).size());
		assertEquals(2, ServiceManager.getItemVendidoService().findByIdVenda(id1).size());
		// Item 02 was sold only in the first sale, so one line is found.
		assertEquals(1, ServiceManager.getItemVendidoService().findByItemProdutoMesAnoLoja(itens.get(1).getIdItemProduto(), mes, ano, 8713).size());
	}
}
