/*
 * Builds the to_address block from a Loja as a list of line elements; the empty constructor is for
 * JAXB.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.db.service.bean.Loja;

@XmlType(name = "to_address")
@XmlAccessorType(XmlAccessType.FIELD)
public class ToAddressElementoXml {

	@XmlElement(name = "line", required = false)
	private List<String> lines;
	
	public ToAddressElementoXml(){
		
	}
	
	/**
	 * Five lines in order: military organisation sigla, street address, "city - state", CEP and
	 * contact phone; unlike from_address there is no trailing empty line. A null
	 * getOrganizacaoMilitar() throws NullPointerException.
	 */
	public ToAddressElementoXml(final Loja loja){
		this.lines = Arrays.asList(
				loja.getOrganizacaoMilitar().getSigla(),
				loja.getEndereco(),
				String.format("%s - %s", loja.getCidade(), loja.getEstado()),
				loja.getCep(),
				loja.getTelefoneContato());
	}

	public List<String> getLines() {
		return this.lines;
	}

	public void setLines(List<String> lines) {
		this.lines = lines;
	}
}
