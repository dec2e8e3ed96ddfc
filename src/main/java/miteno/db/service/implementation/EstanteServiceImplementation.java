/*
 * Shelf (estante) service that converts between service and Hibernate beans, always carrying the
 * gavetas and prateleiras along. Writes go one way: the imported hibernate EstanteFactory builds
 * Hibernate beans that EstanteHome saves or deletes. Reads go the other way: the fully qualified
 * service EstanteFactory turns the beans EstanteHome returns back into service beans.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import miteno.db.hibernate.factory.EstanteFactory;
import miteno.db.hibernate.model.EstanteException;
import miteno.db.hibernate.model.EstanteHome;
import miteno.db.hibernate.model.MesmaDescricaoEstanteException;
import miteno.db.service.EstanteService;
import miteno.db.service.bean.Estante;

/**
 * Implementação padrão do serviço de estantes. É possível elaborar implementações diferentes para testes, por exemplo.
 * 
 */
public class EstanteServiceImplementation implements EstanteService {

	@Override
	public void createEstante(Estante estante) throws MesmaDescricaoEstanteException, EstanteException {
		
		EstanteHome home = new EstanteHome();
		// The shelf is converted together with its drawers and shelves, so they are saved with it
		// through saveOrUpdate.
		miteno.db.hibernate.bean.Estante estanteBean = EstanteFactory.fabricate(estante, estante.getGavetas(), estante.getPrateleiras());
		home.saveOrUpdate(estanteBean);
	}

	/** 
	 * Método responsável por encontrar estantes dado um setor.
	 */
	@Override
	public Collection<Estante> findEstantesBySetor(Integer setorId) throws EstanteException {
		EstanteHome home = new EstanteHome();
		Collection hibEstantes = home.findEstantesBySetor(setorId);
		
		Collection<Estante> resultList = new ArrayList<Estante>();
		Iterator iter = hibEstantes.iterator();
		
		while (iter.hasNext()) {
			miteno.db.hibernate.bean.Estante hibEstante = (miteno.db.hibernate.bean.Estante)iter.next();
			// Each result is rebuilt with its own drawers and shelves, in the order EstanteHome
			// returns them.
			Estante estante = miteno.db.service.factory.EstanteFactory.fabricate(hibEstante, hibEstante.getGavetas(), hibEstante.getPrateleiras());
			resultList.add(estante);
		}
		
		return resultList;
	}

	@Override
	public Estante findEstanteById(Integer estanteId) {
		EstanteHome home = new EstanteHome();
		miteno.db.hibernate.bean.Estante hibEstante = home.findEstanteById(estanteId);
		Estante estante = miteno.db.service.factory.EstanteFactory.fabricate(hibEstante, hibEstante.getGavetas(), hibEstante.getPrateleiras());
		
		return estante;
	}
	
	@Override
	public void deleteEstante(Estante estante) throws EstanteException {
		EstanteHome home = new EstanteHome();
		miteno.db.hibernate.bean.Estante estanteBean = EstanteFactory.fabricate(estante, estante.getGavetas(), estante.getPrateleiras());
		home.delete(estanteBean);
	}
	
	@Override
	public void deleteEstantes(Collection<Estante> estantes) throws EstanteException {
		EstanteHome home = new EstanteHome();
		// A null or empty collection returns here, before any conversion or delete call.
		if (estantes == null || estantes.isEmpty()) return;
		
		Collection<miteno.db.hibernate.bean.Estante> hEstantes = new ArrayList<miteno.db.hibernate.bean.Estante>();
		Iterator iter = estantes.iterator();
		while (iter.hasNext()) {
			Estante estante = (Estante)iter.next();
			miteno.db.hibernate.bean.Estante hEstante = EstanteFactory.fabricate(estante, estante.getGavetas(), estante.getPrateleiras());
			hEstantes.add(hEstante);
		}
		
		// All shelves are converted first and then deleted in a single call to EstanteHome.
		home.delete(hEstantes);
	}
}
