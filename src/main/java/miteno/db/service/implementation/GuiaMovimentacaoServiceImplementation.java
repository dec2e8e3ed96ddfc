/*
 * Validates a movement guide and looks up exit guides by number. validarGuiaMovimentacao
 * dispatches on the guide's movement type. Entry and exit guides must both have all items in one
 * stock type. Exit guides also must not contain products whose stacker-crane relocation guide is
 * still in progress, which is checked through the product service. buscarGuiaSaidaPorNumero routes
 * the lookup to the service for the exit guide type, and buscarGuiaSaidaParaEtiquetamento narrows
 * that result to guides ready for labelling.
 */
package miteno.db.service.implementation;

import java.util.List;

import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.service.GuiaMovimentacaoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Guia;
import miteno.db.service.bean.GuiaEntrada;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.Produto;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;
import miteno.util.GuiaMovimentacaoUtils;

public class GuiaMovimentacaoServiceImplementation implements
		GuiaMovimentacaoService {

	@Override
	public void validarGuiaMovimentacao(Guia guia) throws GuiaComProdutosEmEstoquesIncompativeisException, GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException {
		// The casts below rely on ENTRADA guides being GuiaEntrada and SAIDA guides being
		// GuiaSaida; any other movement type returns without checks.
		switch (guia.tipoDeMovimentacao()) {
		case ENTRADA:
			validarGuiaEntrada((GuiaEntrada) guia);
			break;
		case SAIDA:
			validarGuiaSaida((GuiaSaida) guia);
			break;
		}
	}

	private void validarGuiaEntrada(GuiaEntrada guia) throws GuiaComProdutosEmEstoquesIncompativeisException {
		assertTodosProdutosNoMesmoEstoque(guia);
	}

	private void validarGuiaSaida(GuiaSaida guia) throws GuiaComProdutosEmEstoquesIncompativeisException, GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException {
		assertTodosProdutosNoMesmoEstoque(guia);
		assertGuiaNaoPossuiProdutosComRemanejamentoTranselevadorEmAndamento(guia);
	}
	
	private void assertGuiaNaoPossuiProdutosComRemanejamentoTranselevadorEmAndamento(GuiaSaida guia) throws GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException {
		// Any product returned here blocks the exit, and the exception carries the list so the
		// caller can show which products are affected.
		List<Produto> produtos = ServiceManager.getProdutoService().produtosComGuiaRemanejamentoEmAndamento(guia);
		
		if (!produtos.isEmpty()) {
			throw new GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException(produtos);
		}
	}

	private void assertTodosProdutosNoMesmoEstoque(Guia guia) throws GuiaComProdutosEmEstoquesIncompativeisException {
		// Fails when the items' stock types, combined by GuiaMovimentacaoUtils, come out as
		// multiple rather than a single one.
		if (GuiaMovimentacaoUtils.tipoDeEstoqueDosItens(guia.getItensMovimentacao()).isMultiplo()) {
			throw new GuiaComProdutosEmEstoquesIncompativeisException();
		}
	}

	@Override
	public GuiaSaida buscarGuiaSaidaPorNumero(String numeroGuia, TipoGuiaSaida tipoGuia) {
		GuiaSaida guiaSaida = null;
		
		switch (tipoGuia) {
		case GRM:
			// GRM guides are looked up by numeric id, so a non-numeric number throws
			// NumberFormatException here; the other types search by the number string.
			Integer id = Integer.valueOf(numeroGuia);
			guiaSaida = ServiceManager.getRecebimentoService().findById(id);
			break;
		case GMP:
			guiaSaida = ServiceManager.getGMPService().findGMPByNumeroDocumento(numeroGuia);
			break;
		case EMPRESTIMO:
			guiaSaida = ServiceManager.getEmprestimoService().buscarEmprestimoSaidaPorNumero(numeroGuia);
			break;
		case AJUSTE_MOVIMENTACAO:
			guiaSaida = ServiceManager.getAjusteMovimentacaoService().buscarAjusteSaidaPorNumero(numeroGuia);
			break;
		}

		// Stays null when the chosen service finds nothing.
		return guiaSaida;
	}

	@Override
	public GuiaSaida buscarGuiaSaidaParaEtiquetamento(String numeroGuia,
			TipoGuiaSaida tipoGuia) {
		GuiaSaida guia = this.buscarGuiaSaidaPorNumero(numeroGuia, tipoGuia);
		if (guia == null)
			return guia;
		// A found guide is returned only when its volumes can be labelled and removal from the
		// stacker crane has already started; otherwise the caller gets null, the same as for a
		// guide that was not found.
		if (guia.seusVolumesPodemSerEtiquetados() && guia.getJaComecouRetirarTranselevador())
			return guia;
		return null;
	}

}
