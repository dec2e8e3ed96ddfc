/*
 * Sends RFID requests as HTTP GET calls and turns the XML replies into documents. A subclass
 * supplies the connection parameters, and each public method appends its operation's path to the
 * host name and passes the request to fazerRequisicao with an operation type. That method puts the
 * serialized request in the xml query parameter, adds the guia and test-item parameters when
 * given, and logs request and reply through ServicoLogXmlRfid. It requires status 200 and parses
 * the reply with the operation's mapping context. Checked failures all reach callers as
 * ComunicacaoXmlRfidNaoPodeSerRealizadaException.
 */
package miteno.rfid.integracao;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import miteno.db.hibernate.bean.ParametrosComunicacaoRfid;
import miteno.rfid.integracao.enums.ChaveParametrosRequisicaoRfid;
import miteno.rfid.integracao.enums.TipoComunicacaoIntegracaoRfid;
import miteno.rfid.integracao.enums.TipoOperacaoIntegracaoRfid;
import miteno.rfid.integracao.exception.ComunicacaoXmlRfidNaoPodeSerRealizadaException;
import miteno.util.Utilities;
import miteno.xml.DocumentoXml;
import miteno.xml.exception.XmlNaoPodeSerEscritoException;

public abstract class ServicoComunicacaoXmlRfid {
    private static final Log LOG = LogFactory.getLog(ServicoComunicacaoXmlRfid.class);

    /**
     * Deve ser implementado pelas classes conforme o tipo do servico de integracao RFID que se deseja utilizar
     *
     * @return parametros de comunicacao do servico RFID
     */
    protected abstract ParametrosComunicacaoRfid getParametrosComunicacaoRfid();

    public DocumentoXmlIntegracaoRfid requisicaoImpressaoEtiquetasItemProduto(DocumentoXmlIntegracaoRfid requisicao) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException {
        // Parameters are fetched on every request, not cached. The URL is the host name and path
        // joined with no separator added.
        ParametrosComunicacaoRfid urls = getParametrosComunicacaoRfid();
        return fazerRequisicao(requisicao, TipoOperacaoIntegracaoRfid.IMPRESSAO_ETIQUETAS_ITEM_PRODUTO, urls.getHostName() + urls.getUrlImpressaoEtiquetasItemProduto(), null);
    }

    public DocumentoXmlIntegracaoRfid requisicaoImpressaoEtiquetaVolume(DocumentoXmlIntegracaoRfid requisicao) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException {
        ParametrosComunicacaoRfid urls = getParametrosComunicacaoRfid();
        return fazerRequisicao(requisicao, TipoOperacaoIntegracaoRfid.IMPRESSAO_ETIQUETAS_VOLUME, urls.getHostName() + urls.getUrlImpressaoEtiquetasVolume(), null);
    }

    public DocumentoXmlIntegracaoRfid requisicaoInicioLeituraTags(DocumentoXmlIntegracaoRfid requisicao) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException {
        ParametrosComunicacaoRfid urls = getParametrosComunicacaoRfid();
        return fazerRequisicao(requisicao, TipoOperacaoIntegracaoRfid.INICIO_LEITURA_TAGS, urls.getHostName() + urls.getUrlInicioLeituraTags(), null);
    }

    public DocumentoXmlIntegracaoRfid requisicaoFimLeituraTags(DocumentoXmlIntegracaoRfid requisicao, Map<ChaveParametrosRequisicaoRfid, Object> parametros) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException {
        ParametrosComunicacaoRfid urls = getParametrosComunicacaoRfid();
        return fazerRequisicao(requisicao, TipoOperacaoIntegracaoRfid.FIM_LEITURA_TAGS, urls.getHostName() + urls.getUrlFimLeituraTags(), parametros);
    }

    public DocumentoXmlIntegracaoRfid requisicaoCancelamentoLeituraTags(DocumentoXmlIntegracaoRfid requisicao) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException {
        ParametrosComunicacaoRfid urls = getParametrosComunicacaoRfid();
        // Cancelling reuses the FIM_LEITURA_TAGS type, so its log files and reply mapping are
        // those of finishing a read; only the path differs.
        return fazerRequisicao(requisicao, TipoOperacaoIntegracaoRfid.FIM_LEITURA_TAGS, urls.getHostName() + urls.getUrlCancelamentoLeituraTags(), null);
    }

