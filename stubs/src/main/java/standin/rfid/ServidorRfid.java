/*
 * STAND-IN for the RFID middleware with its label printers and reading portal (a device host
 * reached over HTTP GET, the request XML in query parameter "xml"; see
 * miteno.rfid.integracao.ServicoComunicacaoXmlRfid). A small HTTP server on loopback (JDK
 * com.sun.net.httpserver) on the port of the parametros_comunicacao_rfid rows, answering:
 *   /impressaoEtiquetasItemProduto  <article>  -> <oxxcode>; keeps the epc_gtin of every item printed
 *   /impressaoEtiquetasVolume       <shipping> -> <oxxcode>; keeps docname and epc_sscc of the label
 *   /inicioLeituraTags              <dextra><start_read> -> <oxxcode>; status 1 when that portal
 *                                   is already reading
 *   /fimLeituraTags                 <dextra><finish_read> -> <epcis:epcisdocument> listing the
 *                                   SSCC of the guide's last volume label and the tags read: the
 *                                   ITENS_LIDOS_MODO_TESTE values (EPCs) when given, else every
 *                                   printed item label not read before; nothing when not reading
 *   /cancelamentoLeituraTags        <dextra><finish_read> -> <epcis:epcisdocument> with no tags
 *                                   (the code reads the cancel reply with the end-of-read mapping)
 * <oxxcode> carries the request's id and status 0 (success) or 1 (error: nothing to print).
 */
