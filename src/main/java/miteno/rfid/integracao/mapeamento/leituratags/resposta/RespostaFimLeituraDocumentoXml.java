/*
 * Binds the epcisdocument response that arrives at the end of a read and gets its operation id by
 * walking epcisbody and eventlist. construirMock produces the same kind of document as text from a
 * template resource. It fills in a new operation id, the system SSCC URN and one epc line per
 * SGTIN.
 */
package miteno.rfid.integracao.mapeamento.leituratags.resposta;

import java.io.InputStream;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import miteno.db.hibernate.bean.OperacaoIntegracaoRfidSequence;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.service.bean.CodigoSSCC;
import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;
import miteno.util.Utilities;

/**
 * Mapeamento para o XML de resposta ao final de um evento de leitura.
 * 
 */

@XmlRootElement(name = "epcisdocument", namespace = "urn:epcglobal:epcis:xsd:1")
@XmlAccessorType(XmlAccessType.FIELD)
public class RespostaFimLeituraDocumentoXml extends DocumentoXmlIntegracaoRfid {

	private static final String ARQUIVO_TEMPLATE_MOCK = "template_resposta_fim_leitura_mock.xml";

	@XmlElement(name = "epcisbody")
	private EPCISBodyElementoXml epcisBody;

	@Override
	public String getId() {
		// Needs epcisbody and its eventlist to be present; if either is missing, this throws
		// NullPointerException.
		return this.epcisBody.getEventList().getId();
	}

	public EPCISBodyElementoXml getEpcisBody() {
		return epcisBody;
	}

	public void setEpcisBody(EPCISBodyElementoXml epcisBody) {
		this.epcisBody = epcisBody;
	}

	@Override
	public String getContexto() {
		return ObjectFactory.CONTEXTO_MAPEAMENTO;
	}

	/**
	 * Monta um XML de resposta simulado a partir do template, com um novo id de
	 * operação, o SSCC do sistema e os SGTINs informados.
	 */
	public static String construirMock(List<SGTIN> sgtins) {
		try {
			String template;
			// The name is relative, so the template is looked up beside this class in its package,
			// and try-with-resources closes the stream once it has been read.
			try (InputStream is = RespostaFimLeituraDocumentoXml.class.getResourceAsStream(ARQUIVO_TEMPLATE_MOCK)) {
				template = Utilities.converterInputStreamToString(is);
			}

			String idOp = String.valueOf(new OperacaoIntegracaoRfidSequence().avancarValorRetornando());
			String sscc = EPCListElementoXml.PREFIXO_URN_SSCC + CodigoSSCC.construirComDadosDoSistema().emFormatoEpc();
			StringBuilder epcs = new StringBuilder();
			for (SGTIN sgtin : sgtins) {
				epcs.append("<epc>" + EPCListElementoXml.PREFIXO_URN_SGTIN + sgtin.getCodigoEpc() + "</epc>\n");
			}

			// The template's format specifiers receive, in order, the id, the SSCC URN and then
			// the epc lines; an empty list inserts an empty string. Any exception is rethrown
			// wrapped in RuntimeException.
			return String.format(template, idOp, sscc, epcs);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
