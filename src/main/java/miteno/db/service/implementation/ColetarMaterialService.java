/*
 * Declares one operation that takes a product item id, collected quantity, loteSia and exit guide
 * and item, and returns RetornoColeta.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;

import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemSaida;

public interface ColetarMaterialService {

	public RetornoColeta coletar(Integer idItemProduto, BigDecimal quantidadeColetada, String loteSia, GuiaSaida guiaSaida, ItemSaida itemSaida)
			throws Exception;

}
