/*
 * Declares listing, lookup by id, update, save and delete for UnidadeMedida.
 */
package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.util.List;

import miteno.db.service.bean.UnidadeMedida;

public interface UnidadeMedidaService {
	
	public List<UnidadeMedida> findAll();
	
	public UnidadeMedida findById(Integer idUnidadeMedida);
	
	public void update(UnidadeMedida unidadeMedida);
	
	/**
	 * save is the only method here that declares DuplicatedKeyException, so callers creating a
	 * unit must handle a duplicate key.
	 */
	public void save(UnidadeMedida unidadeMedida) throws DuplicatedKeyException;
	
	public void delete(UnidadeMedida unidadeMedida);
}
