/*
 * STAND-IN for the dextra.util utility library (external, not available): the CPF helper, with
 * the members the miteno code calls.
 */
package dextra.util.validator;

public class CPF {

	private static final CPF INSTANCE = new CPF();

	public static CPF getInstance() {
		return INSTANCE;
	}

	/**
	 * The CPF without its mask: only the digits, e.g. "123.456.789-09" gives "12345678909".
	 */
	public String raw(String cpf) {
		return cpf.replaceAll("[^0-9]", "");
	}
}
