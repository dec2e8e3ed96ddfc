/*
 * Integration tests for purchasing and receiving, run against the database set up by BancoDeTeste.
 * Small builders create products, commitments (empenhos), invoices, SIA acquisitions, stores,
 * stock returns and users, and save each through ServiceManager or EmpenhoService. Each test then
 * calls the job under test and reads the results back through services or by summing depot lots.
 * Most tests build from fresh codes such as 8151 or 2024NE1501, so they do not depend on rows left
 * by other tests. A few helpers insert rows with raw SQL in their own committed Hibernate session,
 * standing in for jobs that are not exercised here.
 */
package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.model.dao.DuplicatedKeyException;
import br.mil.aer.sdab.sia.integration.miteno.Aquisicao;
import br.mil.aer.sdab.sia.integration.miteno.ItemAquisicao;
import br.mil.aer.sdab.sia.integration.miteno.Supplier;
import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;
import miteno.BancoDeTeste;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Empenho;
import miteno.db.service.bean.EmpenhoLiquidar;
import miteno.db.service.bean.EmpenhoProduto;
import miteno.db.service.bean.EmpenhoProdutoPK;
import miteno.db.service.bean.Fornecedor;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemRemanejamento;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.MotivoRemanejamento;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.StatusRemanejamento;
import miteno.db.service.bean.Usuario;
import miteno.db.hibernate.bean.RecebimentoRemanejamentoEstoque;
import miteno.db.service.bean.NivelEstoque;
import miteno.db.service.bean.OrganizacaoMilitar;
import miteno.db.service.bean.SugestaoAquisicao;
import miteno.db.service.bean.ItemNotaFiscal;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.NotaFiscal;
import miteno.db.service.bean.ModalidadeLicitacao;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.TipoEmpenho;
import miteno.db.service.bean.UnidadeMedida;
import miteno.sisubweb.exceptions.DataFechamentoInvalidoException;
import miteno.sisubweb.exceptions.EmpenhoAbertoException;
import miteno.sisubweb.exceptions.EmpenhoFinalizadoException;
import miteno.sisubweb.service.EmpenhoService;

/** Purchasing and receiving (jobs J15-J21, J23). */
public class ComprasTest extends BancoDeTeste {

	// ---------------------------------------------------------------- helpers

	/** A day inside the depot's open period. */
	private static Date diaDoPeriodoAberto() {
		// Reads the central depot's current closing period, so the date follows whatever period
		// the test database holds open.
		DataFechamentoAtual d = ServiceManager.getFechamentoCentralService().getDataFechamentoAtual();
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are zero-based, hence the minus one; clear() has zeroed the time fields,
		// so the result is midnight on day 10 of the open month.
		c.set(d.getAnoFechamentoAtual(), d.getMesFechamentoAtual() - 1, 10);
		return c.getTime();
	}

	/** A product with items numbered 1..n (codigo SDAB PPPPNN). */
	private static Produto produto(int codigo, int itens) {
		// Builds the product in memory with unit 1, one per box and active, then saves it with its
		// items through the product service.
		Produto p = new Produto();
		p.setCodigo(codigo);
		p.setDescricao("Produto " + codigo);
		UnidadeMedida un = new UnidadeMedida();
		un.setId(1);
		p.setUnidade(un);
		p.setEmbalagem("CX");
		p.setItensEmbalagem(1);
		p.setAtivo(1);
		List<ItemProduto> lista = new ArrayList<ItemProduto>();
		// Items are numbered from 1, so a product made with itens = 2 gets items 1 and 2 and no
		// item 0.
		for (int n = 1; n <= itens; n++) {
			ItemProduto ip = new ItemProduto();
			ip.setNumero(n);
			ip.setTamanho("T" + n);
			ip.setAtivo(1);
			ip.setPrecoMedio(BigDecimal.ZERO);
			// Four-digit product code plus two-digit item number; for example, codigo 8201 and n =
			// 2 give "820102", which later tests pass to SIA as the miteno code.
			ip.setCodigoSDAB(String.format("%04d%02d", codigo, n));
			lista.add(ip);
		}
		p.setItensProduto(lista);
		// The save must come before the catalogue loop and before any item(...) lookup, because
		// those read the persisted items.
		ServiceManager.getProdutoService().save(p);
		// SIA's catalogue holds the same items (the test plays SIA's part)
		for (ItemProduto ip : lista) {
			// The catalogue size is "T" plus the two-digit suffix of the SDAB code, for example
			// "T02" for item 2.
			noCatalogo(ip.getCodigoSDAB(), p.getDescricao(), "T" + ip.getCodigoSDAB().substring(4), "CX", "1", false);
		}
		return p;
	}

	/**
	 * Re-reads the persisted item by product code and item number, so it carries the database id
	 * that gtin, lots and stock rows need.
	 */
	private static ItemProduto item(int codigo, int numero) {
		return ServiceManager.getItemProdutoService().findByProdutoAndNumero(codigo, numero);
	}

