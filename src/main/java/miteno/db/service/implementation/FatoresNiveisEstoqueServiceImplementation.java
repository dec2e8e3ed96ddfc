/*
 * Saves and loads the stock-level factors by converting the service bean into a Hibernate bean for
 * `saveOrUpdate`, and converting back on load.
 */
package miteno.db.service.implementation;

import miteno.db.hibernate.factory.FatoresNiveisEstoqueFactory;
import miteno.db.hibernate.model.FatoresNiveisEstoqueHome;
import miteno.db.service.FatoresNiveisEstoqueService;
import miteno.db.service.bean.FatoresNiveisEstoque;

public class FatoresNiveisEstoqueServiceImplementation implements FatoresNiveisEstoqueService {

	@Override
	public void save(FatoresNiveisEstoque niveisEstoque) {
		new FatoresNiveisEstoqueHome().saveOrUpdate(FatoresNiveisEstoqueFactory.fabricate(niveisEstoque));
	}

	@Override
	public FatoresNiveisEstoque findFatoresNiveisEstoque() {
		miteno.db.hibernate.bean.FatoresNiveisEstoque fatores = new FatoresNiveisEstoqueHome().findFatoresNiveisEstoque();
		// A missing record gives null instead of an empty bean.
		return fatores == null ? null : miteno.db.service.factory.FatoresNiveisEstoqueFactory.fabricate(fatores);
	}
	
}
