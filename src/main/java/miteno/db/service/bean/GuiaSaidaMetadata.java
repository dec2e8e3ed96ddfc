/*
 * Immutable pair of an exit guide's number and its TipoGuiaSaida, with a constant that holds the
 * request-parameter key "dadosGuiaSaida".
 */
package miteno.db.service.bean;

import miteno.db.hibernate.bean.enums.TipoGuiaSaida;

public class GuiaSaidaMetadata {

	public static final String CHAVE_PARAMETRO_REQUISICAO = "dadosGuiaSaida";

	private final String numero;

	private final TipoGuiaSaida tipo;

	public GuiaSaidaMetadata(String numero, TipoGuiaSaida tipo) {
		this.numero = numero;
		this.tipo = tipo;
	}

	public String getNumero() {
		return numero;
	}

	public TipoGuiaSaida getTipo() {
		return tipo;
	}

}
