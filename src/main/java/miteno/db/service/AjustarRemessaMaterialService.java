/*
 * Declares one operation that takes a Recebimento together with a BigDecimal quantity for each
 * ItemRecebido, keyed by item in a HashMap.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.HashMap;

import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.Recebimento;

public interface AjustarRemessaMaterialService {
	public abstract void atualizaRecebimentoEEstornaQuantidades(Recebimento recebimento, HashMap<ItemRecebido, BigDecimal> quantidadesPorItem);

}