	/**
	 * The quantity fills both the received and the balance fields, so a new line starts with its
	 * whole quantity still open; the composite key ties it to the empenho number, which must match
	 * the empenho the line is passed to.
	 */
	private static EmpenhoProduto linha(String numero, Produto p, String qtde, String valor) {
		EmpenhoProduto ep = new EmpenhoProduto();
		EmpenhoProdutoPK pk = new EmpenhoProdutoPK();
		pk.setIdProduto(p.getCodigo());
		pk.setNumeroEmpenho(numero);
		ep.setComp_id(pk);
		ep.setProduto(p);
		ep.setQtdeRecebida(new BigDecimal(qtde));
		ep.setQtdeSaldo(new BigDecimal(qtde));
		ep.setValor(new BigDecimal(valor));
		return ep;
	}

	/**
	 * Builds an unsaved empenho with type 1 and bidding modality 4. The inclusion date is the
	 * current time, while emissao is the date that the period check sees.
	 */
	private static Empenho empenho(String numero, Fornecedor f, Date emissao, EmpenhoProduto... linhas) {
		Empenho e = new Empenho();
		e.setNumeroEmpenho(numero);
		e.setDataEmissao(emissao);
		e.setDataInclusao(new Date());
		e.setFornecedor(f);
		TipoEmpenho t = new TipoEmpenho();
		t.setIdTipoEmpenho(1);
		e.setTipoEmpenho(t);
		ModalidadeLicitacao m = new ModalidadeLicitacao();
		m.setIdModalidadeLicitacao(4);
		e.setModalidadeLicitacao(m);
		// The empenho value is the sum of quantity times unit value over the lines; for example,
		// 10 x 2.50 + 4 x 10.00 gives 65.00.
		BigDecimal total = BigDecimal.ZERO;
		List<EmpenhoProduto> lista = new ArrayList<EmpenhoProduto>();
		for (EmpenhoProduto l : linhas) {
			total = total.add(l.getQtdeRecebida().multiply(l.getValor()));
			lista.add(l);
		}
		e.setValorEmpenho(total);
		e.setEmpenhoProdutos(lista);
		return e;
	}

	// ---------------------------------------------------------------- J15-J18

	@Test
	public void j15RegistraEditaEExcluiEmpenhoAberto() throws Exception {
		// The CNPJ is distinct per test, so each test gets its own supplier from the base class
		// helper.
		Fornecedor f = fornecedor("15000000000115");
		Produto a = produto(8151, 1), b = produto(8152, 1), c = produto(8153, 1);
		Date dia = diaDoPeriodoAberto();
		EmpenhoService.incluirEmpenho(empenho("2024NE1501", f, dia, linha("2024NE1501", a, "10", "2.50"),
				linha("2024NE1501", b, "4", "10.00")));
		// After inclusion, both lines given are read back with the empenho.
		assertEquals(2, EmpenhoService.consultarEmpenho("2024NE1501").getEmpenhoProdutos().size());

		// edit: line b replaced by c
		EmpenhoService.salvarEmpenho(empenho("2024NE1501", f, dia, linha("2024NE1501", a, "12", "2.50"),
				linha("2024NE1501", c, "1", "7.00")));
		Empenho lido = EmpenhoService.consultarEmpenho("2024NE1501");
		assertEquals(2, lido.getEmpenhoProdutos().size());
		// The edited empenho keeps line a at 12 x 2.50 = 30.00, drops b and adds c at 1 x 7.00, so
		// the stored value is 37.00 and there are still two lines.
		assertEquals(0, new BigDecimal("37.00").compareTo(lido.getValorEmpenho()));

		EmpenhoService.excluirEmpenho("2024NE1501");
		// After deletion, both lookups are expected to return null rather than throw.
		assertNull(EmpenhoService.consultarEmpenhoPorNumero("2024NE1501"));
		assertNull(EmpenhoService.consultarEmpenho("2024NE1501"));
	}

