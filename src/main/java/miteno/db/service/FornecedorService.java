/*
 * Declares lookups of Fornecedor beans: all of them, by a field and value string pair, by Integer
 * id, and by the CGCCPF string.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.Fornecedor;

public interface FornecedorService {
	public List<Fornecedor> findAll();
	
	public List<Fornecedor> findByCriteria(String campo, String valor);
	
	public Fornecedor findById(Integer id);
	
	public Fornecedor findByCnpj(String CGCCPF);
}
