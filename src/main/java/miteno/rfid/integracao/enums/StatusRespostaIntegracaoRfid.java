/*
 * Maps response statuses to integer codes, success 0 and error 1. porCodigo scans values() in
 * order and returns null for any other code, e.g. 2.
 */
package miteno.rfid.integracao.enums;

public enum StatusRespostaIntegracaoRfid {
	SUCESSO(0), ERRO(1);
	
	private final int codigo;
	
	private StatusRespostaIntegracaoRfid(int codigo) {
		this.codigo = codigo;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
	public final static StatusRespostaIntegracaoRfid porCodigo(int codigo) {
		for (StatusRespostaIntegracaoRfid status : StatusRespostaIntegracaoRfid.values()) {
			if (status.getCodigo() == codigo) {
				return status;
			}			
		}		
		return null;
	}	
}
