/*
 * Exercises the report services against the test database that BancoDeTeste provides: each test
 * builds its own products, shops, shelves, depot lots and closings through the services, then
 * checks the quantities, totals and texts the report queries return. Static counters hand out
 * product codes, shop numbers, ids and past closed months, so the tests in this class do not reuse
 * keys, and most tests pick their own lines out of the shared tables by product or shop. The
 * helpers chain: novosItens creates the items, estante the drawers, lote moves a lot through
 * entry, storage and reservation, and doItem picks a report line by its formatted item code. PDF
 * reports are turned into plain text with PDFBox so their content can be searched.
 */
package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import miteno.BancoDeTeste;
import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.enums.StatusRemanejamentoTranselevador;
import miteno.db.hibernate.bean.ItemVolumeSaida;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.Estante;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.FechamentoCentral;
import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRelatorioNiveisEstoqueDeposito;
import miteno.db.service.bean.ItemRelatorioReposicao;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.NivelEstoque;
import miteno.db.service.bean.Prateleira;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.Recebimento;
import miteno.relatorioinventario.ItemInventario;
import miteno.util.relatorios.PDFReportGenerator;
import net.sf.jasperreports.engine.JRException;

/**
 * Reports (jobs J63-J69): inventory views, depot month data, replenishment, the Jasper PDFs and the
 * supplier data source. Shelves, depot lots and locations, shop stock and the shop and depot
 * closings are made through their jobs.
 */
public class RelatoriosTest extends BancoDeTeste {

	/**
	 * Counters shared by every test in the class; each is read and advanced only inside a
	 * synchronized static method, so tests running in parallel still get distinct values.
	 */
	private static int proximoProduto = 7800;
	private static int proximaLoja = 780;
	private static int proximoId = 780000;
	private static int proximoMesFechado = 0;

	/**
	 * Calendar.MONTH counts from 0, hence the +1; both values are taken once, when the class
	 * loads.
	 */
	private static final int MES = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private static final int ANO = Calendar.getInstance().get(Calendar.YEAR);

	/** A product of the SIA catalogue saved locally with its items 01, 02..., average price given. */
	static synchronized List<ItemProduto> novosItens(int quantosItens, String precoMedio) throws Exception {
		// Takes the next product code from the counter; unit of measure 1 is loaded by id and the
		// price text becomes a BigDecimal through dec.
		return novosItens(proximoProduto++, quantosItens, ServiceManager.getUnidadeMedidaService().findById(1), dec(precoMedio), false);
	}

	static void precoAtual(ItemProduto item, String valor) {
		// Sale price in force from the current month; the per-shop inventory values stock at this
		// price.
		preco(item, valor, MES, ANO);
	}

	/** The sale price of the item's product in force from mes/ano. */
	static void preco(ItemProduto item, String valor, int mes, int ano) {
		ServiceManager.getPrecoService().saveOrUpdate(CadastrosTest.novoPreco(item.getProduto(), mes, ano, valor));
	}

	static synchronized Loja novaLoja() throws Exception {
		Loja loja = new Loja();
		loja.setNumeroLoja(proximaLoja++);
		// findAll must return at least one organization, or get(0) throws.
		loja.setOrganizacaoMilitar(ServiceManager.getOrganizacaoMilitarService().findAll().get(0));
		loja.setCidade("Cidade" + loja.getNumeroLoja());
		ServiceManager.getLojaService().save(loja);
		// Reloads the shop by its number so callers work with the stored entity rather than the
		// instance just built.
		return ServiceManager.getLojaService().findById(loja.getNumeroLoja());
	}

	static ItemEstoque estoqueLoja(Loja loja, ItemProduto item, String quantidade) throws Exception {
		// Stock is set through the inherited estoqueNaLoja and the stock row is read back, so
		// callers can attach records such as stock levels to it.
		estoqueNaLoja(loja, item, quantidade);
		return ServiceManager.getItemEstoqueService().findByLojaAndItemProduto(loja, item);
	}

	static synchronized int id() {
		// Ids for objects that are built but not saved through a service, such as the GRM of the
		// volume report.
		return proximoId++;
	}

	/**
	 * A shelf with drawers G1, G2... of the given reorder points, through its job; returns the
	 * drawers' locations (description + G1...).
	 */
	static String[] estante(String descricao, int... pontosReposicao) throws Exception {
		Estante estante = new Estante();
		estante.setDescricaoEstante(descricao);
		estante.setGavetas(new ArrayList<Gaveta>());
		estante.setPrateleiras(new ArrayList<Prateleira>());
		// One location per reorder point, in order; a location is the shelf description joined to
		// the drawer name with no separator, e.g. estante("R7801", 0, 0) returns {"R7801G1",
		// "R7801G2"}.
		String[] gavetas = new String[pontosReposicao.length];
		for (int i = 0; i < gavetas.length; i++) {
			Gaveta gaveta = new Gaveta();
			gaveta.setDescricaoGaveta("G" + (i + 1));
			// Every drawer may hold up to 1000 units, more than any quantity these tests store.
			gaveta.setUnidadeMaxima(1000);
			gaveta.setPontoReposicao(pontosReposicao[i]);
			estante.getGavetas().add(gaveta);
			gavetas[i] = descricao + gaveta.getDescricaoGaveta();
		}
		ServiceManager.getEstanteService().createEstante(estante);
		return gavetas;
	}

