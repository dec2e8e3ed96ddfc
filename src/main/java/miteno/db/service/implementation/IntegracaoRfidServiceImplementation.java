/*
 * Drives the RFID integration: printing item and volume labels and reading tags at a portal. Each
 * print or read builds an XML request document and sends it through the communication service from
 * ServiceManager, and an error response becomes an exception. Item label printing collects the
 * generated SGTIN codes across all wrappers and persists them with a print history only after
 * every request succeeds. Tag reading starts with a start call and ends with either a finish call
 * or a cancel call. The finish call takes request parameters, and its response replaces the items
 * of a volume with the SGTINs read.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.ItemVolumeSaida;
import miteno.db.hibernate.bean.ParametrosComunicacaoRfid;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.CodigoSGTIN;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.factory.ItemProdutoFactory;
import miteno.db.service.wrapper.ItemProdutoRFIDWrapper;
import miteno.rfid.integracao.DocumentoXmlIntegracaoRfid;
import miteno.rfid.integracao.IntegracaoRfidService;
import miteno.rfid.integracao.ServicoComunicacaoXmlRfid;
import miteno.rfid.integracao.enums.ChaveParametrosRequisicaoRfid;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;
import miteno.rfid.integracao.exception.ComunicacaoXmlRfidNaoPodeSerRealizadaException;
import miteno.rfid.integracao.exception.ErroNaImpressaoException;
import miteno.rfid.integracao.exception.ItemComQuantidadeInvalidaParaImpressaoEtiquetasException;
import miteno.rfid.integracao.exception.LeituraDeTagsRfidNaoPodeSerIniciadaException;
import miteno.rfid.integracao.exception.NenhumItemParaImpressaoEtiquetasException;
import miteno.rfid.integracao.mapeamento.impressaoetiquetasitemproduto.requisicao.ArticleDocumentoXml;
import miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume.ShippingDocumentoXml;
import miteno.rfid.integracao.mapeamento.leituratags.requisicao.RequisicaoLeituraDocumentoXml;
import miteno.rfid.integracao.mapeamento.leituratags.resposta.EPCListElementoXml;
import miteno.rfid.integracao.mapeamento.leituratags.resposta.RespostaFimLeituraDocumentoXml;
import miteno.rfid.integracao.mapeamento.respostapadrao.OxxcodeDocumentoXml;
import miteno.util.StringUtils;

public class IntegracaoRfidServiceImplementation implements
		IntegracaoRfidService {

	@Override
	public void imprimirEtiquetas(List<ItemProdutoRFIDWrapper> wrappers, String usuarioResponsavel) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException,
			NenhumItemParaImpressaoEtiquetasException, ItemComQuantidadeInvalidaParaImpressaoEtiquetasException,
			ErroNaImpressaoException {
		
		// An empty list is rejected before anything is sent.
		if (wrappers.isEmpty())
			throw new NenhumItemParaImpressaoEtiquetasException();
		
		List<CodigoSGTIN> codigosSgtin = new ArrayList<CodigoSGTIN>();
		for (ItemProdutoRFIDWrapper wrapper : wrappers) {
			// Validation happens per wrapper inside the loop, so wrappers before an invalid one
			// have already been sent to the printer when this exception is thrown.
			if (wrapper.estaComQuantidadeInvalida()) 
				throw new ItemComQuantidadeInvalidaParaImpressaoEtiquetasException();
			
			// Also appends this wrapper's new codes to codigosSgtin, which accumulates across the
			// whole loop.
			ArticleDocumentoXml article = criarRequisicaoImpressaoEtiquetas(wrapper, codigosSgtin);
			
			ServicoComunicacaoXmlRfid comunicacao = ServiceManager.getServicoComunicacaoXmlRfid();
			OxxcodeDocumentoXml resposta = (OxxcodeDocumentoXml) comunicacao.requisicaoImpressaoEtiquetasItemProduto(article);
			// An error response stops the loop, and the codes gathered so far are not persisted,
			// because the save below is reached only after the last wrapper prints.
			if (resposta.isErro()) {
				throw new ErroNaImpressaoException(article, resposta);
			}
		}
		
		// Stores every generated code as a new SGTIN with print history for the user, in one call
		// after all requests.
		ServiceManager.getEtiquetamentoService()
			.criarNovosSgtinsGerandoHistoricoDeImpressao(codigosSgtin, usuarioResponsavel);
	}

	
	@Override
	public void imprimirEtiqueta(VolumeSaida volume)
			throws ComunicacaoXmlRfidNaoPodeSerRealizadaException,
			ErroNaImpressaoException {
		// Sends one request per volume label and turns an error response into an exception;
		// nothing is saved here, and saving is left to the caller, as
		// imprimirMultiplasEtiquetasParaVolume does.
		ShippingDocumentoXml shipping = new ShippingDocumentoXml(volume);
		ServicoComunicacaoXmlRfid comunicacao = ServiceManager.getServicoComunicacaoXmlRfid();
		OxxcodeDocumentoXml resposta = (OxxcodeDocumentoXml) comunicacao.requisicaoImpressaoEtiquetaVolume(shipping);
		if (resposta.isErro()) {
			throw new ErroNaImpressaoException(shipping, resposta);
		}
	}
	
	@Override
	public void imprimirMultiplasEtiquetasParaVolume(
			int numeroEtiquetas, GuiaSaida guiaSaida) throws ErroNaImpressaoException, ComunicacaoXmlRfidNaoPodeSerRealizadaException {
		List<VolumeSaida> volumes = new ArrayList<VolumeSaida>();
		// Each iteration takes the next volume from the guide, updates its weight before printing
		// and adds it to the guide, so the next one is numbered after it. Volumes are saved only
		// after all labels print. A count of zero or less prints nothing and saves an empty list.
		for (int i = 0; i < numeroEtiquetas; i++) {
			VolumeSaida proximoVolume = guiaSaida.proximoVolume();
			proximoVolume.atualizarPeso();
			this.imprimirEtiqueta(proximoVolume);
			volumes.add(proximoVolume);
			guiaSaida.adicionarOuAtualizarVolumeSaida(proximoVolume);
		}
		
		ServiceManager.getVolumeSaidaService().salvarVolumes(volumes);
	}
	
	private ArticleDocumentoXml criarRequisicaoImpressaoEtiquetas(ItemProdutoRFIDWrapper wrapper, List<CodigoSGTIN> codigosSgtin) {
		ArticleDocumentoXml article = new ArticleDocumentoXml(wrapper);
		// Generates one code per label requested for the item; with a quantity of 3 the article
		// gets three items and codigosSgtin grows by three.
		List<CodigoSGTIN> codigosSgtinCriados = 
				CodigoSGTIN.construirCodigosComDadosDoSistema(wrapper.getItemProduto(), wrapper.getQuantidadeEtiquetas());
		
		for (CodigoSGTIN codigoSgtin : codigosSgtinCriados) {
			article.getElementoItens().adicionarItem(codigoSgtin);
		}
		
		codigosSgtin.addAll(codigosSgtinCriados);
		return article;
	}

	@Override
	public void iniciarProcessoDeLeituraTagsRfid()
			throws ComunicacaoXmlRfidNaoPodeSerRealizadaException,
			LeituraDeTagsRfidNaoPodeSerIniciadaException {
		// true selects the start request, and no parameters are needed to start.
		fazerRequisicaoLeitura(true, null);
	}

	@Override
	public void finalizarLeituraRfidAtribuindoItensLidosAoVolume(
			VolumeSaida volume, Map<ChaveParametrosRequisicaoRfid, Object> parametrosRequisicao) throws LeituraDeTagsRfidNaoPodeSerIniciadaException, ComunicacaoXmlRfidNaoPodeSerRealizadaException {
		// fazerRequisicaoLeitura sends a finish request only when parametrosRequisicao is non-null
		// and non-empty; the response is cast to the finish-read type.
		RespostaFimLeituraDocumentoXml resp = (RespostaFimLeituraDocumentoXml) fazerRequisicaoLeitura(false, parametrosRequisicao);
		processarRespostaFimLeituraAtribuindoItensAoVolume(resp, volume);
	}

	@Override
	public void cancelarProcessoDeLeituraTagsRfid() throws LeituraDeTagsRfidNaoPodeSerIniciadaException, ComunicacaoXmlRfidNaoPodeSerRealizadaException {
		// With false and null parameters the request goes to cancellation instead of finish.
		fazerRequisicaoLeitura(false, null);
	}
	
	public void processarRespostaFimLeituraAtribuindoItensAoVolume(RespostaFimLeituraDocumentoXml resposta, VolumeSaida volume) {
		EPCListElementoXml epcList = resposta.getEpcisBody().getEventList().getObjectEvent().getEpcList();
		// Existing items are cleared first, so the volume ends up holding only the tags from this
		// read.
		volume.limparItens();
		for (String rawSgtin : epcList.getEpcsSgtin()) {
			// Each EPC read is looked up as an existing SGTIN. One that is not found is created
			// only when it contains one of the listed codes; any other unknown tag is skipped
			// without error.
			SGTIN sgtin = ServiceManager.getEtiquetamentoService().buscarSgtinPorCodigoEpc(rawSgtin);
			if (sgtin == null) {
				if (StringUtils.containsAlgumDesses(rawSgtin, "78994788.00900", "78994788.00908", "78994788.00910", "78994788.00912", "78994788.00913")) {
					sgtin = this.criarSGTINEmCasoEspecial(rawSgtin);
				}
			}
			if (sgtin != null) {
				ItemVolumeSaida itemVolume = new ItemVolumeSaida(sgtin, volume);
				volume.adicionarItem(itemVolume);
			}	
		}
		// Weight is recomputed from the new set of items.
		volume.atualizarPeso();
	}

	private SGTIN criarSGTINEmCasoEspecial(String rawSgtin) {
		// The raw code splits into its first 14 characters as the GTIN code and characters 15 to
		// 26 as the 12-character serial, skipping the character at index 14; a code shorter than
		// 27 characters throws StringIndexOutOfBoundsException.
		String rawGtin = rawSgtin.substring(0, 14);
		String numeroSerial = rawSgtin.substring(15, 27);
		
		GTIN gtin = ServiceManager.getEtiquetamentoService().buscarGtinPorCodigoEpc(rawGtin);
		ItemProduto itemProduto = ItemProdutoFactory.fabricate(gtin.getItemProduto());
		// Builds a system code for one label only to get its format, then overwrites the serial
		// with the one read from the tag before the SGTIN is built and saved.
		CodigoSGTIN codigoSgtin = CodigoSGTIN.construirCodigosComDadosDoSistema(itemProduto, 1).get(0);
		codigoSgtin.setNumeroSerial(numeroSerial);
		SGTIN sgtin = new SGTIN(gtin, codigoSgtin.emFormatoEpc(), codigoSgtin.emFormatoGs1SemAI());
		ServiceManager.getEtiquetamentoService().salvarSgtin(sgtin);
		return sgtin;
	}

	private DocumentoXmlIntegracaoRfid fazerRequisicaoLeitura(boolean inicio, Map<ChaveParametrosRequisicaoRfid, Object> parametrosRequisicao) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException, LeituraDeTagsRfidNaoPodeSerIniciadaException {
		// Portal parameters always come from the REAL communication implementation.
		ParametrosComunicacaoRfid params = ServiceManager.getUtilitiesService().getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid.REAL);
		String idPortal = params.getIdentificadorPortal();
		RequisicaoLeituraDocumentoXml req = new RequisicaoLeituraDocumentoXml(idPortal, inicio);
		
		ServicoComunicacaoXmlRfid comunicacao = ServiceManager.getServicoComunicacaoXmlRfid();
		
		if (inicio) {
			OxxcodeDocumentoXml respInicio = (OxxcodeDocumentoXml) comunicacao.requisicaoInicioLeituraTags(req);
			// Only the start request checks the response for an error; finish and cancel responses
			// are returned as received.
			if (respInicio.isErro()) {
				throw new LeituraDeTagsRfidNaoPodeSerIniciadaException(req, respInicio);
			}
			
			return respInicio;
		} else {
			if (parametrosRequisicao == null || parametrosRequisicao.isEmpty()) {
				return comunicacao.requisicaoCancelamentoLeituraTags(req);
			} else {
				return comunicacao.requisicaoFimLeituraTags(req, parametrosRequisicao);
			}
		}
	}

}
