/*
 * Immutable pairing of a product with the number of RFID tags for it and the tag type;
 * estaComQuantidadeInvalida flags any count of zero or below, for example 0 or -1, as invalid.
 */
package miteno.db.service.wrapper;

import miteno.db.service.bean.ItemProduto;
import miteno.rfid.integracao.enums.TipoEtiquetaRfid;

public class ItemProdutoRFIDWrapper {

	private final ItemProduto itemProduto;
	private final int quantidadeEtiquetas;
	private final TipoEtiquetaRfid tipoEtiqueta;
	
	public ItemProdutoRFIDWrapper(ItemProduto itemProduto, int quantidadeEtiquetas, TipoEtiquetaRfid tipoEtiqueta) {
		this.itemProduto = itemProduto;
		this.quantidadeEtiquetas = quantidadeEtiquetas;
		this.tipoEtiqueta = tipoEtiqueta;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public int getQuantidadeEtiquetas() {
		return quantidadeEtiquetas;
	}
	
	public boolean estaComQuantidadeInvalida() {
		return quantidadeEtiquetas <= 0;
	}
	
	public TipoEtiquetaRfid getTipoEtiqueta() {
		return tipoEtiqueta;
	}
	
}
