/*
 * Declares EfetivoSigpes lookups for all records, for a page of them, or for one record by saram,
 * identificacao or cpf.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.EfetivoSigpes;

public interface EfetivoSigpesService {

	List<EfetivoSigpes> findAll();
	
	List<EfetivoSigpes> findAll(int inicio, int quantidade);

	EfetivoSigpes findBySaram(String saram);
	
	EfetivoSigpes findByIdentificacao(String identificacao);

	public EfetivoSigpes findByCpf(String cpf);
}
