/*
 * Tracks one ItemEstoqueCentral made available to the transelevador, with an id, the time it was
 * made available and a status. Lombok generates the public accessors. The status enum is stored as
 * its int order in estado, whose accessors are protected, and getStatus and setStatus convert
 * between the enum and that int.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import miteno.db.hibernate.bean.enums.StatusRemanejamentoTranselevador;

@Getter
@Setter
public class RemanejamentoTranselevador implements Serializable {

	private static final long serialVersionUID = 211424934999204971L;
	
	private Integer id;
	
	/**
	 * Ordem do StatusRemanejamentoTranselevador.
	 */
	@Getter(AccessLevel.PROTECTED)
	@Setter(AccessLevel.PROTECTED)
	private int estado;
	
	private ItemEstoqueCentral itemEstoqueCentral;
	
	private Date dataDisponibilizacao;
	
	public RemanejamentoTranselevador() {
		this(null);
	}
	
	/**
	 * Both constructors stamp the current time and start the status at DISPONIBILIZADO; the
	 * no-argument constructor passes a null item.
	 */
	public RemanejamentoTranselevador(ItemEstoqueCentral itemEstoqueCentral) {
		this.itemEstoqueCentral = itemEstoqueCentral;
		this.dataDisponibilizacao = new Date();
		this.setStatus(StatusRemanejamentoTranselevador.DISPONIBILIZADO);
	}
	
	public StatusRemanejamentoTranselevador getStatus() {
		return StatusRemanejamentoTranselevador.porOrdem(this.estado);
	}

	public void setStatus(StatusRemanejamentoTranselevador status) {
		this.estado = status.getOrdem();
	}

	/**
	 * Returns each guia's getId in list order; an unsaved guia contributes null.
	 */
	public static List<Integer> extrairIdsLoteDasGuiasRemanejamento(List<RemanejamentoTranselevador> guias) {
		List<Integer> ids = new ArrayList<Integer>();
		for (RemanejamentoTranselevador guia : guias) {
			ids.add(guia.getId());
		}
		return ids;
	}
	
}
