/*
 * STAND-IN for the AerConsig payroll-margin server (HTTP POST of a form field REQUISICAO holding
 * an XML Documento), as miteno.aerconsig.AerConsigClientImpl talks to it. A small HTTP server on
 * loopback (the JDK's com.sun.net.httpserver) that reads the <Parametro Nome="..."> values of each
 * request and answers one <Registro> of <Atributo Nome="..."> elements, from the margins it is
 * given (per MATRICULA, i.e. SARAM) and the reservations it has taken:
 * - "Consultar Margem": SUCESSO=S and VALOR_MARGEM = margin less the reserved parcels ("250,00");
 * - "Reservar Margem": refuses (SUCESSO=N, MENSAGEM) a parcel above the free margin or an
 *   identifier already reserved, otherwise keeps the reservation under ADE_IDENTIFICADOR;
 * - "Cancelar Consignacao": drops the reservation of ADE_IDENTIFICADOR, refusing an unknown one.
 * An unknown MATRICULA is refused. aerconsig.properties points the client's url at this server.
 */
package standin.aerconsig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServidorAerConsig {

	private final Map<String, BigDecimal> margens = new HashMap<String, BigDecimal>();
	private final Map<String, String[]> reservas = new LinkedHashMap<String, String[]>();
	private HttpServer servidor;

	public synchronized void definirMargem(String matricula, BigDecimal margem) {
		margens.put(matricula, margem);
	}

	/** The reservation held under the identifier: {MATRICULA, parcel value, PRAZO}, or null. */
	public synchronized String[] reserva(String identificador) {
		return reservas.get(identificador);
	}

	public void iniciar(int porta) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
	}

	public void parar() {
		servidor.stop(0);
	}

	private void atender(HttpExchange troca) throws IOException {
		String resposta;
		int status = 200;
		try {
			String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			String xml = null;
			for (String par : corpo.split("&")) {
				int igual = par.indexOf('=');
				if (igual > 0 && par.substring(0, igual).equals("REQUISICAO")) {
					xml = URLDecoder.decode(par.substring(igual + 1), charset(troca));
				}
			}
			resposta = responder(lerParametros(xml));
		} catch (Exception e) {
			status = 400;
			resposta = String.valueOf(e.getMessage());
		}
		byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		troca.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = troca.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static String charset(HttpExchange troca) {
		String tipo = troca.getRequestHeaders().getFirst("Content-Type");
		if (tipo != null && tipo.toLowerCase().contains("charset=")) {
			return tipo.substring(tipo.toLowerCase().indexOf("charset=") + 8).trim();
		}
		return "ISO-8859-1";
	}

	private static Map<String, String> lerParametros(String xml) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		org.w3c.dom.Document doc = fabrica.newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		Map<String, String> parametros = new HashMap<String, String>();
		NodeList lista = doc.getElementsByTagName("Parametro");
		for (int i = 0; i < lista.getLength(); i++) {
			Element parametro = (Element) lista.item(i);
			parametros.put(parametro.getAttribute("Nome"), parametro.getTextContent());
		}
		return parametros;
	}

	private synchronized String responder(Map<String, String> p) {
		String operacao = p.get("OPERACAO");
		String matricula = p.get("MATRICULA");
		BigDecimal margem = margens.get(matricula);
		if (margem == null) {
			return documento(operacao, "N", "Servidor de matricula " + matricula + " nao encontrado", null);
		}
		BigDecimal livre = margem.subtract(reservadoPara(matricula));
		String identificador = p.get("ADE_IDENTIFICADOR");
		if ("Consultar Margem".equals(operacao)) {
			return documento(operacao, "S", null, livre.setScale(2).toPlainString().replace('.', ','));
		} else if ("Reservar Margem".equals(operacao)) {
			BigDecimal parcela = lerValor(p.get("VALOR_PARCELA"));
			if (reservas.containsKey(identificador)) {
				return documento(operacao, "N", "Identificador " + identificador + " ja reservado", null);
			}
			if (parcela.compareTo(livre) > 0) {
				return documento(operacao, "N", "Margem insuficiente", null);
			}
			reservas.put(identificador, new String[] { matricula, parcela.toPlainString(), p.get("PRAZO") });
			return documento(operacao, "S", "Reserva efetuada", null);
		} else if ("Cancelar Consignacao".equals(operacao)) {
			if (reservas.remove(identificador) == null) {
				return documento(operacao, "N", "Consignacao " + identificador + " nao encontrada", null);
			}
			return documento(operacao, "S", "Consignacao cancelada", null);
		}
		return documento(operacao, "N", "Operacao desconhecida", null);
	}

	private BigDecimal reservadoPara(String matricula) {
		BigDecimal total = BigDecimal.ZERO;
		for (String[] reserva : reservas.values()) {
			if (reserva[0].equals(matricula)) {
				total = total.add(new BigDecimal(reserva[1]));
			}
		}
		return total;
	}

	/** "1.234,50" (pt-BR, as the client formats it) -> 1234.50 */
	private static BigDecimal lerValor(String valor) {
		return new BigDecimal(valor.trim().replace(".", "").replace(',', '.'));
	}

	private static String documento(String operacao, String sucesso, String mensagem, String margem) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Documento ID=\"1.2.1\">");
		xml.append("<Registro Nome=\"").append(operacao).append("\">");
		xml.append("<Atributo Nome=\"SUCESSO\">").append(sucesso).append("</Atributo>");
		if (mensagem != null) {
			xml.append("<Atributo Nome=\"MENSAGEM\">").append(mensagem).append("</Atributo>");
		}
		if (margem != null) {
			xml.append("<Atributo Nome=\"VALOR_MARGEM\">").append(margem).append("</Atributo>");
		}
		return xml.append("</Registro></Documento>").toString();
	}
}
