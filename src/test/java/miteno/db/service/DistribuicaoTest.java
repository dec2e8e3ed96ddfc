/*
 * Integration tests for depot distribution: store shipment guides (GRM), GMP guides to a supplier,
 * distribution suggestions, picking and the packing of read tags into volumes. Fixtures create
 * products, stores and depot lots through ServiceManager and the EstoqueTest helpers; each lot is
 * stored whole in drawer G1 of a fresh shelf, and lots made later count as newer. Tests then drive
 * the services and check the results by reading reservations and stock straight from the database
 * through valor. Reservations hold on two levels, the lot's stored and reserved quantities and
 * per-location rows that tie a location to a GRM line or a GMP line.
 */
package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import miteno.BancoDeTeste;
import miteno.db.hibernate.bean.ItemVolumeSaida;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.service.bean.Gmp;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.NivelEstoque;
import miteno.db.service.bean.ItemGmp;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.Recebimento;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;
import miteno.db.service.exception.ItensLidosNaoFazemParteGuiaException;
import miteno.db.service.exception.VolumeComItensEmExcessoException;
import miteno.db.service.exception.VolumeSemItensException;
import miteno.db.service.implementation.ColetarMaterialService;
import miteno.db.service.implementation.RetornoColeta;
import miteno.solicitarremessamaterial.DadosItemRemessaMaterial;
import miteno.sugerirdistribuicao.SugestaoLoja;

/**
 * Distribution and waybills (J47-J53). The catalogue (SIA), stores, supplier, shelves, the depot
 * lots with their locations and the tags are made by their own jobs, all through ServiceManager.
 */
public class DistribuicaoTest extends BancoDeTeste {

	// ---------------------------------------------------------------------------------- fixture

	/** The first column of the query's first row, null without rows. */
	private static BigDecimal valor(String sql, Object... params) throws Exception {
		// sql comes from the base class and yields each row's first column as text; a sum over no
		// rows gives a null first element, which makes this return null, as j49 expects.
		List<String> linhas = sql(sql, params);
		return linhas.isEmpty() || linhas.get(0) == null ? null : new BigDecimal(linhas.get(0));
	}

	/** A product of the SIA catalogue with n items (sizes), saved through the product job with one GTIN each. */
	private static List<Integer> produto(int codigo, int n, boolean transelevador) throws Exception {
		// The items come back in creation order, so index 0 is item 1 and index 1 is item 2; the
		// crane flag marks the product for the transelevador, which j51 and j53 rely on.
		List<Integer> itens = new ArrayList<Integer>();
		for (ItemProduto item : novosItens(codigo, n, ServiceManager.getUnidadeMedidaService().findById(1), BigDecimal.TEN,
				transelevador)) {
			itens.add(item.getIdItemProduto());
		}
		return itens;
	}

	/** A store of the seeded military organization, saved through its job. */
	private static int loja(int numero) throws Exception {
		// The store number is returned as its id for the other helpers.
		ServiceManager.getLojaService().save(novaLoja(numero, "120001"));
		return numero;
	}

	/**
	 * A depot lot entered by an entry adjustment and stored whole in drawer G1 of the shelf; lots
	 * entered later are newer.
	 */
	private static int lote(int idItemProduto, int quantidade, String estante) throws Exception {
		// Enters the quantity through an entry adjustment and keeps the first lot id returned.
		int lote = EstoqueTest.entrarNoDeposito(ServiceManager.getItemProdutoService().findById(idItemProduto),
				quantidade, "10").get(0);
		// Stores the whole lot in drawer G1 of the shelf, so every lot made here is fully stocked
		// and can be reserved.
		EstoqueTest.estocar(lote, estante + "G1", String.valueOf(quantidade));
		return lote;
	}

	/**
	 * Quantity still stocked, that is, neither reserved nor removed, of the depot lot.
	 */
	private static BigDecimal estocado(int lote) throws Exception {
		return valor("select quantidade_estocado from item_estoque_central where id_item_estoque_central = ?", lote);
	}

	private static BigDecimal reservado(int lote) throws Exception {
		return valor("select quantidade_reservado from item_estoque_central where id_item_estoque_central = ?", lote);
	}

