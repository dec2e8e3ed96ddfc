/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * its date helper, with the one method the miteno code calls.
 */
package br.mil.aer.sdab.sia.common;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * Today at 00:00:00.000.
	 */
	public static Date getDiaDeHoje() {
		Calendar hoje = Calendar.getInstance();
		hoje.set(Calendar.HOUR_OF_DAY, 0);
		hoje.set(Calendar.MINUTE, 0);
		hoje.set(Calendar.SECOND, 0);
		hoje.set(Calendar.MILLISECOND, 0);
		return hoje.getTime();
	}
}
