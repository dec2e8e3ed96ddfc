package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.model.dao.DuplicatedKeyException;
import miteno.BancoDeTeste;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Empenho;
import miteno.db.service.bean.EmpenhoProduto;
import miteno.db.service.bean.EmpenhoProdutoPK;
import miteno.db.service.bean.Fornecedor;
import miteno.db.service.bean.ItemProduto;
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
		DataFechamentoAtual d = ServiceManager.getFechamentoCentralService().getDataFechamentoAtual();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(d.getAnoFechamentoAtual(), d.getMesFechamentoAtual() - 1, 10);
		return c.getTime();
	}

	private static Fornecedor fornecedor(String cnpj) throws Exception {
		Fornecedor f = new Fornecedor();
		f.setNome("Fornecedor " + cnpj);
		f.setCnpj(cnpj);
		miteno.sisubweb.service.FornecedorService.incluirFornecedor(f);
		return ServiceManager.getFornecedorService().findByCnpj(cnpj);
	}

	/** A product with items numbered 1..n (codigo SDAB PPPPNN). */
	private static Produto produto(int codigo, int itens) {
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
		for (int n = 1; n <= itens; n++) {
			ItemProduto ip = new ItemProduto();
			ip.setNumero(n);
			ip.setTamanho("T" + n);
			ip.setAtivo(1);
			ip.setPrecoMedio(BigDecimal.ZERO);
			ip.setCodigoSDAB(String.format("%04d%02d", codigo, n));
			lista.add(ip);
		}
		p.setItensProduto(lista);
		ServiceManager.getProdutoService().save(p);
		return p;
	}

	private static ItemProduto item(int codigo, int numero) {
		return ServiceManager.getItemProdutoService().findByProdutoAndNumero(codigo, numero);
	}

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
		Fornecedor f = fornecedor("15000000000115");
		Produto a = produto(8151, 1), b = produto(8152, 1), c = produto(8153, 1);
		Date dia = diaDoPeriodoAberto();
		EmpenhoService.incluirEmpenho(empenho("2024NE1501", f, dia, linha("2024NE1501", a, "10", "2.50"),
				linha("2024NE1501", b, "4", "10.00")));
		assertEquals(2, EmpenhoService.consultarEmpenho("2024NE1501").getEmpenhoProdutos().size());

		// edit: line b replaced by c
		EmpenhoService.salvarEmpenho(empenho("2024NE1501", f, dia, linha("2024NE1501", a, "12", "2.50"),
				linha("2024NE1501", c, "1", "7.00")));
		Empenho lido = EmpenhoService.consultarEmpenho("2024NE1501");
		assertEquals(2, lido.getEmpenhoProdutos().size());
		assertEquals(0, new BigDecimal("37.00").compareTo(lido.getValorEmpenho()));

		EmpenhoService.excluirEmpenho("2024NE1501");
		assertNull(EmpenhoService.consultarEmpenhoPorNumero("2024NE1501"));
	}

	@Test
	public void j15RecusaNumeroRepetidoEDataForaDoPeriodo() throws Exception {
		Fornecedor f = fornecedor("15000000000215");
		Produto a = produto(8154, 1);
		Date dia = diaDoPeriodoAberto();
		EmpenhoService.incluirEmpenho(empenho("2024NE1502", f, dia, linha("2024NE1502", a, "1", "1.00")));
		assertThrows(DuplicatedKeyException.class, () -> EmpenhoService
				.incluirEmpenho(empenho("2024NE1502", f, dia, linha("2024NE1502", a, "2", "1.00"))));
		Calendar c = Calendar.getInstance();
		c.setTime(dia);
		c.add(Calendar.MONTH, -1);
		assertThrows(DataFechamentoInvalidoException.class, () -> EmpenhoService
				.incluirEmpenho(empenho("2024NE1503", f, c.getTime(), linha("2024NE1503", a, "2", "1.00"))));
	}
}
