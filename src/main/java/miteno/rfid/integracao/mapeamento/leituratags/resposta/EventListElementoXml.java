/*
 * Maps the eventlist element of a read response. Its id is what
 * RespostaFimLeituraDocumentoXml.getId returns as the response's operation id. Its objectevent
 * carries the time, action and epclist of the read, and the class only holds values that JAXB
 * fills in.
 */
package miteno.rfid.integracao.mapeamento.leituratags.resposta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapeamento para o elemento &lt;eventlist&gt; do XML de resposta ao final de
 * uma leitura.
 * 
 */

@XmlType(name = "eventlist")
@XmlAccessorType(XmlAccessType.FIELD)
public class EventListElementoXml {

	@XmlElement(name = "id")
	private String id;

	@XmlElement(name = "objectevent")
	private ObjectEventElementoXml objectEvent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ObjectEventElementoXml getObjectEvent() {
		return objectEvent;
	}

	public void setObjectEvent(ObjectEventElementoXml objectEvent) {
		this.objectEvent = objectEvent;
	}

}
