package miteno.exceptions;

import java.math.BigDecimal;

/**
 * Keeps the amount asked for and the margin available so the handler can show both.
 */
public class VendaForaMargemException extends Exception {

	private static final long serialVersionUID = -4391208775301362950L;

	private final BigDecimal valorSolicitado;

	private final BigDecimal margemDisponivel;

	public VendaForaMargemException(BigDecimal valorSolicitado, BigDecimal margemDisponivel) {
		this.valorSolicitado = valorSolicitado;
		this.margemDisponivel = margemDisponivel;
	}

	public BigDecimal getValorSolicitado() {
		return valorSolicitado;
	}

	public BigDecimal getMargemDisponivel() {
		return margemDisponivel;
	}
}