	/**
	 * Sums the reservations for a GRM line over all locations of the lot; null when no location
	 * row links them.
	 */
	private static BigDecimal reservadoNaLocalizacaoDoItemRecebido(int lote, int idItemRecebido) throws Exception {
		return valor("select sum(lis.qtde_reservada) from localizacao_item_saida lis join localizacao_estoque le"
				+ " on le.id_localizacao_estoque = lis.localizacao_estoque_id_localizacao_estoque"
				+ " where le.item_estoque_central_id_item_estoque_central = ? and lis.item_recebido_id_item_recebido = ?",
				lote, idItemRecebido);
	}

	/**
	 * compareTo ignores scale, so 4 matches 4.00; the message shows both values when they differ.
	 */
	private static void assertQtde(int esperado, BigDecimal obtido) {
		assertEquals(0, new BigDecimal(esperado).compareTo(obtido), "esperado " + esperado + ", obtido " + obtido);
	}

	/** A GRM for the store with one line per item product, quantities in the same order. */
	private static Recebimento grm(int loja, List<Integer> itens, int... quantidades) {
		// Month and year are fixed at 1/2024, the period that j47 expects back.
		Recebimento grm = new Recebimento();
		grm.setLoja(ServiceManager.getLojaService().findById(loja));
		grm.setDataInclusao(new Date());
		grm.setMes(1);
		grm.setAno(2024);
		List<ItemRecebido> linhas = new ArrayList<ItemRecebido>();
		// Quantities are matched to items by position, so there must be at least as many
		// quantities as items.
		for (int i = 0; i < itens.size(); i++) {
			ItemRecebido linha = new ItemRecebido(null, new BigDecimal(quantidades[i]),
					ServiceManager.getItemProdutoService().findById(itens.get(i)), grm);
			linha.setQuantidadeSeparada(BigDecimal.ZERO);
			// A new line has nothing picked yet and its whole quantity open, at an average price
			// of 10.
			linha.setSaldo(new BigDecimal(quantidades[i]));
			linha.setPrecoMedio(BigDecimal.TEN);
			linhas.add(linha);
		}
		grm.setItensRecebimento(linhas);
		return grm;
	}

	// ---------------------------------------------------------------------------------- jobs

	/** J48: a GRM of two lines is issued and finalized; the lots are reserved oldest first. */
	@Test
	public void j48EmiteEFinalizaGrmReservandoLotesComLocalizacoes() throws Exception {
		List<Integer> itens = produto(7601, 2, false);
		int loja = loja(7601);
		String estante = EstoqueTest.novaEstante();
		// Item 1 gets an old lot of 4 and a new lot of 10; item 2 gets a lot of 5.
		int antigo = lote(itens.get(0), 4, estante);
		int novo = lote(itens.get(0), 10, estante);
		int outro = lote(itens.get(1), 5, estante);

		RecebimentoService service = ServiceManager.getRecebimentoService();
		Integer id = service.saveOrUpdate(grm(loja, itens, 6, 5));
		Recebimento salvo = service.findById(id);
		assertEquals(2, salvo.getItensRecebimento().size());
		// A document number prefixed with "sem-" is not found.
		assertNull(service.findByNumeroDocumento("sem-" + salvo.getNumeroDocumento()));
		// Finalizing asks for 6 of item 1 and 5 of item 2 and moves the guide to GRM_EM_SEPARACAO.
		service.finalizar(salvo);

		assertEquals(Integer.valueOf(Recebimento.GRM_EM_SEPARACAO), service.findById(id).getEstado());
		// Oldest first: the old lot gives all 4, and 6 - 4 = 2 come from the new lot, leaving 10 -
		// 2 = 8 stocked.
		assertQtde(0, estocado(antigo));
		assertQtde(4, reservado(antigo));
		assertQtde(8, estocado(novo));
		assertQtde(2, reservado(novo));
		assertQtde(5, reservado(outro));
		Integer linha = linha(salvo, itens.get(0)).getIdItemRecebido();
		// The per-location reservations for the item 1 line match the lot totals: 4 on the old lot
		// and 2 on the new.
		assertQtde(4, reservadoNaLocalizacaoDoItemRecebido(antigo, linha));
		assertQtde(2, reservadoNaLocalizacaoDoItemRecebido(novo, linha));
		// 6 units of item 1 at the average price of 10 give 60.
		assertQtde(60, service.valorTotalGRM(loja, itens.get(0).toString()));
	}

