/*
 * Holds the sscc block of a material: the extension, the serial, the check digit and the GS1 and
 * EPC forms of one system-generated SSCC code. Only the static factory fills the fields, and the
 * implicit no-argument constructor lets JAXB create empty instances.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.db.service.bean.CodigoSSCC;

@XmlType(name = "sscc")
@XmlAccessorType(XmlAccessType.FIELD)
public class SsccElementoXml {

	@XmlElement(name = "extension", required = false)
	private String extension;
	
	@XmlElement(name = "serial", required = false)
	private String serial;
	
	@XmlElement(name = "sscc_check_digit", required = false)
	private String ssccCheckDigit;
	
	@XmlElement(name = "gs1_sscc", required = false)
	private String gs1Sscc;
	
	@XmlElement(name = "epc_sscc", required = false)
	private String epcSscc;
	
	/**
	 * Each call builds its own CodigoSSCC and copies all five values from that single instance, so
	 * the fields of one element describe the same code. String.valueOf turns the check digit into
	 * text.
	 */
	public static SsccElementoXml construirComDadosDoSistema(){
		SsccElementoXml ssccElemento = new SsccElementoXml();
		
		CodigoSSCC codigoSscc = CodigoSSCC.construirComDadosDoSistema();
		
		ssccElemento.extension = codigoSscc.getExtension();
		ssccElemento.serial = codigoSscc.getNumeroSerial();
		ssccElemento.ssccCheckDigit = String.valueOf(codigoSscc.getCheckDigit());
		ssccElemento.gs1Sscc = codigoSscc.emFormatoGs1();
		ssccElemento.epcSscc = codigoSscc.emFormatoEpc();
		
		return ssccElemento;
	}

	public String getExtension() {
		return this.extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getSerial() {
		return this.serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getSsccCheckDigit() {
		return this.ssccCheckDigit;
	}

	public void setSsccCheckDigit(String ssccCheckDigit) {
		this.ssccCheckDigit = ssccCheckDigit;
	}

	public String getGs1Sscc() {
		return this.gs1Sscc;
	}

	public void setGs1Sscc(String gs1Sscc) {
		this.gs1Sscc = gs1Sscc;
	}

	public String getEpcSscc() {
		return this.epcSscc;
	}

	public void setEpcSscc(String epcSscc) {
		this.epcSscc = epcSscc;
	}
}
