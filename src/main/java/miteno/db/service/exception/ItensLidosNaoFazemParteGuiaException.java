/*
 * Checked exception carrying the given Set of ItemProduto, stored by reference and returned
 * unchanged by getItensLidos; it sets no message.
 */
package miteno.db.service.exception;

import java.util.Set;

import miteno.db.service.bean.ItemProduto;

public class ItensLidosNaoFazemParteGuiaException extends Exception {
	private static final long		serialVersionUID	= -1598611818147549846L;
	private Set<ItemProduto>			itensLidos;

	public ItensLidosNaoFazemParteGuiaException(Set<ItemProduto> itensLidos) {
		this.itensLidos = itensLidos;
	}

	public Set<ItemProduto> getItensLidos() {
		return itensLidos;
	}
}
