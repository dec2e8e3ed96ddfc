package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import miteno.BancoDeTeste;
import miteno.db.hibernate.bean.LocalizacaoItemSaida;
import miteno.db.hibernate.model.AtualizaEstoqueCentralEItensSaidaHome;
import miteno.db.hibernate.model.GRMsComColetasParciaisException;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.GuiaInconsistentesTemporaria;
import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.ItemSaida;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Recebimento;
import miteno.db.service.implementation.ColetarMaterialService;

/**
 * J34, recomputing the depot's reservations. The job works on every guide of the database and
 * refuses while any GRM or exit adjustment is partly collected, so this class runs in a JVM of its
 * own on a freshly created schema (its own surefire execution in the pom), away from the
 * partly collected guides the other classes leave behind. Its data come from EstoqueTest's helpers.
 */
public class AtualizaEstoqueCentralTest extends BancoDeTeste {

	/** A GRM of the shop, finalized (in separation): its lots are reserved oldest first. */
	private static Integer grmEmSeparacao(Loja loja, Object... itensEQuantidades) {
		Recebimento grm = new Recebimento();
		grm.setLoja(loja);
		grm.setDataInclusao(new Date());
		grm.setMes(1);
		grm.setAno(2024);
		List<ItemRecebido> linhas = new ArrayList<ItemRecebido>();
		for (int i = 0; i < itensEQuantidades.length; i += 2) {
			BigDecimal quantidade = dec(itensEQuantidades[i + 1].toString());
			ItemRecebido linha = new ItemRecebido(null, quantidade, (ItemProduto) itensEQuantidades[i], grm);
			linha.setQuantidadeSeparada(BigDecimal.ZERO);
			linha.setSaldo(quantidade);
			linha.setPrecoMedio(BigDecimal.ONE);
			linhas.add(linha);
		}
		grm.setItensRecebimento(linhas);
		RecebimentoService grms = ServiceManager.getRecebimentoService();
		Integer id = grms.saveOrUpdate(grm);
		grms.finalizar(grms.findById(id));
		EstoqueTest.fimDaRequisicao();
		return id;
	}

	private static ItemRecebido linha(Integer idGrm, ItemProduto item) {
		for (ItemRecebido linha : ServiceManager.getRecebimentoService().findById(idGrm).getItensRecebimento()) {
			if (linha.getItemProduto().getIdItemProduto().equals(item.getIdItemProduto())) {
				return linha;
			}
		}
		return null;
	}

	/** Sum of the exit line's pick locations, of one lot or (null) of all. */
	private static BigDecimal aSeparar(ItemSaida linha, Integer lote) {
		BigDecimal soma = BigDecimal.ZERO;
		for (LocalizacaoItemSaida local : ServiceManager.getLocalizacaoItemSaidaService().findLocalizacoesItemSaidaByItemSaida(linha)) {
			if (lote == null || lote.equals(local.getLocalizacaoEstoque().getItemEstoqueCentral().getIdItemEstoqueCentral())) {
				soma = soma.add(local.getQtdeReservada());
			}
		}
		return soma;
	}

