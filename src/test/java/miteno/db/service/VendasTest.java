package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.ModoPagamento;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.StatusVenda;
import miteno.db.service.bean.TipoVenda;
import miteno.exceptions.AssociacaoInvalidaEntreCpfEEfetivo;
import miteno.exceptions.VendaForaMargemException;
import miteno.venda.db.hibernate.bean.venda.CompradorPessoa;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;
import miteno.venda.db.hibernate.bean.venda.Venda;
import miteno.venda.db.hibernate.bean.venda.VendaAVista;
import miteno.venda.db.hibernate.bean.venda.VendaDescontoFolha;
import miteno.venda.db.hibernate.bean.venda.VendaEmpenho;
import standin.aerconsig.ServidorAerConsig;

public class VendasTest extends BancoDeTeste {

	static final ServidorAerConsig AERCONSIG = new ServidorAerConsig();

	@BeforeAll
	static void iniciarAerConsig() throws Exception {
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
		itens = ServiceManager.getItemProdutoService().findByProduto(produto);
		for (ItemProduto item : itens) {
			ItemEstoque estoque = new ItemEstoque();
			estoque.setLoja(loja);
			estoque.setItemProduto(item);
			estoque.setQuantidade(BigDecimal.TEN);
			ServiceManager.getItemEstoqueService().save(estoque);
		}
		return itens;
	}

	static BigDecimal estoque(int loja, ItemProduto item) {
		return ServiceManager.getItemEstoqueService().findByItemProduto(item.getIdItemProduto(), loja).getQuantidade();
	}

	static CompradorPessoa pessoa(String nome, String cpf, String saram, Integer categoriaAluno) {
		CompradorPessoa comprador = new CompradorPessoa();
		comprador.setNome(nome);
		comprador.setCpf(cpf);
		comprador.setSaram(saram);
		comprador.setCodigoOrganizacaoMilitar("OMA");
		comprador.setCategoriaAluno(categoriaAluno);
		return comprador;
	}