	@Test
	public void j15RecusaNumeroRepetidoEDataForaDoPeriodo() throws Exception {
		Fornecedor f = fornecedor("15000000000215");
		Produto a = produto(8154, 1);
		Date dia = diaDoPeriodoAberto();
		// The first inclusion succeeds, and the second, with the same number and different
		// quantities, must raise DuplicatedKeyException.
		EmpenhoService.incluirEmpenho(empenho("2024NE1502", f, dia, linha("2024NE1502", a, "1", "1.00")));
		assertThrows(DuplicatedKeyException.class, () -> EmpenhoService
				.incluirEmpenho(empenho("2024NE1502", f, dia, linha("2024NE1502", a, "2", "1.00"))));
		Calendar c = Calendar.getInstance();
		c.setTime(dia);
		c.add(Calendar.MONTH, -1);
		// One month before the open period is expected to be refused with
		// DataFechamentoInvalidoException, even though the number 2024NE1503 is new.
		assertThrows(DataFechamentoInvalidoException.class, () -> EmpenhoService
				.incluirEmpenho(empenho("2024NE1503", f, c.getTime(), linha("2024NE1503", a, "2", "1.00"))));
	}
	@Test
	public void j16FinalizaEmpenhoComAsLinhasFinais() throws Exception {
		Fornecedor f = fornecedor("16000000000116");
		Produto a = produto(8161, 1), b = produto(8162, 1);
		Date dia = diaDoPeriodoAberto();
		EmpenhoService.incluirEmpenho(empenho("2024NE1601", f, dia, linha("2024NE1601", a, "10", "2.00"),
				linha("2024NE1601", b, "5", "3.00")));
		// The finalizing copy carries only line a, and after finalizarEmpenho the stored empenho
		// has that single line, so b is dropped.
		Empenho fim = empenho("2024NE1601", f, dia, linha("2024NE1601", a, "10", "2.00"));
		fim.setStatus(1);
		EmpenhoService.finalizarEmpenho(fim);
		Empenho lido = EmpenhoService.consultarEmpenho("2024NE1601");
		assertEquals(1, lido.getStatus());
		assertEquals(1, lido.getEmpenhoProdutos().size());
		// Once status 1 is stored, finalizing again and deleting are both expected to fail with
		// EmpenhoFinalizadoException.
		assertThrows(EmpenhoFinalizadoException.class, () -> EmpenhoService.finalizarEmpenho(fim));
		assertThrows(EmpenhoFinalizadoException.class, () -> EmpenhoService.excluirEmpenho("2024NE1601"));
	}

	/** A finalized empenho of 10 x 2.00 (a) and 4 x 5.00 (b), reversed by 3 of a. */
	private static Empenho empenhoEstornado(String numero, String cnpj, int codA, int codB) throws Exception {
		Fornecedor f = fornecedor(cnpj);
		Produto a = produto(codA, 1), b = produto(codB, 1);
		Date dia = diaDoPeriodoAberto();
		Empenho e = empenho(numero, f, dia, linha(numero, a, "10", "2.00"), linha(numero, b, "4", "5.00"));
		// The parent must be included and finalized before the reversal;
		// j17RecusaEstornoDeEmpenhoAberto shows that reversing an open empenho is refused.
		EmpenhoService.incluirEmpenho(e);
		e.setStatus(1);
		EmpenhoService.finalizarEmpenho(e);
		// The reversal takes its own number, the parent's number plus "E", carries status 1, and
		// is linked to the persisted parent read back just before.
		Empenho estorno = empenho(numero + "E", f, dia, linha(numero + "E", a, "3", "2.00"));
		estorno.setStatus(1);
		estorno.setEmpenho(EmpenhoService.consultarEmpenho(numero));
		EmpenhoService.estornarEmpenho(estorno);
		// Returns the parent re-read after the reversal so that its balances reflect it: 10 - 3 =
		// 7 of a, with b still at 4.
		return EmpenhoService.consultarEmpenho(numero);
	}

	/**
	 * Returns the open balance of the line for that product, or null when the empenho has no such
	 * line.
	 */
	private static BigDecimal saldo(Empenho e, int idProduto) {
		for (EmpenhoProduto ep : e.getEmpenhoProdutos()) {
			if (ep.getComp_id().getIdProduto() == idProduto) {
				return ep.getQtdeSaldo();
			}
		}
		return null;
	}

	@Test
	public void j17EstornoBaixaOSaldoDoEmpenhoPai() throws Exception {
		// Reversing 3 of the 10 on line a leaves 7; line b, untouched by the reversal, keeps its
		// 4.
		Empenho pai = empenhoEstornado("2024NE1701", "17000000000117", 8171, 8172);
		assertEquals(0, new BigDecimal("7").compareTo(saldo(pai, 8171)));
		assertEquals(0, new BigDecimal("4").compareTo(saldo(pai, 8172)));
		Empenho estorno = EmpenhoService.consultarEmpenho("2024NE1701E");
		assertEquals("2024NE1701", estorno.getEmpenho().getNumeroEmpenho());
		// The reversed value is 3 x 2.00 = 6.00.
		assertEquals(0, new BigDecimal("6.00").compareTo(EmpenhoService.getValorEstornado(pai)));
	}

	@Test
	public void j17RecusaEstornoDeEmpenhoAberto() throws Exception {
		Fornecedor f = fornecedor("17000000000217");
		Produto a = produto(8173, 1);
		Date dia = diaDoPeriodoAberto();
		EmpenhoService.incluirEmpenho(empenho("2024NE1702", f, dia, linha("2024NE1702", a, "2", "1.00")));
		Empenho estorno = empenho("2024NE1702E", f, dia, linha("2024NE1702E", a, "1", "1.00"));
		estorno.setEmpenho(EmpenhoService.consultarEmpenho("2024NE1702"));
		// The reversal of the open empenho is refused with EmpenhoAbertoException, and the
		// following assertion checks that the parent's balance of 2 is unchanged.
		assertThrows(EmpenhoAbertoException.class, () -> EmpenhoService.estornarEmpenho(estorno));
		assertEquals(0, new BigDecimal("2").compareTo(saldo(EmpenhoService.consultarEmpenho("2024NE1702"), 8173)));
	}