	/**
	 * Finds the GRM line of an item product, or null when the guide has none.
	 */
	private static ItemRecebido linha(Recebimento grm, int idItemProduto) {
		for (ItemRecebido item : grm.getItensRecebimento()) {
			if (item.getItemProduto().getIdItemProduto().equals(idItemProduto)) {
				return item;
			}
		}
		return null;
	}

	/** J49: lowering two lines of a finalized GRM gives their reservations back, newest lot first. */
	@Test
	public void j49AjustaRemessaLiberandoReservas() throws Exception {
		List<Integer> itens = produto(7602, 2, false);
		int loja = loja(7602);
		String estante = EstoqueTest.novaEstante();
		int antigo = lote(itens.get(0), 4, estante);
		int novo = lote(itens.get(0), 10, estante);
		int outro = lote(itens.get(1), 5, estante);
		RecebimentoService service = ServiceManager.getRecebimentoService();
		Integer id = service.saveOrUpdate(grm(loja, itens, 6, 5));
		// After finalizing, the reservations are as in j48: old 4, new 2 and the other lot 5.
		service.finalizar(service.findById(id));

		Recebimento grm = service.findById(id);
		ItemRecebido primeira = linha(grm, itens.get(0));
		ItemRecebido segunda = linha(grm, itens.get(1));
		primeira.setQuantidade(new BigDecimal(3));
		segunda.setQuantidade(new BigDecimal(3));
		HashMap<ItemRecebido, BigDecimal> estornos = new HashMap<ItemRecebido, BigDecimal>();
		estornos.put(primeira, new BigDecimal(3));
		estornos.put(segunda, new BigDecimal(2));
		ServiceManager.getAjustarRemessaMaterialService().atualizaRecebimentoEEstornaQuantidades(grm, estornos);

		assertQtde(3, linha(service.findById(id), itens.get(0)).getQuantidade());
		// Newest lot first: its 2 come back, so 10 are stocked, nothing is reserved and its
		// location row for the line is gone.
		assertQtde(10, estocado(novo));
		assertQtde(0, reservado(novo));
		assertNull(reservadoNaLocalizacaoDoItemRecebido(novo, primeira.getIdItemRecebido()));
		// The third unit comes from the old lot, leaving 3 reserved and 1 stocked.
		assertQtde(1, estocado(antigo));
		assertQtde(3, reservado(antigo));
		assertQtde(3, reservadoNaLocalizacaoDoItemRecebido(antigo, primeira.getIdItemRecebido()));
		// Item 2's lot gets 2 of its 5 back, so 2 are stocked and 3 are reserved, and the location
		// quantity sums to 2.
		assertQtde(2, estocado(outro));
		assertQtde(3, reservado(outro));
		assertQtde(2, valor("select sum(quantidade) from localizacao_estoque where item_estoque_central_id_item_estoque_central = ?", outro));
	}

	/**
	 * Sums the reservations tying the lot's locations to a GMP line; null when there are none.
	 */
	private static BigDecimal reservadoParaItemGmp(int lote, int idItemGmp) throws Exception {
		return valor("select sum(lis.qtde_reservada) from localizacao_item_saida lis join localizacao_estoque le"
				+ " on le.id_localizacao_estoque = lis.localizacao_estoque_id_localizacao_estoque"
				+ " where le.item_estoque_central_id_item_estoque_central = ? and lis.item_gmp_id_item_gmp = ?",
				lote, idItemGmp);
	}

