package miteno.xml;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import miteno.xml.exception.XmlNaoPodeSerEscritoException;

/**
 * Subclasses name their JAXB context. This class marshals itself with that context and builds
 * instances from XML.
 */
public abstract class DocumentoXml {

	/**
	 * Encoding padrão para a conversão do objeto em XML.
	 */
	private final static String ENCODING_PADRAO = "utf-8";
	
	/**
	 * Cada classe que implementar deve retornar o seu próprio contexto de JAXB
	 */
	public abstract String getContexto();
	
	/**
	 * Array contendo os elementos XML que deverão ser encapsulados por <code>CDATA</code>.
	 * Exemplo: <code>new String[]{"nomeElemento1", "nomeElemento2"}</code>
	 */
	public String[] getElementosCDATA() {
		return new String[0];
	}
	
	/**
	 * Converte em uma String XML o objeto atual.
	 * @param formatarSaida <code>true</code> caso o XML retornado deva ter espaçados e quebra de linhas e tabulações para facilitar a leitura.
	 */
	public String toXmlString(boolean formatarSaida) throws XmlNaoPodeSerEscritoException {
		try {
			OutputFormat of = new OutputFormat();
			// Elements listed by getElementosCDATA are written inside CDATA sections. The default
			// empty array wraps none.
			of.setCDataElements(getElementosCDATA());
			of.setIndenting(formatarSaida);
			of.setEncoding(ENCODING_PADRAO);
			XMLSerializer serializer = new XMLSerializer(of);
	
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        serializer.setOutputByteStream(baos);
	
	        JAXBContext context = JAXBContext.newInstance(getContexto());
	        Marshaller m = context.createMarshaller();
	        // Marshalling into the serializer's content handler makes the OutputFormat settings
	        // (CDATA, indentation, encoding) apply to the output.
	        m.marshal(this, serializer.asContentHandler());
	
	        // Decoded with the same encoding the serializer wrote.
	        return baos.toString(ENCODING_PADRAO);
		} catch (Exception e) {
			// Any failure, from JAXB or from decoding, becomes this one checked exception.
			throw new XmlNaoPodeSerEscritoException();
		}
	}
	
	/**
	 * Converte em uma String XML o objeto atual.
	 */
	public String toXmlString() throws XmlNaoPodeSerEscritoException {
		return toXmlString(false);
	}
	
	/**
	 * Monta a partir de um InputStream XML uma implementação de um <code>DocumentoXml</code>.
	 * @param el InputStream contendo XML
	 * @param contexto Nome do contexto para o JAXB
	 * @throws JAXBException
	 */
	public static DocumentoXml criarDocumentoXml(InputStream el, String contexto) throws JAXBException {
		JAXBContext context = JAXBContext.newInstance(contexto);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		SAXSource source;
		try {
			// parser sem resolução de entidades externas
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// External entities and external DTD loading are switched off, so the parse reads only
			// the given stream.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			source = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(el));
		} catch (ParserConfigurationException | SAXException e) {
			// Parser setup failures are wrapped so the method keeps JAXBException as its only
			// checked exception.
			throw new JAXBException(e);
		}
		// The root must unmarshal as a JAXBElement. Any other result fails this cast with
		// ClassCastException.
		JAXBElement<?> elemento = (JAXBElement<?>) unmarshaller.unmarshal(source);
		return (DocumentoXml) elemento.getValue();
	}

	/**
	 * Monta a partir de uma String XML uma implementação de um <code>DocumentoXml</code>.
	 * @param xml String XML
	 * @param contexto Nome do contexto para o JAXB
	 * @throws JAXBException
	 */
	public static DocumentoXml criarDocumentoXml(String xml, String contexto) throws JAXBException {
		// NUL characters are stripped first because XML 1.0 forbids them and the parse would fail.
		xml = xml.replace("\0", "");
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
		return DocumentoXml.criarDocumentoXml(bais, contexto);
	}

}