	/** A sale at shop n of the given quantities of the shop's items, at 10.00 each. */
	static Venda venda(String modo, miteno.venda.db.hibernate.bean.venda.Comprador comprador, int n,
			List<ItemProduto> itens, int... quantidades) {
		Venda venda = ServiceManager.getVendaService().instanciaVenda(modo, comprador);
		venda.setLoja(LojaFactory.fabricate(ServiceManager.getLojaService().findById(n)));
		venda.setDataVenda(new Date());
		Calendar hoje = Calendar.getInstance();
		venda.setMes(hoje.get(Calendar.MONTH) + 1);
		venda.setAno(hoje.get(Calendar.YEAR));
		venda.setTipoVenda(TipoVenda.EFETIVO.getNumeroRepresentante());
		Set<ItemVendido> linhas = new HashSet<ItemVendido>();
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < quantidades.length; i++) {
			ItemVendido linha = new ItemVendido();
			linha.setItemProduto(ItemProdutoFactory.fabricate(itens.get(i)));
			linha.setQuantidade(new BigDecimal(quantidades[i]));
			linha.setPrecoUnitario(BigDecimal.TEN);
			linhas.add(linha);
			total = total.add(BigDecimal.TEN.multiply(linha.getQuantidade()));
		}
		venda.setItensVenda(linhas);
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
		assertTrue(servico.instanciaVenda("", comprador) instanceof VendaEmpenho);
		assertThrows(IllegalArgumentException.class, () -> servico.instanciaVenda("CARTAO", comprador));
	}

	@Test
	public void vendaAVistaBaixaEstoqueEGuardaPrecoMedio() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8701);
		Venda venda = venda("DINHEIRO", pessoa("Fulano", null, null, null), 8701, itens, 3, 2);
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);

		Venda gravada = ServiceManager.getVendaService().findVendaById(id);
		assertEquals(StatusVenda.EFETUADA.name(), gravada.getStatusVenda());
		assertEquals(2, gravada.getItensVenda().size());
		for (ItemVendido linha : gravada.getItensVenda()) {
			assertEquals(0, new BigDecimal("7").compareTo(linha.getPrecoMedio()));
		}
		assertEquals(0, new BigDecimal(7).compareTo(estoque(8701, itens.get(0))));
		assertEquals(0, new BigDecimal(8).compareTo(estoque(8701, itens.get(1))));
	}

	@Test
	public void vendaWebSemEstoqueNaoGravaNada() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8702);
		Venda venda = venda("DINHEIRO", pessoa("Beltrano", null, null, null), 8702, itens, 4, 11);
		assertThrows(FaltaProdutoEstoqueException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(venda));
		assertEquals(0, BigDecimal.TEN.compareTo(estoque(8702, itens.get(0))));
		assertTrue(ServiceManager.getVendaService().fingByLojaNotaDataVendaSaramNome(
				ServiceManager.getLojaService().findById(8702), 0, null, null, "Beltrano").isEmpty());
	}

	@Test
	public void vendaEmFolhaDeEfetivoReservaMargemNoAerConsig() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8703);
		// SIGPES seed: SARAM 100001, CPF 12345678909; AerConsig margin 100 -> 80 offered
		AERCONSIG.definirMargem("100001", new BigDecimal("100"));
		Venda venda = venda("DESCONTO_EM_FOLHA", pessoa("Militar Um", "12345678909", "100001", null), 8703, itens, 2, 1);
		venda.setQuantidadeParcelas(2);
		Integer id = ServiceManager.getRealizarVendaService().realizarVendaDesktop(venda);

		VendaDescontoFolha gravada = (VendaDescontoFolha) ServiceManager.getVendaService().findVendaById(id);
		assertEquals(StatusVenda.EFETUADA.name(), gravada.getStatusVenda());
		assertEquals(venda.getDataVenda().getTime(), gravada.getAgendamentoAerConsig().getIdentificadorAerConsig());
		String[] reserva = AERCONSIG.reserva(String.valueOf(venda.getDataVenda().getTime()));
		assertEquals(0, new BigDecimal("15").compareTo(new BigDecimal(reserva[1])));
		assertEquals("2", reserva[2]);

		// what AerConsig offers now, (100 - 15) * 0.8 = 68, is short of a single parcel of 80
		Venda outra = venda("DESCONTO_EM_FOLHA", pessoa("Militar Um", "12345678909", "100001", null), 8703, itens, 8);
		assertThrows(VendaForaMargemException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaDesktop(outra));
	}

	@Test
	public void cpfQueNaoConfereComOSaramRecusaAVenda() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8704);
		// CPF of SIGPES person 100002 given with SARAM of person 100001
		Venda venda = venda("DINHEIRO", pessoa("Aluno Dois", "98765432100", "100001", null), 8704, itens, 1);
		assertThrows(AssociacaoInvalidaEntreCpfEEfetivo.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(venda));
		assertEquals(0, BigDecimal.TEN.compareTo(estoque(8704, itens.get(0))));
	}

	@Test
	public void vendaDeAlunoFicaAguardandoAgendamentoDentroDaMargemLocal() throws Exception {
		List<ItemProduto> itens = lojaComProduto(8705);
		// propriedade margem = 400: 2 sales of 200 fit, a third of 10 does not
		CompradorPessoa aluno = pessoa("Aluno Dois", "98765432100", "100002", CompradorPessoa.ALUNO_ENSINO_SUPERIOR);
		for (int i = 0; i < 2; i++) {
			Venda venda = venda("DESCONTO_EM_FOLHA", pessoa("Aluno Dois", "98765432100", "100002", CompradorPessoa.ALUNO_ENSINO_SUPERIOR), 8705, itens, 1, 1);
			venda.setValorPago(new BigDecimal(200));
			venda.setTipoVenda(TipoVenda.ALUNO.getNumeroRepresentante());
			Integer id = ServiceManager.getRealizarVendaService().realizarVendaWeb(venda);
			assertEquals(StatusVenda.AGUARDANDO_AGENDAMENTO.name(), ServiceManager.getVendaService().findVendaById(id).getStatusVenda());
		}
		Venda demais = venda("DESCONTO_EM_FOLHA", aluno, 8705, itens, 1);
		assertThrows(VendaForaMargemException.class,
				() -> ServiceManager.getRealizarVendaService().realizarVendaWeb(demais));
	}
}
