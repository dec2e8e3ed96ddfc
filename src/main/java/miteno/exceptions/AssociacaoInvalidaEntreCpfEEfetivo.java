/*
 * Checked exception with no message, cause or extra data.
 */
package miteno.exceptions;

public class AssociacaoInvalidaEntreCpfEEfetivo extends Exception {

	private static final long serialVersionUID = -3307551404950652745L;

	public AssociacaoInvalidaEntreCpfEEfetivo() {
		super();
	}
}
