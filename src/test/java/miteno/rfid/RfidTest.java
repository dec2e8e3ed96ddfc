/*
 * Runs the RFID labelling jobs end to end against the test database and a local RFID middleware
 * server, checking the codes, rows, history entries and XML logs they leave. One server is started
 * before all tests and stopped after them, and every print or read goes through it, so tests tell
 * their own output apart by how much the server had recorded before the call. Fixture helpers
 * create catalogue entries, products, items, stores and exit guides through the services, then
 * print labels and read tags into volumes. Reading is always started before it is finished or
 * cancelled. Tests that change the catalogue or system properties put them back in finally blocks
 * so later tests see the usual setup.
 */
package miteno.rfid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.mil.aer.sdab.sia.objetoaquisicao.DadosTranselevador;
import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManager;
import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManagerBean;
import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoLicitacao;
import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;
import br.mil.aer.sdab.sia.objetoaquisicao.UnidadeMedida;
import miteno.BancoDeTeste;
import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.service.EstoqueTest;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.CodigoGTIN;
import miteno.db.service.bean.CodigoSGTIN;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Produto;
import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.service.implementation.EtiquetamentoServiceImplementation;
import miteno.db.service.wrapper.ItemProdutoRFIDWrapper;
import miteno.db.service.exception.ItensLidosNaoFazemParteGuiaException;
import miteno.rfid.integracao.IntegracaoRfidService;
import miteno.rfid.integracao.ServicoComunicacaoXmlRfid;
import miteno.rfid.integracao.ServicoComunicacaoXmlRfidImpl;
import miteno.rfid.integracao.ServicoComunicacaoXmlRfidMock;
import miteno.rfid.integracao.enums.ChaveParametrosRequisicaoRfid;
import miteno.rfid.integracao.enums.TipoEtiquetaRfid;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;
import miteno.rfid.integracao.exception.LeituraDeTagsRfidNaoPodeSerIniciadaException;
import miteno.rfid.integracao.exception.NenhumItemParaImpressaoEtiquetasException;
import miteno.rfid.integracao.mapeamento.leituratags.requisicao.RequisicaoLeituraDocumentoXml;
import miteno.rfid.integracao.mapeamento.leituratags.resposta.EPCListElementoXml;
import miteno.rfid.integracao.mapeamento.leituratags.resposta.ObjectFactory;
import miteno.rfid.integracao.mapeamento.leituratags.resposta.RespostaFimLeituraDocumentoXml;
import miteno.rfid.integracao.mapeamento.respostapadrao.OxxcodeDocumentoXml;
import miteno.xml.DocumentoXml;
import standin.rfid.ServidorRfid;

/**
 * GTIN/SGTIN codes, RFID labels and tag reading (J54-J58, J61, J62). Products, stores, depot lots
 * and exit guides are made through their jobs (the SIA catalogue is its stand-in); the RFID middleware is the stand-in
 * standin.rfid.ServidorRfid, started on the port of the parametros_comunicacao_rfid rows.
 */
public class RfidTest extends BancoDeTeste {

	/**
	 * Every expected GTIN, SGTIN and SSCC in these tests is built from this prefix, so the
	 * assertions hold only while the services issue codes under it.
	 */
	private static final String PREFIXO = "78912345";
	/**
	 * Shared by all tests and helpers; its lists of printed labels only grow, so callers slice off
	 * the entries added by their own call.
	 */
	private static ServidorRfid servidor;

