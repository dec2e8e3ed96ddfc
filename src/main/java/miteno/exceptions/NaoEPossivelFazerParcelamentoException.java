/*
 * Checked exception carrying one flag, set by the constructor and changeable later through the
 * setter, which handlers read through isNaoAtingiuNumeroMinimo to tell which case caused the
 * failure.
 */
package miteno.exceptions;

public class NaoEPossivelFazerParcelamentoException extends Exception {

	private static final long serialVersionUID = -7871451991832460525L;
	private boolean naoAtingiuNumeroMinimo;
	
	public NaoEPossivelFazerParcelamentoException(boolean pNaoAtingiuNumeroMinimo){
		naoAtingiuNumeroMinimo = pNaoAtingiuNumeroMinimo;
	}

	public boolean isNaoAtingiuNumeroMinimo() {
		return naoAtingiuNumeroMinimo;
	}

	public void setNaoAtingiuNumeroMinimo(boolean naoAtingiuNumeroMinimo) {
		this.naoAtingiuNumeroMinimo = naoAtingiuNumeroMinimo;
	}
	
}
