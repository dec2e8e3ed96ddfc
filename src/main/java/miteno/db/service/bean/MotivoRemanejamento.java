/*
 * Lists remanejamento reasons, each able to carry a TipoRemanejamento of ENTRADA or SAIDA. Every
 * constant passes null, so getTipoRemanejamento returns null for all four.
 */
package miteno.db.service.bean;

public enum MotivoRemanejamento {
	DESPADRONIZADO(null), DETERIORADO(null), DEFEITO_FABRICACAO(null), BAIXA_ROTATIVIDADE(
			null);
	
	public static enum TipoRemanejamento {
		ENTRADA, SAIDA
	}
	
	private TipoRemanejamento tipoRemanejamento;
	
	MotivoRemanejamento(TipoRemanejamento tipoRemanejamento) {
		this.tipoRemanejamento = tipoRemanejamento;
	}
	
	public TipoRemanejamento getTipoRemanejamento() {
		return tipoRemanejamento;
	}
	
}
