/*
 * Registers with JAXB how a RespostaFimLeituraDocumentoXml is wrapped as the epcisdocument root
 * element. It also exposes this package's name as the mapping context that the response class
 * returns.
 */
package miteno.rfid.integracao.mapeamento.leituratags.resposta;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	public static final String CONTEXTO_MAPEAMENTO = ObjectFactory.class.getPackage().getName();

	private final static QName RESPOSTA_LEITURA_DOCUMENTO_XML_QNAME = new QName("urn:epcglobal:epcis:xsd:1", "epcisdocument");

	@XmlElementDecl(name = "epcisdocument", namespace = "urn:epcglobal:epcis:xsd:1")
	public JAXBElement<RespostaFimLeituraDocumentoXml> createRespostaLeitura(RespostaFimLeituraDocumentoXml value) {
		return new JAXBElement<RespostaFimLeituraDocumentoXml>(RESPOSTA_LEITURA_DOCUMENTO_XML_QNAME, RespostaFimLeituraDocumentoXml.class, null, value);
	}

}
