/*
 * Takes a service-bean Fechamento and returns ItemOMPendenteFechamento beans from the
 * miteno.db.hibernate.bean package.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.hibernate.bean.ItemOMPendenteFechamento;
import miteno.db.service.bean.Fechamento;

public interface ItemOMPendenteFechamentoService {
	
	public List<ItemOMPendenteFechamento> buscaPorFechamento(Fechamento fechamento);

}
