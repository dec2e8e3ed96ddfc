/*
 * JAXB root element "article" describing one item-product label print request. The wrapper
 * constructor draws a fresh id from a sequence and sets label_type from the label kind's
 * identifier. It builds the common block from either a truncated description or the SDAB code,
 * plus GTIN parts. It starts with an empty item list that is filled through
 * getElementoItens().adicionarItem. The three description lines are named for CDATA output.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasitemproduto.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import miteno.db.hibernate.bean.OperacaoIntegracaoRfidSequence;
import miteno.db.hibernate.bean.Sequence;
import miteno.db.service.bean.CodigoGTIN;
import miteno.db.service.wrapper.ItemProdutoRFIDWrapper;
import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;
import miteno.rfid.integracao.enums.TipoEtiquetaRfid;

@XmlRootElement(name = "article")
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleDocumentoXml extends DocumentoXmlIntegracaoRfid {	
	/**
	 * Descriptions split into at most 3 lines of 20 characters, so large labels allow 3 × 20 = 60
	 * characters.
	 */
	public static final int DESCRIPTION_NUMERO_LINHAS = 3;	
	public static final int DESCRIPTION_TAMANHO_MAXIMO_LINHAS = 20;
	
	@XmlElement(name = "ID")	
	private String id;
	
	@XmlElement(name = "label_type")	
	private String labelType;
	
	@XmlElement(name = "common")	
	private CommonElementoXml common;
	
	@XmlElement(name = "itens")	
	private ItensElementoXml itens;
	
	public ArticleDocumentoXml() {
		
	}
	
	public ArticleDocumentoXml(ItemProdutoRFIDWrapper wrapper) {
		Sequence sequence = new OperacaoIntegracaoRfidSequence();		
		// Each construction takes the next sequence value, so every article built gets a new id,
		// whether or not it is ever sent.
		id = String.valueOf(sequence.avancarValorRetornando());
		labelType = String.valueOf(wrapper.getTipoEtiqueta().getNumeroIdentificador());
		
		String descricaoParaCommon = null;
		if (wrapper.getTipoEtiqueta() == TipoEtiquetaRfid.GRANDE_ITEM_PRODUTO) {
			/*
			 * 20 x 3 caracteres
			 */
			final int numeroMaxDeCaracteres = DESCRIPTION_TAMANHO_MAXIMO_LINHAS * DESCRIPTION_NUMERO_LINHAS;
			
			descricaoParaCommon = wrapper.getItemProduto().getDescricaoFormatadaTruncando(numeroMaxDeCaracteres);
		} else {
			// Any label kind other than GRANDE_ITEM_PRODUTO, volume included, carries the SDAB
			// code instead, still split by the same 20-character line rule.
			descricaoParaCommon = wrapper.getItemProduto().getCodigoSDAB();
		}
		
		// The formatted SDAB item reference feeds both the GTIN parsing and the item_reference
		// element, so the two always match.
		CodigoGTIN codigoGtin = new CodigoGTIN(wrapper.getItemProduto().getItemReferenceSdabFormatado());	
		common = new CommonElementoXml(descricaoParaCommon, 
				codigoGtin.getIndicador(), codigoGtin.getCompanyPrefix(), 
				wrapper.getItemProduto().getItemReferenceSdabFormatado(), 
				String.valueOf(codigoGtin.getCheckDigit()));
		
		itens = new ItensElementoXml();
	}
	
	@Override
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getLabelType() {
		return labelType;
	}
	
	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}	
	
	public CommonElementoXml getCommon() {
		return common;
	}
	
	public void setCommon(CommonElementoXml common) {
		this.common = common;
	}
	
	public ItensElementoXml getElementoItens() {
		return itens;
	}
	
	public void setItens(ItensElementoXml itens) {
		this.itens = itens;
	}

	@Override
	public String getContexto() {
		return ObjectFactory.CONTEXTO_MAPEAMENTO;
	}

	@Override
	public String[] getElementosCDATA() {
		// Names the three description elements for CDATA output; the ^ prefix is part of each
		// entry as returned.
		return new String[] {
				"^description_line_1",
				"^description_line_2",
				"^description_line_3"
		};
	}	
}
