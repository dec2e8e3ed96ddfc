/*
 * Builds the dextra request that opens or closes a read on a portal. The two-argument constructor
 * fills either the start_read or the finish_read child with the portal identifier and stamps an id
 * from the operation sequence. getContexto returns this package's mapping context.
 */
package miteno.rfid.integracao.mapeamento.leituratags.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import miteno.db.hibernate.bean.OperacaoIntegracaoRfidSequence;
import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;

/**
 * Mapeamento para o XML de requisição de início ou fim de uma leitura RFID.
 * 
 */

@XmlRootElement(name = "dextra")
@XmlAccessorType(XmlAccessType.FIELD)
public class RequisicaoLeituraDocumentoXml extends DocumentoXmlIntegracaoRfid {

	@XmlElement(name = "id")
	private String id;

	@XmlElement(name = "start_read")
	private StartReadElementoXml startRead;

	@XmlElement(name = "finish_read")
	private FinishReadElementoXml finishRead;

	public RequisicaoLeituraDocumentoXml() {
	}

	public RequisicaoLeituraDocumentoXml(String identificadorPortal, boolean inicioLeitura) {
		// Only one branch runs, so the other child stays null and JAXB leaves it out of the
		// marshalled XML. A request built here carries start_read or finish_read, never both.
		if (inicioLeitura) {
			this.startRead = new StartReadElementoXml(identificadorPortal);
		} else {
			this.finishRead = new FinishReadElementoXml(identificadorPortal);
		}
		// Each call of this constructor draws a new id, while the no-argument constructor needed
		// for unmarshalling leaves id null.
		this.id = String.valueOf(new OperacaoIntegracaoRfidSequence().avancarValorRetornando());
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public StartReadElementoXml getStartRead() {
		return startRead;
	}

	public void setStartRead(StartReadElementoXml startRead) {
		this.startRead = startRead;
	}

	public FinishReadElementoXml getFinishRead() {
		return finishRead;
	}

	public void setFinishRead(FinishReadElementoXml finishRead) {
		this.finishRead = finishRead;
	}

	@Override
	public String getContexto() {
		return ObjectFactory.CONTEXTO_MAPEAMENTO;
	}

}
