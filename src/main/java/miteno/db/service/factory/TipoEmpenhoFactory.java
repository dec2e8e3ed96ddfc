/*
 * Copies a persistence-layer TipoEmpenho's id and name into a new service bean; a null argument
 * throws NullPointerException.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.TipoEmpenho;

public class TipoEmpenhoFactory {
	public static TipoEmpenho fabricate(miteno.db.hibernate.bean.TipoEmpenho tipoEmpenho){
		TipoEmpenho result = new TipoEmpenho();
		result.setIdTipoEmpenho(tipoEmpenho.getIdTipoEmpenho());
		result.setTipoEmpenho(tipoEmpenho.getTipoEmpenho());
		
		return result;
	}
}