	/** A GMP being edited, to a new supplier, with one line per item product. */
	private static Gmp gmp(String numero, List<Integer> itens, int... quantidades) throws Exception {
		// The GMP starts in editing state at 1/2024, with a supplier made from the number; for
		// example, "GMP-7618" gives the CNPJ 76000000007618.
		Gmp gmp = new Gmp();
		gmp.setNumeroDocumento(numero);
		gmp.setEstado(Gmp.EM_EDICAO);
		gmp.setMes(1);
		gmp.setAno(2024);
		gmp.setDataEmissao(new Date());
		gmp.setFornecedor(fornecedor("7600000000" + numero.substring(4)));
		List<ItemGmp> linhas = new ArrayList<ItemGmp>();
		// As in grm, quantities are matched to items by position, at an average price of 10, and
		// each line points back at the GMP.
		for (int i = 0; i < itens.size(); i++) {
			ItemGmp linha = new ItemGmp();
			linha.setItemProduto(ServiceManager.getItemProdutoService().findById(itens.get(i)));
			linha.setQuantidade(new BigDecimal(quantidades[i]));
			linha.setPrecoMedio(BigDecimal.TEN);
			linha.setGmp(gmp);
			linhas.add(linha);
		}
		gmp.setItensGmp(linhas);
		return gmp;
	}

	/** J50: a saved GMP, read back, is edited: one quantity changed and one line dropped. */
	@Test
	public void j50GmpSalvaEditada() throws Exception {
		List<Integer> itens = produto(7618, 2, false);
		GMPService service = ServiceManager.getGMPService();
		service.salvarOuAtualizarGmpComValidacao(gmp("GMP-7618", itens, 5, 2));
		// The id is found through the document number, because salvarOuAtualizarGmpComValidacao
		// here returns nothing that is used.
		Integer id = service.findGMPByNumeroDocumento("GMP-7618").getIdGmp();

		Gmp lida = service.findGMPById(id);
		// Drops item 2's line from the loaded GMP and changes the remaining line to 4 before
		// saving again.
		lida.getItensGmp().removeIf(linha -> linha.getItemProduto().getIdItemProduto().equals(itens.get(1)));
		lida.getItensGmp().get(0).setQuantidade(new BigDecimal(4));
		service.salvarOuAtualizarGmpComValidacao(lida);

		Gmp editada = service.findGMPById(id);
		assertEquals(1, editada.getItensGmp().size());
		assertQtde(4, editada.getItensGmp().get(0).getQuantidade());
		// An id with no GMP gives null.
		assertNull(service.findGMPById(Integer.MAX_VALUE));
	}

	/** J50: a GMP of two lines is saved with validation and finalized into FIFO reservations. */
	@Test
	public void j50GmpFinalizadaReservaLotes() throws Exception {
		List<Integer> itens = produto(7603, 2, false);
		String estante = EstoqueTest.novaEstante();
		// Item 1 has an old lot of 3 and a new lot of 10; item 2 has a lot of 5, and the GMP asks
		// for 5 and 2.
		int antigo = lote(itens.get(0), 3, estante);
		int novo = lote(itens.get(0), 10, estante);
		int outro = lote(itens.get(1), 5, estante);
		GMPService service = ServiceManager.getGMPService();
		service.salvarOuAtualizarGmpComValidacao(gmp("GMP-7603", itens, 5, 2));

		Gmp salva = service.findGMPByNumeroDocumento("GMP-7603");
		assertEquals(2, salva.getItensGmp().size());
		// Finalizing is expected to move the GMP to AGUARDANDO_DISTRIBUICAO and reserve oldest
		// first.
		service.finalizaGMP(salva);

		assertEquals(Gmp.AGUARDANDO_DISTRIBUICAO, service.findGMPByNumeroDocumento("GMP-7603").getEstado().intValue());
		Integer linha = null;
		for (ItemGmp item : salva.getItensGmp()) {
			if (item.getItemProduto().getIdItemProduto().equals(itens.get(0))) {
				linha = item.getIdItem();
			}
		}
		assertEquals(linha, ServiceManager.getItemGMPService()
				.findItemGmpByIdAndIdItemProduto(salva.getIdGmp(), itens.get(0)).getIdItem());
		// 3 come from the old lot and 5 - 3 = 2 from the new, which leaves 8 stocked; item 2's lot
		// reserves 2 of its 5 and keeps 3.
		assertQtde(3, reservadoParaItemGmp(antigo, linha));
		assertQtde(2, reservadoParaItemGmp(novo, linha));
		assertQtde(8, estocado(novo));
		assertQtde(3, estocado(outro));
		assertQtde(2, reservado(outro));
	}

