/*
 * Registers the JAXB element factory for this package. CONTEXTO_MAPEAMENTO holds the package name
 * for building a context, and createOxxcodeDocumento wraps a document as the unqualified "oxxcode"
 * element.
 */
package miteno.rfid.integracao.mapeamento.respostapadrao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	public final static String CONTEXTO_MAPEAMENTO = ObjectFactory.class.getPackage().getName();

	private final static QName OXXCODE_DOCUMENTO_XML_QNAME = new QName("", "oxxcode");

	@XmlElementDecl(namespace = "", name = "oxxcode")
	public JAXBElement<OxxcodeDocumentoXml> createOxxcodeDocumento(OxxcodeDocumentoXml value) {
		return new JAXBElement<OxxcodeDocumentoXml>(OXXCODE_DOCUMENTO_XML_QNAME, OxxcodeDocumentoXml.class, null, value);
	}
}
