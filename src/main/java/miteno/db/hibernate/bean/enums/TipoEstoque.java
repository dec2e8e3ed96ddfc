/*
 * Lists stock kinds, and only the kind that combines manual and transelevador storage is flagged
 * as multiple.
 */
package miteno.db.hibernate.bean.enums;

public enum TipoEstoque {
	
	TRANSELEVADOR(false),
	
	MANUAL(false),
	
	MANUAL_E_TRANSELEVADOR(true);
	
	private final boolean multiplo;

	private TipoEstoque(final boolean multiplo) {
		this.multiplo = multiplo;
	}
	
	public boolean isMultiplo() {
		return this.multiplo;
	}

}