	@Test
	public void j18ConsultasSaldosELiquidacao() throws Exception {
		Empenho pai = empenhoEstornado("2024NE1801", "18000000000118", 8181, 8182);
		Integer idF = pai.getFornecedor().getIdFornecedor();
		miteno.db.service.EmpenhoService servico = ServiceManager.getEmpenhoService();

		// With these filters, including the supplier id, exactly one empenho is expected, the
		// parent and not its reversal.
		List<Empenho> achados = servico.findByCriteria(null, null, 1, null, 4, idF, 1, false);
		assertEquals(1, achados.size());
		assertEquals("2024NE1801", achados.get(0).getNumeroEmpenho());
		assertEquals(1, servico.findByCriteria(null, null, null, null, null, idF, null, true).size());
		// Looked up by number, the parent still has both lines, although a was partly reversed.
		assertEquals(2, servico.findByNumeroEmpenho("2024NE1801").getEmpenhoProdutos().size());
		assertEquals("2024NE1801", servico.findByIdAndIdFornecedor("2024NE1801", idF).getNumeroEmpenho());

		EmpenhoLiquidar liquidar = null;
		// Scans the rows still to be settled and keeps the one whose number is the parent's.
		for (Object o : servico.findByEmpenhosLiquidar()) {
			EmpenhoLiquidar l = (EmpenhoLiquidar) o;
			if (l.getNumeroEmpenho().equals("2024NE1801")) {
				liquidar = l;
			}
		}
		// 40.00 committed less 6.00 reversed; 7 x 2.00 + 4 x 5.00 still to settle
		assertEquals(0, new BigDecimal("34.00").compareTo(liquidar.getTotalEmpenho()));
		// Nothing has been settled yet, so the amount to settle equals the net committed total of
		// 34.00.
		assertEquals(0, new BigDecimal("34.00").compareTo(liquidar.getTotalLiquidar()));

		Empenho filtro = new Empenho();
		filtro.setFornecedor(new Fornecedor());
		filtro.getFornecedor().setNome("Fornecedor 18000000000118");
		filtro.setStatus(1);
		// status 1 here takes the finalized reversal too
		assertEquals(2, miteno.sisubweb.service.EmpenhoService.consultarEmpenhos(filtro).size());
		// Looked up by the supplier's CNPJ, with 2 and the product code 8181 as the last filters,
		// exactly one empenho is expected.
		assertEquals(1, miteno.sisubweb.service.EmpenhoService.consultarEmpenhos(null, null, null,
				"18000000000118", null, null, 2, 8181).size());

		// The parent's lines total 10 x 2.00 + 4 x 5.00 = 40.00; 6.00 of that is reversed, leaving
		// a balance of 34.00.
		assertEquals(0, new BigDecimal("40.00").compareTo(miteno.sisubweb.service.EmpenhoService.consultarTotalEmpenho(pai.getEmpenhoProdutos())));
		assertEquals(0, new BigDecimal("6.00").compareTo(miteno.sisubweb.service.EmpenhoService.consultarTotalRecebidoAnulado(pai.getEmpenhoProdutos())));
		assertEquals(0, new BigDecimal("34.00").compareTo(miteno.sisubweb.service.EmpenhoService.consultarSaldoEmpenho(pai.getEmpenhoProdutos())));
	}
	/** GTINs come from the labelling job (J-RFID); a row per item is inserted here as its data. */
	private static void gtin(ItemProduto ip) {
		// Inserts in its own transaction and closes the session in finally, so later service calls
		// do not share this session.
		org.hibernate.Session s = miteno.db.hibernate.util.HibernateUtil.currentSession();
		try {
			org.hibernate.Transaction t = s.beginTransaction();
			// Inserts one GTIN row per item; its EPC and GS1 codes are the item's SDAB code with
			// the prefixes "EPC" and "GS1", so they are distinct per item.
			s.createSQLQuery("insert into gtin (id_gtin, codigo_epc, codigo_gs1, item_produto_id) values (nextval('gtin_seq'), ?, ?, ?)")
					.setString(0, "EPC" + ip.getCodigoSDAB()).setString(1, "GS1" + ip.getCodigoSDAB())
					.setInteger(2, ip.getIdItemProduto()).executeUpdate();
			t.commit();
		} finally {
			miteno.db.hibernate.util.HibernateUtil.closeSession();
		}
	}

