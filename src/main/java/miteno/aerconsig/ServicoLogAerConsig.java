/*
 * Writes request and reply XML to log files through LogXmlUtils, in the directory that
 * UtilitiesService reports. The file tag joins the enum name with a suffix, so a reservation
 * request is tagged RESERVA_MARGEM_requisicao and its reply RESERVA_MARGEM_resposta.
 */
package miteno.aerconsig;

import miteno.db.service.ServiceManager;
import miteno.db.service.UtilitiesService;
import miteno.util.xml.LogXmlUtils;

public class ServicoLogAerConsig {	
	public void logRequisicao(String conteudoArquivoXML, TipoServicoAerConsig tipoServicoAerConsig) {
		UtilitiesService utilitiesService = ServiceManager.getUtilitiesService();
		String caminhoDoDiretorio = utilitiesService.getDiretorioXMLAerConsig();
		LogXmlUtils.criarArquivoDeLog(conteudoArquivoXML, tipoServicoAerConsig+"_requisicao", caminhoDoDiretorio);
	}
	
	public void logResposta(String conteudoArquivoXML, TipoServicoAerConsig tipoServicoAerConsig) {
		UtilitiesService utilitiesService = ServiceManager.getUtilitiesService();
		String caminhoDoDiretorio = utilitiesService.getDiretorioXMLAerConsig();
		LogXmlUtils.criarArquivoDeLog(conteudoArquivoXML, tipoServicoAerConsig+"_resposta", caminhoDoDiretorio);
	}
}
