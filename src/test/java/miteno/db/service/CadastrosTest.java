/*
 * Runs the master-data services end to end on the schema that BancoDeTeste creates once per run.
 * Every test therefore uses its own shop numbers, product codes, logins and CNPJs, and counts are
 * checked with >= where rows from other tests may be present. Small static helpers build the
 * objects: some only construct them (novoFornecedor, novaGaveta, novoPreco, novaRegra,
 * novoUsuarioVO), while novoUsuario and novoProduto also save. Catalogue entries are added before
 * the local product that relies on them is read. Refusals are checked by the exception type each
 * service raises and, where it matters, by reading back that the stored data did not change.
 */
package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hibernate.exception.ConstraintViolationException;
import org.junit.jupiter.api.Test;

import auth.ControleAcesso;
import auth.business.UsuarioVO;
import base.model.dao.DuplicatedKeyException;
import miteno.BancoDeTeste;
import miteno.db.hibernate.bean.ComissaoRecebimentoRemanejamentoDistribuidora;
import miteno.db.hibernate.bean.Desconto;
import miteno.db.hibernate.bean.DescontoProduto;
import miteno.db.hibernate.bean.DescontoVenda;
import miteno.db.hibernate.bean.RegraParcelamento;
import miteno.db.hibernate.model.FiltroDesconto;
import miteno.db.hibernate.model.MesmaDescricaoEstanteException;
import miteno.db.service.bean.Distribuidora;
import miteno.db.service.bean.EfetivoSigpesContato;
import miteno.db.service.bean.Estante;
import miteno.db.service.bean.FatoresNiveisEstoque;
import miteno.db.service.bean.FatoresNiveisEstoqueDeposito;
import miteno.db.service.bean.Fornecedor;
import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.GrupoUsuario;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Prateleira;
import miteno.db.service.bean.Preco;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.Setor;
import miteno.db.service.bean.UnidadeMedida;
import miteno.db.service.bean.Usuario;
import miteno.db.service.exception.CodigoItemProdutoVazioException;
import miteno.db.service.exception.ItemProdutoInexistenteComCodigoException;
import miteno.exceptions.DescontoProdutoExistenteException;
import miteno.exceptions.DescontoVendaExistenteException;
import miteno.exceptions.ProdutoSemPrecoException;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;

/**
 * Master data (J01-J14), users (J70, J71) and the SIA catalogue (J60) through ServiceManager.
 */
public class CadastrosTest extends BancoDeTeste {

	/**
	 * The group is referenced by id only, so group 2 must already exist. The user is saved and
	 * then read back by login, which gives the caller the persisted row with its id; the first
	 * match is taken.
	 */
	static Usuario novoUsuario(String login, Loja loja) {
		GrupoUsuario grupo = new GrupoUsuario();
		grupo.setIdGrupoUsuario(2);
		Usuario usuario = new Usuario();
		usuario.setLogin(login);
		// j01LojaDoUsuarioLogado logs in with this same password.
		usuario.setSenha("s3nha");
		usuario.setNome("Nome " + login);
		usuario.setGrupoUsuario(grupo);
		// j70 reads this address back from the user's preferences.
		usuario.setEmail(login + "@exemplo");
		usuario.setTelefoneComercial("3301");
		usuario.setLoja(loja);
		ServiceManager.getUsuarioService().save(usuario);
		return ServiceManager.getUsuarioService().findByLogin(login).get(0);
	}


	/** An item of a product in the SIA catalogue stand-in, packed "Pacote" of 12. */
	static void noCatalogo(String codigoMiteno, String descricao, String tamanho) {
		// Packs the item as Pacote of 12, outside the transelevador; j03 checks both packing
		// values on the recovered product.
		noCatalogo(codigoMiteno, descricao, tamanho, "Pacote", "12", false);
	}

	/** Saves locally a product with the given item numbers (codigoSDAB = product code + item). */
	static Produto novoProduto(int codigo, String descricao, int... numeros) {
		// Sets only the code, the description, unit 1 and the items; descriptions and sizes come
		// from the catalogue when a service recovers the product. Each item code is the product
		// code in four digits followed by the item number in two: codigo 3101 and numero 2 give
		// 310102.
		Produto produto = new Produto();
		produto.setCodigo(codigo);
		produto.setDescricao(descricao);
		produto.setUnidade(ServiceManager.getUnidadeMedidaService().findById(1));
		produto.setItensProduto(new ArrayList<ItemProduto>());
		for (int numero : numeros) {
			ItemProduto item = new ItemProduto();
			item.setNumero(numero);
			item.setCodigoSDAB(String.format("%04d%02d", codigo, numero));
			item.setPrecoMedio(BigDecimal.ONE);
			produto.getItensProduto().add(item);
		}
		ServiceManager.getProdutoService().save(produto);
		return produto;
	}