package standin.rfid;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServidorRfid {

	private static final String PREFIXO_SGTIN = "urn:epc:id:sgtin:";
	private static final String PREFIXO_SSCC = "urn:epc:id:sscc:";

	private final HttpServer servidor;
	private final List<String> etiquetasItem = new ArrayList<String>();
	private final Set<String> etiquetasLidas = new HashSet<String>();
	private final Map<String, String> ultimoSsccDaGuia = new HashMap<String, String>();
	private final List<String> etiquetasVolume = new ArrayList<String>();
	private final Set<String> portaisLendo = new HashSet<String>();

	private ServidorRfid(int porta) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/impressaoEtiquetasItemProduto", t -> responder(t, (doc, p) -> imprimirItens(doc)));
		servidor.createContext("/impressaoEtiquetasVolume", t -> responder(t, (doc, p) -> imprimirVolume(doc)));
		servidor.createContext("/inicioLeituraTags", t -> responder(t, (doc, p) -> iniciarLeitura(doc)));
		servidor.createContext("/fimLeituraTags", t -> responder(t, this::finalizarLeitura));
		servidor.createContext("/cancelamentoLeituraTags", t -> responder(t, (doc, p) -> cancelarLeitura(doc)));
		servidor.start();
	}

	public static ServidorRfid iniciar(int porta) throws IOException {
		return new ServidorRfid(porta);
	}

	public void parar() {
		servidor.stop(0);
	}

	/** EPCs (SGTIN) of every item label printed, in print order. */
	public synchronized List<String> etiquetasItemImpressas() {
		return new ArrayList<String>(etiquetasItem);
	}

	/** EPCs (SSCC) of every volume label printed, in print order. */
	public synchronized List<String> etiquetasVolumeImpressas() {
		return new ArrayList<String>(etiquetasVolume);
	}

	private synchronized String imprimirItens(Document doc) {
		List<String> epcs = textos(doc, "epc_gtin");
		etiquetasItem.addAll(epcs);
		return oxxcode(texto(doc, "ID"), epcs.isEmpty());
	}

	private synchronized String imprimirVolume(Document doc) {
		String sscc = texto(doc, "epc_sscc");
		if (sscc != null) {
			etiquetasVolume.add(sscc);
			ultimoSsccDaGuia.put(texto(doc, "docname"), sscc);
		}
		return oxxcode(texto(doc, "ID"), sscc == null);
	}

	private synchronized String iniciarLeitura(Document doc) {
		return oxxcode(texto(doc, "id"), !portaisLendo.add(texto(doc, "read")));
	}

	private synchronized String finalizarLeitura(Document doc, Map<String, List<String>> parametros) {
		List<String> lidas = new ArrayList<String>();
		if (portaisLendo.remove(texto(doc, "read"))) {
			List<String> modoTeste = parametros.get("ITENS_LIDOS_MODO_TESTE");
			if (modoTeste != null && !modoTeste.isEmpty()) {
				lidas.addAll(modoTeste);
			} else {
				for (String epc : etiquetasItem) {
					if (!etiquetasLidas.contains(epc)) {
						lidas.add(epc);
					}
				}
			}
			etiquetasLidas.addAll(lidas);
		}
		List<String> numeroGuia = parametros.get("NUMERO_GUIA_SAIDA");
		String sscc = numeroGuia != null && ultimoSsccDaGuia.containsKey(numeroGuia.get(0))
				? ultimoSsccDaGuia.get(numeroGuia.get(0))
				: etiquetasVolume.isEmpty() ? null : etiquetasVolume.get(etiquetasVolume.size() - 1);
		return epcis(texto(doc, "id"), "OBSERVE", sscc, lidas);
	}

	private synchronized String cancelarLeitura(Document doc) {
		portaisLendo.remove(texto(doc, "read"));
		return epcis(texto(doc, "id"), "DELETE", null, new ArrayList<String>());
	}

	private static String oxxcode(String id, boolean erro) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><oxxcode><id>" + id + "</id><status>" + (erro ? 1 : 0)
				+ "</status></oxxcode>";
	}

	private static String epcis(String id, String acao, String sscc, List<String> sgtins) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<epcis:epcisdocument xmlns:epcis=\"urn:epcglobal:epcis:xsd:1\"><epcisbody><eventlist>");
		sb.append("<id>").append(id).append("</id><objectevent><eventtime>").append(java.time.OffsetDateTime.now())
				.append("</eventtime><epclist>");
		if (sscc != null) {
			sb.append("<epc>").append(PREFIXO_SSCC).append(sscc).append("</epc>");
		}
		for (String sgtin : sgtins) {
			sb.append("<epc>").append(sgtin.startsWith(PREFIXO_SGTIN) ? sgtin : PREFIXO_SGTIN + sgtin).append("</epc>");
		}
		sb.append("</epclist><action>").append(acao).append("</action></objectevent></eventlist></epcisbody></epcis:epcisdocument>");
		return sb.toString();
	}

	private static Map<String, List<String>> parametros(HttpExchange t) {
		Map<String, List<String>> parametros = new HashMap<String, List<String>>();
		String query = t.getRequestURI().getRawQuery();
		if (query != null) {
			for (String par : query.split("&")) {
				int i = par.indexOf('=');
				String nome = URLDecoder.decode(i < 0 ? par : par.substring(0, i), StandardCharsets.UTF_8);
				String valor = i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8);
				parametros.computeIfAbsent(nome, k -> new ArrayList<String>()).add(valor);
			}
		}
		return parametros;
	}

	private static Document ler(List<String> xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.get(0).getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return null;
		}
	}

	private static List<String> textos(Document doc, String elemento) {
		List<String> textos = new ArrayList<String>();
		NodeList nos = doc.getElementsByTagName(elemento);
		for (int i = 0; i < nos.getLength(); i++) {
			textos.add(nos.item(i).getTextContent().trim());
		}
		return textos;
	}

	private static String texto(Document doc, String elemento) {
		List<String> textos = textos(doc, elemento);
		return textos.isEmpty() ? null : textos.get(0);
	}

	/**
	 * Answers 400 with no body when the request has no parseable "xml" parameter.
	 */
	private static void responder(HttpExchange t, BiFunction<Document, Map<String, List<String>>, String> operacao)
			throws IOException {
		Map<String, List<String>> parametros = parametros(t);
		Document doc = parametros.containsKey("xml") ? ler(parametros.get("xml")) : null;
		if (doc == null) {
			t.sendResponseHeaders(400, -1);
			t.close();
			return;
		}
		byte[] bytes = operacao.apply(doc, parametros).getBytes(StandardCharsets.UTF_8);
		t.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		t.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = t.getResponseBody()) {
			os.write(bytes);
		}
	}
}
