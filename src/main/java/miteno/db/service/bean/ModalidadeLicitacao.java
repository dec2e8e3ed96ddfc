/*
 * Serializable bean pairing idModalidadeLicitacao with its modalidadeLicitacao text. The
 * no-argument constructor lets it be created empty and then filled through its setters.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class ModalidadeLicitacao implements Serializable {
	
	private static final long serialVersionUID = -7738531506890257842L;
	
	private Integer idModalidadeLicitacao;
	private String modalidadeLicitacao;

	public ModalidadeLicitacao() {
		super();
	}
	
	public Integer getIdModalidadeLicitacao() {
		return idModalidadeLicitacao;
	}
	public void setIdModalidadeLicitacao(Integer idModalidadeLicitacao) {
		this.idModalidadeLicitacao = idModalidadeLicitacao;
	}
	public String getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}
	public void setModalidadeLicitacao(String modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
	}

}
