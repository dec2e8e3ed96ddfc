/*
 * Assembles the material block of the label from one VolumeSaida: common data, a newly built SSCC
 * and, for guides bound to a store, a GLN. JAXB omits fields left null, so the gln element appears
 * only when it was built.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.GuiaSaidaQueVaiParaLoja;
import miteno.db.service.bean.Loja;

@XmlType(name = "material")
@XmlAccessorType(XmlAccessType.FIELD)
public class MaterialElementoXml {

	@XmlElement(name = "common", required = false)
	private CommonElementoXml common;
	
	@XmlElement(name = "sscc", required = false)
	private SsccElementoXml sscc;
	
	// preenchido apenas quando a guia de saída vai para uma loja
	@XmlElement(name = "gln", required = false)
	private GlnElementoXml gln;
	
	public MaterialElementoXml(){
		
	}

	public MaterialElementoXml(VolumeSaida volume){
		this.common = new CommonElementoXml(volume);
		// A new SSCC is built for each material and takes nothing from the volume passed in.
		this.sscc = SsccElementoXml.construirComDadosDoSistema();
		
		final GuiaSaida guiaSaida = volume.getGuiaSaida();
		
		// The cast below relies on vaiParaLoja() being true only for a GuiaSaidaQueVaiParaLoja;
		// otherwise it throws ClassCastException. A null store also skips the GLN.
		if (guiaSaida.vaiParaLoja()) {
			final Loja loja = ((GuiaSaidaQueVaiParaLoja) guiaSaida).getLoja();
			
			if (loja != null) {
				this.gln = new GlnElementoXml(loja);
			}
		}
	}
	
	public CommonElementoXml getCommon() {
		return this.common;
	}

	public void setCommon(CommonElementoXml common) {
		this.common = common;
	}

	public SsccElementoXml getSscc() {
		return this.sscc;
	}

	public void setSscc(SsccElementoXml sscc) {
		this.sscc = sscc;
	}

	public GlnElementoXml getGln() {
		return this.gln;
	}

	public void setGln(GlnElementoXml gln) {
		this.gln = gln;
	}
}
