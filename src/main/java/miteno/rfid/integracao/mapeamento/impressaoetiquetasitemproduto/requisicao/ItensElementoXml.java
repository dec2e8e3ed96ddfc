/*
 * Holds the repeated entries of an article request, written as sibling <item> elements inside
 * <itens>. adicionarItem appends one entry per call, in call order, with no check for duplicates.
 * getItens returns the live list, so changes made through it appear in the output.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasitemproduto.requisicao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.db.service.bean.CodigoSGTIN;

@XmlType(name = "itens")
@XmlAccessorType(XmlAccessType.FIELD)
public class ItensElementoXml {
	
	@XmlElement(name = "item")	
	private List<ItemElementoXml> itens = new ArrayList<>();
	
	public List<ItemElementoXml> getItens() {
		return itens;
	}
	
	public void setItens(List<ItemElementoXml> itens) {
		this.itens = itens;
	}
	
	public void adicionarItem(CodigoSGTIN codigoSgtin) {
		itens.add(new ItemElementoXml(
				codigoSgtin.getNumeroSerial(),
				codigoSgtin.emFormatoGs1(), 
				codigoSgtin.emFormatoEpc()));
	}
	
}
