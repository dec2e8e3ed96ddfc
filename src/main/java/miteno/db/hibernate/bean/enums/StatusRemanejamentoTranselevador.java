/*
 * Maps remanejamento statuses to fixed integer codes and back. porOrdem scans both constants, so
 * porOrdem(1) gives REMANEJADO and porOrdem(2) gives null.
 */
package miteno.db.hibernate.bean.enums;

public enum StatusRemanejamentoTranselevador {
	
	DISPONIBILIZADO(0), REMANEJADO(1);
	
	private final int ordem;

	private StatusRemanejamentoTranselevador(final int ordem) {
		this.ordem = ordem;
	}

	public int getOrdem() {
		return this.ordem;
	}

	public static StatusRemanejamentoTranselevador porOrdem(final int ordem) {
		for (StatusRemanejamentoTranselevador status : values()) {
			if (status.ordem == ordem) {
				return status;
			}
		}
		return null;
	}

}
