/*
 * Copies the id and tipoEmpenho value of a service TipoEmpenho into a new Hibernate bean. A null
 * input returns null even though the bean is allocated first.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.TipoEmpenho;

public class TipoEmpenhoFactory {
    public static TipoEmpenho fabricate(miteno.db.service.bean.TipoEmpenho tipoEmpenho){
        TipoEmpenho result = new TipoEmpenho();

        if(tipoEmpenho == null)
            return null;

        result.setIdTipoEmpenho(tipoEmpenho.getIdTipoEmpenho());
        result.setTipoEmpenho(tipoEmpenho.getTipoEmpenho());

        return result;
    }
}
