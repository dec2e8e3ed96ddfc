package miteno.aerconsig.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for Parametro of a Documento: the name is the Nome attribute and the value is the
 * element text, e.g. &lt;Parametro Nome="OPERACAO"&gt;Consultar Margem&lt;/Parametro&gt;.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Parametro", propOrder = { "valor" })
public class Parametro {

	@XmlValue
	protected String valor;

	@XmlAttribute(name = "Nome")
	protected String nome;

	public Parametro() {
	}

	public Parametro(String nome, String valor) {
		this.nome = nome;
		this.valor = valor;
	}

}
