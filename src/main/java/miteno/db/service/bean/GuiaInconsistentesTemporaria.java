package miteno.db.service.bean;

import java.io.Serializable;

/**
 * A guide that blocks the stock update because its collection is only partial: its kind ("GRM",
 * "AJUSTE SAIDA") and its id.
 */
public class GuiaInconsistentesTemporaria implements Serializable {

	private static final long serialVersionUID = -1549603207353614713L;

	private String tipo;
	private Integer id;

	public GuiaInconsistentesTemporaria(String tipo, Integer id) {
		this.tipo = tipo;
		this.id = id;
	}

	public String getTipo() {
		return tipo;
	}

	public Integer getId() {
		return id;
	}

}
