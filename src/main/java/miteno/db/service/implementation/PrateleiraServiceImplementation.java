/*
 * Maps shelf service beans to and from persistence beans around PrateleiraHome. Writes convert the
 * service bean with the hibernate-side PrateleiraFactory before saving or deleting. Reads convert
 * back with the service-side PrateleiraFactory, either complete with the shelf's stock locations
 * or lazy without them.
 */
package miteno.db.service.implementation;

import miteno.db.hibernate.factory.PrateleiraFactory;
import miteno.db.hibernate.model.PrateleiraHome;
import miteno.db.service.PrateleiraService;
import miteno.db.service.bean.Prateleira;

public class PrateleiraServiceImplementation implements PrateleiraService {

	@Override
	public void createOrUpdate(Prateleira prateleira) {
		PrateleiraHome home = new PrateleiraHome();
		
		miteno.db.hibernate.bean.Prateleira hPrateleira = PrateleiraFactory.fabricate(prateleira);
		home.saveOrUpdate(hPrateleira);
	}

	/**
	 * Remove a prateleira.
	 * 
	 * @param prateleira Prateleira a remover
	 */
	@Override
	public void delete(Prateleira prateleira) {
		PrateleiraHome home = new PrateleiraHome();
		
		miteno.db.hibernate.bean.Prateleira hPrateleira = PrateleiraFactory.fabricate(prateleira);
		home.delete(hPrateleira);
	}
	
	@Override
	public miteno.db.service.bean.Prateleira findPrateleiraCompletaById(Integer prateleiraId) {
		// A null id returns null before any query, and a missing row also yields null rather than
		// an exception.
		if(prateleiraId == null){
			return null;
		}
		PrateleiraHome home = new PrateleiraHome();
		miteno.db.hibernate.bean.Prateleira hPrateleira = 
				home.findPrateleiraCompletaById(prateleiraId);
		if(hPrateleira == null){
			return null;
		}
		miteno.db.service.bean.Prateleira prateleira = 
				miteno.db.service.factory.PrateleiraFactory.fabricate(hPrateleira, hPrateleira.getLocalizacaoEstoques());
		return prateleira;
	}
	
	@Override
	public miteno.db.service.bean.Prateleira findPrateleiraLazyById(Integer prateleiraId) {
		PrateleiraHome home = new PrateleiraHome();
		miteno.db.hibernate.bean.Prateleira hPrateleira = 
				home.findPrateleiraLazyById(prateleiraId);
		// Builds the shelf through fabricateLazy, leaving out the stock locations that the
		// complete lookup passes to the factory.
		return miteno.db.service.factory.PrateleiraFactory.fabricateLazy(hPrateleira);
	}

}
