/*
 * Maps the objectevent element of a read response. The event time, its time-zone offset and the
 * action are kept as raw strings without parsing, and the nested epclist holds the URNs of the
 * tags read.
 */
package miteno.rfid.integracao.mapeamento.leituratags.resposta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapeamento para o elemento &lt;objectevent&gt; do XML de resposta ao final
 * de uma leitura.
 * 
 */

@XmlType(name = "objectevent")
@XmlAccessorType(XmlAccessType.FIELD)
public class ObjectEventElementoXml {

	@XmlElement(name = "eventtime")
	private String eventTime;

	@XmlElement(name = "eventtimezoneoffset")
	private String eventTimeZoneOffset;

	/**
	 * The path from the document root to the tags is epcisbody, eventlist, objectevent, epclist,
	 * and EPCListElementoXml then splits these into SSCC and SGTIN codes.
	 */
	@XmlElement(name = "epclist")
	private EPCListElementoXml epcList;

	@XmlElement(name = "action")
	private String action;

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getEventTimeZoneOffset() {
		return eventTimeZoneOffset;
	}

	public void setEventTimeZoneOffset(String eventTimeZoneOffset) {
		this.eventTimeZoneOffset = eventTimeZoneOffset;
	}

	public EPCListElementoXml getEpcList() {
		return epcList;
	}

	public void setEpcList(EPCListElementoXml epcList) {
		this.epcList = epcList;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