	/**
	 * A depot lot (aguardando, estocado, reservado) through the jobs: entered at the item's average
	 * price, estocado + reservado stored in one drawer, reservado then reserved by a depot exit.
	 */
	static int lote(ItemProduto item, String aguardando, String estocado, String reservado, String gaveta) throws Exception {
		// The stored quantity includes what will be reserved: lote(item, "1", "6", "2", g) enters
		// 9 units at the item's average price, stores 8 in g and leaves 1 awaiting storage.
		BigDecimal guardado = dec(estocado).add(dec(reservado));
		// Only the first lot id of the entry is used, as a single item is entered.
		int lote = EstoqueTest.entrarNoDeposito(item, guardado.add(dec(aguardando)), item.getPrecoMedio()).get(0);
		EstoqueTest.estocar(lote, gaveta, guardado.toString());
		// With a positive reservation, a manual exit adjustment awaiting separation claims that
		// many units at the average price, and fimDaRequisicao closes the request; a zero
		// reservation skips both steps.
		if (dec(reservado).signum() > 0) {
			ServiceManager.getAjusteMovimentacaoService().registrarManualmente(EstoqueTest.ajuste(AjusteMovimentacao.TIPO_SAIDA,
					AjusteMovimentacao.ESTADO_SAIDA_AGUARDANDO_SEPARACAO, null, item, reservado, item.getPrecoMedio()));
			EstoqueTest.fimDaRequisicao();
		}
		return lote;
	}

	static synchronized int[] mesFechadoUnico() {
		// Month and year from a running count: n = 0 gives {1, 1980} and n = 13 gives {2, 1981},
		// so each test that closes a month gets one no other test in this class uses.
		int n = proximoMesFechado++;
		return new int[] { n % 12 + 1, 1980 + n / 12 };
	}

	private static ItemInventario doItem(List<ItemInventario> itens, ItemProduto item) {
		// Report lines carry the product code padded to four digits, a dot and the item number
		// padded to two, e.g. product 7800 item 1 is "7800.01"; with no such line the result is
		// null and the caller fails on its getter.
		String codigo = String.format("%04d.%02d", item.getProduto().getCodigo(), item.getNumero());
		for (ItemInventario i : itens) {
			if (codigo.equals(i.getCodigoProduto())) {
				return i;
			}
		}
		return null;
	}

