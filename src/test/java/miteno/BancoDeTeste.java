package miteno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.cfg.Configuration;
import org.junit.jupiter.api.BeforeAll;

import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManagerBean;
import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoLicitacao;
import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Fornecedor;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.UnidadeMedida;

/**
 * Base of the tests that reach the database: once per test run it recreates schema public from
 * schema.sql, on the connection that hibernate.cfg.xml names. Also the helpers several classes use.
 */
public abstract class BancoDeTeste {

	private static final Configuration CFG = new Configuration().configure();
	private static boolean criado = false;

	@BeforeAll
	public static synchronized void recriarSchema() throws Exception {
		if (criado) {
			return;
		}
		String sql;
		try (InputStream in = BancoDeTeste.class.getResourceAsStream("/schema.sql")) {
			sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		try (Connection c = conexao(); Statement st = c.createStatement()) {
			st.execute("drop schema public cascade; create schema public");
			st.execute(sql);
		}
		criado = true;
	}

	private static Connection conexao() throws Exception {
		return DriverManager.getConnection(CFG.getProperty("hibernate.connection.url"),
				CFG.getProperty("hibernate.connection.username"), CFG.getProperty("hibernate.connection.password"));
	}

	/**
	 * Runs comando with its ? parameters on a connection of its own, committed at once (rows the
	 * jobs under test find as other jobs leave them). A query gives the first column of its rows as text.
	 */
	protected static List<String> sql(String comando, Object... valores) throws Exception {
		List<String> linhas = new ArrayList<String>();
		try (Connection c = conexao(); PreparedStatement st = c.prepareStatement(comando)) {
			for (int i = 0; i < valores.length; i++) {
				st.setObject(i + 1, valores[i]);
			}
			if (st.execute()) {
				try (ResultSet rs = st.getResultSet()) {
					while (rs.next()) {
						linhas.add(rs.getString(1));
					}
				}
			}
		}
		return linhas;
	}

	protected static int proximo(String sequencia) throws Exception {
		return Integer.parseInt(sql("select nextval(?::regclass)", sequencia).get(0));
	}

	protected static BigDecimal dec(String valor) {
		return new BigDecimal(valor);
	}

	protected static void assertDec(String esperado, BigDecimal valor) {
		assertEquals(0, dec(esperado).compareTo(valor), "esperado " + esperado + ", veio " + valor);
	}

	/** Puts an item of a product into the SIA catalogue stand-in (codigo: 4-digit product + 2-digit item). */
	protected static void noCatalogo(String codigoMiteno, String descricao, String tamanho, String embalagem,
			String fatorEmbalagem, boolean transelevador) {
		br.mil.aer.sdab.sia.objetoaquisicao.UnidadeMedida un = new br.mil.aer.sdab.sia.objetoaquisicao.UnidadeMedida();
		un.setSigla("UN");
		un.setDescricao("Unidade");
		ObjetoLicitacao licitacao = new ObjetoLicitacao();
		licitacao.setDescricaoEmbalagem(embalagem);
		licitacao.setFatorMultiplicativoEmbalagem(new BigDecimal(fatorEmbalagem));
		br.mil.aer.sdab.sia.objetoaquisicao.Produto produtoSia = new br.mil.aer.sdab.sia.objetoaquisicao.Produto();
		produtoSia.setDescricaoDetalhada(descricao);
		produtoSia.setObjetoLicitacao(licitacao);
		produtoSia.setUnidadeMedida(un);
		ProdutoDistribuicao pd = new ProdutoDistribuicao();
		pd.setCodigoMiteno(codigoMiteno);
		pd.setTamanho(tamanho);
		pd.setProduto(produtoSia);
		pd.setProdutoDoTranselevador(transelevador);
		produtoSia.setProdutoDistribuicao(pd);
		ObjetoAquisicaoRemoteManagerBean.adicionarProdutoDistribuicao(pd);
	}

	/**
	 * Product codigo of the SIA catalogue (in boxes "CX" of 1) saved locally with its items 01, 02...
	 * and their GTINs; returns the items as saved.
	 */
	protected static List<ItemProduto> novosItens(int codigo, int quantosItens, UnidadeMedida unidade, BigDecimal precoMedio,
			boolean transelevador) throws Exception {
		Produto produto = new Produto();
		produto.setUnidade(unidade);
		produto.setCodigo(codigo);
		produto.setDescricao("Produto " + codigo);
		produto.setAtivo(1);
		List<ItemProduto> itens = new ArrayList<ItemProduto>();
		for (int n = 1; n <= quantosItens; n++) {
			String codigoMiteno = String.format("%04d%02d", codigo, n);
			noCatalogo(codigoMiteno, "Produto " + codigo, "T" + n, "CX", "1", transelevador);
			ItemProduto item = new ItemProduto();
			item.setNumero(n);
			item.setTamanho("T" + n);
			item.setAtivo(1);
			item.setCodigoSDAB(codigoMiteno);
			item.setItemReferenceSdab(codigo * 100 + n);
			item.setPrecoMedio(precoMedio);
			itens.add(item);
		}
		produto.setItensProduto(itens);
		ServiceManager.getProdutoService().save(produto);
		ServiceManager.getEtiquetamentoService().criarGtinsSdabParaTodosItensProduto();
		List<ItemProduto> salvos = new ArrayList<ItemProduto>();
		for (ItemProduto item : itens) {
			salvos.add(ServiceManager.getItemProdutoService().findItemProdutoSiaByCodigoMiteno(item.getCodigoSDAB()));
		}
		return salvos;
	}

	/** A shop of the seeded military organization codigoUg, not yet saved. */
	protected static Loja novaLoja(int numero, String codigoUg) {
		Loja loja = new Loja();
		loja.setNumeroLoja(numero);
		loja.setCidade("Cidade " + numero);
		loja.setCodigoLocalizacaoGln("78900000" + numero);
		loja.setOrganizacaoMilitar(ServiceManager.getOrganizacaoMilitarService().findByCodigoUg(codigoUg));
		return loja;
	}

	/** A supplier saved through its job, as read back. */
	protected static Fornecedor fornecedor(String cnpj) throws Exception {
		Fornecedor f = new Fornecedor();
		f.setNome("Fornecedor " + cnpj);
		f.setCnpj(cnpj);
		miteno.sisubweb.service.FornecedorService.incluirFornecedor(f);
		return ServiceManager.getFornecedorService().findByCnpj(cnpj);
	}

	protected static void estoqueNaLoja(Loja loja, ItemProduto item, String quantidade) throws Exception {
		ItemEstoque estoque = new ItemEstoque();
		estoque.setLoja(loja);
		estoque.setItemProduto(item);
		estoque.setQuantidade(dec(quantidade));
		ServiceManager.getItemEstoqueService().save(estoque);
	}
}
