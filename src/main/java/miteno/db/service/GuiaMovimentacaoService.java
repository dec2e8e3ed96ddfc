/*
 * Declares validation of a Guia, which returns nothing and reports problems only through two
 * checked exceptions. It also declares two lookups of a GuiaSaida by a number string and a
 * TipoGuiaSaida.
 */
package miteno.db.service;

import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.service.bean.Guia;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;

public interface GuiaMovimentacaoService {
	
	public void validarGuiaMovimentacao(Guia guia) throws 
		GuiaComProdutosEmEstoquesIncompativeisException,
		GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
	
	/**
	 * Takes the same parameters as buscarGuiaSaidaParaEtiquetamento, so callers choose between the
	 * two by name alone.
	 */
	public GuiaSaida buscarGuiaSaidaPorNumero(String numero, TipoGuiaSaida tipo);
	
	public GuiaSaida buscarGuiaSaidaParaEtiquetamento(String numero, TipoGuiaSaida tipo);

}
