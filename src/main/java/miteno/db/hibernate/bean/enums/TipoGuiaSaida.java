/*
 * Describes output guide types. Each has a numeric code from 1 to 4, a flag for whether it can
 * also act as an entry, and a display name read from the message resources.
 */
package miteno.db.hibernate.bean.enums;

import miteno.util.Utilities;

public enum TipoGuiaSaida {

	GRM(1, false),
	GMP(2, false),
	EMPRESTIMO(3, true),
	AJUSTE_MOVIMENTACAO(4, true);

	private final int numeral;
	private final boolean possivelSerDeEntrada;

	private TipoGuiaSaida(final int numeral, final boolean possivelSerDeEntrada) {
		this.numeral = numeral;
		this.possivelSerDeEntrada = possivelSerDeEntrada;
	}

	public int getNumeral() {
		return this.numeral;
	}

	public String getDeclaracao() {
		return name();
	}
	
	/**
	 * The message key is built from the constant name, so GMP looks up "nome_guia_saida.GMP".
	 */
	public String getNomeGuia() {
		return Utilities.getMessageSilently("nome_guia_saida." + name());
	}

	public boolean podeSerDeEntrada() {
		return this.possivelSerDeEntrada;
	}

	/**
	 * Any code outside 1 to 4, for example 0 or 5, matches no constant and returns null.
	 */
	public static TipoGuiaSaida porNumeral(final int numeral) {
		for (TipoGuiaSaida tipo : values()) {
			if (tipo.getNumeral() == numeral) {
				return tipo;
			}
		}
		return null;
	}

}
