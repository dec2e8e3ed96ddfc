/*
 * Checked exception carrying the CompradorPessoa it concerns, fixed at construction; it sets no
 * message, so handlers read getComprador instead.
 */
package miteno.exceptions;

import miteno.venda.db.hibernate.bean.venda.CompradorPessoa;

public class EfetivoNaoEncontradoException extends Exception {

	private static final long serialVersionUID = -7914924151499361179L;
	
	private final CompradorPessoa comprador;
	
	public EfetivoNaoEncontradoException(CompradorPessoa comprador) {
		this.comprador = comprador;
	}

	public CompradorPessoa getComprador() {
		return comprador;
	}
	
}
