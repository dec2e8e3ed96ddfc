/*
 * Root shipping document for the RFID integration that prints a volume label. The VolumeSaida
 * constructor gathers everything: a new sequence id, the label type, the guide number, the current
 * date, the material block, the sender address from the organisation properties and, for
 * store-bound guides, a recipient address. The overridden getters give the
 * DocumentoXmlIntegracaoRfid base the id, the JAXB context path and the elements to write as
 * CDATA.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import miteno.db.hibernate.bean.OperacaoIntegracaoRfidSequence;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.service.bean.GuiaSaidaQueVaiParaLoja;
import miteno.db.service.bean.Loja;
import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;
import miteno.rfid.integracao.enums.TipoEtiquetaRfid;
import miteno.util.Utilities;

@XmlRootElement(name = "shipping")
@XmlAccessorType(XmlAccessType.FIELD)
public class ShippingDocumentoXml extends DocumentoXmlIntegracaoRfid {

	@XmlElement(name = "ID", required = false)
	private String id;
	
	@XmlElement(name = "label_type", required = false)
	private String labelType;
	
	@XmlElement(name = "docname", required = false)
	private String docName;
	
	@XmlElement(name = "emission_date", required = false)
	private String emissionDate;
	
	@XmlElement(name = "from_address", required = false)
	private FromAddressElementoXml fromAddress;
	
	@XmlElement(name = "to_address", required = false)
	private ToAddressElementoXml toAddress;
	
	@XmlElement(name = "material", required = false)
	private MaterialElementoXml material;
	

	/**
	 * JAXB needs this constructor to unmarshal; it leaves every field null.
	 */
	public ShippingDocumentoXml(){
		
	}
	
	public ShippingDocumentoXml(final VolumeSaida volume) {
		
		// Every construction advances the sequence, so building a document only to inspect it
		// still uses up an id.
		this.id = String.valueOf(new OperacaoIntegracaoRfidSequence().avancarValorRetornando());
		
		this.labelType = String.valueOf(TipoEtiquetaRfid.VOLUME.getNumeroIdentificador());
		this.docName = volume.getGuiaSaida().getNumero();
		// The date text has whatever format Utilities.getDateAsString produces for the current
		// date.
		this.emissionDate = Utilities.getDateAsString(Utilities.getDataAtual());
		
		this.material = new MaterialElementoXml(volume);
		
		this.fromAddress = FromAddressElementoXml.construirComDadosDoSistema();
		
		// This is the same store check as in MaterialElementoXml. Without a store, toAddress stays
		// null and to_address is left out, while from_address is set in every case.
		if (volume.getGuiaSaida().vaiParaLoja()) {
			final Loja loja = ((GuiaSaidaQueVaiParaLoja) volume.getGuiaSaida()).getLoja();
			
			if (loja != null) {
				this.toAddress = new ToAddressElementoXml(loja);
			}
		}
	}

	@Override
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabelType() {
		return this.labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	public String getDocName() {
		return this.docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getEmissionDate() {
		return this.emissionDate;
	}

	public void setEmissionDate(String emissionDate) {
		this.emissionDate = emissionDate;
	}

	public FromAddressElementoXml getFromAddress() {
		return this.fromAddress;
	}

	public void setFromAddress(FromAddressElementoXml fromAddress) {
		this.fromAddress = fromAddress;
	}

	public ToAddressElementoXml getToAddress() {
		return this.toAddress;
	}

	public void setToAddress(ToAddressElementoXml toAddress) {
		this.toAddress = toAddress;
	}

	public MaterialElementoXml getMaterial() {
		return this.material;
	}

	public void setMaterial(MaterialElementoXml material) {
		this.material = material;
	}

	@Override
	public String getContexto() {
		return ObjectFactory.CONTEXTO_MAPEAMENTO;
	}

	/**
	 * The two entries cover the docname element and the line elements of both address blocks, and
	 * they keep their leading caret.
	 */
	@Override
	public String[] getElementosCDATA() {
		return new String[] { "^docname", "^line" };
	}

}