	/** Store stock of an item, with a stock level of the given mean of peaks (services). */
	private static void estoqueLoja(int loja, int idItemProduto, int quantidade, int mediaPicos) throws Exception {
		ItemEstoque estoque = new ItemEstoque();
		estoque.setLoja(ServiceManager.getLojaService().findById(loja));
		estoque.setItemProduto(ServiceManager.getItemProdutoService().findById(idItemProduto));
		estoque.setQuantidade(new BigDecimal(quantidade));
		// The stock row is saved first, then read back by store and item, so the level points at a
		// persisted row.
		ServiceManager.getItemEstoqueService().save(estoque);
		NivelEstoque nivel = new NivelEstoque();
		nivel.setItemEstoque(ServiceManager.getItemEstoqueService().findByLojaAndItemProduto(estoque.getLoja(),
				estoque.getItemProduto()));
		nivel.setDataInclusao(new Date());
		nivel.setMes(1);
		nivel.setAno(2024);
		nivel.setMediaPicos(new BigDecimal(mediaPicos));
		ServiceManager.getNivelEstoqueService().save(nivel);
	}

	/**
	 * J47: for a store with two items, the suggestion fills each up to its maximum level (mean of
	 * peaks x maximum factor 3) less its stock and open GRMs, at most the depot's stock.
	 */
	@Test
	public void j47SugereDistribuicaoPorLoja() throws Exception {
		List<Integer> itens = produto(7604, 2, false);
		int loja = loja(7604);
		String estante = EstoqueTest.novaEstante();
		// Item 1 has 100 in the depot and item 2 only 4.
		lote(itens.get(0), 100, estante);
		lote(itens.get(1), 4, estante);
		estoqueLoja(loja, itens.get(0), 5, 10);
		estoqueLoja(loja, itens.get(1), 0, 10);
		RecebimentoService grms = ServiceManager.getRecebimentoService();
		// An open GRM of 7 for item 1 counts as in transit.
		grms.saveOrUpdate(grm(loja, itens.subList(0, 1), 7));

		SugerirDistribuicaoService service = ServiceManager.getSugerirDistribuicaoService();
		List<DadosItemRemessaMaterial> sugestao = service.getItensSugestao(loja);
		assertEquals(2, sugestao.size());
		// The order of the suggestions is not assumed; each is picked by its item product id.
		DadosItemRemessaMaterial primeiro = sugestao.get(0).getIdItemProduto().equals(itens.get(0)) ? sugestao.get(0) : sugestao.get(1);
		DadosItemRemessaMaterial segundo = primeiro == sugestao.get(0) ? sugestao.get(1) : sugestao.get(0);
		// Item 1: 10 x 3 = 30 maximum, less 5 in store and 7 in transit, gives 18, well under the
		// depot's 100.
		assertEquals("18,00", primeiro.getQuantidade());
		assertEquals("7", primeiro.getQuantidadeTransito());
		// Item 2: 30 - 0 would be 30, but the depot holds only 4, so 4 is suggested; the code is
		// the product and the two-digit item joined by a dot.
		assertEquals("4,00", segundo.getQuantidade());
		assertEquals("7604.02", segundo.getCodigo());
		assertEquals("1/2024", segundo.getPeriodo());
		List<SugestaoLoja> porLoja = service.getSugestaoPorLoja(loja);
		assertEquals(1, porLoja.size());
		assertEquals(Integer.valueOf(loja), porLoja.get(0).getLoja().getNumeroLoja());
		// The store's value in the per-store list must equal its entry in the list of all
		// suggestions.
		assertEquals(porLoja.get(0).getValor(), service.getSugestoes().stream()
				.filter(s -> s.getLoja().getNumeroLoja().equals(loja)).findFirst().get().getValor());
	}

