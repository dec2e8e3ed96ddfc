/*
 * Maps the "oxxcode" response element to a JAXB document with an id and a status. The status is
 * kept as its numeric code in text form: the typed constructor stores the code, and isErro parses
 * it back and compares it with ERRO. getContexto points the base class at this package's
 * ObjectFactory context. construirDocumentoMock builds a success reply whose id comes from
 * advancing the operation sequence.
 */
package miteno.rfid.integracao.mapeamento.respostapadrao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import miteno.db.hibernate.bean.OperacaoIntegracaoRfidSequence;
import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;
import miteno.rfid.integracao.enums.StatusRespostaIntegracaoRfid;

@XmlRootElement(name = "oxxcode")
@XmlAccessorType(XmlAccessType.FIELD)
public class OxxcodeDocumentoXml extends DocumentoXmlIntegracaoRfid {
	@XmlElement(name = "id")
	private String id;
	@XmlElement(name = "status")
	private String status;

	public OxxcodeDocumentoXml() {
	}

	public OxxcodeDocumentoXml(String id, StatusRespostaIntegracaoRfid status) {
		this.id = id;
		this.status = String.valueOf(status.getCodigo());
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isErro() {
		// Integer.parseInt throws NumberFormatException when status is null or not an integer, for
		// example after unmarshalling a reply with no status element.
		return (StatusRespostaIntegracaoRfid.porCodigo(Integer.parseInt(status)) == StatusRespostaIntegracaoRfid.ERRO);
	}

	@Override
	public String getContexto() {
		return ObjectFactory.CONTEXTO_MAPEAMENTO;
	}

	public static OxxcodeDocumentoXml construirDocumentoMock() {
		String idOperacao = String.valueOf(new OperacaoIntegracaoRfidSequence().avancarValorRetornando());
		return new OxxcodeDocumentoXml(idOperacao, StatusRespostaIntegracaoRfid.SUCESSO);
	}
}
