/*
 * Integration tests that drive the stock services through ServiceManager against the shared test
 * database, checking shop stock, depot lots and their places, loans, relocations and their
 * reversal, stock levels, the critical-stock mail, stacker-crane guides and write-offs. Static
 * helpers build fresh fixtures from class-wide counters, so each test gets its own products,
 * stores and shelving units. Depot tests follow one path: entrarNoDeposito creates lots awaiting
 * storage, estocar puts them at places, and exit adjustments or loans then reserve from the stored
 * quantities. Some helpers write rows with plain JDBC on the thread's Hibernate session, and many
 * tests close that session with fimDaRequisicao between a write and the checks that read it.
 */
package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import miteno.BancoDeTeste;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.hibernate.model.InvalidEmprestimoStateException;
import miteno.db.hibernate.bean.EstornoRemanejamentoEstoque;
import miteno.db.hibernate.bean.ItemEstornoRemanejamentoEstoque;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Emprestimo;
import miteno.db.service.bean.Inutilizado;
import miteno.db.service.bean.ItemInutilizado;
import miteno.db.service.bean.GrupoUsuario;
import miteno.niveiscriticosestoque.NiveisCriticos;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import miteno.db.service.bean.IntencaoVenda;
import miteno.db.service.bean.ItemIntencaoVenda;
import miteno.db.service.bean.NivelEstoque;
import miteno.db.service.bean.ItemRemanejamento;
import miteno.db.service.implementation.RemanejamentoEstoqueServiceImplementation;
import miteno.db.service.bean.MotivoRemanejamento;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.StatusRemanejamento;
import miteno.db.service.bean.Usuario;
import miteno.db.service.exception.RemanejamentoEstoqueComItensDeEstoquesIncompativeisException;
import miteno.db.service.bean.Estante;
import miteno.db.service.bean.ItemEmprestimo;
import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Localizacao;
import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.bean.Prateleira;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Produto;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;
import miteno.exceptions.LocalizacaoNaoEncontradaException;

/**
 * Stock and locations (jobs J22, J24-J35): shop stock, depot lots, locations, adjustments, loans,
 * shop returns, stock levels, critical-stock mail, stacker-crane guides and write-offs.
 */
public class EstoqueTest extends BancoDeTeste {

	/**
	 * Next product number, starting at 7300. It is only advanced inside the static synchronized
	 * novosItens, so concurrent callers get distinct numbers.
	 */
	private static int proximoProduto = 7300;

	/** A product of the SIA catalogue saved locally with the given number of items (01, 02...). */
	static synchronized List<ItemProduto> novosItens(int quantosItens, boolean transelevador) throws Exception {
		// Post-increment hands out the current value: the first call uses 7300 and the next 7301.
		// Every product gets the same unit and BigDecimal.ZERO as the fourth argument.
		return novosItens(proximoProduto++, quantosItens, unidade(), BigDecimal.ZERO, transelevador);
	}

	/**
	 * A single unit shared by all products of the class, kept in a static field so it is saved
	 * only once per JVM.
	 */
	private static miteno.db.service.bean.UnidadeMedida unidade;

	/**
	 * Called only from novosItens, so it runs under the class lock held by that synchronized
	 * method.
	 */
	private static miteno.db.service.bean.UnidadeMedida unidade() throws Exception {
		// Only the first call builds and saves the unit; later calls return the cached object
		// without touching the database.
		if (unidade == null) {
			unidade = new miteno.db.service.bean.UnidadeMedida();
			unidade.setId(730);
			unidade.setAbbreviation("U73");
			unidade.setDescription("Unidade do estoque");
			ServiceManager.getUnidadeMedidaService().save(unidade);
		}
		return unidade;
	}

	/**
	 * Store numbers start at 730 and each novaLoja call takes the next one, giving every test its
	 * own store.
	 */
	private static int proximaLoja = 730;

	static synchronized Loja novaLoja() throws Exception {
		Loja loja = new Loja();
		loja.setNumeroLoja(proximaLoja++);
		loja.setDescricao("Loja " + loja.getNumeroLoja());
		ServiceManager.getLojaService().save(loja);
		// Reloads the store by its number, so callers work with the persisted instance rather than
		// the object built here.
		return ServiceManager.getLojaService().findById(loja.getNumeroLoja());
	}

	/**
	 * Builds an unsaved adjustment for a store, or for the depot when loja is null. Items come in
	 * triples (item, quantity, average price); each quantity and price goes through toString, so
	 * strings and numbers both work. A length that is not a multiple of three throws
	 * ArrayIndexOutOfBoundsException. Example: (itemA, "10", "2.50") gives one line of quantity 10
	 * at price 2.50.
	 */
	public static AjusteMovimentacao ajuste(Integer tipo, Integer estado, Loja loja, Object... itensEQuantidades) {
		AjusteMovimentacao ajuste = new AjusteMovimentacao();
		ajuste.setTipo(tipo);
		ajuste.setEstado(estado);
		ajuste.setLoja(loja);
		Date hoje = new Date();
		ajuste.setDataAjuste(hoje);
		ajuste.setDataEdicaoAjuste(hoje);
		// Date.getMonth counts from zero, hence the +1, and getYear counts from 1900, hence the
		// +1900.
		ajuste.setMes(hoje.getMonth() + 1);
		ajuste.setAno(hoje.getYear() + 1900);
		// The document number is the handle used later by findByNumeroDocumento and
		// buscarAjusteSaidaPorNumero to read the saved adjustment back.
		ajuste.setNumeroDocumento("AJ" + System.nanoTime());
		List<ItemAjusteMovimentacao> itens = new ArrayList<ItemAjusteMovimentacao>();
		for (int i = 0; i < itensEQuantidades.length; i += 3) {
			ItemAjusteMovimentacao item = new ItemAjusteMovimentacao();
			item.setItemProduto((ItemProduto) itensEQuantidades[i]);
			item.setQuantidade(new BigDecimal(itensEQuantidades[i + 1].toString()));
			item.setPrecoMedio(new BigDecimal(itensEQuantidades[i + 2].toString()));
			// Every line starts with nothing separated.
			item.setQuantidadeSeparada(BigDecimal.ZERO);
			// Each line points back to its adjustment, which is the parent the service saves
			// together with its lines.
			item.setAjusteMovimentacao(ajuste);
			itens.add(item);
		}
		ajuste.setItensAjusteMovimentacao(itens);
		return ajuste;
	}


	/**
	 * Shelving-unit counter, giving descriptions E73-1-, E73-2- and so on.
	 */
	private static int proximaEstante = 1;

