/*
 * Unchecked exception carrying a Miteno item code. Its getMessage builds a Portuguese sentence
 * around the code on each call, printing null when the code is null.
 */
package miteno.db.service.exception;

import java.io.Serializable;

public class ItemProdutoNaoExisteNoMitenoException extends RuntimeException
		implements Serializable {

	private static final long serialVersionUID = 66791310900168800L;

	private String codigoMiteno;

	public ItemProdutoNaoExisteNoMitenoException(String codigoMiteno) {
		this.codigoMiteno = codigoMiteno;
	}

	public String getCodigoMiteno() {
		return codigoMiteno;
	}

	@Override
	public String getMessage() {
		return "O item de produto " + codigoMiteno + " nao existe no banco do Miteno";
	}
}
