/*
 * Builds the from_address block of the shipping label XML as a list of line elements. The list is
 * filled from the organisation properties read through ServiceManager, and JAXB reads the field
 * directly.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.db.hibernate.bean.PropriedadesOrganizacaoMilitar;
import miteno.db.service.ServiceManager;

@XmlType(name = "from_address")
@XmlAccessorType(XmlAccessType.FIELD)
public class FromAddressElementoXml {

	@XmlElement(name = "line", required = false)
	private List<String> lines;
	
	public static FromAddressElementoXml construirComDadosDoSistema(){
		FromAddressElementoXml fromAddress = new FromAddressElementoXml();
		
		// A null result here makes the next statement throw NullPointerException.
		PropriedadesOrganizacaoMilitar propsOrg = ServiceManager.getUtilitiesService().getPropriedadesOrganizacaoMilitar();
		
		
		// Fixed-size list in this order: sigla, "city - state" (for example "Cidade" and "UF" give
		// "Cidade - UF"), CEP, phone, then an empty string that still yields an empty line
		// element.
		fromAddress.lines = Arrays.asList(
				propsOrg.getSiglaOrganizacao(),
				String.format("%s - %s", propsOrg.getCidade(), propsOrg.getSiglaEstado()),
				propsOrg.getCep(),
				propsOrg.getTelefone(),
				"");
		return fromAddress;
	}

	public List<String> getLines() {
		return this.lines;
	}

	public void setLines(List<String> lines) {
		this.lines = lines;
	}
}
