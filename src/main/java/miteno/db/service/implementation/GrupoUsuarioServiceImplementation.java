/*
 * Lists every user group from GrupoUsuarioHome, converting each element to the service bean
 * GrupoUsuario in iteration order. The result is a new list, empty when the home returns no
 * groups; each call builds a fresh home and keeps no state.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.GrupoUsuarioHome;
import miteno.db.service.GrupoUsuarioService;
import miteno.db.service.bean.GrupoUsuario;
import miteno.db.service.factory.GrupoUsuarioFactory;

public class GrupoUsuarioServiceImplementation implements GrupoUsuarioService {
    
   @Override
   public List<GrupoUsuario> findAll() {

        GrupoUsuarioHome grupoHome = new GrupoUsuarioHome();
        Collection grupos = grupoHome.getAll();
        Iterator itGrupos = grupos.iterator();
        // Not presized, unlike the other list services; the list grows as each group is converted.
        List<GrupoUsuario> lstGrupos = new ArrayList<GrupoUsuario>();
        while(itGrupos.hasNext()){
            // Elements are auth.model.bean.GrupoUsuario, not a miteno hibernate bean. Any other
            // type fails the cast with ClassCastException.
            lstGrupos.add(GrupoUsuarioFactory.fabricate(
                          (auth.model.bean.GrupoUsuario)itGrupos.next()));
        }
        return lstGrupos;
    }    
}
