/*
 * Writes each RFID request or reply XML to a log file through LogXmlUtils, labelled with the
 * operation name. The target path joins the base path from the properties file with its request or
 * reply sub-path. The properties are reloaded on every call.
 */
package miteno.rfid.integracao;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import miteno.rfid.integracao.enums.TipoComunicacaoIntegracaoRfid;
import miteno.rfid.integracao.enums.TipoOperacaoIntegracaoRfid;
import miteno.util.xml.LogXmlUtils;

public class ServicoLogXmlRfid {
	
	private static final String CHAVE_LOGAR_XML_CAMINHO = "logger.caminho";
	private static final String CHAVE_LOGAR_XML_CAMINHO_REQ = "logger.caminho.requisicao";
	private static final String CHAVE_LOGAR_XML_CAMINHO_RESP = "logger.caminho.resposta";
	
	private static final String ARQUIVO_PARAMETROS = "parametros_logger_xml_rfid.properties"; 

	public void logarXml(String documento, TipoComunicacaoIntegracaoRfid tipoComunicacao, TipoOperacaoIntegracaoRfid operacao) {
		Properties parametros = getParametros();
		String url = parametros.getProperty(CHAVE_LOGAR_XML_CAMINHO);
		if (tipoComunicacao == TipoComunicacaoIntegracaoRfid.REQUISICAO) {
			url = url + parametros.getProperty(CHAVE_LOGAR_XML_CAMINHO_REQ);
		} else {
			url = url + parametros.getProperty(CHAVE_LOGAR_XML_CAMINHO_RESP);
		}
		LogXmlUtils.criarArquivoDeLog(documento, operacao.name(), url);
	}

	private Properties getParametros() {
		try {
			// Without a leading slash, the name resolves next to this class's package. A missing
			// file yields a null stream, which Properties.load rejects.
			try (InputStream is = ServicoLogXmlRfid.class.getResourceAsStream(ARQUIVO_PARAMETROS)) {
				Properties props = new Properties();
				props.load(is);
				return props;
			}
		} catch (IOException e) {
			// I/O errors become unchecked, so they propagate through fazerRequisicao, which does
			// not catch them.
			throw new RuntimeException(e);
		}
	}
}
