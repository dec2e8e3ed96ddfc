/*
 * Declares one query that yields a BigDecimal quantity for an ItemEmprestimo.
 */
package miteno.db.service;

import java.math.BigDecimal;

import miteno.db.service.bean.ItemEmprestimo;

public interface ItemEstoqueEmprestimoService {
	public BigDecimal getQuantidadeEstocada(ItemEmprestimo itemEmprestimo); 

}
