/*
 * Registers the root shipping element for JAXB and exposes the package name as the context path
 * returned by ShippingDocumentoXml.getContexto.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	public static final String CONTEXTO_MAPEAMENTO = ObjectFactory.class.getPackage().getName();

	private final static QName SHIPPING_DOCUMENTO_XML_QNAME = new QName("", "shipping");

	/**
	 * Wraps a document as an unqualified shipping element with no scope.
	 */
	@XmlElementDecl(namespace = "", name = "shipping")
	public JAXBElement<ShippingDocumentoXml> createShipping(final ShippingDocumentoXml value) {
		return new JAXBElement<ShippingDocumentoXml>(SHIPPING_DOCUMENTO_XML_QNAME, ShippingDocumentoXml.class, null, value);
	}
}
