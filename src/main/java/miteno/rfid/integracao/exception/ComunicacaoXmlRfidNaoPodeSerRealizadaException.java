/*
 * Checked exception for an XML exchange that could not be made, with an optional integer status;
 * the no-argument constructor leaves the status at 0.
 */
package miteno.rfid.integracao.exception;

public class ComunicacaoXmlRfidNaoPodeSerRealizadaException extends Exception {
	
	private static final long serialVersionUID = 4175907344433908447L;
	
	private int statusRequisicao;
	
	public ComunicacaoXmlRfidNaoPodeSerRealizadaException() {
		
	}
	
	public ComunicacaoXmlRfidNaoPodeSerRealizadaException(int statusCode) {
		this.statusRequisicao = statusCode;
	}
	
	public int getStatusRequisicao() {
		return statusRequisicao;
	}
}