	/**
	 * Quantities received and approved are separate; the j20 tests show that lots awaiting storage
	 * follow the approved quantity once the invoice reaches receiving state 5.
	 */
	private static ItemNotaFiscal linhaNota(ItemProduto ip, String recebida, String homologada, String preco) {
		ItemNotaFiscal inf = new ItemNotaFiscal();
		inf.setItemProduto(ip);
		inf.setQuantidadeRecebida(new BigDecimal(recebida));
		inf.setQuantidadeHomologada(new BigDecimal(homologada));
		inf.setPrecoUnitario(new BigDecimal(preco));
		return inf;
	}

	/**
	 * Builds an unsaved invoice dated in the open period, with month and year taken from the same
	 * closing period; each line is pointed back at the invoice before the list is set.
	 */
	private static NotaFiscal nota(String numero, int estado, ItemNotaFiscal... linhas) {
		DataFechamentoAtual d = ServiceManager.getFechamentoCentralService().getDataFechamentoAtual();
		NotaFiscal nf = new NotaFiscal();
		nf.setNumeroNotaFiscal(numero);
		nf.setEstadoRecebimento(estado);
		nf.setDataEmissao(diaDoPeriodoAberto());
		nf.setDataRecebimento(diaDoPeriodoAberto());
		nf.setMes(d.getMesFechamentoAtual());
		nf.setAno(d.getAnoFechamentoAtual());
		List<ItemNotaFiscal> lista = new ArrayList<ItemNotaFiscal>();
		for (ItemNotaFiscal l : linhas) {
			l.setNotaFiscal(nf);
			lista.add(l);
		}
		nf.setItensNotaFiscal(lista);
		return nf;
	}

	/**
	 * Sums the quantity awaiting storage over every depot lot of the item, so the sum is zero when
	 * the item has no lot.
	 */
	private static BigDecimal aguardando(ItemProduto ip) {
		BigDecimal total = BigDecimal.ZERO;
		for (ItemEstoqueCentral iec : ServiceManager.getItemEstoqueCentralService().findByItemProduto(ip.getIdItemProduto())) {
			total = total.add(iec.getQuantidadeAguardando());
		}
		return total;
	}

	// ---------------------------------------------------------------- J20, J21

	@Test
	public void j20NotaHomologadaCriaLotesAguardandoEstocagem() throws Exception {
		produto(8201, 2);
		ItemProduto i1 = item(8201, 1), i2 = item(8201, 2);
		gtin(i1);
		gtin(i2);
		NotaFiscalService servico = ServiceManager.getNotaFiscalService();
		// Saved in receiving state 1 with nothing approved, the invoice creates nothing awaiting
		// storage.
		Integer idRecebida = servico.saveOrUpdate(nota("NF-2001", 1, linhaNota(i1, "10", "0", "3.00")));
		assertEquals(0, BigDecimal.ZERO.compareTo(aguardando(i1)));

		NotaFiscal recebida = servico.findById(idRecebida);
		// Moving the invoice to state 5 with 9 of 10 approved, plus a new fully approved line of
		// 5, is expected to leave 9 and 5 awaiting storage.
		recebida.setEstadoRecebimento(5);
		recebida.getItensNotaFiscal().get(0).setQuantidadeHomologada(new BigDecimal("9"));
		recebida.getItensNotaFiscal().add(linhaNota(i2, "5", "5", "4.00"));
		// The new line must point back at the loaded invoice, not at the invoice that linhaNota
		// left unset, before saveOrUpdate.
		recebida.getItensNotaFiscal().get(1).setNotaFiscal(recebida);
		servico.saveOrUpdate(recebida);

		assertEquals(0, new BigDecimal("9").compareTo(aguardando(i1)));
		assertEquals(0, new BigDecimal("5").compareTo(aguardando(i2)));
		NotaFiscal lida = servico.findByNumeroNotaFiscal("NF-2001");
		assertEquals(5, lida.getEstadoRecebimento().intValue());
		assertEquals(2, lida.getItensNotaFiscal().size());
	}

	@Test
	public void j20RecusaNumeroDeNotaRepetido() throws Exception {
		produto(8202, 1);
		ItemProduto i1 = item(8202, 1);
		gtin(i1);
		NotaFiscalService servico = ServiceManager.getNotaFiscalService();
		// The first invoice in state 5 leaves 2 awaiting storage.
		servico.saveOrUpdate(nota("NF-2002", 5, linhaNota(i1, "2", "2", "1.00")));
		assertThrows(org.hibernate.exception.ConstraintViolationException.class,
				() -> servico.saveOrUpdate(nota("NF-2002", 5, linhaNota(i1, "3", "3", "1.00"))));
		// The refused duplicate must not add its 3 units, so the quantity awaiting storage stays
		// at 2.
		assertEquals(0, new BigDecimal("2").compareTo(aguardando(i1)));
	}
	private static ItemAquisicao itemAquisicao(String codigoMiteno, String qtde, String destruidos, String preco) {
		// Resolves the distribution product through the remote catalogue manager by miteno code,
		// for example "821101" for item 1 of product 8211, and uses its product as the acquisition
		// object.
		ProdutoDistribuicao pd = ServiceManager.getObjetoAquisicaoRemoteManager().findProdutoDistribuicaoByCodigoMiteno(codigoMiteno);
		ItemAquisicao ia = new ItemAquisicao();
		ia.setProdutoDistribuicao(pd);
		ia.setObjetoAquisicao(pd.getProduto());
		ia.setQuantity(new BigDecimal(qtde));
		ia.setDestroyedSamples(new BigDecimal(destruidos));
		ia.setUnitPrice(new BigDecimal(preco));
		return ia;
	}

