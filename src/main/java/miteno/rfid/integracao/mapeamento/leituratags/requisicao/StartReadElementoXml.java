package miteno.rfid.integracao.mapeamento.leituratags.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapeamento para o elemento &lt;start_read&gt; que vai ser incluso no XML de
 * requisição, no lugar do elemento &lt;finish_read&gt;.
 * 
 */

@XmlType(name = "start_read")
@XmlAccessorType(XmlAccessType.FIELD)
public class StartReadElementoXml {

	@XmlElement(name = "read")
	private String read;

	/**
	 * JAXB needs this no-argument constructor to unmarshal the element.
	 */
	public StartReadElementoXml() {
	}

	/**
	 * The portal identifier is written as the <read> child.
	 */
	public StartReadElementoXml(String identificadorPortal) {
		this.read = identificadorPortal;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

}
