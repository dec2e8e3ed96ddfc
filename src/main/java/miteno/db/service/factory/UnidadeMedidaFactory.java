/*
 * Copies a common persistence-layer unit of measure into a service bean: id, abbreviation,
 * description and the fractional flag.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.UnidadeMedida;

public class UnidadeMedidaFactory {
	
	public static UnidadeMedida fabricate(miteno.common.db.hibernate.bean.UnidadeMedida unidadeMedida){
		// A null argument throws NullPointerException, since there is no null check.
		UnidadeMedida result = new UnidadeMedida();
		
		result.setId(unidadeMedida.getIdUnidadeMedida());
		result.setAbbreviation(unidadeMedida.getAbreviacao());
		result.setDescription(unidadeMedida.getDescricao());
		result.setFracionaria(unidadeMedida.isFracionaria());
		
		return result;
	}

}
