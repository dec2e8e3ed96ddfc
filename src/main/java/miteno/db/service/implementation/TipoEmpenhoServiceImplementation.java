/*
 * Lists every TipoEmpenho by fetching all rows from a new TipoEmpenhoHome and converting each one
 * with TipoEmpenhoFactory into a service bean. The result keeps the home's order.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.TipoEmpenhoHome;
import miteno.db.service.TipoEmpenhoService;
import miteno.db.service.bean.TipoEmpenho;
import miteno.db.service.factory.TipoEmpenhoFactory;

public class TipoEmpenhoServiceImplementation implements TipoEmpenhoService {

    @Override
    public List<TipoEmpenho> findAll() {
        TipoEmpenhoHome tipoEmpenhoHome = new TipoEmpenhoHome();
        List<TipoEmpenho> lista = tipoEmpenhoHome.findAll();
        // The list is presized to the source size, because exactly one bean is added per source
        // element.
        List<TipoEmpenho> result = new ArrayList<TipoEmpenho>(lista.size());
        
        Iterator iter = lista.iterator();
        
        while( iter.hasNext() ){
            miteno.db.hibernate.bean.TipoEmpenho tipoEmpenhoHibernate = (miteno.db.hibernate.bean.TipoEmpenho)iter.next();
            
            TipoEmpenho tipoEmpenhoBean = TipoEmpenhoFactory.fabricate( tipoEmpenhoHibernate );
            
            result.add( tipoEmpenhoBean );
        }
        
        return result;
    }
    
}