	/**
	 * Every acquisition built here cites the same note order number, 2024NE2101, and dates all in
	 * the open period, with the supplier identified only by its document number.
	 */
	private static Aquisicao aquisicao(String nf, String cnpj, ItemAquisicao... itens) {
		Aquisicao a = new Aquisicao();
		a.setTipoGuia("NF");
		a.setInvoiceNumber(nf);
		a.setInvoiceDate(diaDoPeriodoAberto());
		a.setDataRecebimento(diaDoPeriodoAberto());
		a.setDataAssinaturaHomologacao(diaDoPeriodoAberto());
		a.setNoteOrderNumber("2024NE2101");
		Supplier s = new Supplier();
		s.setDocumentNumber(cnpj);
		a.setSupplier(s);
		List<ItemAquisicao> lista = new ArrayList<ItemAquisicao>();
		for (ItemAquisicao i : itens) {
			lista.add(i);
		}
		a.setItensAquisicao(lista);
		return a;
	}

	/**
	 * Reads the item again, so the returned average reflects what the last receipt stored.
	 */
	private static BigDecimal precoMedio(int codigo, int numero) {
		return item(codigo, numero).getPrecoMedio();
	}

	@Test
	public void j21AquisicaoDoSiaCriaNotaLotesEPrecoMedio() throws Exception {
		// The supplier must exist with this CNPJ, because the acquisition names its supplier only
		// by document number.
		fornecedor("21000000000121");
		produto(8211, 2);
		gtin(item(8211, 1));
		gtin(item(8211, 2));
		AquisicaoService servico = ServiceManager.getAquisicaoService();
		// Item 1 arrives as 10 with 2 destroyed samples and item 2 as 4 with none; the resulting
		// invoice is expected in state 5 with two lines.
		servico.recebeAquisicaoSia(aquisicao("NF-2101", "21000000000121", itemAquisicao("821101", "10", "2", "5.00"),
				itemAquisicao("821102", "4", "0", "3.00")));
		NotaFiscal nf = ServiceManager.getNotaFiscalService().findByNumeroNotaFiscal("NF-2101");
		assertEquals(5, nf.getEstadoRecebimento().intValue());
		assertEquals(2, nf.getItensNotaFiscal().size());
		// 10 received less 2 destroyed gives the 8 awaiting storage; with no earlier stock, the
		// average price is just the unit price.
		assertEquals(0, new BigDecimal("8").compareTo(aguardando(item(8211, 1))));
		assertEquals(0, new BigDecimal("5.00").compareTo(precoMedio(8211, 1)));
		assertEquals(0, new BigDecimal("3.00").compareTo(precoMedio(8211, 2)));

		// 8 held at 5.00, 12 more enter at 10.00: (40 + 120) / 20 = 8.00
		servico.recebeAquisicaoSia(aquisicao("NF-2102", "21000000000121", itemAquisicao("821101", "12", "0", "10.00")));
		// (8 x 5.00 + 12 x 10.00) / 20 = 160 / 20 = 8.00.
		assertEquals(0, new BigDecimal("8.00").compareTo(precoMedio(8211, 1)));
		assertEquals(0, new BigDecimal("20").compareTo(aguardando(item(8211, 1))));
	}

	@Test
	public void j21NotaRepetidaNaoMudaNada() throws Exception {
		fornecedor("21000000000221");
		produto(8212, 1);
		gtin(item(8212, 1));
		AquisicaoService servico = ServiceManager.getAquisicaoService();
		// The first receipt leaves 2 at 4.00.
		servico.recebeAquisicaoSia(aquisicao("NF-2103", "21000000000221", itemAquisicao("821201", "2", "0", "4.00")));
		assertThrows(RuntimeException.class, () -> servico.recebeAquisicaoSia(
				aquisicao("NF-2103", "21000000000221", itemAquisicao("821201", "6", "0", "8.00"))));
		// The refused repeat of NF-2103 at 8.00 must change neither the average price nor the 2
		// units awaiting storage.
		assertEquals(0, new BigDecimal("4.00").compareTo(precoMedio(8212, 1)));
		assertEquals(0, new BigDecimal("2").compareTo(aguardando(item(8212, 1))));
	}
	// ---------------------------------------------------------------- J19

