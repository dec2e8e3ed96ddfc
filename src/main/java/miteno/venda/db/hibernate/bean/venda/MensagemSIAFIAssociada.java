/*
 * Persisted record of a SIAFI message attached to a sale: the message text, the date it was
 * attached and the auth user responsible. The no-argument constructor leaves every field null, and
 * each setter stores its value unchecked.
 */
package miteno.venda.db.hibernate.bean.venda;

import auth.model.bean.Usuario;

import java.io.Serializable;
import java.util.Date;

/**
 * SIAFI message attached to an empenho sale, with when and by whom it was attached.
 */
public class MensagemSIAFIAssociada implements Serializable {

	private static final long serialVersionUID = 7402874164350930264L;

	/**
	 * Null until the record is given an id.
	 */
	private Integer idMensagemSIAFIAssociada;
	private Date dataAssociacao;
	/**
	 * Free text, stored exactly as set.
	 */
	private String mensagem;
	private Usuario usuarioResponsavel;

	public MensagemSIAFIAssociada() {
	}

	public Integer getIdMensagemSIAFIAssociada() {
		return idMensagemSIAFIAssociada;
	}

	public void setIdMensagemSIAFIAssociada(Integer idMensagemSIAFIAssociada) {
		this.idMensagemSIAFIAssociada = idMensagemSIAFIAssociada;
	}

	public Date getDataAssociacao() {
		return dataAssociacao;
	}

	public void setDataAssociacao(Date dataAssociacao) {
		this.dataAssociacao = dataAssociacao;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public Usuario getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}
}