	@Test
	public void recalculoReservaGrmsAntesDosAjustesPelosLotesMaisAntigos() throws Exception {
		Loja loja = EstoqueTest.novaLoja();
		List<ItemProduto> itens = EstoqueTest.novosItens(2, false);
		String estante = EstoqueTest.novaEstante();
		Integer antigo = EstoqueTest.entrarNoDeposito(itens.get(0), "6", "1").get(0);
		List<Integer> novos = EstoqueTest.entrarNoDeposito(itens.get(0), "8", "1", itens.get(1), "3", "1");
		EstoqueTest.estocar(antigo, estante + "G1", "6");
		EstoqueTest.estocar(novos.get(0), estante + "G1", "5");
		EstoqueTest.estocar(novos.get(0), estante + "P1", "3");
		EstoqueTest.estocar(novos.get(1), estante + "P1", "3");
		// the adjustment reserves first (4 of the old lot), the GRM gets the rest of it and the new lot
		AjusteMovimentacao saida = EstoqueTest.ajuste(AjusteMovimentacao.TIPO_SAIDA,
				AjusteMovimentacao.ESTADO_SAIDA_AGUARDANDO_SEPARACAO, null, itens.get(0), "4", "1", itens.get(1), "1", "1");
		ServiceManager.getAjusteMovimentacaoService().registrarManualmente(saida);
		EstoqueTest.fimDaRequisicao();
		Integer idGrm = grmEmSeparacao(loja, itens.get(0), "5", itens.get(1), "2");

		List<GuiaInconsistentesTemporaria> guias = new AtualizaEstoqueCentralEItensSaidaHome().atualiza();

		List<Integer> ids = new ArrayList<Integer>();
		for (GuiaInconsistentesTemporaria guia : guias) {
			ids.add(guia.getId());
		}
		AjusteMovimentacaoService ajustes = ServiceManager.getAjusteMovimentacaoService();
		assertTrue(ids.contains(idGrm));
		assertTrue(ids.contains(ajustes.findByNumeroDocumento(saida.getNumeroDocumento()).getIdAjusteMovimentacao()));
		ItemEstoqueCentralService lotes = ServiceManager.getItemEstoqueCentralService();
		assertDec("6", lotes.findById(antigo).getQuantidadeReservado());
		assertDec("5", lotes.findById(novos.get(0)).getQuantidadeEstocado());
		assertDec("3", lotes.findById(novos.get(0)).getQuantidadeReservado());
		assertDec("3", lotes.findById(novos.get(1)).getQuantidadeReservado());
		// now the GRM holds the old lot and the adjustment what is left, each picked once
		ItemAjusteMovimentacao linhaAjuste = null;
		for (ItemAjusteMovimentacao linha : ajustes.buscarAjusteSaidaPorNumero(saida.getNumeroDocumento())
				.getItensMovimentacao().toArray(new ItemAjusteMovimentacao[0])) {
			if (linha.getItemProduto().getIdItemProduto().equals(itens.get(0).getIdItemProduto())) {
				linhaAjuste = linha;
			}
		}
		assertDec("5", aSeparar(linha(idGrm, itens.get(0)), null));
		assertDec("5", aSeparar(linha(idGrm, itens.get(0)), antigo));
		assertDec("2", aSeparar(linha(idGrm, itens.get(1)), null));
		assertDec("4", aSeparar(linhaAjuste, null));
		assertDec("3", aSeparar(linhaAjuste, novos.get(0)));
		LocalizacaoEstoqueService locais = ServiceManager.getLocalizacaoEstoqueService();
		assertDec("0", locais.getLocalizacaoByItemEstoqueCentralAndGaveta(antigo,
				locais.findIdGavetaByDescricao(estante + "G1")).getQuantidade());
	}

	@Test
	public void recalculoRecusadoEnquantoUmaGrmEstaColetadaEmParte() throws Exception {
		Loja loja = EstoqueTest.novaLoja();
		List<ItemProduto> itens = EstoqueTest.novosItens(2, false);
		String estante = EstoqueTest.novaEstante();
		List<Integer> lotes = EstoqueTest.entrarNoDeposito(itens.get(0), "3", "1", itens.get(1), "2", "1");
		EstoqueTest.estocar(lotes.get(0), estante + "G1", "3");
		EstoqueTest.estocar(lotes.get(1), estante + "G1", "2");
		Integer idGrm = grmEmSeparacao(loja, itens.get(0), "3", itens.get(1), "2");
		ColetarMaterialService coleta = ServiceManager.getColetarMaterialService();
		coleta.coletar(lotes.get(0), dec("3"), estante + "G1", ServiceManager.getRecebimentoService().findById(idGrm),
				linha(idGrm, itens.get(0)));
		try {
			GRMsComColetasParciaisException recusa = assertThrows(GRMsComColetasParciaisException.class,
					() -> new AtualizaEstoqueCentralEItensSaidaHome().atualiza());
			List<Integer> ids = new ArrayList<Integer>();
			for (GuiaInconsistentesTemporaria guia : recusa.getRecebimentos()) {
				ids.add(guia.getId());
			}
			assertTrue(ids.contains(idGrm));
			assertDec("2", ServiceManager.getItemEstoqueCentralService().findById(lotes.get(1)).getQuantidadeReservado());
		} finally {
			// the rest is collected, so the guide is separated and no longer blocks the job
			coleta.coletar(lotes.get(1), dec("2"), estante + "G1", ServiceManager.getRecebimentoService().findById(idGrm),
					linha(idGrm, itens.get(1)));
		}
	}
}
