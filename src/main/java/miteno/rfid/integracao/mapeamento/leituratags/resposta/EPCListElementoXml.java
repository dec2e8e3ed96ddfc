/*
 * Holds the epc values of a read response as full URNs and splits them by scheme. The add methods
 * prepend the SGTIN or SSCC prefix, and the lookups filter by that prefix and strip it back off.
 */
package miteno.rfid.integracao.mapeamento.leituratags.resposta;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mapeamento para o elemento &lt;epclist&gt; do XML de resposta ao final de
 * uma leitura.
 * 
 */

@XmlType(name = "epclist")
@XmlAccessorType(XmlAccessType.FIELD)
public class EPCListElementoXml {

	private final static String PREFIXO_URN = "urn:epc:id:";

	public final static String PREFIXO_URN_SGTIN = PREFIXO_URN + "sgtin:";
	
	public final static String PREFIXO_URN_SSCC = PREFIXO_URN + "sscc:";

	@XmlElement(name = "epc")
	private List<String> epcs = new ArrayList<String>();

	public List<String> getEpcs() {
		return epcs;
	}

	public void setEpcs(List<String> epcs) {
		this.epcs = epcs;
	}

	/**
	 * Returns the first SSCC in list order and throws IndexOutOfBoundsException when the list
	 * holds no SSCC.
	 */
	public String getEpcSscc() {
		return buscarEpcsComPrefixo(PREFIXO_URN_SSCC).get(0);
	}

	public List<String> getEpcsSgtin() {
		return buscarEpcsComPrefixo(PREFIXO_URN_SGTIN);
	}

	public void adicionarEpcSgtin(String epc) {
		this.epcs.add(PREFIXO_URN_SGTIN + epc);
	}

	public void adicionarEpcSscc(String epc) {
		this.epcs.add(PREFIXO_URN_SSCC + epc);
	}

	private List<String> buscarEpcsComPrefixo(String prefixo) {
		List<String> ret = new ArrayList<String>();
		for (String epc : this.epcs) {
			if (epc.startsWith(prefixo)) {
				// The prefix is used as a regex, but it has no metacharacters, so
				// urn:epc:id:sgtin:0614141.812345.6789 yields 0614141.812345.6789.
				epc = epc.split(prefixo)[1];
				ret.add(epc);
			}
		}
		return ret;
	}

}