	@Test
	public void j19SugestaoDeAquisicaoPorItem() throws Exception {
		Produto p = produto(8191, 2);
		ItemProduto i1 = item(8191, 1);
		Loja loja = new Loja();
		loja.setNumeroLoja(8191);
		OrganizacaoMilitar om = new OrganizacaoMilitar();
		om.setCodigoUg("120001");
		loja.setOrganizacaoMilitar(om);
		// Saves store 8191 under military organization unit 120001.
		ServiceManager.getLojaService().save(loja);
		// The store holds 3 units of item 1 and has no stock row for item 2.
		ItemEstoque ie = new ItemEstoque();
		ie.setLoja(loja);
		ie.setItemProduto(i1);
		ie.setQuantidade(new BigDecimal("3"));
		ServiceManager.getItemEstoqueService().save(ie);
		NivelEstoque nivel = new NivelEstoque();
		// The level is attached to the stock row re-read by item and store, so it carries the
		// saved row's id.
		nivel.setItemEstoque(ServiceManager.getItemEstoqueService().findByItemProduto(i1.getIdItemProduto(), 8191));
		nivel.setAno(2024);
		nivel.setMes(1);
		nivel.setDataInclusao(new Date());
		// The stock level's mean of peaks is 5.
		nivel.setMediaPicos(new BigDecimal("5"));
		ServiceManager.getNivelEstoqueService().save(nivel);

		// The depot's maximum factor is read from the database rather than assumed, so the
		// expected value follows whatever factor the test database holds.
		int fator = ServiceManager.getFatoresNiveisEstoqueDepositoService().findFatoresNiveisEstoqueDeposito().getFatorMaximo();
		// One suggestion is expected per item of the product, including item 2, which has no stock
		// or level.
		List<SugestaoAquisicao> sugestoes = ServiceManager.getItemProdutoService().findItensProdutoSugestaoAquisicao(p.getCodigo());
		assertEquals(2, sugestoes.size());
		for (SugestaoAquisicao s : sugestoes) {
			// 5 a month at the store, times the depot's maximum factor, less the 3 held
			BigDecimal esperado = s.getIdItemProduto().equals(i1.getIdItemProduto())
					? new BigDecimal(Math.max(0, 5 * fator - 3)) : BigDecimal.ZERO;
			// For example, with a factor of 3: 5 x 3 - 3 = 12 units for item 1; item 2 is expected
			// at 0, and Math.max keeps the expected value from going negative.
			assertEquals(0, esperado.compareTo(s.getSugestaoUnidades()));
		}
	}
	// ---------------------------------------------------------------- J23

	private static Loja loja(int numero) throws Exception {
		Loja loja = new Loja();
		loja.setNumeroLoja(numero);
		OrganizacaoMilitar om = new OrganizacaoMilitar();
		om.setCodigoUg("120001");
		loja.setOrganizacaoMilitar(om);
		// The store number doubles as its id, which findById uses at the end.
		ServiceManager.getLojaService().save(loja);
		// the store's last closing (rows written by the closing job)
		org.hibernate.Session s = miteno.db.hibernate.util.HibernateUtil.currentSession();
		try {
			org.hibernate.Transaction t = s.beginTransaction();
			// The closing row is dated one month before the current date, computed by the
			// database.
			s.createSQLQuery("insert into fechamento (id_fechamento, ano, mes, numero_loja) values (nextval('fechamento_seq'), "
					+ "extract(year from current_date - interval '1 month'), extract(month from current_date - interval '1 month'), ?)")
					.setInteger(0, numero).executeUpdate();
			// Commits before closing the session, so the row is visible to the store service read
			// that follows.
			t.commit();
		} finally {
			miteno.db.hibernate.util.HibernateUtil.closeSession();
		}
		return ServiceManager.getLojaService().findById(numero);
	}

	/** A return from store numero of 4 units of each item of the product, at 2.00. */
	private static RemanejamentoEstoque remanejamento(int numero, ItemProduto... ips) throws Exception {
		RemanejamentoEstoque r = new RemanejamentoEstoque();
		r.setLoja(loja(numero));
		// The return is dated in the current month and year, with every line at 4 units and 2.00.
		r.setMotivo(MotivoRemanejamento.BAIXA_ROTATIVIDADE);
		r.setDataInclusao(new Date());
		r.setMes(Calendar.getInstance().get(Calendar.MONTH) + 1);
		r.setAno(Calendar.getInstance().get(Calendar.YEAR));
		// Each line points back at the return before the set is attached.
		java.util.Set<ItemRemanejamento> itens = new java.util.HashSet<ItemRemanejamento>();
		for (ItemProduto ip : ips) {
			ItemRemanejamento ir = new ItemRemanejamento();
			ir.setItemProduto(ip);
			ir.setQuantidade(new BigDecimal("4"));
			ir.setValor(new BigDecimal("2.00"));
			ir.setRemanejamentoEstoque(r);
			itens.add(ir);
		}
		r.setItensRemanejamento(itens);
		RemanejamentoEstoqueService remanejamentos = ServiceManager.getRemanejamentoEstoqueService();
		// save returns the new id, and the return is re-read through it, so the caller gets the
		// persisted lines with their ids.
		return remanejamentos.findById(remanejamentos.save(r));
	}

