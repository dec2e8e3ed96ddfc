/*
 * Talks to the remote margin service over HTTP. Each public operation formats its input, builds a
 * Documento of named parameters, turns it into XML with XmlManager and posts it through doPost.
 * doPost writes the request and reply to log files and reads the reply back into a Documento. The
 * constructor must run readConfig before configureHttpClient, because the proxy settings, URL,
 * service users and password all come from the shared props. checkSuccess then looks at the first
 * Registro of the reply and turns a SUCESSO other than S into an AerConsigException carrying the
 * reply's MENSAGEM, the same exception type that wraps transport and XML errors.
 */
package miteno.aerconsig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Locale;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import miteno.aerconsig.xml.Atributo;
import miteno.aerconsig.xml.Documento;
import miteno.aerconsig.xml.Parametro;
import miteno.aerconsig.xml.Registro;
import miteno.db.service.ServiceManager;
import miteno.exceptions.AerConsigException;
import miteno.util.Utilities;

public class AerConsigClientImpl implements AerConsigClient {
	/**
	 * Logs under the interface's category, so log settings for AerConsigClient also cover this
	 * class.
	 */
	private static final Log log = LogFactory.getLog(AerConsigClient.class);

	/**
	 * Keys read from aerconsig.properties; the proxy keys are read only when proxy-enabled is yes.
	 */
	private static final String KEY_PROXY_ENABLED = "proxy-enabled";
	private static final String KEY_PROXY_HOST = "proxy-host";
	private static final String KEY_PROXY_PORT = "proxy-port";
	private static final String KEY_PROXY_USER = "proxy-user";
	private static final String KEY_PROXY_PASSWORD = "proxy-password";
	private static final String KEY_URL = "url";
	private static final String KEY_XML_USUARIO_RESERVA = "xml-usuario-reserva";
	private static final String KEY_XML_USUARIO_CONSULTA = "xml-usuario-consulta";
	private static final String KEY_XML_SENHA = "xml-senha";
	
	/**
	 * httpClient and props are set once by the constructor; post is rebuilt inside doPost for
	 * every request.
	 */
	private HttpClient httpClient;
	private PostMethod post;
	private Properties props;
	
	/**
	 * Loading props first is required, because configureHttpClient and the PostMethod URL both
	 * read from it; throws IOException when the properties cannot be read.
	 */
	public AerConsigClientImpl() throws IOException {
		readConfig();
		configureHttpClient();
		
		post = new PostMethod(props.getProperty(KEY_URL));
	}