	/**
	 * J51: a GRM and a GMP are found by number as exit guides; a guide mixing a crane product with
	 * a manually stocked one is refused.
	 */
	@Test
	public void j51ValidaGuiaEBuscaGuiaSaidaPorNumero() throws Exception {
		List<Integer> manuais = produto(7605, 2, false);
		List<Integer> transelevador = produto(7606, 1, true);
		int loja = loja(7605);
		// The GRM is only saved, not finalized; it is looked up as an exit guide by its id written
		// as text.
		Integer idGrm = ServiceManager.getRecebimentoService().saveOrUpdate(grm(loja, manuais, 1, 2));
		GMPService gmps = ServiceManager.getGMPService();
		gmps.salvarOuAtualizarGmpComValidacao(gmp("GMP-7605", manuais, 3, 4));
		GuiaMovimentacaoService service = ServiceManager.getGuiaMovimentacaoService();

		GuiaSaida grm = service.buscarGuiaSaidaPorNumero(String.valueOf(idGrm), TipoGuiaSaida.GRM);
		assertEquals(idGrm, grm.getIdGuia());
		assertEquals(2, grm.getItensSaida().size());
		GuiaSaida gmp = service.buscarGuiaSaidaPorNumero("GMP-7605", TipoGuiaSaida.GMP);
		assertEquals(2, gmp.getItensSaida().size());

		// Mixes item 1 of the manual product with the crane product.
		List<Integer> misturados = new ArrayList<Integer>(manuais.subList(0, 1));
		misturados.add(transelevador.get(0));
		Gmp mista = gmp("GMP-7606", misturados, 1, 1);
		assertThrows(GuiaComProdutosEmEstoquesIncompativeisException.class, () -> service.validarGuiaMovimentacao(mista));
		assertThrows(GuiaComProdutosEmEstoquesIncompativeisException.class, () -> gmps.salvarOuAtualizarGmpComValidacao(mista));
		// Both validation and saving refuse the mixed GMP, and no row with its number is left.
		assertNull(valor("select id_gmp from gmp where numero_documento = 'GMP-7606'"));
	}

	/**
	 * J52: picking a finalized GRM location by location; the answer says what to pick next, and
	 * the last pick closes the guide.
	 */
	@Test
	public void j52ColetaGrmAteFecharAGuia() throws Exception {
		List<Integer> itens = produto(7607, 2, false);
		int loja = loja(7607);
		String estante = EstoqueTest.novaEstante();
		// Item 1 has an old lot of 2 and a new lot of 10; item 2 has a lot of 5, and the GRM asks
		// for 5 and 3, so 2 and 3 are reserved for item 1, oldest first, and 3 for item 2.
		int antigo = lote(itens.get(0), 2, estante);
		int novo = lote(itens.get(0), 10, estante);
		int outro = lote(itens.get(1), 5, estante);
		RecebimentoService service = ServiceManager.getRecebimentoService();
		Integer id = service.saveOrUpdate(grm(loja, itens, 5, 3));
		service.finalizar(service.findById(id));
		ColetarMaterialService coleta = ServiceManager.getColetarMaterialService();

		// The guide is re-read before every pick, so each call sees the state left by the one
		// before.
		Recebimento grm = service.findById(id);
		// Picking the old lot's 2 ends that location while the line still needs 3, so the same
		// item is to be picked from another storage.
		assertEquals(RetornoColeta.COLETAR_MESMO_ITEM_OUTRA_ESTOCAGEM,
				coleta.coletar(antigo, new BigDecimal(2), estante + "G1", grm, linha(grm, itens.get(0))));
		grm = service.findById(id);
		// 1 from the new lot leaves 2 there for the same line.
		assertEquals(RetornoColeta.COLETAR_MESMO_ITEM,
				coleta.coletar(novo, new BigDecimal(1), estante + "G1", grm, linha(grm, itens.get(0))));
		grm = service.findById(id);
		// The last 2 complete item 1's line, so the next pick is another item.
		assertEquals(RetornoColeta.COLETAR_OUTRO_ITEM,
				coleta.coletar(novo, new BigDecimal(2), estante + "G1", grm, linha(grm, itens.get(0))));
		grm = service.findById(id);
		// Item 2's 3 complete the last line and close the picking.
		assertEquals(RetornoColeta.COLETA_FINALIZADA,
				coleta.coletar(outro, new BigDecimal(3), estante + "G1", grm, linha(grm, itens.get(1))));

		grm = service.findById(id);
		assertEquals(Integer.valueOf(Recebimento.GRM_SEPARADA), grm.getEstado());
		assertQtde(5, linha(grm, itens.get(0)).getQuantidadeSeparada());
		assertQtde(3, linha(grm, itens.get(1)).getQuantidadeSeparada());
		assertQtde(0, reservado(antigo));
		assertQtde(0, reservado(novo));
		// The new lot gave 1 + 2 = 3 of its 10, so 7 remain stocked.
		assertQtde(7, estocado(novo));
		assertQtde(0, reservado(outro));
		// No location of the three lots keeps a reservation, and the four picks left four movement
		// rows.
		assertQtde(0, valor("select sum(qtde_reservada) from localizacao_estoque where item_estoque_central_id_item_estoque_central in (?, ?, ?)",
				antigo, novo, outro));
		assertQtde(4, valor("select count(*) from movimentacao_produto m join localizacao_estoque le"
				+ " on le.id_localizacao_estoque = m.localizacao_estoque_id_localizacao_estoque"
				+ " where le.item_estoque_central_id_item_estoque_central in (?, ?, ?)", antigo, novo, outro));
	}