	private static Usuario usuario(String login) {
		Usuario u = new Usuario();
		u.setLogin(login);
		u.setNome("Recebedor " + login);
		ServiceManager.getUsuarioService().save(u);
		// Reads the user back by login and takes the first match, so the returned user carries its
		// database id.
		return ServiceManager.getUsuarioService().findByLogin(login).get(0);
	}

	/** Receives quantidade of every line of the return, as the caller does. */
	private static RecebimentoRemanejamentoEstoque receber(RemanejamentoEstoque r, String quantidade, Usuario u) throws Exception {
		// Each received line is made by the service from a return line, the quantity given and the
		// receipt under construction.
		RecebimentoRemanejamentoEstoqueService servico = ServiceManager.getRecebimentoRemanejamentoEstoqueService();
		RecebimentoRemanejamentoEstoque receb = new RecebimentoRemanejamentoEstoque();
		receb.setMotivo(MotivoRemanejamento.BAIXA_ROTATIVIDADE.toString());
		receb.setItensRecebidos(new java.util.HashSet());
		for (Object o : r.getItensRemanejamento()) {
			receb.getItensRecebidos().add(servico.criaItemRecebimento((ItemRemanejamento) o, quantidade, receb));
		}
		// the caller keeps the return's receipts, the new one included, for the balance check
		r.getRecebimentos().add(receb);
		// The service saves the receipt and the adjustments it needs; the receipt's id is set by
		// this save, and the receipt is re-read with that id.
		servico.salvarRecebimentoRemanejamentoECriarAjustesNecessarios(receb, r, u);
		return servico.findById(receb.getIdRecebimentoRemanejamentoEstoque());
	}

	@Test
	public void j23RecebeRemanejamentoDaLojaEGeraAjusteDeEntrada() throws Exception {
		produto(8231, 2);
		ItemProduto i1 = item(8231, 1), i2 = item(8231, 2);
		gtin(i1);
		gtin(i2);
		// Store 8231 returns 4 units of each of two items.
		RemanejamentoEstoque r = remanejamento(8231, i1, i2);
		// Receiving all 4 of each line must number the receipt as three or more digits, "/AB3/"
		// and the current year.
		RecebimentoRemanejamentoEstoque lido = receber(r, "4", usuario("receb8231"));
		assertTrue(lido.getNumeroRecebimento().matches("\\d{3,}/AB3/" + Calendar.getInstance().get(Calendar.YEAR)));
		assertEquals(StatusRemanejamento.RECEBIDO,
				ServiceManager.getRemanejamentoEstoqueService().findById(r.getIdRemanejamentoEstoque()).getStatus());
		// The entry adjustment puts each item's 4 returned units in the depot, awaiting storage.
		assertEquals(0, new BigDecimal("4").compareTo(aguardando(i1)));
		assertEquals(0, new BigDecimal("4").compareTo(aguardando(i2)));
	}

	@Test
	public void j23NumeraEmSequenciaMesmoComReceitasDeAnosAnteriores() throws Exception {
		produto(8232, 1);
		ItemProduto i1 = item(8232, 1);
		gtin(i1);
		RemanejamentoEstoque r = remanejamento(8232, i1);
		Usuario u = usuario("receb8232");
		// a receipt of an earlier year with a higher sequence
		org.hibernate.Session s = miteno.db.hibernate.util.HibernateUtil.currentSession();
		// Inserts an old receipt dated 2000 with sequence 950, higher than the new ones are
		// expected to start at, so the numbering must not simply follow the highest stored
		// sequence.
		try {
			org.hibernate.Transaction t = s.beginTransaction();
			s.createSQLQuery("insert into recebimento_remanejamento_estoque (id_recebimento_remanejamento_estoque, data_inclusao, "
					+ "motivo, numero_recebimento) values (nextval('recebimento_remanejamento_estoque_seq'), '2000-12-20', "
					+ "'BAIXA_ROTATIVIDADE', '950/AB3/2000')").executeUpdate();
			t.commit();
		} finally {
			miteno.db.hibernate.util.HibernateUtil.closeSession();
		}
		// Receiving 1 of the 4 and then 3 more covers the whole line across two receipts.
		String primeiro = receber(r, "1", u).getNumeroRecebimento();
		String segundo = receber(r, "3", u).getNumeroRecebimento();
		// The sequence before the first slash of the second receipt must be one more than the
		// first's.
		assertEquals(Integer.parseInt(primeiro.split("/")[0]) + 1, Integer.parseInt(segundo.split("/")[0]));
		assertEquals(StatusRemanejamento.RECEBIDO,
				ServiceManager.getRemanejamentoEstoqueService().findById(r.getIdRemanejamentoEstoque()).getStatus());
	}
}
