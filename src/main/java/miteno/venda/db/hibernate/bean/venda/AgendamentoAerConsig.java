/*
 * Persisted record of one scheduling attempt. The public constructor fills every field except the
 * id, which stays null until setIdAgendamentoAerConsig is called. The protected no-argument
 * constructor lets subclasses and reflective instantiation create an empty record that setters
 * then fill. The outcome is one of REALIZADO, MARGEM_INSUFICIENTE or ERRO.
 */
package miteno.venda.db.hibernate.bean.venda;

import auth.model.bean.Usuario;

import java.io.Serializable;
import java.util.Date;

/**
 * Record of one attempt to schedule a payroll-deduction sale with AerConsig: the day of the
 * attempt, who made it, the identifier sent to AerConsig and the outcome.
 */
public class AgendamentoAerConsig implements Serializable {

	private static final long serialVersionUID = -2178030441658794471L;

	/**
	 * Null until set; the public constructor never assigns it.
	 */
	private Integer idAgendamentoAerConsig;
	private Date dataAgendamento;
	/**
	 * auth.model.bean.Usuario, not the Usuario of miteno.db.service.bean.
	 */
	private Usuario usuario;
	/**
	 * Primitive long, so an identifier that was never set reads as 0.
	 */
	private long identificadorAerConsig;
	private ResultadoTentativaAgendamento resultado;

	protected AgendamentoAerConsig() {
	}

	public AgendamentoAerConsig(Date dataAgendamento, Usuario usuario, long identificadorAerConsig,
			ResultadoTentativaAgendamento resultado) {
		this.dataAgendamento = dataAgendamento;
		this.usuario = usuario;
		this.identificadorAerConsig = identificadorAerConsig;
		this.resultado = resultado;
	}

	public Integer getIdAgendamentoAerConsig() {
		return idAgendamentoAerConsig;
	}

	public void setIdAgendamentoAerConsig(Integer idAgendamentoAerConsig) {
		this.idAgendamentoAerConsig = idAgendamentoAerConsig;
	}

	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public long getIdentificadorAerConsig() {
		return identificadorAerConsig;
	}

	public void setIdentificadorAerConsig(long identificadorAerConsig) {
		this.identificadorAerConsig = identificadorAerConsig;
	}

	public ResultadoTentativaAgendamento getResultado() {
		return resultado;
	}

	public void setResultado(ResultadoTentativaAgendamento resultado) {
		this.resultado = resultado;
	}
}
