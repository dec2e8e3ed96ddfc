/*
 * Declares saving of a FatoresNiveisEstoqueDeposito and reading it back through a find with no
 * arguments.
 */
package miteno.db.service;

import miteno.db.service.bean.FatoresNiveisEstoqueDeposito;

public interface FatoresNiveisEstoqueDepositoService {

	void save(FatoresNiveisEstoqueDeposito fatoresNiveisEstoqueDeposito);
	
	FatoresNiveisEstoqueDeposito findFatoresNiveisEstoqueDeposito();
}
