/*
 * Declares one query that yields a BigDecimal quantity for an ItemAjusteMovimentacao.
 */
package miteno.db.service;

import java.math.BigDecimal;

import miteno.db.service.bean.ItemAjusteMovimentacao;

public interface ItemEstoqueAjusteMovimentacaoService {
	public BigDecimal getQuantidadeEstocada(ItemAjusteMovimentacao itemAjuste); 

}
