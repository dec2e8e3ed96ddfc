/*
 * STAND-IN for the dextra.util utility library (external, not available): number formatting,
 * with the one method the miteno code calls.
 */
package dextra.util.numeric;

import java.text.DecimalFormat;

public class NumericUtilities {

	/**
	 * Formats value with a java.text.DecimalFormat pattern, e.g. (7, "0000") gives "0007".
	 */
	public static String formatDoubleValue(double value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}
}
