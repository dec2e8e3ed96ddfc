/*
 * Holds the "common" block of an article request: up to three description lines, plus the GTIN
 * indicator, company prefix, item reference and check digit. The constructor splits the
 * description with Utilities.dividirStringEmLinhas, using the article's limits of 20 characters
 * and 3 lines, and copies whichever lines come back. Lines not returned stay as empty strings
 * rather than null, so JAXB still writes all three elements instead of omitting them.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasitemproduto.requisicao;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.util.Utilities;

@XmlType(name = "common")
@XmlAccessorType(XmlAccessType.FIELD)
public class CommonElementoXml {
	
	/**
	 * The empty-string defaults are what keep short descriptions producing empty line elements; a
	 * null here would drop the element from the XML.
	 */
	@XmlElement(name = "description_line_1")	
	private String descriptionLine1 = "";
	
	@XmlElement(name = "description_line_2")	
	private String descriptionLine2 = "";
	
	@XmlElement(name = "description_line_3")	
	private String descriptionLine3 = "";
	
	@XmlElement(name = "indicator")	
	private String indicator;
	
	@XmlElement(name = "company")	
	private String company;
	
	@XmlElement(name = "item_reference")	
	private String itemReference;
	
	@XmlElement(name = "gtin_check_digit")	
	private String gtinCheckDigit;
	
	public CommonElementoXml() {
		
	}
	
	public CommonElementoXml(String description, String indicator,
			String company, String itemReference,
			String gtinCheckDigit) {	
		List<String> linhas = Utilities.dividirStringEmLinhas(description, 
				ArticleDocumentoXml.DESCRIPTION_TAMANHO_MAXIMO_LINHAS,
				ArticleDocumentoXml.DESCRIPTION_NUMERO_LINHAS);
		
		if (!linhas.isEmpty()) {
			descriptionLine1 = linhas.get(0);
		}
		
		if (linhas.size() >= 2) {
			descriptionLine2 = linhas.get(1);
		}
		
		if (linhas.size() >= 3) {
			descriptionLine3 = linhas.get(2);
		}
		
		// The GTIN parts are stored as given, with no check or reformatting here.
		this.indicator = indicator;
		this.company = company;
		this.itemReference = itemReference;
		this.gtinCheckDigit = gtinCheckDigit;
	}
	
	public String getDescriptionLine1() {
		return descriptionLine1;
	}
	
	public void setDescriptionLine1(String descriptionLine1) {
		this.descriptionLine1 = descriptionLine1;
	}
	
	public String getDescriptionLine2() {
		return descriptionLine2;
	}
	
	public void setDescriptionLine2(String descriptionLine2) {
		this.descriptionLine2 = descriptionLine2;
	}
	
	public String getDescriptionLine3() {
		return descriptionLine3;
	}
	
	public void setDescriptionLine3(String descriptionLine3) {
		this.descriptionLine3 = descriptionLine3;
	}
	
	public String getIndicator() {
		return indicator;
	}
	
	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}
	
	public String getCompany() {
		return company;
	}
	
	public void setCompany(String company) {
		this.company = company;
	}
	
	public String getItemReference() {
		return itemReference;
	}
	
	public void setItemReference(String itemReference) {
		this.itemReference = itemReference;
	}
	
	public String getGtinCheckDigit() {
		return gtinCheckDigit;
	}
	
	public void setGtinCheckDigit(String gtinCheckDigit) {
		this.gtinCheckDigit = gtinCheckDigit;
	}
	
}
