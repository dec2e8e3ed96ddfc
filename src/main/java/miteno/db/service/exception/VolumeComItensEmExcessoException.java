/*
 * Checked exception carrying a map from each ItemSaida to an Integer, stored by reference and
 * returned unchanged; it sets no message of its own.
 */
package miteno.db.service.exception;

import java.util.Map;

import miteno.db.service.bean.ItemSaida;

public class VolumeComItensEmExcessoException extends Exception {
	private static final long		serialVersionUID	= -1598611818147549846L;
	private Map<ItemSaida, Integer> itensEmExcesso;

	public VolumeComItensEmExcessoException(
			Map<ItemSaida, Integer> itensEmExcesso) {
		this.itensEmExcesso = itensEmExcesso;
	}

	public Map<ItemSaida, Integer> getItensEmExcesso() {
		return itensEmExcesso;
	}
}
