/*
 * Declares Estante lookup by setor id and by id, creation, and single or bulk deletion.
 */
package miteno.db.service;

import java.util.Collection;

import miteno.db.hibernate.model.EstanteException;
import miteno.db.hibernate.model.MesmaDescricaoEstanteException;
import miteno.db.service.bean.Estante;

public interface EstanteService {

	public abstract Collection<Estante> findEstantesBySetor(Integer idSetor) throws EstanteException;

	/**
	 * createEstante can throw MesmaDescricaoEstanteException in addition to EstanteException,
	 * while findEstanteById declares no checked exception.
	 */
	public abstract void createEstante(
			Estante estante) throws MesmaDescricaoEstanteException, EstanteException;

	public abstract void deleteEstante(Estante estante) throws EstanteException;

	public abstract void deleteEstantes(Collection<Estante> estantes)
			throws EstanteException;

	public abstract Estante findEstanteById(Integer id);
}
