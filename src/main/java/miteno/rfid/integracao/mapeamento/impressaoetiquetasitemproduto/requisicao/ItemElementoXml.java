/*
 * One "item" element of an article request, holding a serial number and the same code in GS1 and
 * EPC forms. ItensElementoXml fills it from a CodigoSGTIN. JAXB needs the no-argument constructor
 * to unmarshal; it leaves all three fields null, which JAXB omits from output.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasitemproduto.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "item")
@XmlAccessorType(XmlAccessType.FIELD)	
public class ItemElementoXml {
	
	@XmlElement(name = "serial_number")	
	private String serialNumber;
	
	@XmlElement(name = "gs1_gtin")	
	private String gs1Gtin;
	
	@XmlElement(name = "epc_gtin")	
	private String epcGtin;
	
	public ItemElementoXml () {
		
	}
	
	public ItemElementoXml(String serialNumber, String gs1Gtin, String epcGtin) {
		this.serialNumber = serialNumber;
		this.gs1Gtin = gs1Gtin;
		this.epcGtin = epcGtin;
	}

	public String getSerialNumber() {
		return serialNumber;
	}	
	
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public String getGs1Gtin() {
		return gs1Gtin;
	}
	
	public void setGs1Gtin(String gs1Gtin) {
		this.gs1Gtin = gs1Gtin;
	}
	
	public String getEpcGtin() {
		return epcGtin;
	}
	
	public void setEpcGtin(String epcGtin) {
		this.epcGtin = epcGtin;
	}	
}
