/*
 * Maps a service unit of measure to the Hibernate UnidadeMedida. The getters getAbbreviation,
 * getDescription and getId feed setAbreviacao, setDescricao and setIdUnidadeMedida, and the
 * fractional flag is copied as is. A null unit returns null.
 */
package miteno.db.hibernate.factory;

import miteno.common.db.hibernate.bean.UnidadeMedida;

public class UnidadeMedidaFactory {

    public static UnidadeMedida fabricate(miteno.db.service.bean.UnidadeMedida serviceUnidadeMedida) {
        if(serviceUnidadeMedida == null)
            return null;

        UnidadeMedida unidadeMedida = new UnidadeMedida();
        unidadeMedida.setAbreviacao(serviceUnidadeMedida.getAbbreviation());
        unidadeMedida.setDescricao(serviceUnidadeMedida.getDescription());
        unidadeMedida.setIdUnidadeMedida(serviceUnidadeMedida.getId());
        unidadeMedida.setFracionaria(serviceUnidadeMedida.isFracionaria());

        return unidadeMedida;
    }
}
