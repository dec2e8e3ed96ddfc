/*
 * Declares the RFID operations the application uses: starting, cancelling and finishing a tag
 * read, and printing labels. Labels can be printed for product items, for one existing volume, or
 * for several volumes of a guia. Each failure kind is a distinct checked exception, so callers can
 * tell communication errors from print errors and from invalid print input.
 */
package miteno.rfid.integracao;

import java.util.List;
import java.util.Map;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.wrapper.ItemProdutoRFIDWrapper;
import miteno.rfid.integracao.enums.ChaveParametrosRequisicaoRfid;
import miteno.rfid.integracao.exception.ComunicacaoXmlRfidNaoPodeSerRealizadaException;
import miteno.rfid.integracao.exception.ErroNaImpressaoException;
import miteno.rfid.integracao.exception.ItemComQuantidadeInvalidaParaImpressaoEtiquetasException;
import miteno.rfid.integracao.exception.LeituraDeTagsRfidNaoPodeSerIniciadaException;
import miteno.rfid.integracao.exception.NenhumItemParaImpressaoEtiquetasException;

public interface IntegracaoRfidService {
	
	void iniciarProcessoDeLeituraTagsRfid() throws ComunicacaoXmlRfidNaoPodeSerRealizadaException, LeituraDeTagsRfidNaoPodeSerIniciadaException;
	
	void cancelarProcessoDeLeituraTagsRfid() throws LeituraDeTagsRfidNaoPodeSerIniciadaException, ComunicacaoXmlRfidNaoPodeSerRealizadaException;
	
	/**
	 * ServicoComunicacaoXmlRfid.requisicaoFimLeituraTags takes a map of this type. When that map
	 * is non-empty, it reads the guia number and type as String and the test-mode items as
	 * String[].
	 */
	void finalizarLeituraRfidAtribuindoItensLidosAoVolume(VolumeSaida volumeSaida, Map<ChaveParametrosRequisicaoRfid, Object> parametros) throws LeituraDeTagsRfidNaoPodeSerIniciadaException, ComunicacaoXmlRfidNaoPodeSerRealizadaException;

	/**
	 * The printer is addressed by the given IP string; an empty list and an item with an invalid
	 * quantity each have their own exception.
	 */
	void imprimirEtiquetas(List<ItemProdutoRFIDWrapper> itens, String ipImpressora) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException, NenhumItemParaImpressaoEtiquetasException, ItemComQuantidadeInvalidaParaImpressaoEtiquetasException, ErroNaImpressaoException;

    /**
     * Imprime apenas uma etiqueta para o volume já criado
     * @param volumeSaida
     * @throws ComunicacaoXmlRfidNaoPodeSerRealizadaException
     * @throws ErroNaImpressaoException
     */
	void imprimirEtiqueta(VolumeSaida volumeSaida) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException,  ErroNaImpressaoException;

	/**
     * Imprime as etiquetas apenas para o volume
     *
	 * @param quantidade
	 * @param guiaSaida
	 * @throws ErroNaImpressaoException
	 * @throws ComunicacaoXmlRfidNaoPodeSerRealizadaException
	 */
	void imprimirMultiplasEtiquetasParaVolume(int quantidade, GuiaSaida guiaSaida) throws ErroNaImpressaoException, ComunicacaoXmlRfidNaoPodeSerRealizadaException;
}