	/** A shelving unit with drawer G1 and shelf P1; returns its description (location prefix). */
	static synchronized String novaEstante() throws Exception {
		// The trailing dash makes the full place text the prefix plus the drawer or shelf name,
		// e.g. "E73-1-G1" or "E73-1-P1".
		String descricao = "E73-" + (proximaEstante++) + "-";
		Estante estante = new Estante();
		estante.setDescricaoEstante(descricao);
		Gaveta gaveta = new Gaveta();
		gaveta.setDescricaoGaveta("G1");
		gaveta.setPontoReposicao(5);
		gaveta.setUnidadeMaxima(100);
		Prateleira prateleira = new Prateleira();
		prateleira.setDescricaoPrateleira("P1");
		prateleira.setVolumeComporta(dec("100"));
		// List.of is immutable; copying into an ArrayList gives createEstante modifiable
		// collections of one drawer and one shelf.
		estante.setGavetas(new ArrayList<Gaveta>(List.of(gaveta)));
		estante.setPrateleiras(new ArrayList<Prateleira>(List.of(prateleira)));
		ServiceManager.getEstanteService().createEstante(estante);
		return descricao;
	}

	/** Puts quantidade of the lot away at the location (text), as the put-away screen does. */
	static void estocar(Integer idLote, String localizacao, String quantidade) throws Exception {
		// Needs a lot that still awaits at least the given quantity, e.g. one created by
		// entrarNoDeposito. The place text must match an existing drawer or shelf:
		// localizacaoInexistenteERecusada expects LocalizacaoNaoEncontradaException from the next
		// call otherwise.
		LocalizacaoEstoqueService locais = ServiceManager.getLocalizacaoEstoqueService();
		ItemEstoqueCentral lote = ServiceManager.getItemEstoqueCentralService().findById(idLote);
		locais.setLocalizacaoToItemEstoque(lote, localizacao);
		BigDecimal q = dec(quantidade);
		// Moves q from awaiting to stored. Example: a lot of 10 awaiting gets 6 put away, giving 4
		// awaiting and 6 stored; 4 more gives 0 and 10, as the first test asserts.
		lote.setQuantidadeAguardando(lote.getQuantidadeAguardando().subtract(q));
		lote.setQuantidadeEstocado(lote.getQuantidadeEstocado().add(q));
		Localizacao local = locais.findLocalizacaoCompletaByDescricao(localizacao);
		// The drawer lookup is tried first; a null id means the text names no drawer, so the row
		// is searched by shelf instead.
		Integer idGaveta = locais.findIdGavetaByDescricao(localizacao);
		LocalizacaoEstoque le = idGaveta != null
				? locais.getLocalizacaoByItemEstoqueCentralAndGaveta(idLote, idGaveta)
				: locais.getLocalizacaoByItemEstoqueCentralAndPrateleira(idLote, locais.findIdPrateleiraByDescricao(localizacao));
		// The first put-away of a lot at a place creates its row starting at zero. Later put-aways
		// of the same lot at the same place add to that row instead of creating another.
		if (le == null) {
			le = new LocalizacaoEstoque();
			le.setQuantidade(BigDecimal.ZERO);
			// The instanceof test on the looked-up place decides whether the new row is tied to a
			// drawer or to a shelf.
			if (local instanceof Gaveta) {
				le.setGaveta((Gaveta) local);
			} else {
				le.setPrateleira((Prateleira) local);
			}
		}
		le.setItemEstoqueCentral(lote);
		le.setQuantidade(le.getQuantidade().add(q));
		// Saves the changed lot and its place row in one call.
		ServiceManager.getItemEstoqueCentralService().saveOrUpdate(lote, le);
	}