	/**
	 * Returns 80% of the VALOR_MARGEM attribute of the first reply Registro, or null when the
	 * reply passes checkSuccess but has no such attribute.
	 */
	@Override
	public BigDecimal consultarMargem(BigDecimal valorParcela,String saram, String cpf) throws AerConsigException {
		Documento resposta;
				
		// pt-BR grouping and decimal marks, so 1234.5 is sent as 1.234,50.
		Format df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
		try {
			String consultaMargem = getConsultarMargemXML(df.format(valorParcela), saram, cpf);
			resposta = doPost(consultaMargem, TipoServicoAerConsig.CONSULTA_MARGEM);
			
			// The masked request and the reply are logged here only after doPost returns; a failed
			// post is logged through the catch blocks instead.
			if (log.isDebugEnabled()) {
				log.debug("Montando arquivo XML para consulta...");
				log.debug("Arquivo XML gerado: "+ocultarSenha(consultaMargem));
				log.debug("Consultado com sucesso! XML retornado: "+resposta);
			}
		} catch (JAXBException e) {
			log.debug("ERRO: erro em consultarMargem: "+e);
			e.printStackTrace();
			throw new AerConsigException(e);
		} catch (IOException e) {
			log.debug("ERRO: erro em consultarMargem: "+e);
			e.printStackTrace();
			throw new AerConsigException(e);
		}
		// Runs after the try, so a service-side failure surfaces as its own AerConsigException
		// carrying MENSAGEM, not wrapped as a transport error.
		checkSuccess(resposta);
		for (Atributo atributo : resposta.getRegistro().get(0).getAtributo()) {
			if (atributo.getNome().equalsIgnoreCase("VALOR_MARGEM")) {
				String valorEmString = atributo.getValor();
				// The reply uses a comma decimal: VALOR_MARGEM 150,00 becomes 150.00, and the
				// multiply below gives 120.000.
				BigDecimal valorEmBigDecimal = new BigDecimal(valorEmString.replace(',', '.'));
				return valorEmBigDecimal.multiply(PERCENTAGEM_MARGEM); 
			}
		}
		return null;
	}
	
	
	/**
	 * Formats the installment like consultarMargem and sends a reservation; success is shown only
	 * by returning without an exception.
	 */
	@Override
	public void reservarMargem(BigDecimal valorParcela, String prazo, String idVenda, String saram, String cpf) throws AerConsigException {
		Documento resposta;
		
		Format df = new DecimalFormat("#,##0.00",new DecimalFormatSymbols(new Locale("pt", "BR")));
		try {
			// A reply that fails checkSuccess throws only after doPost has already written both
			// log files.
			String reservaMargem = getReservarMargemXML(df.format(valorParcela), prazo, idVenda, saram, cpf);
			resposta = doPost(reservaMargem, TipoServicoAerConsig.RESERVA_MARGEM);
			
			if (log.isDebugEnabled()) {
				log.debug("Montando arquivo XML para reserva...");
				log.debug("Arquivo XML gerado: "+ocultarSenha(reservaMargem));
				log.debug("Reserva enviado com sucesso! Arquivo retornado: "+resposta);
			}
		} catch (JAXBException e) {
			e.printStackTrace();
			throw new AerConsigException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new AerConsigException(e);
		}
		
		checkSuccess(resposta);
	}
		
	/**
	 * Unlike the other operations, valorParcela arrives as a string and is sent without
	 * reformatting.
	 */
	@Override
	public void cancelarConsignacao(String valorParcela, String prazo, String identificadorAerConsig, String saram, String cpf) throws AerConsigException {
		Documento resposta;
		try {
			String reservaMargem = getCancelarConsignacaoXML(valorParcela, prazo, identificadorAerConsig, saram, cpf);
			resposta = doPost(reservaMargem, TipoServicoAerConsig.CANCELAR_CONSIGNACAO);
			
			if (log.isDebugEnabled()) {
				log.debug("Montando arquivo XML para cancelarConsignacao...");
				log.debug("Arquivo XML gerado: "+ocultarSenha(reservaMargem));
				log.debug("Consignacao cancelada com sucesso! Arquivo retornado: "+resposta);
			}
		} catch (JAXBException e) {
			log.debug("ERRO: erro em cancelarConsignacao: "+e);
			throw new AerConsigException(e);
		} catch (IOException e) {
			log.debug("ERRO: erro em cancelarConsignacao: "+e);
			throw new AerConsigException(e);
		}
		
		checkSuccess(resposta);
	}
	
