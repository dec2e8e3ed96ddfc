/*
 * Declares create-or-update, delete and two lookups by Integer id for Gaveta beans. It also
 * declares a query returning ItemRelatorioReposicao items that may throw the checked
 * GavetaException.
 */
package miteno.db.service;

import java.util.Collection;

import miteno.db.hibernate.model.GavetaException;
import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.ItemRelatorioReposicao;

public interface GavetaService {
	public void createOrUpdate(Gaveta g);
	
	public void delete(Gaveta g);
	
	public Gaveta findGavetaCompletaById(Integer idGaveta);
	
	public Gaveta findGavetaLazyById(Integer idGaveta);
	
	public Collection<ItemRelatorioReposicao> findGavetasAbaixoPontoReposicao() throws GavetaException;
}
