/*
 * Declares a BigDecimal lookup by fechamento id and a query that returns a raw, untyped Collection
 * for a Fechamento.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.Collection;

import miteno.db.service.bean.Fechamento;

public interface ItemFechamentoService {
	
	public BigDecimal findPrecoByIdFechamento(Integer idFechamento );
	
	public Collection findByFechamento(Fechamento fechamento);
}
