package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.db.hibernate.bean.VolumeSaida;

/**
 * The common block of a volume label: the kind of exit guide, the volume's number within it and
 * its weight with unit (blank while the weight is unknown).
 */
@XmlType(name = "common")
@XmlAccessorType(XmlAccessType.FIELD)
public class CommonElementoXml {

	@XmlElement(name = "document_type", required = false)
	private String documentType;

	@XmlElement(name = "volume_number", required = false)
	private String volumeNumber;

	@XmlElement(name = "weight", required = false)
	private String weight;

	/**
	 * No-argument constructor kept for JAXB.
	 */
	public CommonElementoXml() {
	}

	public CommonElementoXml(VolumeSaida volume) {
		this.documentType = volume.getGuiaSaida().getNomeFormatado();
		this.volumeNumber = String.valueOf(volume.getNumeroNaGuia());
		this.weight = volume.getPesoFormatadoComUnidade();
	}
}