	/** A request whose session holds the given user as ControleAcesso keeps it. */
	static HttpServletRequest requestCom(UsuarioVO usuarioVO) {
		// The handler checks the method name before reading a[0], so calls without arguments,
		// where a is null, never index it. Every other call on the session returns null.
		HttpSession sessao = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
				new Class<?>[] { HttpSession.class },
				(p, m, a) -> m.getName().equals("getAttribute") && ControleAcesso.USUARIO_LOGADO.equals(a[0])
						? usuarioVO : null);
		// Every getSession overload returns the same fake session, and any other request method
		// returns null.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(p, m, a) -> m.getName().equals("getSession") ? sessao : null);
	}

	// J01 ------------------------------------------------------------------------------------------

	@Test
	public void j01LojasSalvarAlterarBuscarExcluir() throws Exception {
		LojaService lojas = ServiceManager.getLojaService();
		Loja loja = new Loja();
		// Shop 90 belongs to organization 120001, whose sigla OMA appears in the description
		// checked below.
		loja.setNumeroLoja(90);
		loja.setOrganizacaoMilitar(ServiceManager.getOrganizacaoMilitarService().findByCodigoUg("120001"));
		loja.setCidade("Brasilia");
		lojas.save(loja);
		List<Loja> todas = lojas.findAll();
		assertTrue(todas.stream().anyMatch(l -> l.getNumeroLoja() == 90 && "Brasilia".equals(l.getCidade())));
		lojas.save(novaLoja(102, "120002"));

		loja = lojas.findById(90);
		assertEquals("Brasilia", loja.getCidade());
		// The test never sets the description; it is derived from the organization (OMA) and the
		// shop number 90.
		assertEquals("OMA - PRVF90", loja.getDescricao());
		loja.setCidade("Outra");
		loja.setCodigoLocalizacaoGln("7890000090");
		lojas.update(loja);
		assertEquals("Outra", lojas.findById(90).getCidade());
		assertEquals("7890000090", lojas.findById(90).getCodigoLocalizacaoGln());

		List<Integer> numeros = new ArrayList<Integer>();
		for (Loja l : lojas.findAll()) {
			numeros.add(l.getNumeroLoja());
		}
		assertTrue(numeros.containsAll(Arrays.asList(90, 102)));
		assertEquals(Integer.valueOf(102), lojas.findByCodigoUG("120002").getNumeroLoja());

		// After the delete, findById answers null for the missing shop instead of throwing.
		lojas.delete(lojas.findById(102));
		assertNull(lojas.findById(102));

		// Reusing number 90 is refused, and the next line confirms that the stored shop 90 was not
		// overwritten.
		assertThrows(DuplicatedKeyException.class, () -> lojas.save(novaLoja(90, "120002")));
		assertEquals("Outra", lojas.findById(90).getCidade());
	}

	/** J01: a shop its user still prefers is not deleted and keeps its closings; without the user it goes, closings too. */
	@Test
	public void j01ExclusaoRecusadaMantemFechamentosDaLoja() throws Exception {
		LojaService lojas = ServiceManager.getLojaService();
		FechamentoService fechamentos = ServiceManager.getFechamentoService();
		lojas.save(novaLoja(181, "120001"));
		Loja loja = lojas.findById(181);
		miteno.db.service.bean.Fechamento primeiro = new miteno.db.service.bean.Fechamento();
		primeiro.setLoja(loja);
		primeiro.setMes(5);
		primeiro.setAno(2031);
		fechamentos.save(primeiro);
		// After the closing for 5/2031 is saved, fecharMes adds one more, hence the two closings
		// checked below.
		fechamentos.fecharMes(181);
		Usuario usuario = novoUsuario("usu181", loja);
		List<String> antes = resumo(fechamentos.findByLoja(181));

		// The user created above still points at the shop, so the database refuses the delete; the
		// closings must survive the failed attempt unchanged.
		assertThrows(ConstraintViolationException.class, () -> lojas.delete(loja));
		assertEquals(2, antes.size());
		assertEquals(antes, resumo(fechamentos.findByLoja(181)));

		// Once the user is gone, the same delete succeeds and the shop's closings disappear with
		// it.
		ServiceManager.getUsuarioService().delete(usuario);
		lojas.delete(loja);
		assertNull(lojas.findById(181));
		assertTrue(fechamentos.findByLoja(181).isEmpty());
	}

	/**
	 * Turns each closing into its id, month/year and balance, so that two reads can be compared
	 * with equals, in the order findByLoja returns them.
	 */
	static List<String> resumo(List<miteno.db.service.bean.Fechamento> fechamentos) {
		List<String> linhas = new ArrayList<String>();
		for (miteno.db.service.bean.Fechamento f : fechamentos) {
			linhas.add(f.getIdFechamento() + " " + f.getMes() + "/" + f.getAno() + " " + f.getSaldo());
		}
		return linhas;
	}

	@Test
	public void j01LojaDoUsuarioLogado() throws Exception {
		ServiceManager.getLojaService().save(novaLoja(111, "120001"));
		novoUsuario("logado111", ServiceManager.getLojaService().findById(111));
		// validarUsuario returns the logged-in value object, which requestCom then places in the
		// fake session.
		UsuarioVO vo = miteno.db.auth.service.UsuarioService.validarUsuario("logado111", "s3nha");

		Loja loja = ServiceManager.getLojaService().findByUsuarioLogado(requestCom(vo));
		assertEquals(Integer.valueOf(111), loja.getNumeroLoja());
	}

	// J02 ------------------------------------------------------------------------------------------

	@Test
	public void j02UnidadesDeMedida() throws Exception {
		UnidadeMedidaService unidades = ServiceManager.getUnidadeMedidaService();
		UnidadeMedida cx = new UnidadeMedida();
		// Units take explicit ids, so the last assertion can save an id that already exists and
		// expect a refusal.
		cx.setId(201);
		cx.setAbbreviation("CX");
		cx.setDescription("Caixa");
		unidades.save(cx);
		UnidadeMedida lt = new UnidadeMedida();
		lt.setId(202);
		lt.setAbbreviation("LT");
		lt.setDescription("Litro");
		lt.setFracionaria(true);
		unidades.save(lt);

		assertEquals("CX", unidades.findById(201).getAbbreviation());
		assertTrue(unidades.findById(202).isFracionaria());
		cx.setDescription("Caixa grande");
		unidades.update(cx);
		assertEquals("Caixa grande", unidades.findById(201).getDescription());
		// Counts the seeded units together with 201 and 202; 202 is not deleted until the next
		// line.
		assertTrue(unidades.findAll().size() >= 5);
		unidades.delete(lt);
		assertNull(unidades.findById(202));

		// cx still carries id 201, so saving it a second time is a duplicate key.
		assertThrows(DuplicatedKeyException.class, () -> unidades.save(cx));
	}

	// J03, J60 ------------------------------------------------------------------------------------

	@Test
	public void j03CatalogoSiaSobreOsRegistrosLocais() throws Exception {
		// The catalogue gets two items of product 3101 and one of 3102, while locally both
		// products are stored with the description local.
		noCatalogo("310101", "Camisa azul", "P");
		noCatalogo("310102", "Camisa azul", "M");
		noCatalogo("310201", "Bota preta", "40");
		novoProduto(3101, "local", 1, 2);
		novoProduto(3102, "local", 1);

		assertEquals("Bota preta", ServiceManager.getObjetoAquisicaoRemoteManager()
				.findProdutoDistribuicaoByCodigoMiteno("310201").getProduto().getDescricaoDetalhada());

		ProdutoService produtos = ServiceManager.getProdutoService();
		// buscarPorCodigoRecuperando fills the description and the packing from the catalogue;
		// buscarPorCodigoSemRecuperar returns the local row as it was stored.
		Produto camisa = produtos.buscarPorCodigoRecuperando(3101);
		assertEquals("Camisa azul", camisa.getDescricao());
		assertEquals("Pacote", camisa.getEmbalagem());
		assertEquals(12, camisa.getItensEmbalagem());
		assertEquals("local", produtos.buscarPorCodigoSemRecuperar(3101).getDescricao());
		assertTrue(produtos.findAll().containsAll(Arrays.asList(camisa, produtos.buscarPorCodigoSemRecuperar(3102))));
		// The search text matches part of the catalogue description, regardless of case.
		List<Produto> botas = produtos.findByDescription("bota pre");
		assertEquals(1, botas.size());
		assertEquals("Bota preta", botas.get(0).getDescricao());
		assertEquals(Integer.valueOf(3102), produtos.findByCodeAndDescription(3102, null).get(0).getCodigo());
		// The catalogue entry is changed in place after registration, and the transelevador search
		// below sees the change.
		ServiceManager.getObjetoAquisicaoRemoteManager().findProdutoDistribuicaoByCodigoMiteno("310201")
				.setProdutoDoTranselevador(true);
		List<Produto> doTranselevador = produtos.buscarProdutosTranselevadorPorCodigoAndDescricao(null, "bota");
		assertEquals(1, doTranselevador.size());
		assertTrue(doTranselevador.get(0).estaEstocadoNoTranselevador());

		ItemProdutoService itens = ServiceManager.getItemProdutoService();
		ItemProduto m = itens.findByProdutoAndNumero(3101, 2);
		assertEquals("M", m.getTamanho());
		assertEquals("Camisa azul", m.getProduto().getDescricao());
		assertEquals("310102", itens.findById(m.getIdItemProduto()).getCodigoSDAB());
		assertEquals(2, itens.findByProduto(camisa).size());
		assertEquals(2, itens.findByIdAndDescription(3101, null).size());
		assertEquals("40", itens.buscarValidandoCodigo("310201").getTamanho());

		// Three failures: an unknown item code, an empty code, and a product code that has neither
		// a catalogue entry nor a local row.
		assertThrows(ItemProdutoInexistenteComCodigoException.class, () -> itens.buscarValidandoCodigo("319901"));
		assertThrows(CodigoItemProdutoVazioException.class, () -> itens.buscarValidandoCodigo(""));
		assertThrows(ProdutoNotFoundRuntimeException.class, () -> produtos.buscarPorCodigoRecuperando(3199));
	}

	@Test
	public void j03ProdutoDoSiaAindaSemRegistroLocal() {
		noCatalogo("312001", "Meia branca", "U");
		// Product 3120 exists only in the catalogue, and recovery still builds it from there.
		Produto meia = ServiceManager.getProdutoService().buscarPorCodigoRecuperando(3120);
		assertEquals(Integer.valueOf(3120), meia.getCodigo());
		assertEquals("Meia branca", meia.getDescricao());
		assertEquals("Meia branca", ServiceManager.getProdutoService().findByCodeAndDescription(3120, null)
				.get(0).getDescricao());

		// registered here from the catalogue, so the catalogue and the local rows agree again
		ItemProduto item = new ItemProduto();
		// The item is saved without a size; the size U read back comes from catalogue item 312001.
		item.setNumero(1);
		item.setCodigoSDAB("312001");
		meia.setItensProduto(new ArrayList<ItemProduto>(Arrays.asList(item)));
		meia.setUnidade(ServiceManager.getUnidadeMedidaService().findById(1));
		ServiceManager.getProdutoService().save(meia);
		assertEquals("U", ServiceManager.getItemProdutoService().findByProdutoAndNumero(3120, 1).getTamanho());
	}

	@Test
	public void j03ItemDoSiaSemRegistroLocalFalhaALista() {
		noCatalogo("313001", "Cinto", "U");
		noCatalogo("313002", "Cinto", "G");
		novoProduto(3130, "local", 1);
		// Item 313002 is in the catalogue but has no local row, so listing the product's items
		// fails until that row is saved below.
		assertThrows(RuntimeException.class,
				() -> ServiceManager.getItemProdutoService().findByIdAndDescription(3130, null));

		ItemProduto g = new ItemProduto();
		g.setNumero(2);
		g.setCodigoSDAB("313002");
		g.setProduto(ServiceManager.getProdutoService().buscarPorCodigoSemRecuperar(3130));
		ServiceManager.getItemProdutoService().saveOrUpdate(g);
		assertEquals(2, ServiceManager.getItemProdutoService().findByIdAndDescription(3130, null).size());
	}

	// J04 ------------------------------------------------------------------------------------------

	@Test
	public void j04ProdutosLocaisEmUso() throws Exception {
		noCatalogo("320101", "Boina", "P");
		noCatalogo("320102", "Boina", "G");
		Produto boina = novoProduto(3201, "Boina", 1, 2);
		Produto luva = novoProduto(3202, "Luva", 1);
		ProdutoService produtos = ServiceManager.getProdutoService();
		ItemProdutoService itens = ServiceManager.getItemProdutoService();
		// No shop holds stock yet, so neither the product nor the item counts as in use.
		ItemProduto p = itens.findByProdutoAndNumero(3201, 1);
		assertFalse(produtos.emUso(3201));
		assertFalse(itens.emUso(p.getIdItemProduto()));

		ServiceManager.getLojaService().save(novaLoja(401, "120001"));
		// Saving the product through the stock service creates stock rows with quantity zero for
		// the new shop 401, and zero stock still leaves the item unused.
		ServiceManager.getItemEstoqueService().save(boina);
		ItemEstoque estoque = ServiceManager.getItemEstoqueService().findByItemProduto(p.getIdItemProduto(), 401);
		assertEquals(0, BigDecimal.ZERO.compareTo(estoque.getQuantidade()));
		assertFalse(itens.emUso(p.getIdItemProduto()));
		estoque.setQuantidade(new BigDecimal("5"));
		ServiceManager.getItemEstoqueService().update(estoque);
		// Only positive stock marks an item, and with it its product, as in use; item 2 and
		// product 3202 stay unused.
		assertTrue(itens.emUso(p.getIdItemProduto()));
		assertFalse(itens.emUso(itens.findByProdutoAndNumero(3201, 2).getIdItemProduto()));
		assertTrue(produtos.emUso(3201));
		assertFalse(produtos.emUso(3202));

		// The catalogue entry for item 320201 is added before the update, so the item list read
		// back below has exactly one entry.
		noCatalogo("320201", "Luva", "U");
		luva.setDescricao("Luva de couro");
		luva.setItensProduto(itens.findByProduto(luva));
		luva.getItensProduto().get(0).setTamanho("U");
		produtos.update(luva);
		assertEquals("Luva de couro", produtos.buscarPorCodigoSemRecuperar(3202).getDescricao());
		assertEquals(1, itens.findByIdAndDescription(3202, null).size());
		produtos.delete(produtos.buscarPorCodigoSemRecuperar(3202));
		// Deleting a product only deactivates it: the row remains, with ativo 0.
		assertEquals(Integer.valueOf(0), produtos.buscarPorCodigoSemRecuperar(3202).getAtivo());
	}

	// J05 ------------------------------------------------------------------------------------------

	static Fornecedor novoFornecedor(String nome, String cidade, String cnpj) {
		// Only builds the supplier; the tests save it through the sisubweb FornecedorService.
		Fornecedor f = new Fornecedor();
		f.setNome(nome);
		f.setCidade(cidade);
		f.setUf("DF");
		f.setCnpj(cnpj);
		return f;
	}

	@Test
	public void j05Fornecedores() throws Exception {
		miteno.sisubweb.service.FornecedorService.incluirFornecedor(novoFornecedor("Tecelagem Norte", "Natal", "50500000000101"));
		miteno.sisubweb.service.FornecedorService.incluirFornecedor(novoFornecedor("Calcados Sul", "Pelotas", "50500000000102"));

		FornecedorService fornecedores = ServiceManager.getFornecedorService();
		Fornecedor tecelagem = fornecedores.findByCnpj("50500000000101");
		assertEquals("Tecelagem Norte", tecelagem.getNome());
		assertEquals("Tecelagem Norte", fornecedores.findById(tecelagem.getIdFornecedor()).getNome());
		// The two fragments together match only Calcados Sul in Pelotas.
		assertEquals(1, fornecedores.findByCriteria("calcados", "pelo").size());
		assertTrue(fornecedores.findAll().size() >= 2);
		assertEquals(1, miteno.sisubweb.service.FornecedorService
				.consultarFornecedores("norte", null, null, null, null, null).size());

		tecelagem.setCidade("Mossoro");
		miteno.sisubweb.service.FornecedorService.editarFornecedor(tecelagem);
		assertEquals("Mossoro", miteno.sisubweb.service.FornecedorService
				.consultarFornecedor(tecelagem.getIdFornecedor()).getCidade());

		assertThrows(DuplicatedKeyException.class, () -> miteno.sisubweb.service.FornecedorService
				.incluirFornecedor(novoFornecedor("Outra", "Natal", "50500000000102")));
		// The CNPJ is changed only in memory. Editing a supplier to a CNPJ that another supplier
		// holds is refused, and the delete below works by id.
		tecelagem.setCnpj("50500000000102");
		assertThrows(DuplicatedKeyException.class,
				() -> miteno.sisubweb.service.FornecedorService.editarFornecedor(tecelagem));

		miteno.sisubweb.service.FornecedorService.excluirFornecedor(tecelagem.getIdFornecedor());
		// After the exclusion, the lookup by CNPJ gives null.
		assertNull(fornecedores.findByCnpj("50500000000101"));
		assertTrue(miteno.sisubweb.service.FornecedorService.consultarTodos().size() >= 1);
	}

	// J06 ------------------------------------------------------------------------------------------

	static Gaveta novaGaveta(String descricao) {
		// A drawer with maximum 100 and restocking point 10, not saved; it is stored when the
		// estante holding it is created.
		Gaveta g = new Gaveta();
		g.setDescricaoGaveta(descricao);
		g.setUnidadeMaxima(100);
		g.setPontoReposicao(10);
		return g;
	}

	@Test
	public void j06LayoutDoDeposito() throws Exception {
		Setor setor = new Setor();
		setor.setDescricaoSetor("Setor J06");
		ServiceManager.getSetorService().createSetor(setor);
		Setor gravado = null;
		// createSetor gives no id back, so the saved sector is found by its description.
		for (Setor s : ServiceManager.getSetorService().findAllSetores()) {
			if ("Setor J06".equals(s.getDescricaoSetor())) {
				gravado = s;
			}
		}
		assertNotNull(gravado);

		Estante estante = new Estante();
		estante.setDescricaoEstante("EST-J06");
		estante.setSetor(gravado);
		estante.setGavetas(new ArrayList<Gaveta>(Arrays.asList(novaGaveta("G1"), novaGaveta("G2"))));
		Prateleira prateleira = new Prateleira();
		prateleira.setDescricaoPrateleira("P1");
		prateleira.setVolumeComporta(new BigDecimal("50"));
		estante.setPrateleiras(new ArrayList<Prateleira>(Arrays.asList(prateleira)));
		EstanteService estantes = ServiceManager.getEstanteService();
		estantes.createEstante(estante);

		Estante lida = estantes.findEstantesBySetor(gravado.getIdSetor()).iterator().next();
		assertEquals("EST-J06", lida.getDescricaoEstante());
		assertEquals(2, lida.getGavetas().size());
		assertEquals(1, lida.getPrateleiras().size());
		assertEquals(1, ServiceManager.getSetorService().findSetorById(gravado.getIdSetor()).getEstantes().size());

		// The test does not rely on the order of the drawers, so G1 is picked by its description.
		Gaveta g1 = lida.getGavetas().get(0).getDescricaoGaveta().equals("G1") ? lida.getGavetas().get(0) : lida.getGavetas().get(1);
		g1.setPontoReposicao(20);
		ServiceManager.getGavetaService().createOrUpdate(g1);
		assertEquals(Integer.valueOf(20), ServiceManager.getGavetaService().findGavetaCompletaById(g1.getIdGaveta()).getPontoReposicao());
		Prateleira p1 = lida.getPrateleiras().get(0);
		p1.setVolumeComporta(new BigDecimal("75"));
		ServiceManager.getPrateleiraService().createOrUpdate(p1);
		assertEquals(0, new BigDecimal("75").compareTo(ServiceManager.getPrateleiraService()
				.findPrateleiraCompletaById(p1.getIdPrateleira()).getVolumeComporta()));

		// an estante saved without one of its drawers loses it
		lida.setGavetas(new ArrayList<Gaveta>(Arrays.asList(g1)));
		// createEstante also serves to update an estante that is already saved.
		estantes.createEstante(lida);
		assertEquals(1, estantes.findEstanteById(lida.getIdEstante()).getGavetas().size());

		Estante repetida = new Estante();
		repetida.setDescricaoEstante("EST-J06");
		repetida.setSetor(gravado);
		repetida.setGavetas(new ArrayList<Gaveta>());
		repetida.setPrateleiras(new ArrayList<Prateleira>());
		// A second estante with the same description in the same sector is refused.
		assertThrows(MesmaDescricaoEstanteException.class, () -> estantes.createEstante(repetida));

		Setor comEstante = gravado;
		// A sector that still has an estante cannot be deleted, and the next line checks that it
		// is still there.
		assertThrows(ConstraintViolationException.class, () -> ServiceManager.getSetorService().deleteSetor(comEstante));
		assertNotNull(ServiceManager.getSetorService().findSetorById(gravado.getIdSetor()));

		// Deleting the estante first is what lets the sector be deleted at the end.
		estantes.deleteEstante(estantes.findEstanteById(lida.getIdEstante()));
		assertTrue(estantes.findEstantesBySetor(gravado.getIdSetor()).isEmpty());
		ServiceManager.getSetorService().deleteSetor(gravado);
	}

	// J07 ------------------------------------------------------------------------------------------

	@Test
	public void j07DepositoEComissaoDeRecebimento() {
		DistribuidoraService distribuidoras = ServiceManager.getDistribuidoraService();
		// A single distribuidora is expected to exist; it is read, changed and saved back rather
		// than created.
		Distribuidora d = distribuidoras.findDistribuidora();
		assertNotNull(d);
		ComissaoRecebimentoRemanejamentoDistribuidora comissao = d.getComissaoRecebimentoRemanejamentoDistribuidora();
		comissao.setPresidente("Presidente J07");
		comissao.setMembro1("Membro Um");
		comissao.setMembro2("Membro Dois");
		d.setChefeComissaoRecebimento("Chefe J07");
		d.setPostoChefe(ServiceManager.getPostoService().findByIdPosto("4"));
		distribuidoras.saveOrUpdateDistribuidora(d);

		Distribuidora lida = distribuidoras.findDistribuidora();
		assertEquals(d.getIdDistribuidora(), lida.getIdDistribuidora());
		assertEquals("Chefe J07", lida.getChefeComissaoRecebimento());
		// Posto id 4 is the rank whose sigla is CAP.
		assertEquals("CAP", lida.getPostoChefe().getSigla());
		assertEquals("Presidente J07", lida.getComissaoRecebimentoRemanejamentoDistribuidora().getPresidente());
		assertEquals("Membro Dois", lida.getComissaoRecebimentoRemanejamentoDistribuidora().getMembro2());
	}

	// J08 ------------------------------------------------------------------------------------------

	static Preco novoPreco(Produto produto, int mes, int ano, String valor) {
		// Builds a price that takes effect in month mes of year ano; it is not saved.
		Preco preco = new Preco();
		preco.setProduto(produto);
		preco.setMesEntradaVigor(mes);
		preco.setAnoEntradaVigor(ano);
		preco.setPreco(new BigDecimal(valor));
		preco.setDataAlteracao(new Date());
		return preco;
	}

	@Test
	public void j08PrecosMensais() throws Exception {
		noCatalogo("330101", "Gorro", "U");
		noCatalogo("330201", "Cachecol", "U");
		Produto gorro = novoProduto(3301, "Gorro", 1);
		Produto cachecol = novoProduto(3302, "Cachecol", 1);
		PrecoService precos = ServiceManager.getPrecoService();
		precos.saveOrUpdate(novoPreco(gorro, 3, 2030, "10.50"));
		precos.saveOrUpdate(novoPreco(gorro, 4, 2030, "11.00"));
		precos.saveOrUpdate(novoPreco(cachecol, 3, 2030, "20.00"));

		Preco marco = precos.findByAnoAndMesAndProduto(2030, 3, gorro);
		assertEquals(0, new BigDecimal("10.50").compareTo(marco.getPreco()));
		assertEquals("Gorro", marco.getProduto().getDescricao());
		// consultarPrecoAtual gives the price in force for the month asked.
		assertEquals(0, new BigDecimal("11.00").compareTo(precos.consultarPrecoAtual(gorro, 4, 2030)));
		assertEquals(0, new BigDecimal("20.00").compareTo(precos.comapreByAnoAndMesAndProduto(2030, 3, cachecol).getPreco()));

		// saveOrUpdate on the loaded price replaces the March value instead of adding a second
		// price.
		marco.setPreco(new BigDecimal("12.00"));
		precos.saveOrUpdate(marco);
		assertEquals(0, new BigDecimal("12.00").compareTo(precos.findByAnoAndMesAndProduto(2030, 3, gorro).getPreco()));

		// comapreByAnoAndMesAndProduto matches the exact month only, so April has no cachecol
		// price of its own.
		assertNull(precos.comapreByAnoAndMesAndProduto(2030, 4, cachecol));
		// the price in force is the latest one started up to the month asked
		assertEquals(0, new BigDecimal("20.00").compareTo(precos.consultarPrecoAtual(cachecol, 4, 2030)));
		// Before any price has started, consultarPrecoAtual answers zero, while
		// findByAnoAndMesAndProduto throws for the same month.
		assertEquals(0, BigDecimal.ZERO.compareTo(precos.consultarPrecoAtual(cachecol, 2, 2030)));
		assertThrows(ProdutoSemPrecoException.class, () -> precos.findByAnoAndMesAndProduto(2030, 2, cachecol));
	}

	@Test
	public void j08PrecoAtualDaLojaPeloPeriodoAbertoDoFechamento() throws Exception {
		noCatalogo("790101", "Quepe", "U");
		noCatalogo("790201", "Meia", "U");
		Produto quepe = novoProduto(7901, "Quepe", 1);
		Produto meia = novoProduto(7902, "Meia", 1);
		Loja loja = novaLoja(7901, "120001");
		ServiceManager.getLojaService().save(loja);
		miteno.db.service.bean.Fechamento primeiro = new miteno.db.service.bean.Fechamento();
		primeiro.setLoja(loja);
		primeiro.setMes(5);
		primeiro.setAno(2031);
		ServiceManager.getFechamentoService().save(primeiro); // open period: 6/2031
		PrecoService precos = ServiceManager.getPrecoService();
		precos.saveOrUpdate(novoPreco(quepe, 4, 2031, "30.00"));
		precos.saveOrUpdate(novoPreco(quepe, 6, 2031, "31.00"));
		precos.saveOrUpdate(novoPreco(quepe, 7, 2031, "32.00"));
		precos.saveOrUpdate(novoPreco(meia, 2, 2031, "5.00"));

		// For the open period 6/2031 the quepe price is 31.00, since 30.00 is older and 32.00 only
		// starts in July.
		assertEquals(0, new BigDecimal("31.00").compareTo(precos.findByProdutoAndLoja(quepe, loja).getPreco()));
		Map<Integer, Preco> atuais = precos.findByProdutosAndLoja(Arrays.asList(quepe, meia), loja);
		assertEquals(2, atuais.size());
		assertEquals(0, new BigDecimal("31.00").compareTo(atuais.get(7901).getPreco()));
		// The map is keyed by product code, and meia's February price still holds in June.
		assertEquals(0, new BigDecimal("5.00").compareTo(atuais.get(7902).getPreco()));

		noCatalogo("790301", "Cinto", "U");
		Produto semPreco = novoProduto(7903, "Cinto", 1);
		// A single product without any price makes the whole lookup fail, not just its own entry.
		assertThrows(ProdutoSemPrecoException.class, () -> precos.findByProdutosAndLoja(Arrays.asList(quepe, semPreco), loja));
	}

	// J09 ------------------------------------------------------------------------------------------

	static Date data(int ano, int mes, int dia) {
		// GregorianCalendar counts months from 0, hence mes - 1: data(2031, 2, 28) is the 28th of
		// February.
		return new GregorianCalendar(ano, mes - 1, dia).getTime();
	}

	@Test
	public void j09DescontosPorProdutoEPorVenda() throws Exception {
		noCatalogo("340101", "Cantil", "U");
		novoProduto(3401, "Cantil", 1);
		DescontoService descontos = ServiceManager.getDescontoService();
		DescontoProduto dp = new DescontoProduto();
		dp.setCodigoProduto("3401");
		dp.setQuantidade(10);
		dp.setAliquota(new BigDecimal("5"));
		dp.setDataInicio(data(2031, 1, 1));
		dp.setDataFim(data(2031, 1, 31));
		Long idDp = descontos.saveOrUpdate(dp);
		// A second rule for the same product and period but a different quantity, 20, is accepted.
		DescontoProduto dp2 = new DescontoProduto();
		dp2.setCodigoProduto("3401");
		dp2.setQuantidade(20);
		dp2.setAliquota(new BigDecimal("8"));
		dp2.setDataInicio(data(2031, 1, 1));
		dp2.setDataFim(data(2031, 1, 31));
		descontos.saveOrUpdate(dp2);

		DescontoVenda dv = new DescontoVenda();
		dv.setValor(new BigDecimal("341.00"));
		dv.setAliquota(new BigDecimal("3"));
		dv.setDataInicio(data(2031, 2, 1));
		dv.setDataFim(data(2031, 2, 28));
		descontos.saveOrUpdate(dv);

		FiltroDesconto filtro = new FiltroDesconto();
		filtro.setTipo(Desconto.TipoDesconto.PRODUTO);
		filtro.setCodigoProduto("3401");
		List<Desconto> achados = descontos.findDescontoByFiltro(filtro);
		assertEquals(2, achados.size());
		// The rule for quantity 10 is expected first in the result.
		assertEquals(Integer.valueOf(10), ((DescontoProduto) achados.get(0)).getQuantidade());
		assertEquals("Cantil", ((DescontoProduto) achados.get(0)).getProduto().getDescricao());
		FiltroDesconto filtroVenda = new FiltroDesconto();
		filtroVenda.setTipo(Desconto.TipoDesconto.VENDA);
		filtroVenda.setValor(new BigDecimal("341.00"));
		assertEquals(1, descontos.findDescontoByFiltro(filtroVenda).size());
		assertEquals(0, new BigDecimal("5").compareTo(descontos.findDescontoById(idDp).getAliquota()));

		DescontoProduto igual = new DescontoProduto();
		igual.setCodigoProduto("3401");
		igual.setQuantidade(10);
		igual.setAliquota(new BigDecimal("5"));
		igual.setDataInicio(data(2031, 1, 15));
		igual.setDataFim(data(2031, 2, 15));
		// The same product and quantity from 15 January to 15 February overlaps the January rule,
		// so it is refused.
		assertThrows(DescontoProdutoExistenteException.class, () -> descontos.saveOrUpdate(igual));
		DescontoVenda vendaIgual = new DescontoVenda();
		vendaIgual.setValor(new BigDecimal("341.00"));
		vendaIgual.setAliquota(new BigDecimal("3"));
		vendaIgual.setDataInicio(data(2031, 2, 10));
		vendaIgual.setDataFim(data(2031, 3, 10));
		// The same sale value 341.00 from 10 February to 10 March overlaps the February rule, so
		// it is refused.
		assertThrows(DescontoVendaExistenteException.class, () -> descontos.saveOrUpdate(vendaIgual));
	}

	// J10 ------------------------------------------------------------------------------------------

	static RegraParcelamento novaRegra(int parcelas, String valor) {
		// Builds a rule for a number of instalments and a value; it is not saved.
		RegraParcelamento regra = new RegraParcelamento();
		regra.setQtdParcelas(parcelas);
		regra.setValor(new BigDecimal(valor));
		return regra;
	}

	@Test
	public void j10RegrasDeParcelamento() {
		RegraParcelamentoService regras = ServiceManager.getRegraParcelamentoService();
		// The counts 31 and 32 keep these rules apart from any other rule when the test looks them
		// up by count.
		regras.saveOrUpdate(novaRegra(31, "1000.00"));
		regras.saveOrUpdate(novaRegra(32, "2000.00"));
		List<RegraParcelamento> de31 = regras.findByQuantidadeParcelas(31);
		assertEquals(1, de31.size());
		RegraParcelamento regra = de31.get(0);
		assertEquals(Integer.valueOf(31), regras.findByID(regra.getId()).getQtdParcelas());
		assertEquals(1, regras.findByValorAndQtdParcelas(32, new BigDecimal("2000.00")).size());
		assertTrue(regras.findAll().size() >= 2);

		regra.setValor(new BigDecimal("1500.00"));
		regras.saveOrUpdate(regra);
		assertEquals(0, new BigDecimal("1500.00").compareTo(regras.findByID(regra.getId()).getValor()));
		regras.delete(regra);
		assertTrue(regras.findByQuantidadeParcelas(31).isEmpty());
		// After deletion, findByID gives an object with a null id rather than null.
		assertNull(regras.findByID(regra.getId()).getId());
	}

	// J11 ------------------------------------------------------------------------------------------

	@Test
	public void j11FatoresDeNiveisDeEstoque() {
		FatoresNiveisEstoqueService loja = ServiceManager.getFatoresNiveisEstoqueService();
		// The factors are kept as one existing row, which is read, changed and saved back.
		FatoresNiveisEstoque fatores = loja.findFatoresNiveisEstoque();
		fatores.setFatorMaximo(4);
		fatores.setPontoReposicao(2);
		loja.save(fatores);
		assertEquals(Integer.valueOf(4), loja.findFatoresNiveisEstoque().getFatorMaximo());
		assertEquals(Integer.valueOf(2), loja.findFatoresNiveisEstoque().getPontoReposicao());

		FatoresNiveisEstoqueDepositoService deposito = ServiceManager.getFatoresNiveisEstoqueDepositoService();
		FatoresNiveisEstoqueDeposito fd = deposito.findFatoresNiveisEstoqueDeposito();
		fd.setFatorOperacional(3);
		deposito.save(fd);
		assertEquals(Integer.valueOf(3), deposito.findFatoresNiveisEstoqueDeposito().getFatorOperacional());
		// Saving keeps the same row, so its id is unchanged.
		assertEquals(fd.getIdFatorNiveisEstoque(), deposito.findFatoresNiveisEstoqueDeposito().getIdFatorNiveisEstoque());
	}

	// J12 ------------------------------------------------------------------------------------------

	@Test
	public void j12EfetivoSigpesEContatos() throws Exception {
		// Rows are inserted with plain SQL and committed at once through BancoDeTeste.sql, so the
		// services read them like any other data.
		sql("insert into efetivo_sigpes (saram, identificacao, nome, sigla_posto, id_posto, cpf, ativo)"
				+ " values ('120012', '1200120', 'Militar Doze', 'SGT', 6, '11144477735', 1)");
		sql("insert into efetivo_sigpes_contato (id_efetivo_sigpes_contato, saram, email, telefone)"
				+ " values (nextval('efetivo_sigpes_contato_seq'), '120012', 'doze@exemplo', '1212')");
		// Saram 100001 is not inserted here; the test relies on it being present already.
		sql("insert into efetivo_sigpes_contato (id_efetivo_sigpes_contato, saram, email, telefone)"
				+ " values (nextval('efetivo_sigpes_contato_seq'), '100001', 'um@exemplo', '0101')");
		EfetivoSigpesService efetivo = ServiceManager.getEfetivoSigpesService();
		assertEquals("Militar Doze", efetivo.findBySaram("120012").getNome());
		assertEquals("120012", efetivo.findByIdentificacao("1200120").getSaram());
		assertEquals("120012", efetivo.findByCpf("11144477735").getSaram());
		// a CPF stored without its leading zeros is found; the zeros inside another CPF are not dropped
		sql("insert into efetivo_sigpes (saram, identificacao, nome, sigla_posto, id_posto, cpf, ativo)"
				+ " values ('120013', '1200130', 'Militar Treze', 'SGT', 6, '123456789', 1)");
		assertEquals("120013", efetivo.findByCpf("00123456789").getSaram());
		// Dropping the zeros in the middle of 12300456789 would give 123456789, the CPF stored for
		// saram 120013, so this null shows that only leading zeros are ignored.
		assertNull(efetivo.findByCpf("12300456789"));
		assertTrue(efetivo.findAll().size() >= 3);
		// The two-argument findAll returns a page of rows, which here holds 2.
		assertEquals(2, efetivo.findAll(0, 2).size());
		assertNull(efetivo.findBySaram("999999"));

		EfetivoSigpesContatoService contatos = ServiceManager.getEfetivoSigpesContatoService();
		assertEquals("doze@exemplo", contatos.findBySaram("120012").getEmail());
		Map<String, EfetivoSigpesContato> mapa = contatos.findBySarams(Arrays.asList("120012", "100001"));
		assertEquals(2, mapa.size());
		assertEquals("0101", mapa.get("100001").getTelefone());
	}

	// J13 ------------------------------------------------------------------------------------------

	@Test
	public void j13ListasDeReferencia() {
		PostoService postos = ServiceManager.getPostoService();
		// Ten ranks in all: 2 for students and 8 for military personnel.
		assertEquals(10, postos.findAll().size());
		assertEquals("MAJ", postos.findByIdPosto("3").getSigla());
		assertEquals("CAP", postos.findByCodigoSigpes("04").getSigla());
		assertEquals(2, postos.buscaPostosDeAlunos().size());
		assertEquals(8, postos.buscaPostosDeMilitares().size());

		OrganizacaoMilitarService oms = ServiceManager.getOrganizacaoMilitarService();
		assertTrue(oms.findAll().size() >= 2);
		assertEquals("120002", oms.findBySigla("OMB").getCodigoUg());
		assertEquals("OMA", oms.findByCodigoUg("120001").getSigla());

		assertFalse(ServiceManager.getTipoEmpenhoService().findAll().isEmpty());
		assertFalse(ServiceManager.getModalidadeLicitacaoService().findAll().isEmpty());
	}

	// J14 ------------------------------------------------------------------------------------------

	@Test
	public void j14ParametrosDoSistema() {
		UtilitiesService util = ServiceManager.getUtilitiesService();
		// Each expected value must match the parameters the test database provides; the AerConsig
		// directory is the one where AerConsigTest looks for its XML files.
		assertEquals("1.0", util.getVersaoSistema());
		assertEquals(0, new BigDecimal("400").compareTo(util.getMargemConsignavelAluno()));
		assertEquals(0, new BigDecimal("0.05").compareTo(util.getMaiorArredondamentoPermitidoDEMOP()));
		assertEquals("78912345", util.getCompanyPrefixSdab());
		assertEquals("/tmp/miteno/aerconsig", util.getDiretorioXMLAerConsig());
		assertNotNull(util.getDataReferenciaVendaAlunoCursoAnual());
		assertEquals("OMA", util.getPropriedadesOrganizacaoMilitar().getSiglaOrganizacao());
		assertEquals("MOCK", util.getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid.MOCK)
				.getTipoImplementacaoComunicacaoEnum().name());
	}

	// J71 ------------------------------------------------------------------------------------------

	static UsuarioVO novoUsuarioVO(String login, String senha) {
		UsuarioVO vo = new UsuarioVO();
		vo.setLogin(login);
		vo.setSenha(senha);
		vo.setUsuario("Nome " + login);
		// The group is looked up by name, so a group called Administrador must exist.
		vo.setGrupoUsuario(miteno.db.auth.service.GrupoUsuarioService.obtemGrupoPorNome("Administrador"));
		return vo;
	}

	@Test
	public void j71EntradaEAdministracaoDeUsuarios() throws Exception {
		miteno.db.auth.service.UsuarioService.gravaUsuario(novoUsuarioVO("adm711", "segredo"));
		miteno.db.auth.service.UsuarioService.gravaUsuario(novoUsuarioVO("adm712", "outro"));

		UsuarioVO logado = miteno.db.auth.service.UsuarioService.validarUsuario("adm711", "segredo");
		assertEquals("Nome adm711", logado.getUsuario());
		assertEquals("Administrador", logado.getGrupoUsuario().getGrupoUsuario());
		// A wrong password and an unknown login both give null instead of an exception.
		assertNull(miteno.db.auth.service.UsuarioService.validarUsuario("adm711", "errada"));
		assertNull(miteno.db.auth.service.UsuarioService.validarUsuario("ninguem711", "segredo"));

		assertEquals("adm712", miteno.db.auth.service.UsuarioService.getUsuario("adm712").getLogin());
		assertEquals("adm711", miteno.db.auth.service.UsuarioService.getUsuario(logado.getIdUsuario()).getLogin());
		assertEquals("adm711", miteno.db.auth.service.UsuarioService
				.consultarUsuarioUnico(logado.getIdUsuario().toString()).getLogin());
		assertEquals(1, miteno.db.auth.service.UsuarioService.consultarUsuario("adm71", "adm712", null).size());
		assertTrue(miteno.db.auth.service.UsuarioService.consultarTodos().size() >= 2);
		assertEquals(Integer.valueOf(2), miteno.db.auth.service.GrupoUsuarioService.obtemPorId("2").getIdGrupoUsuario());
		assertTrue(miteno.db.auth.service.GrupoUsuarioService.getTodosGruposUsuario().size() >= 2);

		// Saving the loaded value object again updates the password of that same user.
		logado.setSenha("nova");
		miteno.db.auth.service.UsuarioService.gravaUsuario(logado);
		assertNotNull(miteno.db.auth.service.UsuarioService.validarUsuario("adm711", "nova"));

		// The auth service reports a repeated login as DuplicatedKeyException, while the
		// ServiceManager path in j70 raises ConstraintViolationException for the same case.
		assertThrows(DuplicatedKeyException.class,
				() -> miteno.db.auth.service.UsuarioService.gravaUsuario(novoUsuarioVO("adm712", "x")));

		// After deletion, the login no longer validates.
		miteno.db.auth.service.UsuarioService.excluirUsuario(logado.getIdUsuario());
		assertNull(miteno.db.auth.service.UsuarioService.validarUsuario("adm711", "nova"));
	}

	// J70 ------------------------------------------------------------------------------------------

	@Test
	public void j70UsuariosLojaEPreferencias() throws Exception {
		ServiceManager.getLojaService().save(novaLoja(701, "120001"));
		Loja loja = ServiceManager.getLojaService().findById(701);
		Usuario ana = novoUsuario("ana701", loja);
		assertEquals("3301", ana.getTelefoneComercial());
		novoUsuario("bia701", loja);

		UsuarioService usuarios = ServiceManager.getUsuarioService();
		// Both users saved above belong to shop 701.
		assertEquals(2, usuarios.findByLoja(701).size());
		assertEquals(1, usuarios.findByLoginLoja("ana701", 701).size());
		assertEquals(1, usuarios.findBy("bia701", "701").size());
		// Saving a user also creates its preferences, which carry the user's email.
		assertEquals("ana701@exemplo", ServiceManager.getPreferenciaUsuarioService()
				.findByUsuarioId(ana.getIdUsuario()).getEmail());

		ana.setTelefoneCelular("9999");
		usuarios.update(ana);
		assertEquals("9999", usuarios.findById(ana.getIdUsuario()).getTelefoneCelular());
		// findById answers null after the delete, and one user is left in the shop.
		usuarios.delete(usuarios.findById(ana.getIdUsuario()));
		assertNull(usuarios.findById(ana.getIdUsuario()));
		assertEquals(1, usuarios.findByLoja(701).size());

		assertTrue(ServiceManager.getGrupoUsuarioService().findAll().size() >= 2);

		// Repeating an existing login through UsuarioService fails at the database constraint, and
		// no user is added.
		assertThrows(ConstraintViolationException.class, () -> novoUsuario("bia701", loja));
		assertEquals(1, usuarios.findByLoja(701).size());
	}
}