	/** The read tags: one SGTIN per given item product, as the RFID labelling left them. */
	private static List<SGTIN> etiquetas(int... idsItemProduto) throws Exception {
		// Creates one new SGTIN from the first GTIN of each item product; an id listed twice gives
		// two tags, and each is read back by its EPC code.
		EtiquetamentoService etiquetas = ServiceManager.getEtiquetamentoService();
		List<SGTIN> sgtins = new ArrayList<SGTIN>();
		for (int idItemProduto : idsItemProduto) {
			SGTIN novo = etiquetas.criarNovosSgtins(Collections.singletonMap(etiquetas.buscarPrimeiroGtinDoItemProduto(
					ServiceManager.getItemProdutoService().findById(idItemProduto)), 1)).get(0);
			sgtins.add(etiquetas.buscarSgtinPorCodigoEpc(novo.getCodigoEpc()));
		}
		return sgtins;
	}

	private static VolumeSaida volume(GuiaSaida guia, List<SGTIN> sgtins) {
		// Each call takes the guide's next volume and fills it with one line per tag.
		VolumeSaida volume = guia.proximoVolume();
		for (SGTIN sgtin : sgtins) {
			volume.adicionarItem(new ItemVolumeSaida(sgtin, volume));
		}
		return volume;
	}

	/**
	 * J53: after the crane's removal of a finalized GRM, a volume read with both items is
	 * confirmed and found with the guide; empty volumes, foreign products and excess are refused.
	 */
	@Test
	public void j53EmbalaVolumesDaGuia() throws Exception {
		List<Integer> itens = produto(7608, 2, true);
		List<Integer> alheio = produto(7609, 1, true);
		int loja = loja(7608);
		String estante = EstoqueTest.novaEstante();
		// Item 1 has a lot of 5; item 2's lot of 5 only has to exist, and the GRM asks for 2 and
		// 1.
		int lote = lote(itens.get(0), 5, estante);
		lote(itens.get(1), 5, estante);
		RecebimentoService grms = ServiceManager.getRecebimentoService();
		Integer id = grms.saveOrUpdate(grm(loja, itens, 2, 1));
		grms.finalizar(grms.findById(id));
		VolumeSaidaService service = ServiceManager.getVolumeSaidaService();
		GuiaMovimentacaoService guias = ServiceManager.getGuiaMovimentacaoService();

		// After the simulated crane removal, item 1's line is fully picked (2) and its lot keeps
		// no reservation.
		service.simularRetiradaDeItensDoTranselevador(grms.findById(id));
		GuiaSaida guia = guias.buscarGuiaSaidaPorNumero(String.valueOf(id), TipoGuiaSaida.GRM);
		assertTrue(guia.getJaComecouRetirarTranselevador());
		assertQtde(2, linha((Recebimento) guia, itens.get(0)).getQuantidadeSeparada());
		assertQtde(0, reservado(lote));

		// A volume without tags is refused.
		assertThrows(VolumeSemItensException.class, () -> service.confirmarDadosLeitura(volume(guia, etiquetas())));
		// A tag of a product outside the guide is refused even when it is read with a valid one.
		assertThrows(ItensLidosNaoFazemParteGuiaException.class,
				() -> service.confirmarDadosLeitura(volume(guia, etiquetas(itens.get(0), alheio.get(0)))));
		// Two tags of item 2, where the guide asks for only 1, are refused as excess.
		assertThrows(VolumeComItensEmExcessoException.class,
				() -> service.confirmarDadosLeitura(volume(guia, etiquetas(itens.get(1), itens.get(1)))));
		// 2 of item 1 and 1 of item 2 match the guide exactly and are confirmed.
		service.confirmarDadosLeitura(volume(guia, etiquetas(itens.get(0), itens.get(0), itens.get(1))));

		List<VolumeSaida> volumes = service.buscarVolumesDaGuia(guia);
		// After the three refusals, only the confirmed volume is found, numbered 1 within the
		// guide.
		assertEquals(1, volumes.size());
		assertEquals(1, volumes.get(0).getNumeroNaGuia());
		// The read counts per item product are 2 and 1.
		Map<Integer, Integer> lidos = service.mapearQuantidadeLidaDeCadaItemProduto(volumes);
		assertEquals(Integer.valueOf(2), lidos.get(itens.get(0)));
		assertEquals(Integer.valueOf(1), lidos.get(itens.get(1)));
	}

