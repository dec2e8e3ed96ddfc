/*
 * Manages Setor records by converting between service-layer Setor beans and Hibernate Setor beans
 * and passing the converted objects to SetorHome. Two factories share the name SetorFactory: the
 * service-side one turns Hibernate beans into service beans, and the Hibernate-side one does the
 * reverse. Each method creates its own SetorHome, so no state is kept between calls.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import miteno.db.hibernate.model.SetorHome;
import miteno.db.service.SetorService;
import miteno.db.service.bean.Setor;
import miteno.db.service.factory.SetorFactory;

public class SetorServiceImplementation implements SetorService {
    /**
     * Converts each Hibernate row from findAll with the single-argument factory, so the estantes
     * are not carried over. The result keeps findAll's order, and an empty result gives an empty
     * list.
     */
    public Collection<Setor> findAllSetores(){
        SetorHome home = new SetorHome();
        Collection< Setor > setores = new ArrayList<Setor>();
        
        Collection<miteno.db.hibernate.bean.Setor> hSetores = home.findAll();
        Iterator iter = hSetores.iterator();
        while( iter.hasNext() ){
            miteno.db.hibernate.bean.Setor hSetor = (miteno.db.hibernate.bean.Setor)iter.next();
            Setor setor = SetorFactory.fabricate(hSetor);
            setores.add( setor );
        }
        
        return setores;
    }
    
    /**
     * The Hibernate bean is built without the estantes, unlike in deleteSetores, and is then
     * passed to saveOrUpdate.
     */
    public void createSetor( Setor setor ){
        SetorHome home = new SetorHome();
        
        miteno.db.hibernate.bean.Setor hSetor = miteno.db.hibernate.factory.SetorFactory.fabricate( setor );
        
        home.saveOrUpdate( hSetor );
    }
    
    public void deleteSetor(Setor setor) {
        SetorHome home = new SetorHome();
        
        miteno.db.hibernate.bean.Setor hSetor = miteno.db.hibernate.factory.SetorFactory.fabricate( setor );
        
        home.delete( hSetor );
    }
    
    
    /**
     * Returns null when the home finds no row. Otherwise the bean's estantes go to the factory as
     * well, so the result carries them, which findAllSetores does not do.
     */
    public Setor findSetorById(Integer id){
        SetorHome home = new SetorHome();
        
        miteno.db.hibernate.bean.Setor hSetor = home.findSetorById( id );
        if( hSetor == null ){
            return null;
        }
        Setor setor = SetorFactory.fabricate( hSetor, hSetor.getEstantes() );
        
        return setor;
    }
    
    /**
     * A null or empty collection returns before any home is created. Each bean is converted
     * together with its estantes, and the whole batch is removed in a single home.delete call.
     */
    public void deleteSetores(Collection<Setor> setores){
        if( setores == null || setores.isEmpty() ){
            return;
        }
        
        SetorHome home = new SetorHome();
        
        Collection<miteno.db.hibernate.bean.Setor> hSetores = new ArrayList<miteno.db.hibernate.bean.Setor>( setores.size() );
        
        Iterator iter = setores.iterator();
        while( iter.hasNext() ){
            Setor setor = (Setor)iter.next();
            miteno.db.hibernate.bean.Setor hSetor = miteno.db.hibernate.factory.SetorFactory.fabricate( setor, setor.getEstantes() );
            hSetores.add( hSetor );
        }
        
        home.delete( hSetores );
    }
}
