/*
 * Declares listing, lookup by id, creation and deletion of Setor records, singly or as a
 * collection.
 */
package miteno.db.service;

import java.util.Collection;

import miteno.db.service.bean.Setor;

public interface SetorService{

	public Collection<Setor> findAllSetores();
	
	public Setor findSetorById(Integer id);
	
	public void createSetor(Setor setor);
	
	public void deleteSetor(Setor setor);
	
	public void deleteSetores(Collection<Setor> setores);
}
