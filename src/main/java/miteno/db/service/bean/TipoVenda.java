package miteno.db.service.bean;

/**
 * Tipo de uma venda conforme o comprador, gravado como número (numeroRepresentante) na coluna
 * tipo_venda. EFETIVO é a venda a uma pessoa que não é aluno.
 */
public enum TipoVenda {

	EFETIVO(1),
	ALUNO(2),
	OM(3);

	private int numeroRepresentante;

	private TipoVenda(int numeroRepresentante) {
		this.numeroRepresentante = numeroRepresentante;
	}

	public int getNumeroRepresentante() {
		return numeroRepresentante;
	}

	/**
	 * Retorna o tipo cujo número representante é o informado, ou null se não houver.
	 */
	public static TipoVenda tipoCorrespondente(int numeroRepresentante) {
		for (TipoVenda tipo : values()) {
			if (tipo.getNumeroRepresentante() == numeroRepresentante) {
				return tipo;
			}
		}
		return null;
	}
}
