/*
 * Records one history event for an SGTIN: the event, the time of construction and the login of the
 * responsible user. The event is kept as the enum constant's name in a String and converted back
 * on read.
 */
package miteno.db.hibernate.bean;

import java.util.Date;

public class HistoricoSGTIN {

	private Integer id;
	private Date data;
	private String evento;
	private SGTIN sgtin;
	private String loginUsuarioResponsavel;

	/** Usado pelo hibernate. */
	protected HistoricoSGTIN() {
	}
	
	public HistoricoSGTIN(EventoHistoricoSGTIN evento,
			SGTIN sgtin, String loginUsuarioResponsavel) {
		setEventoHistorico(evento);
		this.sgtin = sgtin;
		this.data = new Date();
		this.loginUsuarioResponsavel = loginUsuarioResponsavel;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer idHistoricoProduto) {
		this.id = idHistoricoProduto;
	}

	public SGTIN getSgtin() {
		return sgtin;
	}

	public void setSgtin(SGTIN sgtin) {
		this.sgtin = sgtin;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	protected String getEvento() {
		return evento;
	}

	protected void setEvento(String evento) {
		this.evento = evento;
	}

	public String getLoginUsuarioResponsavel() {
		return loginUsuarioResponsavel;
	}

	public void setLoginUsuarioResponsavel(String loginUsuarioResponsavel) {
		this.loginUsuarioResponsavel = loginUsuarioResponsavel;
	}
	
	/**
	 * Enum.valueOf throws IllegalArgumentException if the stored name matches no constant, and
	 * NullPointerException if no event was stored.
	 */
	public EventoHistoricoSGTIN getEventoHistorico() {
		return EventoHistoricoSGTIN.valueOf(evento);
	}
	
	/**
	 * Stores only the constant's name; a null argument throws NullPointerException.
	 */
	public void setEventoHistorico(EventoHistoricoSGTIN eventoHistorico) {
		evento = eventoHistorico.name();
	}
	
}
