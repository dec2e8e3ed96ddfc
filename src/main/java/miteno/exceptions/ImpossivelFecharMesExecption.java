/*
 * Checked exception without message or data; its type is the whole signal.
 */
package miteno.exceptions;

public class ImpossivelFecharMesExecption extends Exception {

	private static final long serialVersionUID = -4929868261398594818L;
	
	public ImpossivelFecharMesExecption() {
		super();
	}
}
