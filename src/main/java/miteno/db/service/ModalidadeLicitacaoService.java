/*
 * Declares one operation that returns all ModalidadeLicitacao beans as a list.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.ModalidadeLicitacao;

public interface ModalidadeLicitacaoService {
	public List<ModalidadeLicitacao> findAll();
	
}