	@BeforeAll
	public static void iniciarServidor() throws Exception {
		// The port comes from the host URL of the REAL communication row, so the server listens
		// where the real transport will connect.
		URL host = new URL(ServiceManager.getUtilitiesService()
				.getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid.REAL).getHostName());
		// Started once for the whole class; every test that prints or reads depends on it being
		// up.
		servidor = ServidorRfid.iniciar(host.getPort());
	}

	@AfterAll
	public static void pararServidor() {
		// Stopped after the last test so the port is free for the next run.
		servidor.parar();
	}

	// ---------------------------------------------------------------------------------- fixture

	/**
	 * Item "codigo"+"01" of a SIA product, saved through the product job with item reference =
	 * codigo; 10 per box of 25 kg (2.5 each). With gtin, also its GTIN as J54 makes it.
	 */
	private static int item(int codigo, boolean gtin) throws Exception {
		// The item code is the product code padded to four digits plus "01", e.g. 5401 becomes
		// "540101"; the GTIN tests expect this item reference in their codes.
		String codigoMiteno = String.format("%04d01", codigo);
		// The catalogue entry is added before the local product is saved, so the GTIN job finds
		// both sides when it runs.
		ObjetoAquisicaoRemoteManagerBean.adicionarProdutoDistribuicao(produtoSia(codigoMiteno));
		Produto produto = new Produto();
		produto.setCodigo(codigo);
		produto.setDescricao("PRODUTO " + codigo);
		produto.setAtivo(1);
		produto.setUnidade(ServiceManager.getUnidadeMedidaService().findById(1));
		ItemProduto item = new ItemProduto();
		item.setNumero(1);
		item.setTamanho("U");
		item.setAtivo(1);
		item.setCodigoSDAB(codigoMiteno);
		item.setItemReferenceSdab(codigo);
		item.setPrecoMedio(BigDecimal.TEN);
		produto.setItensProduto(Arrays.asList(item));
		ServiceManager.getProdutoService().save(produto);
		if (gtin) {
			// Runs the job over all items, not just this one; items made earlier without a GTIN
			// get one here too.
			ServiceManager.getEtiquetamentoService().criarGtinsSdabParaTodosItensProduto();
		}
		// Returns the saved item's id by looking it up again through its item code, since the item
		// object passed to save is not read back.
		return ServiceManager.getItemProdutoService().findItemProdutoSiaByCodigoMiteno(codigoMiteno).getIdItemProduto();
	}

	private static ProdutoDistribuicao produtoSia(String codigoMiteno) {
		UnidadeMedida unidade = new UnidadeMedida();
		unidade.setSigla("UN");
		unidade.setDescricao("UNIDADE");
		ObjetoLicitacao objeto = new ObjetoLicitacao();
		objeto.setDescricaoEmbalagem("CAIXA");
		objeto.setFatorMultiplicativoEmbalagem(BigDecimal.ONE);
		br.mil.aer.sdab.sia.objetoaquisicao.Produto produto = new br.mil.aer.sdab.sia.objetoaquisicao.Produto();
		produto.setDescricaoDetalhada("CAMISETA DE MALHA BRANCA " + codigoMiteno);
		produto.setObjetoLicitacao(objeto);
		produto.setUnidadeMedida(unidade);
		DadosTranselevador dados = new DadosTranselevador();
		// With 10 per box and a 25 kg maximum, each unit weighs 2.5 kg, which gives the 7.5 kg
		// expected for a three-item volume.
		dados.setCapacidadeCaixa(10);
		dados.setPesoCapacidadeMaxima(new BigDecimal("25.0"));
		ProdutoDistribuicao pd = new ProdutoDistribuicao();
		pd.setCodigoMiteno(codigoMiteno);
		pd.setTamanho("U");
		pd.setProduto(produto);
		pd.setDadosTranselevador(dados);
		return pd;
	}

	/**
	 * Delegates to the catalogue manager's GS1 routine, so expected codes use the same check digit
	 * as the job.
	 */
	private static int digito(String parcial) {
		return ServiceManager.getObjetoAquisicaoRemoteManager().calcularDigitoVerificadorGs1(parcial);
	}

	/**
	 * An exit adjustment awaiting separation, to a store of its own (GLN location code and address
	 * for the volume labels), with 5 of each item, through the jobs. Going to a store, it reserves
	 * no depot stock.
	 */
	private static GuiaSaida guia(String numero, int numeroLoja, int... itens) throws Exception {
		// Each guide gets a store numbered by the caller, so tests do not share a destination; the
		// location code is that number padded to four digits.
		Loja loja = novaLoja(numeroLoja, "120001");
		loja.setCodigoLocalizacaoGln(String.format("%04d", numeroLoja));
		loja.setEndereco("Rua A");
		loja.setEstado("DF");
		loja.setCep("70000-000");
		loja.setTelefoneContato("6100000000");
		ServiceManager.getLojaService().save(loja);
		// Three consecutive slots per item, holding the item, "5" and "10", in the layout
		// EstoqueTest.ajuste reads.
		Object[] linhas = new Object[itens.length * 3];
		for (int i = 0; i < itens.length; i++) {
			linhas[3 * i] = itemProduto(itens[i]);
			linhas[3 * i + 1] = "5";
			linhas[3 * i + 2] = "10";
		}
		// The adjustment is created already awaiting separation, which the labelling and finish
		// steps below start from.
		AjusteMovimentacao ajuste = EstoqueTest.ajuste(AjusteMovimentacao.TIPO_SAIDA,
				AjusteMovimentacao.ESTADO_SAIDA_AGUARDANDO_SEPARACAO, ServiceManager.getLojaService().findById(numeroLoja), linhas);
		ajuste.setNumeroDocumento(numero);
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(ajuste);
		// The guide is fetched back by document number, so the returned object carries its
		// generated state rather than the adjustment built here.
		return ServiceManager.getGuiaMovimentacaoService().buscarGuiaSaidaPorNumero(numero, TipoGuiaSaida.AJUSTE_MOVIMENTACAO);
	}

	private static ItemProduto itemProduto(int id) {
		return ServiceManager.getItemProdutoService().findById(id);
	}

	/** Prints labels through J55 and returns the EPCs the middleware was asked to print. */
	private static List<String> imprimir(int idItem, int quantidade) throws Exception {
		// Counted before printing so that only the EPCs added by this call are returned.
		int antes = servidor.etiquetasItemImpressas().size();
		ServiceManager.getIntegracaoRfidService().imprimirEtiquetas(Arrays.asList(
				new ItemProdutoRFIDWrapper(itemProduto(idItem), quantidade, TipoEtiquetaRfid.PEQUENA_ITEM_PRODUTO)), "operador");
		List<String> impressas = servidor.etiquetasItemImpressas();
		// For example, if 4 labels were recorded before and 6 after, this returns entries 4 and 5.
		return impressas.subList(antes, impressas.size());
	}

	private static Map<ChaveParametrosRequisicaoRfid, Object> parametrosLeitura(GuiaSaida guia, List<String> lidas) {
		// An EnumMap keyed by the request parameter enum, with the guide number, guide type name
		// and read tags as the reading service expects.
		Map<ChaveParametrosRequisicaoRfid, Object> parametros = new EnumMap<ChaveParametrosRequisicaoRfid, Object>(
				ChaveParametrosRequisicaoRfid.class);
		parametros.put(ChaveParametrosRequisicaoRfid.NUMERO_GUIA_SAIDA, guia.getNumero());
		parametros.put(ChaveParametrosRequisicaoRfid.TIPO_GUIA_SAIDA, guia.getTipoGuiaSaida().name());
		// The tags are passed as an array under the test-mode key, so the read result is exactly
		// this list.
		parametros.put(ChaveParametrosRequisicaoRfid.ITENS_LIDOS_MODO_TESTE, lidas.toArray(new String[0]));
		return parametros;
	}

	/** Reads the given tags into a new volume of the guide (J57), without saving it. */
	private static VolumeSaida lerVolume(GuiaSaida guia, List<String> lidas) throws Exception {
		// The guide supplies the next volume, which is filled in memory only; confirming it is
		// left to the caller.
		return ler(guia.proximoVolume(), guia, lidas);
	}

	private static VolumeSaida ler(VolumeSaida volume, GuiaSaida guia, List<String> lidas) throws Exception {
		IntegracaoRfidService rfid = ServiceManager.getIntegracaoRfidService();
		// Reading must be started before it is finished; finishing without a start is not
		// exercised here.
		rfid.iniciarProcessoDeLeituraTagsRfid();
		// Finishing assigns the listed tags to the volume given, so the same volume can be read
		// again.
		rfid.finalizarLeituraRfidAtribuindoItensLidosAoVolume(volume, parametrosLeitura(guia, lidas));
		return volume;
	}

	private static List<String> concatenar(List<String> a, List<String> b) {
		// Copies the first list so neither argument is changed; order is a then b.
		List<String> todas = new ArrayList<String>(a);
		todas.addAll(b);
		return todas;
	}

	// --------------------------------------------------------------------------------------- jobs

	/** J54: one GTIN per item that has none, lots pointing at their item's GTIN; SGTIN serials from sgtin_sequence. */
	@Test
	public void criaGtinsDosItensESgtinsNumerados() throws Exception {
		ObjetoAquisicaoRemoteManager sia = ServiceManager.getObjetoAquisicaoRemoteManager();
		// The current catalogue is saved so the finally block can restore it after this test
		// clears it.
		List<ProdutoDistribuicao> catalogo = sia.findAllProdutoDistribuicao();
		// Starting from an empty catalogue makes the job see only the entries this test adds.
		ObjetoAquisicaoRemoteManagerBean.limparCatalogo();
		try {
			// a lot enters the depot only for an item with a GTIN: a gets its own first
			int a = item(5401, true);
			EstoqueTest.entrarNoDeposito(itemProduto(a), "3", "10");
			int b = item(5402, false);
			// Run twice more after a already has a GTIN; a still having exactly one below shows
			// the job skips items that have one.
			ServiceManager.getEtiquetamentoService().criarGtinsSdabParaTodosItensProduto();
			ServiceManager.getEtiquetamentoService().criarGtinsSdabParaTodosItensProduto();

			List<GTIN> gtinsA = ServiceManager.getEtiquetamentoService().buscarGtinsDoItemProduto(itemProduto(a));
			assertEquals(1, gtinsA.size());
			// GS1 form: indicator "0", prefix, item reference 5401 and the check digit of prefix
			// plus reference, 14 digits in all.
			assertEquals("0" + PREFIXO + "5401" + digito(PREFIXO + "5401"), gtinsA.get(0).getCodigoGs1());
			// EPC form puts the indicator before the item reference after the dot, giving
			// ".05401".
			assertEquals(PREFIXO + ".05401", gtinsA.get(0).getCodigoEpc());
			// The depot lot of item a now points at a's GTIN.
			assertEquals(Arrays.asList(gtinsA.get(0).getId().toString()), sql(
					"select gtin_id from item_estoque_central where item_produto_id_item_produto = ?", a));
			GTIN gtinB = ServiceManager.getEtiquetamentoService().buscarPrimeiroGtinDoItemProduto(itemProduto(b));
			assertEquals(PREFIXO + ".05402", gtinB.getCodigoEpc());

			Map<GTIN, Integer> quantidades = new LinkedHashMap<GTIN, Integer>();
			quantidades.put(gtinsA.get(0), 2);
			quantidades.put(gtinB, 1);
			// A LinkedHashMap keeps insertion order, so the first two SGTINs belong to a's GTIN
			// and the third to b's.
			List<SGTIN> sgtins = ServiceManager.getEtiquetamentoService().criarNovosSgtins(quantidades);
			assertEquals(3, sgtins.size());
			// Skips the prefix and the seven characters ".05401." to leave the serial; the next
			// two SGTINs must carry the following serials, twelve digits wide, even across GTINs.
			long serial = Long.parseLong(sgtins.get(0).getCodigoEpc().substring(PREFIXO.length() + 7));
			assertEquals(String.format("%s.05401.%012d", PREFIXO, serial + 1), sgtins.get(1).getCodigoEpc());
			assertEquals(String.format("%s.05402.%012d", PREFIXO, serial + 2), sgtins.get(2).getCodigoEpc());
			for (SGTIN sgtin : sgtins) {
				assertEquals(sgtin.getId(), ServiceManager.getEtiquetamentoService().buscarSgtinPorCodigoEpc(sgtin.getCodigoEpc()).getId());
			}
			assertEquals(gtinB.getId(), ServiceManager.getEtiquetamentoService().buscarGtinPorCodigoEpc(PREFIXO + ".05402").getId());

			// an item of the SIA catalogue not stored here stops the run before any GTIN is made
			item(5404, false);
			// A catalogue entry with no local item, while item 5404 still lacks a GTIN.
			ObjetoAquisicaoRemoteManagerBean.adicionarProdutoDistribuicao(produtoSia("540301"));
			// The job fails and names the missing code in its message.
			RuntimeException erro = assertThrows(RuntimeException.class,
					() -> ServiceManager.getEtiquetamentoService().criarGtinsSdabParaTodosItensProduto());
			assertTrue(erro.getMessage().contains("540301"));
			// Item 5404 got no GTIN, so the failure came before any GTIN was created in that run.
			assertNull(ServiceManager.getEtiquetamentoService().buscarGtinPorCodigoEpc(PREFIXO + ".05404"));
		} finally {
			// Restores the saved catalogue even when an assertion failed above.
			ObjetoAquisicaoRemoteManagerBean.limparCatalogo();
			for (ProdutoDistribuicao pd : catalogo) {
				ObjetoAquisicaoRemoteManagerBean.adicionarProdutoDistribuicao(pd);
			}
		}
	}

	/** J55: labels for two items printed; their SGTINs stored with a "printed" history entry. */
	@Test
	public void imprimeEtiquetasDosItensEGuardaOsSgtins() throws Exception {
		int a = item(5501, true);
		int b = item(5502, true);
		// Counted first so that only this call's labels are checked below.
		int antes = servidor.etiquetasItemImpressas().size();
		ServiceManager.getIntegracaoRfidService().imprimirEtiquetas(Arrays.asList(
				new ItemProdutoRFIDWrapper(itemProduto(a), 2, TipoEtiquetaRfid.GRANDE_ITEM_PRODUTO),
				new ItemProdutoRFIDWrapper(itemProduto(b), 1, TipoEtiquetaRfid.PEQUENA_ITEM_PRODUTO)), "operador55");

		List<String> impressas = servidor.etiquetasItemImpressas();
		impressas = impressas.subList(antes, impressas.size());
		// Two labels for a plus one for b, in the order of the request list.
		assertEquals(3, impressas.size());
		assertTrue(impressas.get(0).startsWith(PREFIXO + ".05501."));
		// Entry 2 is b's label, after both of a's.
		assertTrue(impressas.get(2).startsWith(PREFIXO + ".05502."));
		for (String epc : impressas) {
			SGTIN sgtin = ServiceManager.getEtiquetamentoService().buscarSgtinPorCodigoEpc(epc);
			assertNotNull(sgtin);
			assertEquals(Arrays.asList("ETIQUETA_ITEM_PRODUTO_IMPRESSA operador55"), sql(
					"select evento || ' ' || login_usuario_responsavel from historico_sgtin where sgtin_id_sgtin = ?", sgtin.getId()));
		}

		// An empty item list is refused with its own exception rather than sending nothing.
		assertThrows(NenhumItemParaImpressaoEtiquetasException.class, () -> ServiceManager.getIntegracaoRfidService()
				.imprimirEtiquetas(new ArrayList<ItemProdutoRFIDWrapper>(), "operador55"));
	}

	/** J56: two volume labels for the guide (SSCC from sscc_sequence), volumes 1 and 2 saved. */
	@Test
	public void imprimeEtiquetasDosVolumesDaGuia() throws Exception {
		int a = item(5601, true);
		// The guide goes to store 5601 with item a.
		GuiaSaida guia = guia("RFID-56", 5601, a);
		int antes = servidor.etiquetasVolumeImpressas().size();
		// Prints two labels and saves volumes 1 and 2 of the guide.
		ServiceManager.getIntegracaoRfidService().imprimirMultiplasEtiquetasParaVolume(2, guia);

		List<VolumeSaida> volumes = ServiceManager.getVolumeSaidaService().buscarVolumesDaGuia(guia);
		assertEquals(2, volumes.size());
		assertEquals(1, volumes.get(0).getNumeroNaGuia());
		assertEquals(2, volumes.get(1).getNumeroNaGuia());
		// Reprinting one saved volume issues a new SSCC, making three in all.
		ServiceManager.getIntegracaoRfidService().imprimirEtiqueta(volumes.get(1));

		List<String> ssccs = servidor.etiquetasVolumeImpressas();
		ssccs = ssccs.subList(antes, ssccs.size());
		assertEquals(3, ssccs.size());
		// Skips the prefix plus "." and the leading "0" to read the serial.
		long serial = Long.parseLong(ssccs.get(0).substring(PREFIXO.length() + 2));
		// The three SSCCs take consecutive serials, eight digits wide.
		assertEquals(String.format("%s.0%08d", PREFIXO, serial + 1), ssccs.get(1));
		assertEquals(String.format("%s.0%08d", PREFIXO, serial + 2), ssccs.get(2));
	}

	/** J57: the tags read replace the volume's items; a tag of an item not on the guide is refused. */
	@Test
	public void leTagsParaOVolume() throws Exception {
		int a = item(5701, true);
		int b = item(5702, true);
		int fora = item(5703, true);
		GuiaSaida guia = guia("RFID-57", 5701, a, b);
		List<String> lidas = concatenar(imprimir(a, 2), imprimir(b, 1));

		// The first read holds only one tag.
		VolumeSaida volume = lerVolume(guia, lidas.subList(0, 1));
		// Reading all three tags into the same volume leaves 3 items, not 4, so a read replaces
		// the earlier items.
		ler(volume, guia, lidas);
		assertEquals(3, volume.getNumeroDeItens());
		// 3 items at 2.5 kg each gives 7.5; compareTo ignores the scale of the BigDecimal.
		assertEquals(0, new BigDecimal("7.5").compareTo(volume.getPeso()));
		ServiceManager.getVolumeSaidaService().confirmarDadosLeitura(volume);
		assertEquals(Arrays.asList("3"), sql("select count(*) from item_volume_saida iv join volume_saida v"
				+ " on v.id_volume_saida = iv.volume_saida_id_volume_saida where v.numero_guia = 'RFID-57'"));

		// A tag of item 5703, which is not on the guide, read into a new volume.
		VolumeSaida outro = lerVolume(guia, imprimir(fora, 1));
		assertThrows(ItensLidosNaoFazemParteGuiaException.class,
				() -> ServiceManager.getVolumeSaidaService().confirmarDadosLeitura(outro));
	}

	/** J57: reading cannot start twice on the portal; a cancel ends it. */
	@Test
	public void leituraNaoComecaDuasVezesECancelamentoEncerra() throws Exception {
		IntegracaoRfidService rfid = ServiceManager.getIntegracaoRfidService();
		// Left running so the second start finds the portal busy.
		rfid.iniciarProcessoDeLeituraTagsRfid();
		try {
			assertThrows(LeituraDeTagsRfidNaoPodeSerIniciadaException.class, () -> rfid.iniciarProcessoDeLeituraTagsRfid());
		} finally {
			// Cancelled in finally so a failed assertion does not leave the portal busy for other
			// tests.
			rfid.cancelarProcessoDeLeituraTagsRfid();
		}
		// Starting again after the cancel shows the cancel freed the portal.
		rfid.iniciarProcessoDeLeituraTagsRfid();
		rfid.cancelarProcessoDeLeituraTagsRfid();
	}

	/** J58: the guide becomes separated and every tag of every volume gets a history entry. */
	@Test
	public void finalizaEtiquetamentoDaGuia() throws Exception {
		int a = item(5801, true);
		int b = item(5802, true);
		GuiaSaida guia = guia("RFID-58", 5801, a, b);
		VolumeSaida primeiro = lerVolume(guia, imprimir(a, 2));
		ServiceManager.getVolumeSaidaService().confirmarDadosLeitura(primeiro);
		// Adds the first volume to the in-memory guide before the next volume is taken from it.
		guia.adicionarOuAtualizarVolumeSaida(primeiro);
		VolumeSaida segundo = lerVolume(guia, imprimir(b, 1));
		ServiceManager.getVolumeSaidaService().confirmarDadosLeitura(segundo);

		// The guide and its saved volumes are reloaded so finishing works on stored state, not the
		// objects built above.
		guia = ServiceManager.getGuiaMovimentacaoService().buscarGuiaSaidaPorNumero("RFID-58", TipoGuiaSaida.AJUSTE_MOVIMENTACAO);
		guia.setVolumesSaida(ServiceManager.getVolumeSaidaService().buscarVolumesDaGuia(guia));
		// The finish step records the given login on each history entry checked below.
		ServiceManager.getEtiquetamentoService().finalizarProcessoEtiquetamento(guia, "conferente58");

		// The state and item count are read from the adjustment rows; two items, one per item on
		// the guide.
		assertEquals(Arrays.asList("3"), sql("select estado from ajuste_movimentacao where numero_documento = 'RFID-58'"));
		assertEquals(Arrays.asList("2"), sql("select count(*) from item_ajuste_movimentacao i join ajuste_movimentacao a"
				+ " on a.id_ajuste_movimentacao = i.ajuste_movimentacao_id_ajuste_movimentacao where a.numero_documento = 'RFID-58'"));
		assertEquals(Arrays.asList("3"), sql("select count(*) from historico_sgtin h join item_volume_saida iv"
				+ " on iv.sgtin_id_sgtin = h.sgtin_id_sgtin join volume_saida v on v.id_volume_saida = iv.volume_saida_id_volume_saida"
				+ " where v.numero_guia = 'RFID-58' and h.evento = 'CONFERENCIA_GUIA_SAIDA_FINALIZADA'"
				+ " and h.login_usuario_responsavel = 'conferente58'"));
	}

	/** J61: a request goes to the middleware, its reply is mapped, and both are logged as XML. */
	@Test
	public void requisicaoERespostaSaoLogadas() throws Exception {
		ServicoComunicacaoXmlRfid comunicacao = ServiceManager.getServicoComunicacaoXmlRfid();
		RequisicaoLeituraDocumentoXml inicio = new RequisicaoLeituraDocumentoXml("PORTAL1", true);
		// The start reply maps to the standard reply document and the cancel reply to an
		// end-of-read document.
		OxxcodeDocumentoXml resposta = (OxxcodeDocumentoXml) comunicacao.requisicaoInicioLeituraTags(inicio);
		RespostaFimLeituraDocumentoXml cancelamento = (RespostaFimLeituraDocumentoXml) comunicacao
				.requisicaoCancelamentoLeituraTags(new RequisicaoLeituraDocumentoXml("PORTAL1", false));

		// The start reply carries the id of its request.
		assertEquals(inicio.getId(), resposta.getId());
		assertEquals(false, resposta.isErro());
		assertNotNull(cancelamento.getId());
		// Both directions are written to files named after the operation, and the request id must
		// appear in one of them.
		assertTrue(logContem("/tmp/miteno/rfid/requisicoes", "inicio_leitura_tags", "<id>" + inicio.getId() + "</id>"));
		assertTrue(logContem("/tmp/miteno/rfid/respostas", "inicio_leitura_tags", "<id>" + inicio.getId() + "</id>"));
	}

	/** J61: each print request of one call (one per item, in the same second) keeps a log of its own. */
	@Test
	public void cadaRequisicaoDeImpressaoTemSeuLog() throws Exception {
		File pasta = new File("/tmp/miteno/rfid/requisicoes");
		// Creates the folder if needed, so listing it below does not return null.
		pasta.mkdirs();
		// Names present before the call, so only new files are counted.
		List<String> antes = Arrays.asList(pasta.list());
		ServiceManager.getIntegracaoRfidService().imprimirEtiquetas(Arrays.asList(
				new ItemProdutoRFIDWrapper(itemProduto(item(6101, true)), 1, TipoEtiquetaRfid.PEQUENA_ITEM_PRODUTO),
				new ItemProdutoRFIDWrapper(itemProduto(item(6102, true)), 1, TipoEtiquetaRfid.PEQUENA_ITEM_PRODUTO)), "operador61");
		// Two items in one call produce two distinct request files, even within the same second.
		assertEquals(2, pasta.list((d, nome) -> nome.endsWith("-impressao_etiquetas_item_produto.xml") && !antes.contains(nome)).length);
	}

	private static boolean logContem(String diretorio, String operacao, String texto) throws Exception {
		// Matches files whose names end in "-" plus the operation and ".xml".
		File[] arquivos = new File(diretorio).listFiles((d, nome) -> nome.endsWith("-" + operacao + ".xml"));
		// listFiles returns null when the folder does not exist; the message names the folder.
		assertNotNull(arquivos, diretorio);
		for (File arquivo : arquivos) {
			// Reads each file with the platform default charset and stops at the first file
			// holding the text.
			if (new String(java.nio.file.Files.readAllBytes(arquivo.toPath())).contains(texto)) {
				return true;
			}
		}
		return false;
	}

	/** J62: the flags count when present, whatever their value; the mock transport uses the MOCK row. */
	@Test
	public void modosDeTesteSeguemAsPropriedades() throws Exception {
		// Without the properties, the real transport is used and the conveyor is not in test mode.
		assertTrue(ServiceManager.getServicoComunicacaoXmlRfid() instanceof ServicoComunicacaoXmlRfidImpl);
		assertEquals(false, ServiceManager.getPropriedadeTranselevadorService().estaEmModoTesteTranselevador());
		// The values "false" and empty are set on purpose: both modes must switch on anyway.
		System.setProperty("miteno.rfid.mock", "false");
		System.setProperty("miteno.transelevador.mock", "");
		try {
			// True although the property says "false", since only its presence counts.
			assertTrue(ServiceManager.getPropriedadeRfidService().estaEmModoTeste());
			assertTrue(ServiceManager.getPropriedadeTranselevadorService().estaEmModoTesteTranselevador());
			ServicoComunicacaoXmlRfid mock = ServiceManager.getServicoComunicacaoXmlRfid();
			assertTrue(mock instanceof ServicoComunicacaoXmlRfidMock);
			RequisicaoLeituraDocumentoXml inicio = new RequisicaoLeituraDocumentoXml("PORTAL-MOCK", true);
			assertEquals(inicio.getId(), mock.requisicaoInicioLeituraTags(inicio).getId());
			mock.requisicaoCancelamentoLeituraTags(new RequisicaoLeituraDocumentoXml("PORTAL-MOCK", false));
		} finally {
			// Cleared so later tests get the real transport again.
			System.clearProperty("miteno.rfid.mock");
			System.clearProperty("miteno.transelevador.mock");
		}
	}

	// -------------------------------------------------------------------------------------- rules

	/** GS1 check digits: the local routine and the GTIN forms agree with the GS1 example. */
	@Test
	public void digitosVerificadoresGs1() {
		// GS1 mod-10 check digit: digits weighted 3,1 from the right sum to 57 for 629104150021,
		// and 60 minus 57 is 3.
		assertEquals(3, new EtiquetamentoServiceImplementation().calcularDigitoVerificadorGs1("629104150021"));
		CodigoGTIN gtin = new CodigoGTIN("0", "6291041", "50021");
		// Indicator, company prefix, item reference and check digit; the leading zero leaves the
		// weighted sum at 57.
		assertEquals("06291041500213", gtin.emFormatoGs1SemAI());
		// EPC form puts the indicator in front of the item reference after the dot.
		assertEquals("6291041.050021", gtin.emFormatoEpc());
		// a packaging indicator is part of the check digit's input
		assertEquals("16291041500210", new CodigoGTIN("1", "6291041", "50021").emFormatoGs1SemAI());
	}

	/** SGTIN forms, and the EPC list of an end-of-read reply decoded back to the codes. */
	@Test
	public void sgtinCodificadoEDecodificado() throws Exception {
		CodigoSGTIN sgtin = new CodigoSGTIN("0", "6291041", "50021", "000000000042");
		// The GTIN, then "21" and the twelve-digit serial; with indicator "1" the check digit
		// becomes 0, since the sum rises from 57 to 60.
		assertEquals("0629104150021321000000000042", sgtin.emFormatoGs1SemAI());
		assertEquals("1629104150021021000000000042",
				new CodigoSGTIN("1", "6291041", "50021", "000000000042").emFormatoGs1SemAI());
		// The full form adds application identifier "01" before the GTIN.
		assertEquals("01062910415002132100000000004" + "2", sgtin.emFormatoGs1());
		assertEquals("6291041.050021.000000000042", sgtin.emFormatoEpc());

		int a = item(5901, true);
		List<SGTIN> sgtins = ServiceManager.getEtiquetamentoService().criarNovosSgtins(Collections.singletonMap(
				ServiceManager.getEtiquetamentoService().buscarPrimeiroGtinDoItemProduto(itemProduto(a)), 2));
		// Builds an end-of-read reply XML from the two SGTINs, then parses it back through the
		// reply mapping context.
		String xml = RespostaFimLeituraDocumentoXml.construirMock(sgtins);
		EPCListElementoXml epcs = ((RespostaFimLeituraDocumentoXml) DocumentoXml.criarDocumentoXml(xml,
				ObjectFactory.CONTEXTO_MAPEAMENTO)).getEpcisBody().getEventList().getObjectEvent().getEpcList();
		// The decoded EPC list gives back both SGTIN codes in order, plus an SSCC under the same
		// prefix.
		assertEquals(Arrays.asList(sgtins.get(0).getCodigoEpc(), sgtins.get(1).getCodigoEpc()), epcs.getEpcsSgtin());
		assertTrue(epcs.getEpcSscc().startsWith(PREFIXO + ".0"));
	}
}
