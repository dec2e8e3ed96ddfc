/*
 * Label kinds, each with a numeric identifier (small item 1, large item 2, volume 3) that the
 * article request sends as label_type. Display names come from a message lookup keyed by simple
 * class name and constant, e.g. "TipoEtiquetaRfid.VOLUME".
 */
package miteno.rfid.integracao.enums;

import miteno.util.Utilities;

public enum TipoEtiquetaRfid {
	GRANDE_ITEM_PRODUTO(2), 
	PEQUENA_ITEM_PRODUTO(1),
	VOLUME (3) ;
	
	private final int numeroIdentificador;
	
	private TipoEtiquetaRfid(int numeroIdentificador) {
		this.numeroIdentificador = numeroIdentificador;
	}
	
	public int getNumeroIdentificador() {
		return numeroIdentificador;
	}
	
	public String getDeclaracao() {
		return name();
	}
	
	public String getNomeFormatado() {
		return Utilities.getMessageSilently(String.format("%s.%s",
				this.getClass().getSimpleName(), this.name()));
	}
	
	public static TipoEtiquetaRfid[] tiposEtiquetaParaItemProduto() {
		return new TipoEtiquetaRfid[]{TipoEtiquetaRfid.GRANDE_ITEM_PRODUTO, TipoEtiquetaRfid.PEQUENA_ITEM_PRODUTO};
	}
}