    private DocumentoXmlIntegracaoRfid fazerRequisicao(DocumentoXmlIntegracaoRfid requisicao, TipoOperacaoIntegracaoRfid tipoOp, String url, Map<ChaveParametrosRequisicaoRfid, Object> parametros) throws ComunicacaoXmlRfidNaoPodeSerRealizadaException {
        try {
            GetMethod metodo = new GetMethod(url);
            List<NameValuePair> tuplasParams = new ArrayList<>();
            // The parameter name is the enum name in lower case, xml, while the other parameters
            // below keep the upper-case enum names.
            tuplasParams.add(new NameValuePair(ChaveParametrosRequisicaoRfid.XML.name().toLowerCase(), requisicao.toXmlString(true)));

            // A non-empty map must hold all three keys with the right types. A missing test-items
            // array makes the loop throw NullPointerException, and a value of the wrong type
            // throws ClassCastException.
            if (parametros != null && !parametros.isEmpty()) {
                tuplasParams.add(new NameValuePair(ChaveParametrosRequisicaoRfid.NUMERO_GUIA_SAIDA.name(), (String) parametros.get(ChaveParametrosRequisicaoRfid.NUMERO_GUIA_SAIDA)));
                tuplasParams.add(new NameValuePair(ChaveParametrosRequisicaoRfid.TIPO_GUIA_SAIDA.name(), (String) parametros.get(ChaveParametrosRequisicaoRfid.TIPO_GUIA_SAIDA)));

                String[] itensLidosModoTeste = (String[]) parametros.get(ChaveParametrosRequisicaoRfid.ITENS_LIDOS_MODO_TESTE);
                // Each test item becomes its own repeated ITENS_LIDOS_MODO_TESTE parameter.
                for (String itemLidoModoTeste : itensLidosModoTeste) {
                    tuplasParams.add(new NameValuePair(ChaveParametrosRequisicaoRfid.ITENS_LIDOS_MODO_TESTE.name(), itemLidoModoTeste));
                }
            }
            
            ServicoLogXmlRfid logger = new ServicoLogXmlRfid();
            // The request is logged before it is sent, so it is recorded even when the call then
            // fails.
            logger.logarXml(requisicao.toXmlString(true), TipoComunicacaoIntegracaoRfid.REQUISICAO, tipoOp);

            // Everything, the XML included, travels URL-encoded in the query string of the GET.
            metodo.setQueryString(tuplasParams.toArray(new NameValuePair[tuplasParams.size()]));
            HttpClient httpClient = new HttpClient();
            try {
            int statusCode = httpClient.executeMethod(metodo);
            // Any status but 200 aborts with that code. The reply body is then neither read nor
            // logged, and this exception passes the catches below unchanged.
            if (statusCode != HttpStatus.SC_OK) {
                throw new ComunicacaoXmlRfidNaoPodeSerRealizadaException(statusCode);
            }
            InputStream is = metodo.getResponseBodyAsStream();

            String rawResposta = Utilities.converterInputStreamToString(is);
            String contextoMapeamento = tipoOp.getContextoMapeamentoXml(TipoComunicacaoIntegracaoRfid.RESPOSTA);
            
            logger.logarXml(rawResposta, TipoComunicacaoIntegracaoRfid.RESPOSTA, tipoOp);
            // The mapping context must yield a DocumentoXmlIntegracaoRfid subtype, or this cast
            // throws ClassCastException.
            DocumentoXmlIntegracaoRfid resposta = (DocumentoXmlIntegracaoRfid) DocumentoXml.criarDocumentoXml(rawResposta, contextoMapeamento);
            return resposta;
            } finally {
                // Runs on success and on every failure, after the body has been read fully into a
                // string.
                metodo.releaseConnection();
            }

        } catch (XmlNaoPodeSerEscritoException e) {
            // Serialization, I/O and JAXB failures are logged with their stack trace and replaced
            // by an exception that carries no status or cause.
            LOG.error(e.getMessage(), e);
            throw new ComunicacaoXmlRfidNaoPodeSerRealizadaException();
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
            throw new ComunicacaoXmlRfidNaoPodeSerRealizadaException();
		} catch (JAXBException e) {
            LOG.error(e.getMessage(), e);
            throw new ComunicacaoXmlRfidNaoPodeSerRealizadaException();
		}
    }
}
