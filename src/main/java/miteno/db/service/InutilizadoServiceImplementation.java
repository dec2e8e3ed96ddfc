/*
 * Each method converts the service bean and its items with InutilizadoFactory, then hands the
 * result to a fresh InutilizadoHome.
 */
package miteno.db.service;

import miteno.db.hibernate.factory.InutilizadoFactory;
import miteno.db.service.bean.Inutilizado;

/**
 * Implementação do serviço de Inutilizado
 *
 */
public class InutilizadoServiceImplementation implements InutilizadoService {
	
	@Override
	public void saveOrUpdate(Inutilizado in){
		
        miteno.db.hibernate.bean.Inutilizado inutilizado = InutilizadoFactory.fabricate(in, in.getItensInutilizados());
        new InutilizadoHome().saveOrUpdate(inutilizado);
		
	}

	@Override
	public void saveOrUpdateInSameSession(Inutilizado in) {
        
		// Same conversion as saveOrUpdate; only the delegated Home call differs, so commit and
		// session close stay with the caller.
		miteno.db.hibernate.bean.Inutilizado inutilizado = InutilizadoFactory.fabricate(in, in.getItensInutilizados());
        new InutilizadoHome().saveOrUpdateInSameSession(inutilizado);
		
	}

}
