/*
 * Returns the stocked quantity of an ajuste item by asking ItemEstoqueAjusteMovimentacaoHome.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;

import miteno.db.hibernate.model.ItemEstoqueAjusteMovimentacaoHome;
import miteno.db.service.ItemEstoqueAjusteMovimentacaoService;
import miteno.db.service.bean.ItemAjusteMovimentacao;

public class ItemEstoqueAjusteMovimentacaoServiceImplementation implements ItemEstoqueAjusteMovimentacaoService {

	public BigDecimal getQuantidadeEstocada(ItemAjusteMovimentacao itemAjusteMovimentacao) {
		ItemEstoqueAjusteMovimentacaoHome home = new ItemEstoqueAjusteMovimentacaoHome();
		try {
			return home.getQuantidadeEstocada(itemAjusteMovimentacao);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
