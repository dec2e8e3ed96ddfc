/*
 * Subtype for tag reading that could not start; it only forwards both documents, so its message is
 * the parent's XML dump.
 */
package miteno.rfid.integracao.exception;

import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;

public class LeituraDeTagsRfidNaoPodeSerIniciadaException extends
		ComunicacaoRfidComStatusDeErroException {

	private static final long serialVersionUID = 2379019738281362381L;

	public LeituraDeTagsRfidNaoPodeSerIniciadaException(
			DocumentoXmlIntegracaoRfid requisicao,
			DocumentoXmlIntegracaoRfid resposta) {
		super(requisicao, resposta);
	}
}
