package miteno.rfid.integracao.mapeamento.leituratags.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapeamento para o elemento &lt;finish_read&gt; que vai ser incluso no XML de
 * requisição, no lugar do elemento &lt;start_read&gt;.
 * 
 */

@XmlType(name = "finish_read")
@XmlAccessorType(XmlAccessType.FIELD)
public class FinishReadElementoXml {

	@XmlElement(name = "read")
	private String read;

	/**
	 * JAXB uses this no-argument constructor when unmarshalling.
	 */
	public FinishReadElementoXml() {
	}

	/**
	 * The portal identifier becomes the text of the <read> child element.
	 */
	public FinishReadElementoXml(String identificadorPortal) {
		this.read = identificadorPortal;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

}
