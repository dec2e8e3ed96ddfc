/*
 * Declares a single lookup that returns every TipoEmpenho as a list.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.TipoEmpenho;

public interface TipoEmpenhoService{
	
	public List<TipoEmpenho> findAll();

}
