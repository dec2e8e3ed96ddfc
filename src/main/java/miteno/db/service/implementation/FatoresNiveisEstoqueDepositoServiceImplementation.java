/*
 * Saves and loads the deposit stock-level factors by converting between the service bean and the
 * Hibernate bean. Two factories with the same class name in different packages handle each
 * direction.
 */
package miteno.db.service.implementation;

import miteno.db.hibernate.factory.FatoresNiveisEstoqueDepositoFactory;
import miteno.db.hibernate.model.FatoresNiveisEstoqueDepositoHome;
import miteno.db.service.FatoresNiveisEstoqueDepositoService;
import miteno.db.service.bean.FatoresNiveisEstoqueDeposito;

public class FatoresNiveisEstoqueDepositoServiceImplementation implements FatoresNiveisEstoqueDepositoService {

	@Override
	public void save(FatoresNiveisEstoqueDeposito niveisEstoque) {
		new FatoresNiveisEstoqueDepositoHome().saveOrUpdate(FatoresNiveisEstoqueDepositoFactory.fabricate(niveisEstoque));
	}

	@Override
	public FatoresNiveisEstoqueDeposito findFatoresNiveisEstoqueDeposito() {
		miteno.db.hibernate.bean.FatoresNiveisEstoqueDeposito fatores = new FatoresNiveisEstoqueDepositoHome().findFatoresNiveisEstoque();
		// Returns null when nothing is stored; otherwise the service-side factory converts the
		// entity back.
		return fatores == null ? null : miteno.db.service.factory.FatoresNiveisEstoqueDepositoFactory.fabricate(fatores);
	}
	
}
