/*
 * Declares saving of a FatoresNiveisEstoque and a find with no arguments for it.
 */
package miteno.db.service;

import miteno.db.service.bean.FatoresNiveisEstoque;

public interface FatoresNiveisEstoqueService {

	void save(FatoresNiveisEstoque fatoresNiveisEstoque);
	
	FatoresNiveisEstoque findFatoresNiveisEstoque();
}
