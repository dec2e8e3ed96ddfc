/*
 * Registers with JAXB how a RequisicaoLeituraDocumentoXml is wrapped as the unqualified root
 * element dextra. It also exposes this package's name as the mapping context that the request
 * class returns.
 */
package miteno.rfid.integracao.mapeamento.leituratags.requisicao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	public static final String CONTEXTO_MAPEAMENTO = ObjectFactory.class.getPackage().getName();

	private final static QName REQUISICAO_LEITURA_DOCUMENTO_XML_QNAME = new QName("", "dextra");

	@XmlElementDecl(namespace = "", name = "dextra")
	public JAXBElement<RequisicaoLeituraDocumentoXml> createRequisicaoLeitura(RequisicaoLeituraDocumentoXml value) {
		return new JAXBElement<RequisicaoLeituraDocumentoXml>(REQUISICAO_LEITURA_DOCUMENTO_XML_QNAME, RequisicaoLeituraDocumentoXml.class, null, value);
	}

}