	/**
	 * The finally closes the stream whether or not load succeeds.
	 */
	private void readConfig() throws IOException {
		InputStream is = this.getClass().getClassLoader().getResourceAsStream("aerconsig.properties");
		props = new Properties();
		try {
			props.load(is);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}
	
	private void configureHttpClient() {
		httpClient = new HttpClient();
		// proxy-enabled must be present; only yes, in any case, turns on the proxy, whose port
		// must parse as an int and whose credentials apply to any auth scope.
		if (props.getProperty(KEY_PROXY_ENABLED).equalsIgnoreCase("yes")) {
			httpClient.getHostConfiguration().setProxy(props.getProperty(KEY_PROXY_HOST), Integer.parseInt(props.getProperty(KEY_PROXY_PORT)));
			httpClient.getState().setProxyCredentials(AuthScope.ANY, new UsernamePasswordCredentials(props.getProperty(KEY_PROXY_USER), props.getProperty(KEY_PROXY_PASSWORD)));
		}
	}
	
	// Mascara a senha do XML antes de ir para os logs
	private String ocultarSenha(String xml) {
		String senha = props.getProperty(KEY_XML_SENHA);
		if (xml == null || senha == null || senha.length() == 0) {
			return xml;
		}
		return xml.replace(senha, "****");
	}
	
	/**
	 * Builds the reservation request with the reservation user and the shared password; JAXB
	 * writes the parameters in the order they are added.
	 */
	private String getReservarMargemXML(String valorParcela, String prazo, String idVenda, String saram, String cpf) throws JAXBException, IOException {
		Documento reservarMargem = new Documento();
		reservarMargem.setId("1.2.1");
		
		reservarMargem.getParametro().add(new Parametro("OPERACAO", "Reservar Margem"));
		
		reservarMargem.getParametro().add(new Parametro("USUARIO", props.getProperty(KEY_XML_USUARIO_RESERVA)));
		reservarMargem.getParametro().add(new Parametro("SENHA", props.getProperty(KEY_XML_SENHA)));
		reservarMargem.getParametro().add(new Parametro("VALOR_PARCELA", valorParcela));
		reservarMargem.getParametro().add(new Parametro("PRAZO", prazo));
		reservarMargem.getParametro().add(new Parametro("ADE_IDENTIFICADOR", idVenda));
		// COD_VERBA and ADE_INDICE are fixed for every reservation and cancellation.
		reservarMargem.getParametro().add(new Parametro("COD_VERBA", "L76"));
		reservarMargem.getParametro().add(new Parametro("ADE_INDICE", "01"));
		reservarMargem.getParametro().add(new Parametro("MATRICULA", saram));
		reservarMargem.getParametro().add(new Parametro("CPF", cpf));
		XmlManager xmlManager = new XmlManager();
		return xmlManager.write(reservarMargem);
	}
	
	/**
	 * Same parameters as getReservarMargemXML, differing only in OPERACAO, and also signed with
	 * the reservation user.
	 */
	private String getCancelarConsignacaoXML(String valorParcela, String prazo, String idVenda, String saram, String cpf) throws JAXBException, IOException {
		Documento reservarMargem = new Documento();
		reservarMargem.setId("1.2.1");
		
		reservarMargem.getParametro().add(new Parametro("OPERACAO", "Cancelar Consignacao"));
		
		reservarMargem.getParametro().add(new Parametro("USUARIO", props.getProperty(KEY_XML_USUARIO_RESERVA)));
		reservarMargem.getParametro().add(new Parametro("SENHA", props.getProperty(KEY_XML_SENHA)));
		reservarMargem.getParametro().add(new Parametro("VALOR_PARCELA", valorParcela));
		reservarMargem.getParametro().add(new Parametro("PRAZO", prazo));
		reservarMargem.getParametro().add(new Parametro("ADE_IDENTIFICADOR", idVenda));
		reservarMargem.getParametro().add(new Parametro("COD_VERBA", "L76"));
		reservarMargem.getParametro().add(new Parametro("ADE_INDICE", "01"));
		reservarMargem.getParametro().add(new Parametro("MATRICULA", saram));
		reservarMargem.getParametro().add(new Parametro("CPF", cpf));
		XmlManager xmlManager = new XmlManager();
		return xmlManager.write(reservarMargem);
	}
	
	/**
	 * Only the first Registro is checked; a reply with no SUCESSO attribute passes, and an empty
	 * Registro list makes get(0) throw IndexOutOfBoundsException.
	 */
	private void checkSuccess(Documento resposta) throws AerConsigException {
		for (Atributo atributo : resposta.getRegistro().get(0).getAtributo()) {
			if (atributo.getNome().equalsIgnoreCase("SUCESSO")) {
				// Any value other than S, ignoring case, is a failure; the exception message is
				// the MENSAGEM value, or null when there is none.
				if (!atributo.getValor().equalsIgnoreCase("S")) {
					throw new AerConsigException(capturarErroResposta(resposta.getRegistro().get(0)));
				}
			}
		}
	}
	
	/**
	 * Returns the first MENSAGEM value in the Registro, or null when there is none.
	 */
	private String capturarErroResposta(Registro registro) {
		for (Atributo atributo : registro.getAtributo()) {
			if (atributo.getNome().equalsIgnoreCase("MENSAGEM")) {
				return atributo.getValor();
			}
		}
		return null;
	}
	
	/**
	 * Every operation goes through here: the masked request is written to a log file before
	 * sending, while the unmasked XML is what gets posted.
	 */
	private Documento doPost(String requisicaoStr, TipoServicoAerConsig tipoServicoAerConsig) throws JAXBException, IOException {
		ServicoLogAerConsig servicoLogAerConsig = ServiceManager.getServicoLogAerConsig();
		servicoLogAerConsig.logRequisicao(ocultarSenha(requisicaoStr), tipoServicoAerConsig);
		
		XmlManager xmlManager = new XmlManager();
		
		// Um PostMethod novo por requisicao: reutilizado, manteria o Content-Length da anterior
		post = new PostMethod(props.getProperty(KEY_URL));
		// The whole XML travels as the single form parameter REQUISICAO.
		post.setParameter("REQUISICAO", requisicaoStr);
		
		log.debug("Antes de executar httpClient (...)");
		
		try {
			// executeMethod routes through the proxy set in configureHttpClient when it is
			// enabled.
			int statusCode = httpClient.executeMethod(post);
			
			log.debug("Depois de httpClient (...). statusCode = " + statusCode);
			
			// Any status other than 200 becomes an IOException, which the callers wrap in
			// AerConsigException.
			if (statusCode == HttpStatus.SC_OK) {
				InputStream is = post.getResponseBodyAsStream();
				// The body is read fully into a string so the same text can be logged and then
				// read again as UTF-8 bytes by XmlManager.
				String rawResposta = Utilities.converterInputStreamToString(is);
				servicoLogAerConsig.logResposta(rawResposta, tipoServicoAerConsig);
				is = new ByteArrayInputStream(rawResposta.getBytes(StandardCharsets.UTF_8));
				return xmlManager.read(is);
			} else {
				throw new IOException("Could not perform request: StatusCode = " + statusCode);
			}
		} finally {
			// Releases the connection after success, exceptions and non-200 status alike; by then
			// a 200 body has already been copied into a string.
			post.releaseConnection();
		}
	}
	
	/**
	 * The check uses its own user and sends only the value, MATRICULA and CPF, without PRAZO, an
	 * identifier or the fixed codes.
	 */
	private String getConsultarMargemXML(String valorParcela, String saram, String cpf) throws JAXBException, IOException {
		Documento consultarMargem = new Documento();
		consultarMargem.setId("1.2.1");
		
		consultarMargem.getParametro().add(new Parametro("OPERACAO", "Consultar Margem"));
		
		// This is the only request signed with the consultation user.
		consultarMargem.getParametro().add(new Parametro("USUARIO", props.getProperty(KEY_XML_USUARIO_CONSULTA)));
		consultarMargem.getParametro().add(new Parametro("SENHA", props.getProperty(KEY_XML_SENHA)));
		consultarMargem.getParametro().add(new Parametro("VALOR_PARCELA", valorParcela));
		consultarMargem.getParametro().add(new Parametro("MATRICULA", saram));
		consultarMargem.getParametro().add(new Parametro("CPF", cpf));
		XmlManager xmlManager = new XmlManager();
		return xmlManager.write(consultarMargem);
	}

	/**
	 * Reads a saved response file along the same path as doPost, converting it to a string and
	 * reading it again as UTF-8, and discards the parsed Documento.
	 */
	public static void main(String[] args) throws Exception {
		XmlManager xmlManager = new XmlManager();
		InputStream is = new FileInputStream(new File("/tmp/log/2011-11-21_18-19-00-consulta_margem_resposta.xml"));
		String rawResposta = Utilities.converterInputStreamToString(is);
		is = new ByteArrayInputStream(rawResposta.getBytes(StandardCharsets.UTF_8));
		xmlManager.read(is);
	}
	
}
