/*
 * Returns the stored quantity for an invoice item by creating an ItemEstoqueNotaFiscalHome on each
 * call and passing the home's BigDecimal through unchanged.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;

import miteno.db.hibernate.model.ItemEstoqueNotaFiscalHome;
import miteno.db.service.ItemEstoqueNotaFiscalService;
import miteno.db.service.bean.ItemNotaFiscal;

public class ItemEstoqueNotaFiscalServiceImplementation implements ItemEstoqueNotaFiscalService {

	public BigDecimal getQuantidadeEstocada(ItemNotaFiscal itemNotaFiscal) {
		ItemEstoqueNotaFiscalHome home = new ItemEstoqueNotaFiscalHome();
		return home.getQuantidadeEstocada(itemNotaFiscal);
	}

}
