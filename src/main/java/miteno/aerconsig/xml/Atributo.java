package miteno.aerconsig.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for Atributo of a Registro: the name is the Nome attribute and the value is the
 * element text, e.g. &lt;Atributo Nome="SUCESSO"&gt;S&lt;/Atributo&gt;.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Atributo", propOrder = { "valor" })
public class Atributo {

	@XmlValue
	protected String valor;

	@XmlAttribute(name = "Nome")
	protected String nome;

	/**
	 * Gets the value of the nome property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Gets the value of the valor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValor() {
		return valor;
	}

}
