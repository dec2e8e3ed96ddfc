package miteno.exceptions;

import java.util.Date;

/**
 * Keeps the reference date that was passed and the SIGPES code of the student's rank.
 */
public class DataVendaInvalidaParaAluno extends Exception {

	private static final long serialVersionUID = 6195503358066271387L;

	private final Date dataReferencia;

	private final String codigoSigpesPosto;

	public DataVendaInvalidaParaAluno(Date dataReferencia, String codigoSigpesPosto) {
		this.dataReferencia = dataReferencia;
		this.codigoSigpesPosto = codigoSigpesPosto;
	}

	public Date getDataReferencia() {
		return dataReferencia;
	}

	public String getCodigoSigpesPosto() {
		return codigoSigpesPosto;
	}
}