	static String texto(InputStream pdf) throws Exception {
		// try-with-resources closes the PDFBox document after extraction, also when extraction
		// throws.
		try (PDDocument doc = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	// J63 ------------------------------------------------------------------------------------------

	@Test
	public void inventarioAtualDeUmaLojaEDeTodasAsLojas() throws Exception {
		// Average price 2.5 and, for item 01 only, a sale price of 10 this month; shop 1 holds 3
		// of item 01 and 4 of item 02, shop 2 holds 5 of item 01.
		List<ItemProduto> itens = novosItens(2, "2.5");
		precoAtual(itens.get(0), "10");
		Loja loja1 = novaLoja();
		Loja loja2 = novaLoja();
		estoqueLoja(loja1, itens.get(0), "3");
		estoqueLoja(loja1, itens.get(1), "4");
		estoqueLoja(loja2, itens.get(0), "5");
		InventarioService servico = ServiceManager.getInventarioService();

		List<ItemInventario> daLoja = servico.getEstoqueAtualByLoja(loja1.getNumeroLoja(), false, 1);
		// Two lines, one per item held by shop 1.
		assertEquals(2, daLoja.size());
		assertDec("3", doItem(daLoja, itens.get(0)).getQuantidade());
		// A single shop is valued at the sale price: 3 × 10 = 30.
		assertDec("30", doItem(daLoja, itens.get(0)).getTotal());
		// The expected description is "Produto ", the product code, " - " and the size T1.
		assertEquals("Produto " + itens.get(0).getProduto().getCodigo() + " - T1", doItem(daLoja, itens.get(0)).getItemProduto());

		List<ItemInventario> todas = servico.getEstoqueAtualTodasLojasByProduto(false, 10,
				itens.get(0).getProduto().getCodigo());
		assertEquals(2, todas.size());
		// Across shops the quantities add, 3 + 5 = 8, and the total uses the average price, 8 ×
		// 2.5 = 20; item 02 appears with shop 1's 4.
		assertDec("8", doItem(todas, itens.get(0)).getQuantidade());
		assertDec("20", doItem(todas, itens.get(0)).getTotal());
		assertDec("4", doItem(todas, itens.get(1)).getQuantidade());
	}

	@Test
	public void inventarioAtualDoDepositoPorEstadoELocalizacaoEDoSistema() throws Exception {
		// Item 01 gets a lot of 9 with 1 awaiting and 8 stored in G1, 2 of them reserved, and a
		// lot of 4 stored in G2; item 02 gets 7 in G2; a shop also holds 5 of item 01; average
		// price 2.
		List<ItemProduto> itens = novosItens(2, "2");
		Integer produto = itens.get(0).getProduto().getCodigo();
		String[] gavetas = estante("R" + produto, 0, 0);
		lote(itens.get(0), "1", "6", "2", gavetas[0]);
		lote(itens.get(0), "0", "4", "0", gavetas[1]);
		lote(itens.get(1), "0", "7", "0", gavetas[1]);
		estoqueLoja(novaLoja(), itens.get(0), "5");
		InventarioService servico = ServiceManager.getInventarioService();

		List<ItemInventario> sintetico = servico.getEstoqueAtualDepositoByProduto(false, 10, produto, 6, true);
		assertEquals(2, sintetico.size());
		// Item 01 is expected at 10, the 12 stored less the 2 reserved, worth 10 × 2 = 20, the
		// same 10 that the depot's current stock query returns.
		assertDec("10", doItem(sintetico, itens.get(0)).getQuantidade());
		assertDec("20", doItem(sintetico, itens.get(0)).getTotal());
		assertDec("10", ServiceManager.getItemEstoqueCentralService().getQuantidadeEstoqueAtual(itens.get(0)));

		List<ItemInventario> analitico = servico.getEstoqueAtualDepositoByProduto(false, 10, produto, 2, false);
		// One line per item and location: item 01 has 8 in G1 and 4 in G2, both lines showing the
		// item's 2 reserved units, and item 02 has 7 in G2 with none reserved.
		assertEquals(3, analitico.size());
		List<String> locais = new ArrayList<String>();
		for (ItemInventario i : analitico) {
			locais.add(i.getCodigoProduto() + " " + i.getLocalizacao() + " " + i.getQuantidade().intValue() + " "
					+ i.getQuantidadeReservada().intValue());
		}
		String r = "R" + produto;
		// The expected codes are built without padding, which matches the formatted code because
		// the counter's product codes already have four digits.
		String c1 = produto + ".01 ", c2 = produto + ".02 ";
		// containsAll, because the order of the lines is not checked.
		assertTrue(locais.containsAll(Arrays.asList(c1 + r + "G1 8 2", c1 + r + "G2 4 2", c2 + r + "G2 7 0")), locais.toString());

		List<ItemInventario> aguardando = servico.getEstoqueAtualDepositoByProduto(false, 10, produto, 1, false);
		// Units still awaiting storage are reported without a drawer location.
		assertEquals("Sem localização", aguardando.get(0).getLocalizacao());

		List<ItemInventario> sistema = servico.getEstoqueAtualSistemaReembolsavelByProduto(false, 10, produto);
		// The system view counts all stock of the item: for item 01, 9 + 4 entered in the depot
		// and 5 in the shop make 18.
		assertDec("18", doItem(sistema, itens.get(0)).getQuantidade());
		assertDec("7", doItem(sistema, itens.get(1)).getQuantidade());
	}

	@Test
	public void inventarioNoFechamentoDeLojasDepositoESistema() throws Exception {
		// Average price 4 and, in the closed month only, a sale price of 10 for item 01; the
		// unique past month keeps these closings apart from other tests'.
		List<ItemProduto> itens = novosItens(2, "4");
		Integer produto = itens.get(0).getProduto().getCodigo();
		Loja loja1 = novaLoja();
		Loja loja2 = novaLoja();
		int[] mesAno = mesFechadoUnico();
		int mes = mesAno[0], ano = mesAno[1];
		int i0 = itens.get(0).getIdItemProduto(), i1 = itens.get(1).getIdItemProduto();
		preco(itens.get(0), "10", mes, ano);
		estoqueNaLoja(loja1, itens.get(0), "4");
		estoqueNaLoja(loja1, itens.get(1), "2");
		estoqueNaLoja(loja2, itens.get(0), "5");
		// Relocates 1 unit of item 01 out of shop 1, leaving 3 there; that unit is later reported
		// as in transit.
		ServiceManager.getRemanejamentoEstoqueService().salvaRemanejamentoEAjustaEstoque(
				EstoqueTest.remanejamento(loja1, itens.get(0), "1"));
		// One Fechamento object is saved once per shop, only its shop changing between the saves;
		// the per-shop query below is given it with shop 2 last set.
		Fechamento fechamento = new Fechamento();
		fechamento.setMes(mes);
		fechamento.setAno(ano);
		for (Loja loja : new Loja[] { loja1, loja2 }) {
			fechamento.setLoja(loja);
			ServiceManager.getFechamentoService().save(fechamento);
		}
		// Depot entries for both items, made before the central closing of the month.
		EstoqueTest.entrarNoDeposito(itens.get(0), "20", "4", itens.get(1), "6", "4");
		ServiceManager.getFechamentoCentralService().fecharMes(new DataFechamentoAtual(mes, ano));
		FechamentoCentral central = new FechamentoCentral();
		central.setMes(mes);
		central.setAno(ano);
		InventarioService servico = ServiceManager.getInventarioService();

		List<ItemInventario> daLoja = servico.getEstoqueFechamentoByLoja(fechamento, loja1.getNumeroLoja(), 1);
		assertEquals(2, daLoja.size());
		// Shop 1 at the closed month's sale price: 3 × 10 = 30.
		assertDec("30", doItem(daLoja, itens.get(0)).getTotal());
		List<ItemInventario> todas = servico.getEstoqueFechamentoTodasLojasByProduto(central, 10, produto);
		// All shops: 3 + 5 = 8 units of item 01, valued at the average price, 8 × 4 = 32.
		assertDec("8", doItem(todas, itens.get(0)).getQuantidade());
		assertDec("32", doItem(todas, itens.get(0)).getTotal());
		List<ItemInventario> deposito = servico.getEstoqueFechamentoDeposito(central, 1);
		assertDec("200", doItem(deposito, itens.get(0)).getTotal());
		assertDec("60", doItem(deposito, itens.get(1)).getTotal());
		List<ItemInventario> sistema = servico.getEstoqueFechamentoSistemaReembolsavelByProduto(central, 10, produto);
		// The system total takes in depot, shops and relocation: item 01 is 3 + 5 + 20 plus the 1
		// unit in transit, 29; item 02 is 2 + 6 = 8.
		assertDec("29", doItem(sistema, itens.get(0)).getQuantidade());
		assertDec("1", doItem(sistema, itens.get(0)).getQuantidadeEmTransito());
		assertDec("8", doItem(sistema, itens.get(1)).getQuantidade());

		// J64: the closing as a map by item code and its total at average price.
		Map<String, ItemInventario> mapa = servico.montarMapaInventarioMesAnoSistemReembolsavel(mes, ano);
		// The map is keyed by formatted item code and totals at the average price: 29 × 4 = 116
		// and 8 × 4 = 32.
		assertDec("116", mapa.get(produto + ".01").getTotal());
		assertDec("32", mapa.get(produto + ".02").getTotal());
		BigDecimal soma = BigDecimal.ZERO;
		for (ItemInventario item : mapa.values()) {
			soma = soma.add(item.getTotal());
		}
		// The service's summed total for the month is compared with the sum over the whole map
		// rather than with a fixed number.
		assertDec(soma.toPlainString(), servico.getEstoqueAtualSistemReembolsavelSomaTotal(mes, ano));
	}

	// J64 ------------------------------------------------------------------------------------------

	@Test
	public void movimentoDoDepositoNoMesParaOBalancoAnalitico() throws Exception {
		List<ItemProduto> itens = novosItens(2, "1");
		int[] mesAno = mesFechadoUnico();
		int mes = mesAno[0], ano = mesAno[1];
		// Document numbers end with the product code so they are unique in the shared tables.
		String sufixo = "-" + itens.get(0).getProduto().getCodigo();

		// An entry adjustment awaiting storage, with 2 units of each item, dated in the unique
		// closed month.
		miteno.db.service.bean.AjusteMovimentacao ajuste = new miteno.db.service.bean.AjusteMovimentacao();
		ajuste.setTipo(miteno.db.service.bean.AjusteMovimentacao.TIPO_ENTRADA);
		ajuste.setEstado(miteno.db.service.bean.AjusteMovimentacao.ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM);
		ajuste.setDataAjuste(new Date());
		ajuste.setDataEdicaoAjuste(new Date());
		ajuste.setMes(mes);
		ajuste.setAno(ano);
		ajuste.setNumeroDocumento("AJ" + sufixo);
		List<miteno.db.service.bean.ItemAjusteMovimentacao> itensAjuste = new ArrayList<miteno.db.service.bean.ItemAjusteMovimentacao>();
		for (ItemProduto item : itens) {
			miteno.db.service.bean.ItemAjusteMovimentacao ia = new miteno.db.service.bean.ItemAjusteMovimentacao();
			ia.setItemProduto(item);
			ia.setQuantidade(new BigDecimal("2"));
			ia.setPrecoMedio(BigDecimal.ONE);
			ia.setQuantidadeSeparada(BigDecimal.ZERO);
			ia.setAjusteMovimentacao(ajuste);
			itensAjuste.add(ia);
		}
		ajuste.setItensAjusteMovimentacao(itensAjuste);
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste);

		// A GMP in state 0 with 1 unit of each item, saved without the service's validation.
		miteno.db.service.bean.Gmp gmp = new miteno.db.service.bean.Gmp();
		gmp.setMes(mes);
		gmp.setAno(ano);
		gmp.setEstado(0);
		gmp.setDataEmissao(new Date());
		gmp.setNumeroDocumento("GMP" + sufixo);
		List<miteno.db.service.bean.ItemGmp> itensGmp = new ArrayList<miteno.db.service.bean.ItemGmp>();
		for (ItemProduto item : itens) {
			miteno.db.service.bean.ItemGmp ig = new miteno.db.service.bean.ItemGmp();
			ig.setItemProduto(item);
			ig.setQuantidade(BigDecimal.ONE);
			ig.setQuantidadeSeparada(BigDecimal.ZERO);
			ig.setPrecoMedio(BigDecimal.ONE);
			ig.setGmp(gmp);
			itensGmp.add(ig);
		}
		gmp.setItensGmp(itensGmp);
		ServiceManager.getGMPService().salvarOuAtualizarGmpSemValidacao(gmp);

		List<String> ajustes = new ArrayList<String>();
		// With 0 as third argument the query returns the entry adjustment with both its items;
		// with 1 it returns nothing for this month.
		for (miteno.db.service.bean.AjusteMovimentacao a : ServiceManager.getAjusteMovimentacaoService()
				.buscarAjustesMovimentacaoRelatorioBalancoAnalitico(mes, ano, 0, null)) {
			ajustes.add(a.getNumeroDocumento() + " " + a.getItensAjusteMovimentacao().size());
		}
		assertEquals(Arrays.asList("AJ" + sufixo + " 2"), ajustes);
		assertTrue(ServiceManager.getAjusteMovimentacaoService()
				.buscarAjustesMovimentacaoRelatorioBalancoAnalitico(mes, ano, 1, null).isEmpty());
		// Only this test's GMP falls in its unique month.
		List<miteno.db.service.bean.Gmp> gmps = ServiceManager.getGMPService().buscarGmpRelatorioBalancoAnalitico(mes, ano);
		assertEquals(1, gmps.size());
		assertEquals("GMP" + sufixo, gmps.get(0).getNumeroDocumento());
		assertEquals(2, gmps.get(0).getItensGmp().size());
	}

	@Test
	public void notasERemanejamentosDoMesParaOBalanco() throws Exception {
		List<ItemProduto> itens = novosItens(2, "1");
		int[] mesAno = mesFechadoUnico();
		int mes = mesAno[0], ano = mesAno[1];
		String numero = "NF79-" + itens.get(0).getProduto().getCodigo();

		// A received invoice with 3 units of each item, in the unique month.
		miteno.db.service.bean.NotaFiscal nota = new miteno.db.service.bean.NotaFiscal();
		nota.setNumeroNotaFiscal(numero);
		nota.setEstadoRecebimento(1);
		nota.setDataEmissao(new Date());
		nota.setDataRecebimento(new Date());
		nota.setMes(mes);
		nota.setAno(ano);
		List<miteno.db.service.bean.ItemNotaFiscal> linhas = new ArrayList<miteno.db.service.bean.ItemNotaFiscal>();
		for (ItemProduto item : itens) {
			miteno.db.service.bean.ItemNotaFiscal linha = new miteno.db.service.bean.ItemNotaFiscal();
			linha.setItemProduto(item);
			linha.setQuantidadeRecebida(new BigDecimal("3"));
			linha.setQuantidadeHomologada(BigDecimal.ZERO);
			linha.setPrecoUnitario(BigDecimal.ONE);
			linha.setNotaFiscal(nota);
			linhas.add(linha);
		}
		nota.setItensNotaFiscal(linhas);
		ServiceManager.getNotaFiscalService().saveOrUpdate(nota);

		Loja loja = novaLoja();
		// A return of 2 units of each item from a shop holding 5 of each, applied through
		// salvaRemanejamentoEAjustaEstoque.
		miteno.db.service.bean.RemanejamentoEstoque remanejamento = new miteno.db.service.bean.RemanejamentoEstoque();
		remanejamento.setLoja(loja);
		remanejamento.setDataInclusao(new Date());
		remanejamento.setMes(mes);
		remanejamento.setAno(ano);
		remanejamento.setMotivo(miteno.db.service.bean.MotivoRemanejamento.BAIXA_ROTATIVIDADE);
		java.util.Set<miteno.db.service.bean.ItemRemanejamento> devolvidos = new java.util.HashSet<miteno.db.service.bean.ItemRemanejamento>();
		for (ItemProduto item : itens) {
			estoqueLoja(loja, item, "5");
			miteno.db.service.bean.ItemRemanejamento devolvido = new miteno.db.service.bean.ItemRemanejamento(null,
					new BigDecimal("2"), item, remanejamento);
			devolvido.setValor(BigDecimal.ONE);
			devolvidos.add(devolvido);
		}
		remanejamento.setItensRemanejamento(devolvidos);
		ServiceManager.getRemanejamentoEstoqueService().salvaRemanejamentoEAjustaEstoque(remanejamento);

		List<miteno.db.service.bean.NotaFiscal> notas = ServiceManager.getNotaFiscalService().buscarNotaFiscalMesAno(mes, ano);
		assertEquals(1, notas.size());
		assertEquals(numero, notas.get(0).getNumeroNotaFiscal());
		assertEquals(2, notas.get(0).getItensNotaFiscal().size());
		// The same month a hundred years later has no invoice.
		assertTrue(ServiceManager.getNotaFiscalService().buscarNotaFiscalMesAno(mes, ano + 100).isEmpty());
		List<miteno.db.hibernate.bean.ItemRemanejamento> doMes = ServiceManager.getRemanejamentoEstoqueService().findByMesAndAno(mes, ano);
		// Both lines come from one shop and carry quantity 2, so the assertions hold in whatever
		// order the query returns them.
		assertEquals(2, doMes.size());
		assertEquals(loja.getNumeroLoja(), doMes.get(0).getRemanejamentoEstoque().getLoja().getNumeroLoja());
		assertDec("2", doMes.get(1).getQuantidade());
	}

	@Test
	public void itensDeGrmsRecebidasDepoisDoMes() throws Exception {
		List<ItemProduto> itens = novosItens(2, "1");
		Loja loja = novaLoja();
		// All three GRMs belong to month 1 of one year but are received in months 3 and 5 of that
		// year and month 1 of the next; GRM g carries g + 1 units of each item.
		int[][] recebidas = { { 3, 2091 }, { 5, 2091 }, { 1, 2092 } };
		for (int g = 0; g < recebidas.length; g++) {
			Recebimento grm = new Recebimento();
			grm.setLoja(loja);
			grm.setDataInclusao(new Date());
			grm.setMes(1);
			grm.setAno(2091);
			grm.setEstado(Recebimento.GRM_RECEBIDA);
			grm.setMesRecebimento(recebidas[g][0]);
			grm.setAnoRecebimento(recebidas[g][1]);
			List<miteno.db.service.bean.ItemRecebido> linhas = new ArrayList<miteno.db.service.bean.ItemRecebido>();
			for (ItemProduto item : itens) {
				miteno.db.service.bean.ItemRecebido linha = new miteno.db.service.bean.ItemRecebido(null,
						new BigDecimal(g + 1), item, grm);
				linha.setQuantidadeSeparada(new BigDecimal(g + 1));
				linha.setSaldo(BigDecimal.ZERO);
				linha.setPrecoMedio(BigDecimal.ONE);
				linhas.add(linha);
			}
			grm.setItensRecebimento(linhas);
			ServiceManager.getRecebimentoService().saveOrUpdate(grm);
		}

		List<String> depois = new ArrayList<String>();
		// Only GRMs received after month 3 are expected, with 2 and 3 units; the one received in
		// month 3 itself is left out. Lines of other products are skipped, and the list is sorted
		// because the query order is not checked.
		for (miteno.db.service.bean.ItemRecebido linha : ServiceManager.getItemRecebidoService().findGRMPosteriorByMesAndAno(3, 2091)) {
			if (linha.getItemProduto().getProduto().getCodigo().equals(itens.get(0).getProduto().getCodigo())) {
				depois.add(linha.getItemProduto().getNumero() + ":" + linha.getQuantidade().intValue());
			}
		}
		java.util.Collections.sort(depois);
		assertEquals(Arrays.asList("1:2", "1:3", "2:2", "2:3"), depois);
	}

	// J65 ------------------------------------------------------------------------------------------

	@Test
	public void gavetasAbaixoDoPontoDeReposicao() throws Exception {
		List<ItemProduto> itens = novosItens(2, "1");
		String descricao = "P" + itens.get(0).getProduto().getCodigo();
		// Reorder points 50, 50 and 10: G1 then holds 30 + 15 = 45 of the two items, G2 60 and G3
		// 9.
		String[] gavetas = estante(descricao, 50, 50, 10);
		lote(itens.get(0), "0", "30", "0", gavetas[0]);
		lote(itens.get(1), "0", "15", "0", gavetas[0]);
		lote(itens.get(0), "0", "60", "0", gavetas[1]);
		lote(itens.get(1), "0", "9", "0", gavetas[2]);

		List<String> abaixo = new ArrayList<String>();
		for (ItemRelatorioReposicao item : ServiceManager.getGavetaService().findGavetasAbaixoPontoReposicao()) {
			// The report names a drawer as the shelf, " - " and the drawer, unlike the joined
			// locations estante returns.
			abaixo.add(item.getGaveta() + " " + item.getPontoReposicao() + " " + item.getSaldo().intValue());
		}
		// 45 < 50 and 9 < 10 are listed; 60 is not below 50.
		assertTrue(abaixo.contains(descricao + " - G1 50 45"), abaixo.toString());
		assertTrue(abaixo.contains(descricao + " - G3 10 9"), abaixo.toString());
		assertFalse(abaixo.contains(descricao + " - G2 50 60"), abaixo.toString());
	}

	@Test
	public void situacaoDosNiveisDeEstoqueDoDeposito() throws Exception {
		// Average price 3; the depot lot has 2 awaiting and 10 stored, and two shops each hold 4
		// of item 01 with a peak average of 5 this month.
		List<ItemProduto> itens = novosItens(2, "3");
		String[] gavetas = estante("N" + itens.get(0).getProduto().getCodigo(), 0);
		lote(itens.get(0), "2", "10", "0", gavetas[0]);
		for (Loja loja : new Loja[] { novaLoja(), novaLoja() }) {
			ItemEstoque ie = estoqueLoja(loja, itens.get(0), "4");
			NivelEstoque nivel = new NivelEstoque();
			nivel.setItemEstoque(ie);
			nivel.setMes(MES);
			nivel.setAno(ANO);
			nivel.setDataInclusao(new Date());
			nivel.setMediaPicos(new BigDecimal("5"));
			ServiceManager.getNivelEstoqueService().save(nivel);
		}

		Map<Integer, ItemRelatorioNiveisEstoqueDeposito> porItem = new HashMap<Integer, ItemRelatorioNiveisEstoqueDeposito>();
		for (ItemRelatorioNiveisEstoqueDeposito item : ServiceManager.getItemProdutoService().findSituacaoEstoqueItensProduto()) {
			porItem.put(item.getIdItemProduto(), item);
		}
		ItemRelatorioNiveisEstoqueDeposito comNiveis = porItem.get(itens.get(0).getIdItemProduto());
		// The expected minimum, maximum and operational levels 10, 30 and 20 come from the two
		// peak averages of 5; the depot quantity 12 is 10 stored plus 2 awaiting, and 12 × 3 = 36.
		assertDec("10", comNiveis.getMinimo());
		assertDec("30", comNiveis.getMaximo());
		assertDec("20", comNiveis.getOperacional());
		assertDec("12", comNiveis.getQtdeEstoque());
		assertDec("36", comNiveis.getSubtotal());
		// Item 02 has no levels and no stock, yet is still listed, with zeros.
		ItemRelatorioNiveisEstoqueDeposito semNiveis = porItem.get(itens.get(1).getIdItemProduto());
		assertDec("0", semNiveis.getMinimo());
		assertDec("0", semNiveis.getQtdeEstoque());
	}

	// J66 ------------------------------------------------------------------------------------------

	@Test
	public void relatorioDoConteudoDeUmVolume() throws Exception {
		List<ItemProduto> itens = novosItens(2, "1");
		Loja loja = novaLoja();
		Recebimento grm = new Recebimento();
		// The GRM is not saved; it only supplies the id and shop printed in the header.
		grm.setIdRecebimento(id());
		grm.setLoja(loja);
		VolumeSaida volume = new VolumeSaida(2, grm);
		int[] quantidades = { 3, 1 };
		for (int i = 0; i < 2; i++) {
			// Item 01 gets 3 SGTINs and item 02 one; each serial joins the item index and the unit
			// index, so all four differ.
			miteno.common.db.hibernate.bean.ItemProduto ip = new miteno.common.db.hibernate.bean.ItemProduto();
			ip.setIdItemProduto(itens.get(i).getIdItemProduto());
			GTIN gtin = new GTIN(ip, "gs1", "epc");
			for (int q = 0; q < quantidades[i]; q++) {
				volume.adicionarItem(new ItemVolumeSaida(new SGTIN(gtin, "epc" + i + q, "gs1" + i + q), volume));
			}
		}

		// The report is rendered to PDF and searched as text.
		String texto = texto(ServiceManager.getVolumeSaidaService().gerarRelatorioConteudoVolume(volume, grm).getInputStream());
		assertTrue(texto.contains("Guia de Remessa de Material " + grm.getIdRecebimento()), texto);
		assertTrue(texto.contains("Volume 2"), texto);
		assertTrue(texto.contains(loja.getDescricao()), texto);
		assertTrue(texto.contains(itens.get(0).getCodigoFormatado()), texto);
		assertTrue(texto.contains(itens.get(1).getCodigoFormatado()), texto);
	}

	// J67 ------------------------------------------------------------------------------------------

	@Test
	public void relatorioDosLotesEmRemanejamentoNoTranselevador() throws Exception {
		List<ItemProduto> itens = novosItens(2, "1");
		String estante = "T" + itens.get(0).getProduto().getCodigo();
		String[] gavetas = estante(estante, 0, 0);
		// Lot 1 of item 01: 10 units at price 1, split 6 into G1 and 4 into G2; lot 2 of item 02:
		// 7 in G2.
		int lote1 = EstoqueTest.entrarNoDeposito(itens.get(0), "10", "1").get(0);
		EstoqueTest.estocar(lote1, gavetas[0], "6");
		EstoqueTest.estocar(lote1, gavetas[1], "4");
		int lote2 = lote(itens.get(1), "0", "7", "0", gavetas[1]);
		// Guides are requested for the product both items belong to.
		ServiceManager.getTranselevadorService().criarGuiasRemanejamento(Arrays.asList(itens.get(0).getProduto()));

		String texto = texto(ServiceManager.getTranselevadorService().gerarRelatorioProdutosEmRemanejamento().getInputStream());
		assertTrue(texto.contains("Lote " + lote1 + " - " + itens.get(0).getProduto().getCodigo()), texto);
		assertTrue(texto.contains("Lote " + lote2 + " - "), texto);
		assertTrue(texto.contains(estante + "G1"), texto);
		assertTrue(texto.contains(estante + "G2"), texto);
		assertTrue(texto.contains(itens.get(1).getCodigoFormatado()), texto);
		// Lot totals add across drawers: 6 + 4 = 10 for lot 1, 7 for lot 2.
		assertTrue(texto.contains("Total do lote: 10"), texto);
		assertTrue(texto.contains("Total do lote: 7"), texto);
	}

	@Test
	public void relatorioDeRemanejamentoSemGuiasNaoMostraLote() throws Exception {
		// the crane has relocated every lot made available to it (it answers through this table)
		sql("update remanejamento_transelevador set estado = ? where estado = ?",
				StatusRemanejamentoTranselevador.REMANEJADO.getOrdem(), StatusRemanejamentoTranselevador.DISPONIBILIZADO.getOrdem());
		// With no row left in the made-available state the report still renders its title but no
		// lot; the update changes every such row in the table, not only this test's.
		String texto = texto(ServiceManager.getTranselevadorService().gerarRelatorioProdutosEmRemanejamento().getInputStream());
		assertTrue(texto.contains("Produtos em remanejamento no transelevador"), texto);
		assertFalse(texto.contains("Lote"), texto);
	}

	// J68 ------------------------------------------------------------------------------------------

	@Test
	public void fonteDeDadosDoRelatorioDeFornecedores() throws Exception {
		// nanoTime makes the supplier names unique to this run.
		String nome = "Fornecedor " + System.nanoTime();
		for (int i = 1; i <= 2; i++) {
			miteno.db.service.bean.Fornecedor f = new miteno.db.service.bean.Fornecedor();
			f.setNome(nome + " " + i);
			f.setTelefone("(61) 3000-000" + i);
			f.setEmail("f" + i + "@exemplo.br");
			miteno.sisubweb.service.FornecedorService.incluirFornecedor(f);
		}

		// The data source is read the way Jasper reads one: next() moves to each supplier row and
		// getFieldValue returns the named column.
		miteno.sisubweb.report.FornecedorDataSource fonte = new miteno.sisubweb.report.FornecedorDataSource();
		List<String> linhas = new ArrayList<String>();
		while (fonte.next()) {
			linhas.add(fonte.getFieldValue(campo("fornecedor")) + " " + fonte.getFieldValue(campo("telefone")) + " "
					+ fonte.getFieldValue(campo("email")));
		}
		assertTrue(linhas.contains(nome + " 1 (61) 3000-0001 f1@exemplo.br"), linhas.toString());
		assertTrue(linhas.contains(nome + " 2 (61) 3000-0002 f2@exemplo.br"), linhas.toString());
	}

	private static net.sf.jasperreports.engine.JRField campo(String nome) {
		// A design field with only its name set, enough for a lookup by field name.
		net.sf.jasperreports.engine.design.JRDesignField campo = new net.sf.jasperreports.engine.design.JRDesignField();
		campo.setName(nome);
		return campo;
	}

	// J69 ------------------------------------------------------------------------------------------

	@Test
	public void geradorPdfRecusaModeloInvalido() {
		// An unclosed root element, so the template cannot be loaded and generateReport throws
		// JRException.
		InputStream modelo = new ByteArrayInputStream("<jasperReport>".getBytes());
		assertThrows(JRException.class,
				() -> new PDFReportGenerator<Object>().generateReport(modelo, null, new ArrayList<Object>()));
	}
}
