/*
 * Persisted record confirming a credit transfer: the credit note number and date, the confirmation
 * date and the auth user responsible. The two dates are separate fields: dataNotaCredito is the
 * note's own date and dataConfirmacao is when the confirmation was recorded, and nothing here
 * checks their order. The no-argument constructor leaves every field null.
 */
package miteno.venda.db.hibernate.bean.venda;

import auth.model.bean.Usuario;

import java.io.Serializable;
import java.util.Date;

/**
 * Confirmation of the credit transfer that pays an empenho sale: the credit note, its date, and
 * when and by whom the confirmation was made.
 */
public class TransferenciaCreditoVendaEmpenho implements Serializable {

	private static final long serialVersionUID = -5526385710935871260L;

	private Integer idTransferenciaCreditoVendaEmpenho;
	private Date dataConfirmacao;
	/**
	 * Held as a String, so the note number is kept exactly as entered.
	 */
	private String numeroNotaCredito;
	private Date dataNotaCredito;
	/**
	 * auth.model.bean.Usuario, imported explicitly rather than the service-layer Usuario.
	 */
	private Usuario usuarioResponsavel;

	public TransferenciaCreditoVendaEmpenho() {
	}

	public Integer getIdTransferenciaCreditoVendaEmpenho() {
		return idTransferenciaCreditoVendaEmpenho;
	}

	public void setIdTransferenciaCreditoVendaEmpenho(Integer idTransferenciaCreditoVendaEmpenho) {
		this.idTransferenciaCreditoVendaEmpenho = idTransferenciaCreditoVendaEmpenho;
	}

	public Date getDataConfirmacao() {
		return dataConfirmacao;
	}

	public void setDataConfirmacao(Date dataConfirmacao) {
		this.dataConfirmacao = dataConfirmacao;
	}

	public String getNumeroNotaCredito() {
		return numeroNotaCredito;
	}

	public void setNumeroNotaCredito(String numeroNotaCredito) {
		this.numeroNotaCredito = numeroNotaCredito;
	}

	public Date getDataNotaCredito() {
		return dataNotaCredito;
	}

	public void setDataNotaCredito(Date dataNotaCredito) {
		this.dataNotaCredito = dataNotaCredito;
	}

	public Usuario getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}
}