	/**
	 * Enters the quantities into the depot (adjustment awaiting storage) and returns the lots' ids
	 * in the order of the items given.
	 */
	public static List<Integer> entrarNoDeposito(Object... itensQuantidadesPrecos) throws Exception {
		// A null store makes this a depot entry, and the state leaves the lots awaiting storage.
		AjusteMovimentacao ajuste = ajuste(AjusteMovimentacao.TIPO_ENTRADA,
				AjusteMovimentacao.ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM, null, itensQuantidadesPrecos);
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste);
		// Reads the saved adjustment back by its document number to learn the ids the lines were
		// given.
		List<ItemAjusteMovimentacao> salvos = ServiceManager.getAjusteMovimentacaoService()
				.findByNumeroDocumento(ajuste.getNumeroDocumento()).getItensAjusteMovimentacao();
		List<Integer> lotes = new ArrayList<Integer>();
		// The outer loop follows the caller's order and the inner loop scans the saved lines, so
		// the result order matches the arguments whatever order the saved list has. The tests use
		// these line ids directly as lot ids in ItemEstoqueCentralService.findById. If one product
		// appears twice in a call, every occurrence adds the ids of all its lines.
		for (int i = 0; i < itensQuantidadesPrecos.length; i += 3) {
			for (ItemAjusteMovimentacao item : salvos) {
				if (item.getItemProduto().getIdItemProduto().equals(((ItemProduto) itensQuantidadesPrecos[i]).getIdItemProduto())) {
					lotes.add(item.getIdItemAjusteMovimentacao());
				}
			}
		}
		// Example: entering (itemA, "10", "3", itemB, "5", "3") returns two ids, index 0 being
		// itemA's lot.
		return lotes;
	}

	/**
	 * Ends the caller's unit of work as a web request's end does: finders leave the thread's
	 * session open with the rows they read, and writes go through sessions of their own.
	 */
	static void fimDaRequisicao() {
		// The tests call this between a write and the checks that follow it, so the finders read
		// what was written rather than rows already held by the open session.
		HibernateUtil.closeSession();
	}


	// J22 and J26 ----------------------------------------------------------------------------------

	@Test
	public void estocagemEmGavetaEPrateleiraERemanejamentoEntreLocalizacoes() throws Exception {
		// Two items are made but only the first one's lot is used; the second item's 5 are entered
		// alongside it.
		List<ItemProduto> itens = novosItens(2, false);
		String estante = novaEstante();
		Integer lote = entrarNoDeposito(itens.get(0), "10", "3", itens.get(1), "5", "3").get(0);

		// Six of the 10 go to the drawer and four to the shelf, the shelf named in lower case.
		estocar(lote, estante + "G1", "6");
		estocar(lote, estante + "p1", "4");

		ItemEstoqueCentralService lotes = ServiceManager.getItemEstoqueCentralService();
		ItemEstoqueCentral salvo = lotes.findById(lote);
		// 10 awaiting minus 6 minus 4 leaves 0 awaiting, and 10 are stored.
		assertDec("0", salvo.getQuantidadeAguardando());
		assertDec("10", salvo.getQuantidadeEstocado());
		assertDec("10", lotes.getQuantidadeEstoque(itens.get(0)));
		// The shelf stored as "p1" is then found as "P1", so the test expects the lookup to ignore
		// case.
		assertEquals(lote, lotes.findByIdItemProdutoAndLocalizacao(itens.get(0).getIdItemProduto(), estante + "G1").getIdItemEstoqueCentral());
		assertEquals(lote, lotes.findByIdEntradaAndLocalizacao(lote, estante + "P1").getIdItemEstoqueCentral());
		// A transient adjustment line carrying only the lot's id and the product is enough for the
		// stored-quantity query to return 10.
		ItemAjusteMovimentacao linha = new ItemAjusteMovimentacao();
		linha.setIdItemAjusteMovimentacao(lote);
		linha.setItemProduto(itens.get(0));
		assertDec("10", ServiceManager.getItemEstoqueAjusteMovimentacaoService().getQuantidadeEstocada(linha));

		LocalizacaoEstoqueService locais = ServiceManager.getLocalizacaoEstoqueService();
		Integer gaveta = locais.findIdGavetaByDescricao(estante + "G1");
		Integer prateleira = locais.findIdPrateleiraByDescricao(estante + "P1");
		// Only the 6 put in the drawer count towards its occupation.
		assertDec("6", locais.findQuantidadeOcupadaGaveta(gaveta));
		// The product has two place rows: one in the drawer and one on the shelf.
		assertEquals(2, locais.findByItemProduto(itens.get(0).getIdItemProduto()).size());

		LocalizacaoEstoque origem = locais.getLocalizacaoByItemEstoqueCentralAndGaveta(lote, gaveta);
		LocalizacaoEstoque destino = locais.getLocalizacaoByItemEstoqueCentralAndPrateleira(lote, prateleira);
		assertEquals(estante + "G1", locais.getLocalizacaoFormatada(origem));
		// The caller changes both quantities itself and remanejarLocalizacao is given both rows:
		// the drawer goes from 6 to 4 and the shelf from 4 to 6.
		origem.setQuantidade(origem.getQuantidade().subtract(dec("2")));
		destino.setQuantidade(destino.getQuantidade().add(dec("2")));
		locais.remanejarLocalizacao(origem, destino);
		// Closes the session so the occupation queries below see the moved quantities.
		fimDaRequisicao();
		assertDec("4", locais.findQuantidadeOcupadaGaveta(gaveta));
		assertDec("6", locais.findQuantidadeOcupadaPrateleira(prateleira));
	}

	@Test
	public void localizacaoInexistenteERecusada() throws Exception {
		// A one-unit lot is enough; the place text matches no shelving unit, so the assignment is
		// expected to throw.
		Integer lote = entrarNoDeposito(novosItens(1, false).get(0), "1", "1").get(0);
		assertThrows(LocalizacaoNaoEncontradaException.class, () -> ServiceManager.getLocalizacaoEstoqueService()
				.setLocalizacaoToItemEstoque(ServiceManager.getItemEstoqueCentralService().findById(lote), "NAO-EXISTE"));
	}

	// J28 ------------------------------------------------------------------------------------------

	static Emprestimo emprestimo(int tipo, Object... itensEQuantidades) throws Exception {
		// Builds, saves and reloads a loan of the given type in state 6. Items come in pairs
		// (item, quantity), each line priced at 2. An odd number of arguments throws
		// ArrayIndexOutOfBoundsException.
		Emprestimo emprestimo = new Emprestimo();
		emprestimo.setTipo(tipo);
		// Loans saved in state 6 are the ones the tests finalize. After finalizing, a tipo 2 loan
		// that fitted the stock is expected in state 3, one that did not stays in 6, and
		// finalizing an already finalized loan throws InvalidEmprestimoStateException.
		emprestimo.setEstado(6);
		Date hoje = new Date();
		emprestimo.setDataEmprestimo(hoje);
		emprestimo.setMes(hoje.getMonth() + 1);
		emprestimo.setAno(hoje.getYear() + 1900);
		emprestimo.setNumeroDocumento("EM" + System.nanoTime());
		List<ItemEmprestimo> itens = new ArrayList<ItemEmprestimo>();
		for (int i = 0; i < itensEQuantidades.length; i += 2) {
			ItemEmprestimo item = new ItemEmprestimo();
			item.setItemProduto((ItemProduto) itensEQuantidades[i]);
			item.setQuantidade(dec(itensEQuantidades[i + 1].toString()));
			item.setPrecoMedio(dec("2"));
			item.setQuantidadeSeparada(BigDecimal.ZERO);
			item.setEmprestimo(emprestimo);
			itens.add(item);
		}
		emprestimo.setItensEmprestimo(itens);
		Integer id = ServiceManager.getEmprestimoService().createOrUpdateEmprestimo(emprestimo);
		// Reloads by the saved id so callers get the generated ids of the loan and of its lines.
		return ServiceManager.getEmprestimoService().findEmprestimoById(id);
	}

	@Test
	public void emprestimoDeEntradaGeraLotesEDeSaidaReservaQuandoHaEstoque() throws Exception {
		List<ItemProduto> itens = novosItens(2, false);
		String estante = novaEstante();
		EmprestimoService emprestimos = ServiceManager.getEmprestimoService();
		// Tipo 1 loan of 5 units of the first item and 3 of the second.
		Emprestimo entrada = emprestimo(1, itens.get(0), "5", itens.get(1), "3");
		assertEquals(entrada.getIdEmprestimo(), emprestimos.findByNumeroDocumento(entrada.getNumeroDocumento()).getIdEmprestimo());
		// finalizaEmprestimo returns the loans it could not finalize; an empty list means this one
		// went through.
		assertEquals(0, emprestimos.finalizaEmprestimo(List.of(entrada)).size());
		ItemEmprestimo linha = null;
		// Finds the saved line of the first item; its id is then used as the id of the lot the
		// loan created.
		for (ItemEmprestimo item : emprestimos.findEmprestimoById(entrada.getIdEmprestimo()).getItensEmprestimo()) {
			if (item.getItemProduto().getIdItemProduto().equals(itens.get(0).getIdItemProduto())) {
				linha = item;
			}
		}
		// After finalizing, the lot holds the loan's 5 units awaiting storage.
		assertDec("5", ServiceManager.getItemEstoqueCentralService().findById(linha.getIdItemEmprestimo()).getQuantidadeAguardando());
		estocar(linha.getIdItemEmprestimo(), estante + "G1", "5");
		assertDec("5", ServiceManager.getItemEstoqueEmprestimoService().getQuantidadeEstocada(linha));
		assertDec("5", emprestimos.getTotalEmEstoque(itens.get(0).getIdItemProduto()));
		assertEquals(1, ServiceManager.getItemEstoqueCentralService().findByCodigoEstocagemOrderByData(linha.getIdItemEmprestimo()).size());

		// Two tipo 2 loans of 4 and 7 units against the 5 stored.
		Emprestimo saida = emprestimo(2, itens.get(0), "4");
		Emprestimo grande = emprestimo(2, itens.get(0), "7");
		// The loan of 4 fits and is finalized. The loan of 7 exceeds both the 5 stored and the 1
		// left afterwards, so it is the single loan returned.
		List<Emprestimo> naoFinalizados = emprestimos.finalizaEmprestimo(List.of(saida, grande));
		fimDaRequisicao();
		assertEquals(1, naoFinalizados.size());
		assertEquals(grande.getIdEmprestimo(), naoFinalizados.get(0).getIdEmprestimo());
		assertEquals(3, emprestimos.findEmprestimoById(saida.getIdEmprestimo()).getEstado().intValue());
		assertEquals(6, emprestimos.findEmprestimoById(grande.getIdEmprestimo()).getEstado().intValue());
		ItemEstoqueCentral lote = ServiceManager.getItemEstoqueCentralService().findById(linha.getIdItemEmprestimo());
		// 5 stored minus the 4 taken by the finalized loan leaves 1 stored and 4 reserved.
		assertDec("1", lote.getQuantidadeEstocado());
		assertDec("4", lote.getQuantidadeReservado());
		assertEquals(saida.getNumeroDocumento(), ((Emprestimo) emprestimos.buscarEmprestimoSaidaPorNumero(saida.getNumeroDocumento())).getNumeroDocumento());
	}

	@Test
	public void emprestimoForaDeEdicaoNaoEFinalizado() throws Exception {
		// A tipo 1 loan of one unit is finalized once and then reloaded, so the second finalize
		// sees its new state.
		Emprestimo entrada = emprestimo(1, novosItens(1, false).get(0), "1");
		ServiceManager.getEmprestimoService().finalizaEmprestimo(List.of(entrada));
		Emprestimo finalizado = ServiceManager.getEmprestimoService().findEmprestimoById(entrada.getIdEmprestimo());
		assertThrows(InvalidEmprestimoStateException.class,
				() -> ServiceManager.getEmprestimoService().finalizaEmprestimo(List.of(finalizado)));
	}

	// J29 and J30 ----------------------------------------------------------------------------------

	static RemanejamentoEstoque remanejamento(Loja loja, Object... itensEQuantidades) {
		// Builds an unsaved relocation for the store with the BAIXA_ROTATIVIDADE motive and
		// today's month and year. Items come in pairs (item, quantity), each line valued at 1.
		RemanejamentoEstoque remanejamento = new RemanejamentoEstoque();
		Date hoje = new Date();
		remanejamento.setLoja(loja);
		remanejamento.setDataInclusao(hoje);
		remanejamento.setMes(hoje.getMonth() + 1);
		remanejamento.setAno(hoje.getYear() + 1900);
		remanejamento.setMotivo(MotivoRemanejamento.BAIXA_ROTATIVIDADE);
		java.util.Set<ItemRemanejamento> itens = new java.util.HashSet<ItemRemanejamento>();
		for (int i = 0; i < itensEQuantidades.length; i += 2) {
			ItemRemanejamento item = new ItemRemanejamento(null, dec(itensEQuantidades[i + 1].toString()),
					(ItemProduto) itensEQuantidades[i], remanejamento);
			item.setValor(dec("1"));
			itens.add(item);
		}
		remanejamento.setItensRemanejamento(itens);
		return remanejamento;
	}

	@Test
	public void remanejamentoDaLojaDebitaEEstornoDevolveOEstoque() throws Exception {
		Loja loja = novaLoja();
		List<ItemProduto> itens = novosItens(2, false);
		// Both items start with 10 units in the store.
		estoqueNaLoja(loja, itens.get(0), "10");
		estoqueNaLoja(loja, itens.get(1), "10");
		// Saving the relocation debits the store: 10 minus 4 gives 6 for the first item, 10 minus
		// 3 gives 7 for the second.
		Integer id = ServiceManager.getRemanejamentoEstoqueService().salvaRemanejamentoEAjustaEstoque(
				remanejamento(loja, itens.get(0), "4", itens.get(1), "3"));
		ItemEstoqueService estoques = ServiceManager.getItemEstoqueService();
		assertDec("6", estoques.findByItemProduto(itens.get(0).getIdItemProduto(), loja.getNumeroLoja()).getQuantidade());
		assertDec("7", estoques.findByItemProduto(itens.get(1).getIdItemProduto(), loja.getNumeroLoja()).getQuantidade());
		RemanejamentoEstoque salvo = ServiceManager.getRemanejamentoEstoqueService().buscarPorIdSincronizandoItensComSia(id);
		// A freshly saved relocation is expected in status EM_RECEBIMENTO with both lines.
		assertEquals(StatusRemanejamento.EM_RECEBIMENTO, salvo.getStatus());
		assertEquals(2, salvo.getItensRemanejamento().size());
		// both lines are of one product: the relocation is found once by it
		miteno.db.hibernate.model.FiltroRemanejamentoEstoque filtro = new miteno.db.hibernate.model.FiltroRemanejamentoEstoque();
		filtro.setLoja(loja);
		filtro.setProduto(itens.get(0).getProduto());
		assertEquals(1, ServiceManager.getRemanejamentoEstoqueService().buscaPorFiltro(filtro).size());
		// by store and period: found from yesterday to today, not in the two days before
		RemanejamentoEstoqueServiceImplementation remanejamentos = (RemanejamentoEstoqueServiceImplementation) ServiceManager.getRemanejamentoEstoqueService();
		// 86400000 ms is one day, so ontem is 24 hours ago.
		Date ontem = new Date(System.currentTimeMillis() - 86400000L);
		// A window from yesterday to now contains the relocation saved moments ago.
		assertEquals(id, remanejamentos.findByLojaAndDataInicioAndDataFim(loja, ontem, new Date()).get(0).getIdRemanejamentoEstoque());
		// A window from two days ago to yesterday ends before the relocation was saved, so it
		// finds nothing.
		assertTrue(remanejamentos.findByLojaAndDataInicioAndDataFim(loja, new Date(ontem.getTime() - 86400000L), ontem).isEmpty());

		// Reversing a relocation takes a user; one is made for the store, its login carrying the
		// relocation id so it differs between tests.
		Usuario usuario = new Usuario();
		usuario.setLogin("estoque" + id);
		usuario.setNome("Estoquista");
		usuario.setSenha("x");
		usuario.setLoja(loja);
		ServiceManager.getUsuarioService().save(usuario);
		// Reloads by login to pass the persisted user to the reversal.
		usuario = ServiceManager.getUsuarioService().findByLogin(usuario.getLogin()).get(0);
		EstornoRemanejamentoEstoqueService estornos = ServiceManager.getEstornoRemanejamentoEstoqueService();
		EstornoRemanejamentoEstoque estorno = new EstornoRemanejamentoEstoque();
		java.util.Set<ItemEstornoRemanejamentoEstoque> itensEstorno = new java.util.HashSet<ItemEstornoRemanejamentoEstoque>();
		// One reversal line per relocated line, for its full quantity written as a plain string,
		// so every unit goes back.
		for (Object item : salvo.getItensRemanejamento()) {
			ItemRemanejamento itemRemanejamento = (ItemRemanejamento) item;
			itensEstorno.add(estornos.criarItemEstorno(itemRemanejamento, itemRemanejamento.getQuantidade().toPlainString(), estorno));
		}
		estorno.setItensEstornados(itensEstorno);
		estornos.salvarEstornoRemanejamento(estorno, salvo, usuario);

		// Both items are back at 10 after the reversal, and the relocation's status becomes
		// ESTORNADO.
		assertDec("10", estoques.findByItemProduto(itens.get(0).getIdItemProduto(), loja.getNumeroLoja()).getQuantidade());
		assertDec("10", estoques.findByItemProduto(itens.get(1).getIdItemProduto(), loja.getNumeroLoja()).getQuantidade());
		assertEquals(StatusRemanejamento.ESTORNADO, ServiceManager.getRemanejamentoEstoqueService().findById(id).getStatus());
	}

	@Test
	public void remanejamentoMisturandoEstoquesERecusado() throws Exception {
		Loja loja = novaLoja();
		// One item kept in the manual stock and one in the stacker-crane stock are put in the same
		// relocation.
		ItemProduto manual = novosItens(1, false).get(0);
		ItemProduto transelevador = novosItens(1, true).get(0);
		estoqueNaLoja(loja, manual, "5");
		assertThrows(RemanejamentoEstoqueComItensDeEstoquesIncompativeisException.class, () -> ServiceManager
				.getRemanejamentoEstoqueService().salvaRemanejamentoEAjustaEstoque(remanejamento(loja, manual, "1", transelevador, "1")));
		// After the refusal the store still has all 5 units: nothing was debited.
		assertDec("5", ServiceManager.getItemEstoqueService().findByLojaAndItemProduto(loja, manual).getQuantidade());
	}

	// J31 ------------------------------------------------------------------------------------------

	/** The shop's last closing, as fechar_mes (month closing) would leave it. */
	static void fechamento(Loja loja, int mes, int ano) throws Exception {
		// Inserts the closing row with plain JDBC on the session's connection and commits it
		// there; the finally block closes the session even when the insert fails.
		org.hibernate.Session session = HibernateUtil.currentSession();
		try {
			java.sql.PreparedStatement st = session.connection().prepareStatement(
					"insert into fechamento (id_fechamento, ano, mes, numero_loja) values (?, ?, ?, ?)");
			// The id is 73000 plus the store number, e.g. store 731 gets 73731.
			st.setInt(1, 73000 + loja.getNumeroLoja());
			st.setInt(2, ano);
			st.setInt(3, mes);
			st.setInt(4, loja.getNumeroLoja());
			st.executeUpdate();
			session.connection().commit();
		} finally {
			fimDaRequisicao();
		}
	}

	static void intencaoDeVenda(Loja loja, int mes, int ano, Object... itensEQuantidades) {
		// Saves a sales intention in state "A" for the given month and year. Items come in pairs
		// (item, quantity).
		IntencaoVenda intencao = new IntencaoVenda();
		intencao.setLoja(loja);
		intencao.setMes(mes);
		intencao.setAno(ano);
		intencao.setEstado("A");
		intencao.setDataInclusao(new Date());
		intencao.setNomeComprador("Comprador");
		java.util.Set<ItemIntencaoVenda> itens = new java.util.HashSet<ItemIntencaoVenda>();
		for (int i = 0; i < itensEQuantidades.length; i += 2) {
			ItemIntencaoVenda item = new ItemIntencaoVenda();
			item.setItemProduto((ItemProduto) itensEQuantidades[i]);
			item.setQuantidade(dec(itensEQuantidades[i + 1].toString()));
			item.setIntencaoVenda(intencao);
			itens.add(item);
		}
		intencao.setItensIntencaoVenda(itens);
		ServiceManager.getIntencaoVendaService().update(intencao); // a new one (no id) is inserted
	}

	@Test
	public void niveisDeEstoqueDaLojaPelaMediaDosPicos() throws Exception {
		Loja loja = novaLoja();
		List<ItemProduto> itens = novosItens(2, false);
		// Both items need a stock row in the store for a level to be computed for them.
		estoqueNaLoja(loja, itens.get(0), "1");
		estoqueNaLoja(loja, itens.get(1), "1");
		// The store's last closing is March 2024 and the levels are computed for April 2024.
		fechamento(loja, 3, 2024);
		// March has 6 and 3 units; February has 3 units of the first item only.
		intencaoDeVenda(loja, 3, 2024, itens.get(0), "6", itens.get(1), "3");
		intencaoDeVenda(loja, 2, 2024, itens.get(0), "3");

		ServiceManager.getCalcularNiveisEstoqueService().calcularNiveisEstoque(loja, new DataFechamentoAtual(4, 2024));

		NivelEstoqueService niveis = ServiceManager.getNivelEstoqueService();
		// One level per item stocked in the store: two.
		assertEquals(2, niveis.findByLoja(loja).size());
		ItemEstoque estoque = ServiceManager.getItemEstoqueService().findByLojaAndItemProduto(loja, itens.get(0));
		NivelEstoque nivel = niveis.findByItemEstoque(estoque.getIdItemEstoque());
		// The expected means fit a mean over the three months up to the closing month, a month
		// with no intention counting as zero: (6 + 3 + 0) / 3 = 3 for the first item.
		assertEquals(0, dec("3").compareTo(nivel.getMediaPicos().setScale(4, java.math.RoundingMode.HALF_UP)));
		// The level carries the month given in DataFechamentoAtual.
		assertEquals(4, nivel.getMes());
		// The second item only sold in March: (3 + 0 + 0) / 3 = 1.
		assertDec("1", niveis.getUltimoPicoByItemProdutoAndLoja(itens.get(1).getIdItemProduto(), loja).getMediaPicos()
				.setScale(4, java.math.RoundingMode.HALF_UP));

		// a later level of the same item is the one read
		NivelEstoque seguinte = new NivelEstoque();
		seguinte.setItemEstoque(estoque);
		// Dated one second ahead and for month 5, this level is later than the computed one on
		// both counts, and its 7 is what the read returns.
		seguinte.setDataInclusao(new Date(System.currentTimeMillis() + 1000));
		seguinte.setMes(5);
		seguinte.setAno(2024);
		seguinte.setMediaPicos(dec("7"));
		niveis.save(seguinte);
		assertDec("7", niveis.getUltimoPicoByItemProdutoAndLoja(itens.get(0).getIdItemProduto(), loja).getMediaPicos());
	}

	@Test
	public void cadaPicoDoNivelDeEstoqueUsaOAnoDoSeuMes() throws Exception {
		// Two stores, one closing in March 2024 and one in February 2024, so each reads its own
		// three-month window.
		Loja marco = novaLoja(), fevereiro = novaLoja();
		List<ItemProduto> itens = novosItens(1, false);
		estoqueNaLoja(marco, itens.get(0), "1");
		estoqueNaLoja(fevereiro, itens.get(0), "1");
		fechamento(marco, 3, 2024);
		intencaoDeVenda(marco, 3, 2024, itens.get(0), "6");
		intencaoDeVenda(marco, 2, 2024, itens.get(0), "3");
		intencaoDeVenda(marco, 1, 2024, itens.get(0), "4");
		// March 2023 lies outside the March store's window; with its 10 included the mean would no
		// longer be 4.33.
		intencaoDeVenda(marco, 3, 2023, itens.get(0), "10");
		fechamento(fevereiro, 2, 2024);
		intencaoDeVenda(fevereiro, 2, 2024, itens.get(0), "3");
		// December 2023 falls inside the February store's window across the year change.
		intencaoDeVenda(fevereiro, 12, 2023, itens.get(0), "3");

		CalcularNiveisEstoqueService calculo = ServiceManager.getCalcularNiveisEstoqueService();
		calculo.calcularNiveisEstoque(marco, new DataFechamentoAtual(4, 2024));
		calculo.calcularNiveisEstoque(fevereiro, new DataFechamentoAtual(3, 2024));

		NivelEstoqueService niveis = ServiceManager.getNivelEstoqueService();
		// (6 + 3 + 4) / 3 = 13 / 3, rounded to 4.33: January, February and March 2024 only.
		assertDec("4.33", niveis.getUltimoPicoByItemProdutoAndLoja(itens.get(0).getIdItemProduto(), marco).getMediaPicos()
				.setScale(2, java.math.RoundingMode.HALF_UP));
		// (3 + 0 + 3) / 3 = 2: February 2024, January 2024 with nothing, and December 2023.
		assertDec("2", niveis.getUltimoPicoByItemProdutoAndLoja(itens.get(0).getIdItemProduto(), fevereiro).getMediaPicos()
				.setScale(2, java.math.RoundingMode.HALF_UP));
	}

	// J32 ------------------------------------------------------------------------------------------

	@Test
	public void alertaDeEstoqueCriticoPorEmailAosGerentesDaLoja() throws Exception {
		Loja loja = novaLoja();
		// The row is inserted with plain JDBC and committed on the session's connection, then the
		// store is linked to it by its code.
		org.hibernate.Session session = HibernateUtil.currentSession();
		try {
			java.sql.PreparedStatement st = session.connection().prepareStatement(
					"insert into organizacao_militar (codigo_ug, sigla, organizacao_militar) values (?, ?, ?)");
			st.setString(1, "UG" + loja.getNumeroLoja());
			st.setString(2, "OM" + loja.getNumeroLoja());
			st.setString(3, "Base " + loja.getNumeroLoja());
			st.executeUpdate();
			session.connection().commit();
		} finally {
			fimDaRequisicao();
		}
		loja.setOrganizacaoMilitar(ServiceManager.getOrganizacaoMilitarService().findByCodigoUg("UG" + loja.getNumeroLoja()));
		ServiceManager.getLojaService().update(loja);
		// Reloads the store so it carries the link just saved.
		loja = ServiceManager.getLojaService().findById(loja.getNumeroLoja());
		List<ItemProduto> itens = novosItens(2, false);
		// With a mean of 4 for both items, the test expects the item holding 2 in the mail and the
		// one holding 50 left out.
		estoqueNaLoja(loja, itens.get(0), "2");
		estoqueNaLoja(loja, itens.get(1), "50");
		for (ItemProduto item : itens) {
			NivelEstoque nivel = new NivelEstoque();
			nivel.setItemEstoque(ServiceManager.getItemEstoqueService().findByLojaAndItemProduto(loja, item));
			nivel.setDataInclusao(new Date());
			nivel.setMes(1);
			nivel.setAno(2024);
			nivel.setMediaPicos(dec("4"));
			ServiceManager.getNivelEstoqueService().save(nivel);
		}
		String[] grupos = { "2", "1" };
		for (String grupo : grupos) {
			Usuario usuario = new Usuario();
			usuario.setLogin("alerta" + grupo + "-" + loja.getNumeroLoja());
			usuario.setNome("Usuario " + grupo);
			usuario.setSenha("x");
			usuario.setEmail("grupo" + grupo + "@loja" + loja.getNumeroLoja() + ".test");
			usuario.setLoja(loja);
			GrupoUsuario grupoUsuario = new GrupoUsuario();
			grupoUsuario.setIdGrupoUsuario(Integer.valueOf(grupo));
			usuario.setGrupoUsuario(grupoUsuario);
			ServiceManager.getUsuarioService().save(usuario);
		}

		// A local SMTP server on port 25 catches what verificarNiveisEstoqueCritico sends.
		GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.setUser("miteno@localhost", "miteno", "miteno");
		smtp.start();
		try {
			new NiveisCriticos().verificarNiveisEstoqueCritico(loja);
			javax.mail.internet.MimeMessage[] recebidas = smtp.getReceivedMessages();
			// Exactly one message: one mail for the store, not one per item or per user.
			assertEquals(1, recebidas.length);
			assertEquals("grupo2@loja" + loja.getNumeroLoja() + ".test", recebidas[0].getAllRecipients()[0].toString());
			String corpo = GreenMailUtil.getBody(recebidas[0]);
			assertTrue(corpo.contains(itens.get(0).getDescricaoFormatada()));
			assertFalse(corpo.contains(itens.get(1).getDescricaoFormatada()));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			smtp.stop();
		}
	}

	// J35 ------------------------------------------------------------------------------------------

	@Test
	public void baixaDeInutilizadosGravaOsItens() throws Exception {
		List<ItemProduto> itens = novosItens(2, false);
		Inutilizado inutilizado = new Inutilizado();
		inutilizado.setDataMovimentacao(new Date());
		inutilizado.setMes(5);
		inutilizado.setAno(2024);
		// The observation carries the first item's code, which differs between products, so the
		// count query below only matches this record.
		inutilizado.setObservacao("Inutilizados " + itens.get(0).getCodigoSDAB());
		List<ItemInutilizado> linhas = new ArrayList<ItemInutilizado>();
		for (ItemProduto item : itens) {
			ItemInutilizado linha = new ItemInutilizado();
			linha.setInutilizado(inutilizado);
			linha.setItemProduto(item);
			linha.setQuantidade(dec("2"));
			linha.setPrecoMedio(dec("1.5"));
			linhas.add(linha);
		}
		inutilizado.setItensInutilizados(linhas);
		// Saves the header and both lines of 2 units each.
		ServiceManager.getInutilizadoService().saveOrUpdate(inutilizado);

		org.hibernate.Session session = HibernateUtil.currentSession();
		try {
			// Native count of saved lines joined to their header. setString with index 0 fills the
			// first placeholder.
			Number gravados = (Number) session.createSQLQuery("select count(*) from item_inutilizado ii join inutilizado i"
					+ " on i.id_inutilizado = ii.inutilizado_id_inutilizado where i.observacao = ? and ii.quantidade = 2")
					.setString(0, inutilizado.getObservacao()).uniqueResult();
			assertEquals(2, gravados.intValue());
		} finally {
			fimDaRequisicao();
		}
	}

	// J33 ------------------------------------------------------------------------------------------

	@Test
	public void guiasDeRemanejamentoDoTranselevadorBloqueiamSaidasDoProduto() throws Exception {
		// Both items belong to the stacker-crane stock.
		List<ItemProduto> itens = novosItens(2, true);
		String estante = novaEstante();
		List<Integer> lotes = entrarNoDeposito(itens.get(0), "4", "1", itens.get(1), "2", "1");
		estocar(lotes.get(0), estante + "G1", "4");
		estocar(lotes.get(1), estante + "P1", "2");
		// Both items share this product, so the search below finds one product.
		Integer codigo = itens.get(0).getProduto().getCodigo();

		List<Produto> produtos = ServiceManager.getProdutoService().buscarProdutosPassiveisDeRemanejamento(codigo, null);
		assertEquals(1, produtos.size());
		// Guides are created for every lot of the product: the count below expects one per lot,
		// two in all.
		ServiceManager.getTranselevadorService().criarGuiasRemanejamento(produtos);

		org.hibernate.Session session = HibernateUtil.currentSession();
		try {
			Number guias = (Number) session.createSQLQuery("select count(*) from remanejamento_transelevador"
					+ " where item_estoque_central_id_item_estoque_central in (?, ?)")
					.setInteger(0, lotes.get(0)).setInteger(1, lotes.get(1)).uniqueResult();
			assertEquals(2, guias.intValue());
		} finally {
			fimDaRequisicao();
		}
		// The product is then flagged as having a relocation under way.
		assertTrue(ServiceManager.getProdutoService().buscarPorCodigoSemRecuperar(codigo).getJaIniciouRemanejamento());
		// An exit of both items awaiting separation is built only after the guides exist.
		AjusteMovimentacao saida = ajuste(AjusteMovimentacao.TIPO_SAIDA,
				AjusteMovimentacao.ESTADO_SAIDA_AGUARDANDO_SEPARACAO, null, itens.get(0), "1", "1", itens.get(1), "1", "1");
		// With guides under way for the product, registering the exit is expected to throw.
		assertThrows(GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException.class,
				() -> ServiceManager.getAjusteMovimentacaoService().registrarManualmente(saida));
	}

	// J27 ------------------------------------------------------------------------------------------

	@Test
	public void ajusteEntradaDepositoCriaLotesAguardandoEAtualizaPrecoMedio() throws Exception {
		List<ItemProduto> itens = novosItens(2, false);
		AjusteMovimentacao ajuste = ajuste(AjusteMovimentacao.TIPO_ENTRADA,
				AjusteMovimentacao.ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM, null,
				itens.get(0), "10", "2.50", itens.get(1), "4", "8");
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste);

		AjusteMovimentacao salvo = ServiceManager.getAjusteMovimentacaoService()
				.findByNumeroDocumento(ajuste.getNumeroDocumento());
		assertEquals(2, salvo.getItensAjusteMovimentacao().size());
		// A manual entry is expected to point to itself as its source document.
		assertEquals(salvo.getIdAjusteMovimentacao(), salvo.getDocumentoOrigemId());
		// Each new product's average price becomes its entry price.
		assertDec("2.5", ServiceManager.getItemProdutoService().findById(itens.get(0).getIdItemProduto()).getPrecoMedio());
		assertDec("8", ServiceManager.getItemProdutoService().findById(itens.get(1).getIdItemProduto()).getPrecoMedio());
	}

	@Test
	public void ajusteSaidaDepositoReservaLotesMaisAntigosPrimeiroComLocalizacoes() throws Exception {
		List<ItemProduto> itens = novosItens(2, false);
		String estante = novaEstante();
		// The older lot of 6 units is entered first, then a newer lot of 8 of the same item plus 3
		// of the second item.
		Integer antigo = entrarNoDeposito(itens.get(0), "6", "1").get(0);
		List<Integer> novos = entrarNoDeposito(itens.get(0), "8", "1", itens.get(1), "3", "1");
		Integer novo = novos.get(0);
		Integer outro = novos.get(1);
		// The older lot sits wholly in the drawer; the newer one is split, 5 in the drawer and 3
		// on the shelf.
		estocar(antigo, estante + "G1", "6");
		estocar(novo, estante + "G1", "5");
		estocar(novo, estante + "P1", "3");
		estocar(outro, estante + "P1", "3");

		// Asks for 10 of the first item and 2 of the second.
		AjusteMovimentacao saida = ajuste(AjusteMovimentacao.TIPO_SAIDA,
				AjusteMovimentacao.ESTADO_SAIDA_AGUARDANDO_SEPARACAO, null, itens.get(0), "10", "1", itens.get(1), "2", "1");
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(saida);
		fimDaRequisicao();

		ItemEstoqueCentralService lotes = ServiceManager.getItemEstoqueCentralService();
		// Oldest first: all 6 of the older lot are reserved, then the other 4 from the newer lot,
		// which keeps 8 minus 4 = 4 stored. The second item keeps 3 minus 2 = 1.
		assertDec("0", lotes.findById(antigo).getQuantidadeEstocado());
		assertDec("6", lotes.findById(antigo).getQuantidadeReservado());
		assertDec("4", lotes.findById(novo).getQuantidadeEstocado());
		assertDec("4", lotes.findById(novo).getQuantidadeReservado());
		assertDec("1", lotes.findById(outro).getQuantidadeEstocado());
		// The depot's stock of the first item is what is still stored: 0 + 4 = 4.
		assertDec("4", lotes.getQuantidadeEstoque(itens.get(0)));
		ItemAjusteMovimentacao linha = null;
		for (ItemAjusteMovimentacao item : ServiceManager.getAjusteMovimentacaoService()
				.buscarAjusteSaidaPorNumero(saida.getNumeroDocumento()).getItensMovimentacao().toArray(new ItemAjusteMovimentacao[0])) {
			if (item.getItemProduto().getIdItemProduto().equals(itens.get(0).getIdItemProduto())) {
				linha = item;
			}
		}
		// The place reservations of the exit line, across both lots, add up to the 10 asked for.
		BigDecimal separar = BigDecimal.ZERO;
		for (miteno.db.hibernate.bean.LocalizacaoItemSaida local : ServiceManager.getLocalizacaoItemSaidaService()
				.findLocalizacoesItemSaidaByItemSaida(linha)) {
			separar = separar.add(local.getQtdeReservada());
		}
		assertDec("10", separar);
	}

	@Test
	public void ajustesDeLojaCreditamEDebitamOEstoqueDaLoja() throws Exception {
		Loja loja = novaLoja();
		List<ItemProduto> itens = novosItens(2, false);
		// Both items start with 2 units in the store.
		for (ItemProduto item : itens) {
			ItemEstoque estoque = new ItemEstoque();
			estoque.setLoja(loja);
			estoque.setItemProduto(item);
			estoque.setQuantidade(dec("2"));
			ServiceManager.getItemEstoqueService().save(estoque);
		}
		// A stored entry credits the store: 2 + 5 = 7 and 2 + 1 = 3.
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste(AjusteMovimentacao.TIPO_ENTRADA,
				AjusteMovimentacao.ESTADO_ENTRADA_ESTOCADA, loja, itens.get(0), "5", "4", itens.get(1), "1", "4"));
		// A separated exit debits it: 7 − 3 = 4 and 3 − 3 = 0.
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste(AjusteMovimentacao.TIPO_SAIDA,
				AjusteMovimentacao.ESTADO_SAIDA_SEPARADA, loja, itens.get(0), "3", "4", itens.get(1), "3", "4"));

		ItemEstoqueService estoques = ServiceManager.getItemEstoqueService();
		assertDec("4", estoques.findByItemProduto(itens.get(0).getIdItemProduto(), loja.getNumeroLoja()).getQuantidade());
		assertDec("0", estoques.findByLojaAndItemProduto(loja, itens.get(1)).getQuantidade());
		// With only the store number given, the search returns both of the store's adjustments.
		assertEquals(2, ServiceManager.getAjusteMovimentacaoService().findByPeriodoAndTipoMovimentacaoLoja(
				null, null, null, null, loja.getNumeroLoja(), null, null).size());
	}

	// J24 ------------------------------------------------------------------------------------------

	@Test
	public void estoqueDaLojaPorItem() throws Exception {
		Loja loja = novaLoja();
		List<ItemProduto> itens = novosItens(2, false);
		ItemEstoqueService estoques = ServiceManager.getItemEstoqueService();
		for (ItemProduto item : itens) {
			ItemEstoque estoque = new ItemEstoque();
			estoque.setLoja(loja);
			estoque.setItemProduto(item);
			estoque.setQuantidade(dec("7"));
			estoques.save(estoque);
		}
		// The store can be searched by its number or by the store object; both give its two rows.
		List<ItemEstoque> daLoja = estoques.findByLoja(loja.getNumeroLoja());
		assertEquals(2, daLoja.size());
		assertEquals(2, estoques.findByLoja(loja).size());
		ItemEstoque primeiro = estoques.findByLojaAndItemProduto(loja, itens.get(0));
		// Only the first item's row is changed to 9; the second stays at 7.
		primeiro.setQuantidade(dec("9"));
		estoques.update(primeiro);
		assertDec("9", estoques.findById(primeiro.getIdItemEstoque()).getQuantidade());
		assertDec("7", estoques.findByItemProduto(itens.get(1).getIdItemProduto(), loja.getNumeroLoja()).getQuantidade());
	}

	@Test
	public void escritaRecusadaNaoDeixaATransacaoAbortadaParaOProximoJob() throws Exception {
		Loja loja = novaLoja();
		ItemProduto item = novosItens(1, false).get(0);
		// The store holds 3 units of the item.
		estoqueNaLoja(loja, item, "3");
		ItemEstoqueService estoques = ServiceManager.getItemEstoqueService();
		// A second stock row for the same store and item is refused with a runtime exception.
		assertThrows(java.lang.RuntimeException.class, () -> estoqueNaLoja(loja, item, "4"));
		// The next query on the same thread still runs and finds the single row, so the refused
		// write has not left the transaction unusable.
		assertEquals(1, estoques.findByLoja(loja.getNumeroLoja()).size());
		HibernateUtil.closeSession();
	}

	@Test
	public void precoMedioPondeaOEstoqueExistenteEAEntrada() throws Exception {
		Loja loja = novaLoja();
		ItemProduto item = novosItens(1, false).get(0);
		// 10 units at 2 give an average price of 2.
		entrarNoDeposito(item, "10", "2");
		// Gives the store a stock row at zero before the store entry is registered.
		estoqueNaLoja(loja, item, "0");
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste(AjusteMovimentacao.TIPO_ENTRADA,
				AjusteMovimentacao.ESTADO_ENTRADA_ESTOCADA, loja, item, "10", "4"));
		// (10 × 2 + 10 × 4) / 20 = 3: the 10 already in the depot weighed against the 10 entering
		// the store.
		assertDec("3", ServiceManager.getItemProdutoService().findById(item.getIdItemProduto()).getPrecoMedio());
		entrarNoDeposito(item, "20", "1.5");
		// (20 × 3 + 20 × 1.5) / 40 = 2.25: the 20 units held weighed against the 20 entering the
		// depot.
		assertDec("2.25", ServiceManager.getItemProdutoService().findById(item.getIdItemProduto()).getPrecoMedio());
	}

	@Test
	public void ajusteMisturandoEstoquesERecusado() throws Exception {
		ItemProduto manual = novosItens(1, false).get(0);
		ItemProduto transelevador = novosItens(1, true).get(0);
		// One line from the manual stock and one from the stacker-crane stock in the same entry.
		AjusteMovimentacao ajuste = ajuste(AjusteMovimentacao.TIPO_ENTRADA,
				AjusteMovimentacao.ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM, null,
				manual, "1", "1", transelevador, "1", "1");
		assertThrows(GuiaComProdutosEmEstoquesIncompativeisException.class,
				() -> ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste));
	}

	// J25 ------------------------------------------------------------------------------------------

	@Test
	public void reservaMudaDeLoteELidaPeloIdDaEntradaDeOrigem() throws Exception {
		List<ItemProduto> itens = novosItens(2, false);
		String estante = novaEstante();
		// Two lots of 4 units of the same item, the older entered first; .get(0) of the second
		// entry is the first item's newer lot.
		Integer antigo = entrarNoDeposito(itens.get(0), "4", "1").get(0);
		Integer novo = entrarNoDeposito(itens.get(0), "4", "1", itens.get(1), "1", "1").get(0);
		estocar(antigo, estante + "G1", "4");
		estocar(novo, estante + "G1", "4");
		// An exit of 3 is taken from the older lot.
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste(AjusteMovimentacao.TIPO_SAIDA,
				AjusteMovimentacao.ESTADO_SAIDA_AGUARDANDO_SEPARACAO, null, itens.get(0), "3", "1"));
		fimDaRequisicao();
		ItemEstoqueCentralService lotes = ServiceManager.getItemEstoqueCentralService();
		// Reservations are read by the id of the entry line that created the lot.
		assertDec("3", lotes.getQuantidadeReservadaByIdDocumento(antigo));

		ItemEstoqueCentral original = lotes.findById(antigo);
		ItemEstoqueCentral outro = lotes.findById(novo);
		// The caller sets the new quantities itself: the older lot drops to 1 reserved and 3
		// stored, the newer takes 2 reserved and keeps 2 stored, so 3 stay reserved in all and
		// each lot still holds 4.
		original.setQuantidadeReservado(dec("1"));
		original.setQuantidadeEstocado(dec("3"));
		outro.setQuantidadeReservado(dec("2"));
		outro.setQuantidadeEstocado(dec("2"));
		// alterarReserva saves both lots as the caller left them.
		lotes.alterarReserva(original, outro);
		assertDec("1", lotes.getQuantidadeReservadaByIdDocumento(antigo));
		assertDec("2", lotes.getQuantidadeReservadaByIdDocumento(novo));
		assertDec("2", lotes.findById(novo).getQuantidadeEstocado());

		// Setting the newer lot's reservation to 0 is expected to return that lot's id.
		assertEquals(novo, lotes.setQuantidadeReservadaByIdDocumento(dec("0"), novo));
		assertDec("0", lotes.getQuantidadeReservadaByIdDocumento(novo));
	}
}
