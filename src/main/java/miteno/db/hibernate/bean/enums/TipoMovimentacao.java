/*
 * Maps movement kinds to the codes 0, 1 and 2 and back.
 */
package miteno.db.hibernate.bean.enums;

public enum TipoMovimentacao {

	ENTRADA(0), SAIDA(1), REMANEJAMENTO(2);

	private final int ordem;

	private TipoMovimentacao(final int ordem) {
		this.ordem = ordem;
	}

	public int getOrdem() {
		return this.ordem;
	}

	/**
	 * Callers must handle null, because porOrdem(3) matches no constant.
	 */
	public static TipoMovimentacao porOrdem(final int ordem) {
		for (TipoMovimentacao tipo : TipoMovimentacao.values()) {
			if (tipo.getOrdem() == ordem) {
				return tipo;
			}
		}
		return null;
	}

}
