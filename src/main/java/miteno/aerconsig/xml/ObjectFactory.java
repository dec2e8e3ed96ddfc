package miteno.aerconsig.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the miteno.aerconsig.xml package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The empty namespace URI makes Documento an unqualified root element. It must stay equal to
	 * the namespace in the XmlElementDecl on createDocumento.
	 */
	private final static QName _Documento_QNAME = new QName("", "Documento");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: miteno.aerconsig.xml
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create a new RegistroAtributo child instance.
	 * 
	 * @return RegistroAtributo Atributo
	 */
	public Atributo createRegistroAtributo() {
		// The name keeps the schema nesting of Atributo under Registro, but the object returned is
		// the top-level Atributo class.
		return new Atributo();
	}

	/**
	 * Create a new Registro instance.
	 * 
	 * @return Registro Registro
	 */
	public Registro createRegistro() {
		return new Registro();
	}

	/**
	 * Create a new Documento.Parametro child instance.
	 * 
	 * @return Documento.Parametro Parametro
	 */
	public Parametro createDocumentoParametro() {
		return new Parametro();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Documento }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "Documento")
	public JAXBElement<Documento> createDocumento(Documento value) {
		// The null scope marks Documento as a global element declaration rather than one local to
		// another class.
		return new JAXBElement<Documento>(_Documento_QNAME, Documento.class,
				null, value);
	}

}
