package miteno.rfid.integracao.mapeamento.leituratags.resposta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapeamento para o elemento &lt;epcisbody&gt; do XML de resposta ao final de
 * uma leitura.
 * 
 */

@XmlType(name = "epcisbody")
@XmlAccessorType(XmlAccessType.FIELD)
public class EPCISBodyElementoXml {

	/**
	 * This is null when the response has no <eventlist>, and
	 * RespostaFimLeituraDocumentoXml.getId() then throws NullPointerException.
	 */
	@XmlElement(name = "eventlist")
	private EventListElementoXml eventList;

	public EventListElementoXml getEventList() {
		return eventList;
	}

	public void setEventList(EventListElementoXml eventList) {
		this.eventList = eventList;
	}

}
