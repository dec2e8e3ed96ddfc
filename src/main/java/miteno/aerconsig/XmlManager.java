package miteno.aerconsig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import miteno.aerconsig.xml.Documento;

/**
 * Converts Documento to and from XML using the JAXB classes in miteno.aerconsig.xml. A new
 * JAXBContext is built on every call.
 */
public class XmlManager {
	public Documento read(InputStream is) throws JAXBException {
		JAXBContext jc = JAXBContext.newInstance("miteno.aerconsig.xml");
		Unmarshaller unmarshaller = jc.createUnmarshaller();
		// Leitura sem resolver entidades externas
		XMLInputFactory xif = XMLInputFactory.newInstance();
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader reader;
		try {
			reader = xif.createXMLStreamReader(is);
		} catch (XMLStreamException e) {
			// Stream-reader failures are rethrown as JAXBException, so callers handle a single
			// type.
			throw new JAXBException(e);
		}
		@SuppressWarnings("unchecked")
		JAXBElement<Documento> documentoElement = (JAXBElement<Documento>) unmarshaller.unmarshal(reader);
		Documento documento = documentoElement.getValue();
		return documento;
	}
	
	public String write(Documento documento) throws JAXBException {
		JAXBContext jc = JAXBContext.newInstance("miteno.aerconsig.xml");
		Marshaller m = jc.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		m.marshal(documento, os);
		// Bytes are decoded as UTF-8, the marshaller's default encoding.
		return new String(os.toByteArray(), StandardCharsets.UTF_8);
	}
}
