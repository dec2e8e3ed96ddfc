package miteno.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import miteno.db.service.bean.Produto;
import miteno.db.service.bean.UnidadeMedida;
import miteno.util.enums.UnidadeMedidaPeso;

/**
 * Static helpers: pt-BR formatting of numbers and dates, the message bundle (mensagens.properties
 * at the classpath root), dates and text.
 */
public class Utilities {

	private static final String NOME_BUNDLE_MENSAGENS = "mensagens";

	private static final Locale LOCALE_BRASIL = new Locale("pt", "BR");

	private static final String FORMATO_DECIMAL = "#,##0.00";

	private static final String FORMATO_INTEIRO = "#,##0";

	private static DecimalFormat criarFormato(String padrao) {
		return new DecimalFormat(padrao, new DecimalFormatSymbols(LOCALE_BRASIL));
	}

	/**
	 * Date as dd/MM/yyyy.
	 */
	public static String getDateAsString(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy").format(data);
	}

	/**
	 * Date and time usable in a file name, e.g. 2011-11-21_18-19-00.
	 */
	public static String formatarDataParaUsoEmCaminhos(Date data) {
		return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(data);
	}

	/**
	 * Reads the stream to its end and decodes it as UTF-8, the encoding of the XML replies it
	 * reads. The stream is not closed.
	 */
	public static String converterInputStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int lidos;
		while ((lidos = is.read(buffer)) != -1) {
			bytes.write(buffer, 0, lidos);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * A null value gives "". Otherwise the value with two decimals in pt-BR (1.234,50), preceded
	 * by "R$ " when comSimboloMoeda is true.
	 */
	public static String formatarTratandoValorVazio(BigDecimal valor, boolean comSimboloMoeda) {
		if (valor == null) {
			return "";
		}
		return (comSimboloMoeda ? "R$ " : "") + formatar(valor);
	}

	/**
	 * The weight with two decimals followed by the unit's formatted symbol, e.g. "12,50 kg".
	 */
	public static String formatarPeso(BigDecimal peso, UnidadeMedidaPeso unidade) {
		return formatar(peso) + " " + unidade.getSiglaFormatada();
	}

	/**
	 * The bundle text of the key; null when the bundle or the key is missing.
	 */
	public static String getMessageSilently(String chave) {
		try {
			return getMessage(chave);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/**
	 * The bundle text of the key. A missing bundle or key throws MissingResourceException.
	 */
	public static String getMessage(String chave) {
		return ResourceBundle.getBundle(NOME_BUNDLE_MENSAGENS, LOCALE_BRASIL).getString(chave);
	}

	/**
	 * Quantity formatted by the product's unit (see the UnidadeMedida overload).
	 */
	public static String quantidadeFormatada(BigDecimal quantidade, Produto produto) {
		return quantidadeFormatada(quantidade, produto.getUnidade());
	}

	/**
	 * Two decimals for a fractional unit (2,50), none otherwise (3), pt-BR grouping.
	 */
	public static String quantidadeFormatada(BigDecimal quantidade, UnidadeMedida unidadeMedida) {
		if (unidadeMedida.isFracionaria()) {
			return formatar(quantidade);
		}
		return criarFormato(FORMATO_INTEIRO).format(quantidade);
	}

	/**
	 * Two decimals in pt-BR, e.g. 1234.5 gives "1.234,50".
	 */
	public static String formatar(BigDecimal valor) {
		return criarFormato(FORMATO_DECIMAL).format(valor);
	}

	/**
	 * The same day at 23:59:59.999, to close a period that ends on that day.
	 */
	public static Date getFullDate(Date data) {
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		calendario.set(Calendar.HOUR_OF_DAY, 23);
		calendario.set(Calendar.MINUTE, 59);
		calendario.set(Calendar.SECOND, 59);
		calendario.set(Calendar.MILLISECOND, 999);
		return calendario.getTime();
	}

	/**
	 * Parses a pt-BR number ("1.234,5" or "0,3") as an exact BigDecimal.
	 */
	public static BigDecimal parseDecimal(String valor) throws ParseException {
		DecimalFormat formato = criarFormato(FORMATO_DECIMAL);
		formato.setParseBigDecimal(true);
		return (BigDecimal) formato.parse(valor);
	}

	/**
	 * Splits the text at spaces into at most numeroLinhas lines of at most tamanhoMaximoLinha
	 * characters; a word longer than a line is cut. Text that does not fit is dropped.
	 */
	public static List<String> dividirStringEmLinhas(String texto, int tamanhoMaximoLinha, int numeroLinhas) {
		List<String> linhas = new ArrayList<String>();
		String linha = "";
		for (String palavra : texto.trim().split("\\s+")) {
			while (palavra.length() > tamanhoMaximoLinha) {
				if (linha.length() > 0) {
					linhas.add(linha);
					linha = "";
				}
				linhas.add(palavra.substring(0, tamanhoMaximoLinha));
				palavra = palavra.substring(tamanhoMaximoLinha);
			}
			if (linha.length() == 0) {
				linha = palavra;
			} else if (linha.length() + 1 + palavra.length() <= tamanhoMaximoLinha) {
				linha = linha + " " + palavra;
			} else {
				linhas.add(linha);
				linha = palavra;
			}
		}
		if (linha.length() > 0) {
			linhas.add(linha);
		}
		if (linhas.size() > numeroLinhas) {
			return new ArrayList<String>(linhas.subList(0, numeroLinhas));
		}
		return linhas;
	}

	/**
	 * True for null, "" and blanks only.
	 */
	public static boolean stringEstaVazia(String texto) {
		return texto == null || texto.trim().length() == 0;
	}

	/**
	 * Today at 00:00:00.000.
	 */
	public static Date getDataAtual() {
		Calendar calendario = Calendar.getInstance();
		calendario.set(Calendar.HOUR_OF_DAY, 0);
		calendario.set(Calendar.MINUTE, 0);
		calendario.set(Calendar.SECOND, 0);
		calendario.set(Calendar.MILLISECOND, 0);
		return calendario.getTime();
	}

	/**
	 * The current date and time.
	 */
	public static Date getDataAndHoraAtuais() {
		return new Date();
	}
}
