/*
 * Holds the gln block of a material: the location code, the check digit and the GS1 form, all
 * copied as strings from one CodigoGLN built for a given Loja. The no-argument constructor serves
 * JAXB unmarshalling and leaves every field null, and null fields are omitted when marshalling.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.db.service.bean.CodigoGLN;
import miteno.db.service.bean.Loja;

@XmlType(name = "gln")
@XmlAccessorType(XmlAccessType.FIELD)
public class GlnElementoXml {

	@XmlElement(name = "destination", required = false)
	private String destination;
	
	@XmlElement(name = "gln_check_digit", required = false)
	private String glnCheckDigit;
	
	@XmlElement(name = "gs1_gln", required = false)
	private String gs1Gln;

	public GlnElementoXml(){
		
	}
	
	/**
	 * All three fields come from the same CodigoGLN instance, and String.valueOf turns the check
	 * digit into its text form.
	 */
	public GlnElementoXml(Loja loja){
		CodigoGLN codigoGln = CodigoGLN.construirComDadosDoSistema(loja);
		
		this.destination = codigoGln.getCodigoLocalizacao();
		this.glnCheckDigit = String.valueOf(codigoGln.getCheckDigit());
		this.gs1Gln = codigoGln.emFormatoGs1();
	}
	
	public String getDestination() {
		return this.destination;
	}
	
	public void setDestination(String destination) {
		this.destination = destination;
	}
	
	public String getGlnCheckDigit() {
		return this.glnCheckDigit;
	}
	
	public void setGlnCheckDigit(String glnCheckDigit) {
		this.glnCheckDigit = glnCheckDigit;
	}
	
	public String getGs1Gln() {
		return this.gs1Gln;
	}
	
	public void setGs1Gln(String gs1Gln) {
		this.gs1Gln = gs1Gln;
	}
}
