/*
 * Declares one query that yields a BigDecimal quantity for an ItemNotaFiscal.
 */
package miteno.db.service;

import java.math.BigDecimal;

import miteno.db.service.bean.ItemNotaFiscal;

public interface ItemEstoqueNotaFiscalService {
	public BigDecimal getQuantidadeEstocada(ItemNotaFiscal itemNotaFiscal); 
}