	/** Rule: picking every line of a finalized GMP, the pick of the last line closes it. */
	@Test
	public void coletaDaUltimaLinhaFechaGmp() throws Exception {
		List<Integer> itens = produto(7610, 2, false);
		String estante = EstoqueTest.novaEstante();
		// Each item has a lot of 4; the GMP asks for 2 and 3.
		int primeiro = lote(itens.get(0), 4, estante);
		int segundo = lote(itens.get(1), 4, estante);
		GMPService service = ServiceManager.getGMPService();
		service.salvarOuAtualizarGmpComValidacao(gmp("GMP-7610", itens, 2, 3));
		service.finalizaGMP(service.findGMPByNumeroDocumento("GMP-7610"));
		ColetarMaterialService coleta = ServiceManager.getColetarMaterialService();

		Gmp gmp = service.findGMPByNumeroDocumento("GMP-7610");
		ItemGmp linha = gmp.getItensGmp().get(0);
		// The line order is not assumed; the lot is chosen to match the first line's item.
		int lote = linha.getItemProduto().getIdItemProduto().equals(itens.get(0)) ? primeiro : segundo;
		// Picking that whole line leaves the other line open, so another item comes next.
		assertEquals(RetornoColeta.COLETAR_OUTRO_ITEM, coleta.coletar(lote, linha.getQuantidade(), estante + "G1", gmp, linha));
		gmp = service.findGMPByNumeroDocumento("GMP-7610");
		// The line still open is the one with nothing picked, and the other lot serves it.
		linha = gmp.getItensGmp().get(0).getQuantidadeSeparada().signum() == 0 ? gmp.getItensGmp().get(0) : gmp.getItensGmp().get(1);
		lote = lote == primeiro ? segundo : primeiro;
		assertEquals(RetornoColeta.COLETA_FINALIZADA, coleta.coletar(lote, linha.getQuantidade(), estante + "G1", gmp, linha));

		// The last pick closes the GMP as DISTRIBUIDO, with no reservation left on either lot.
		assertEquals(Gmp.DISTRIBUIDO, service.findGMPByNumeroDocumento("GMP-7610").getEstado().intValue());
		assertQtde(0, reservado(primeiro));
		assertQtde(0, reservado(segundo));
	}
}
