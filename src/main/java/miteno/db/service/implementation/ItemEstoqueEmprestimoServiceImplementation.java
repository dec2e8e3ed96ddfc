/*
 * Returns the stored quantity for a loan item by creating an ItemEstoqueEmprestimoHome on each
 * call and passing the home's BigDecimal through unchanged.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;

import miteno.db.hibernate.model.ItemEstoqueEmprestimoHome;
import miteno.db.service.ItemEstoqueEmprestimoService;
import miteno.db.service.bean.ItemEmprestimo;

public class ItemEstoqueEmprestimoServiceImplementation implements ItemEstoqueEmprestimoService {

	public BigDecimal getQuantidadeEstocada(ItemEmprestimo itemEmprestimo) {
		ItemEstoqueEmprestimoHome home = new ItemEstoqueEmprestimoHome();
		return home.getQuantidadeEstocada(itemEmprestimo);
	}

}
