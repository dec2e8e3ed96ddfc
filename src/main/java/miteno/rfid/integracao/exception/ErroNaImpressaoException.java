/*
 * Printing subtype that adds no state, so its message is the parent's request and response XML
 * dump.
 */
package miteno.rfid.integracao.exception;

import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;

public class ErroNaImpressaoException extends ComunicacaoRfidComStatusDeErroException {

	private static final long serialVersionUID = 9024160308943166752L;

	public ErroNaImpressaoException(DocumentoXmlIntegracaoRfid requisicao,
			DocumentoXmlIntegracaoRfid resposta) {
		super(requisicao, resposta);
	}
}
