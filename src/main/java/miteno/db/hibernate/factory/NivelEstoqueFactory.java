/*
 * Maps a service NivelEstoque to the Hibernate bean. It copies the id, inclusion date, month, year
 * and mediaPicos, and delegates the linked stock item to ItemEstoqueFactory.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.NivelEstoque;

public class NivelEstoqueFactory {

    public static NivelEstoque fabricate(miteno.db.service.bean.NivelEstoque serviceNivelEstoque){
        NivelEstoque nNivelEstoque = new NivelEstoque();
        // There is no null guard, so a null argument fails at this first getter with
        // NullPointerException.
        nNivelEstoque.setIdNivelEstoque(serviceNivelEstoque.getIdNivelEstoque());
        nNivelEstoque.setDataInclusao(serviceNivelEstoque.getDataInclusao());
        nNivelEstoque.setMes(serviceNivelEstoque.getMes());
        nNivelEstoque.setMediaPicos(serviceNivelEstoque.getMediaPicos());
        nNivelEstoque.setAno(serviceNivelEstoque.getAno());
        nNivelEstoque.setItemEstoque(ItemEstoqueFactory.fabricate(serviceNivelEstoque.getItemEstoque()));
        return nNivelEstoque;
    }

}
