/*
 * Static helpers turning numbers and dates into pt-BR display text, building a new formatter on
 * every call.
 */
package base.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display formatting in the Brazilian style: numbers as "1.234,56", dates as "31/12/2009".
 */
public class Formatador {

	private static final Locale LOCALE = new Locale("pt", "BR");

	/**
	 * A fresh DecimalFormat per call avoids sharing one non-thread-safe instance; 1234.5 gives
	 * "1.234,50" and 0.5 gives "0,50".
	 */
	private static DecimalFormat formatoNumero() {
		return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(LOCALE));
	}

	public static String formatar(BigDecimal valor) {
		return formatoNumero().format(valor);
	}

	public static String formatar(double valor) {
		return formatoNumero().format(valor);
	}

	public static String formatar(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy", LOCALE).format(data);
	}

}
