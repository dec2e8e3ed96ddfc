/*
 * Checked exception that keeps the request and response documents of an exchange that ended in an
 * error status. No message or cause is passed to super, so getMessage is the only text. It renders
 * both documents with toXmlString(true) on each call. If either cannot be written, it returns
 * null, so code that logs the message must accept null.
 */
package miteno.rfid.integracao.exception;

import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;
import miteno.xml.exception.XmlNaoPodeSerEscritoException;

public class ComunicacaoRfidComStatusDeErroException extends Exception {
	
	private static final long serialVersionUID = 1616156262165437874L;
	
	private final DocumentoXmlIntegracaoRfid requisicao;
	private final DocumentoXmlIntegracaoRfid resposta;
	
	public ComunicacaoRfidComStatusDeErroException(DocumentoXmlIntegracaoRfid requisicao, DocumentoXmlIntegracaoRfid resposta) {
		this.requisicao = requisicao;
		this.resposta = resposta;
	}	

	@Override
	public String getMessage() {
		String requisicaoStr, respostaStr;
		try {
			requisicaoStr = requisicao.toXmlString(true);
			respostaStr = resposta.toXmlString(true);
			return String.format("\nRequisicao: \n\n%s\nResposta: \n\n%s",
					requisicaoStr, respostaStr);
		} catch (XmlNaoPodeSerEscritoException e) {		
			return null;
		}
	}
}
