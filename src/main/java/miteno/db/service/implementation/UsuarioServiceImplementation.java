/*
 * Manages users stored as two linked records: an auth.model.bean.Usuario with login, password,
 * name and group, written through UsuarioHome, and a PreferenciaUsuario with email, store and
 * phones, written through PreferenciaUsuarioHome. Reads start from PreferenciaUsuario rows and
 * turn each into a service Usuario with UsuarioFactory. findBy takes text filters and routes them
 * to one of the typed finders. Writes store the auth record first and then a preference whose id
 * is copied from it. Delete goes in the opposite order.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.PreferenciaUsuario;
import miteno.db.hibernate.factory.LojaFactory;
import miteno.db.hibernate.model.PreferenciaUsuarioHome;
import miteno.db.hibernate.model.UsuarioHome;
import miteno.db.service.UsuarioService;
import miteno.db.service.bean.Usuario;
import miteno.db.service.factory.GrupoUsuarioFactory;
import miteno.db.service.factory.UsuarioFactory;

public class UsuarioServiceImplementation implements UsuarioService {

    @Override
    public List<Usuario> findByLogin(String login) {
        List<Usuario> result = new ArrayList<Usuario>();
        PreferenciaUsuarioHome prefHome = new PreferenciaUsuarioHome();
        // The Home returns a raw list, so each element is cast to PreferenciaUsuario; a
        // non-matching login yields an empty result.
        List lstUsuarioLogin = prefHome.findByLogin(login);
        Iterator itUsuarioLogin = lstUsuarioLogin.iterator();
        while (itUsuarioLogin.hasNext()) {
            PreferenciaUsuario prefUsuario = (PreferenciaUsuario) itUsuarioLogin.next();
            result.add(UsuarioFactory.fabricate(prefUsuario));            
        }
        return result;
    }

    @Override
    public List<Usuario> findByLoja(Integer loja) {
        List<Usuario> result = new ArrayList<Usuario>();
        PreferenciaUsuarioHome prefHome = new PreferenciaUsuarioHome();
        
        List lstUsuarioLoja = prefHome.findByLoja(loja);
        Iterator itUsuarioLoja = lstUsuarioLoja.iterator();
        while (itUsuarioLoja.hasNext()) {
            PreferenciaUsuario prefUsuario = (PreferenciaUsuario) itUsuarioLoja.next();
            Usuario usuario = UsuarioFactory.fabricate(prefUsuario); 
            result.add(usuario);            
        }
        return result;
    }

    @Override
    public List<Usuario> findBy(String login, String loja) {
        // Both filters given: loja is parsed with new Integer, which throws NumberFormatException
        // for non-numeric text such as "abc".
        if ((login != null && !login.equals(""))
                && (loja != null && !loja.equals(""))) {
            return findByLoginLoja(login, new Integer(loja));
        } else if ((login == null || login.equals(""))
                && (loja != null && !loja.equals(""))) {
            // Only the store is given, so the search is by store alone.
            return findByLoja(new Integer(loja));
        } else {
            // Only the login is given, so the search is by login alone.
            if ((login != null && !login.equals((""))) 
                    && (loja == null || loja.equals(""))) {
                return findByLogin(login);
            } else if (loja != null && !loja.equals("")) {
                return findByLoginLoja(login, new Integer(loja));
            }
        }
        // Reached when both filters are null or empty, for example login "" and loja null, which
        // searches by that login with a null store.
        return findByLoginLoja(login, null);
    }
    
    @Override
    public List<Usuario> findByLoginLoja(String login, Integer loja) {
        List<Usuario> result = new ArrayList<Usuario>();
        // Only the login filter is passed; the two null arguments leave the other criteria unset.
        List lstUsuario = new UsuarioHome().findUsuario(null, login, null);
        Iterator itUsuario = lstUsuario.iterator();
        PreferenciaUsuarioHome prefUsuarioHome = new PreferenciaUsuarioHome();
        while(itUsuario.hasNext()) {
            auth.model.bean.Usuario usr = (auth.model.bean.Usuario) itUsuario.next();
            // loja may be null when called from findBy; each auth user is paired with its
            // preference for that user id and store.
            PreferenciaUsuario prefUsuario = prefUsuarioHome.findPreferenciaUsuario(
                                                usr.getIdUsuario(), loja);
            // Auth users with no matching preference are left out, so the result can be shorter
            // than the list of users found.
            if (prefUsuario != null) {
                Usuario usuario = UsuarioFactory.fabricate(prefUsuario);
                result.add(usuario);
            }
            
        }
        return result;
    }

    @Override
    public void save(Usuario novoUsuario) {
        auth.model.bean.Usuario usuario = new auth.model.bean.Usuario();
        
        usuario.setGrupoUsuario(GrupoUsuarioFactory.fabricate(novoUsuario.getGrupoUsuario()));
        usuario.setLogin(novoUsuario.getLogin());
        usuario.setSenha(novoUsuario.getSenha());
        usuario.setUsuario(novoUsuario.getNome());
       
        // The auth record is saved before the preference is built because the preference takes
        // getIdUsuario() from this same object as its own id.
        new UsuarioHome().saveOrUpdate(usuario);
        
        PreferenciaUsuario prefUsuario = new PreferenciaUsuario();
        prefUsuario.setEmail(novoUsuario.getEmail());
        prefUsuario.setLoja(LojaFactory.fabricate(novoUsuario.getLoja()));
        prefUsuario.setUsuario(usuario);
        // The preference shares the user's id as its key, which is what lets findById look a user
        // up through PreferenciaUsuarioHome.
        prefUsuario.setIdPreferenciaUsuario(usuario.getIdUsuario());
        prefUsuario.setTelefoneComercial(novoUsuario.getTelefoneComercial());
        prefUsuario.setTelefoneCelular(novoUsuario.getTelefoneCelular());

        new PreferenciaUsuarioHome().saveOrUpdate(prefUsuario);


    }

    @Override
    public void update(Usuario novoUsuario) {
        // Unlike save, the id from the bean is copied onto a new auth object, so saveOrUpdate
        // targets the existing row.
        auth.model.bean.Usuario usuario = new auth.model.bean.Usuario();
        usuario.setGrupoUsuario(GrupoUsuarioFactory.fabricate(
                                        novoUsuario.getGrupoUsuario()));
        usuario.setLogin(novoUsuario.getLogin());
        usuario.setSenha(novoUsuario.getSenha());
        usuario.setUsuario(novoUsuario.getNome());
        usuario.setIdUsuario(novoUsuario.getIdUsuario());
        
        new UsuarioHome().saveOrUpdate(usuario);
        
        PreferenciaUsuario prefUsuario = new PreferenciaUsuario();
        prefUsuario.setEmail(novoUsuario.getEmail());
        prefUsuario.setLoja(LojaFactory.fabricate(novoUsuario.getLoja()));
        prefUsuario.setUsuario(usuario);
        prefUsuario.setIdPreferenciaUsuario(usuario.getIdUsuario());
        prefUsuario.setTelefoneComercial(novoUsuario.getTelefoneComercial());
        prefUsuario.setTelefoneCelular(novoUsuario.getTelefoneCelular());
        
        new PreferenciaUsuarioHome().saveOrUpdate(prefUsuario);

    }
    
    @Override
    public Usuario findById(Integer id) {
        PreferenciaUsuarioHome prefHome = new PreferenciaUsuarioHome();
        
        // The id is looked up as a preference id, which the writes keep equal to the user id.
        Usuario usuario = UsuarioFactory.fabricate(prefHome.findById(id));
        
        return usuario;
    }

    @Override
    public void delete(Usuario usuario) {
        PreferenciaUsuarioHome prefHome = new PreferenciaUsuarioHome();
        // The preference, which points at the user through setUsuario, is deleted before the auth
        // record.
        prefHome.delete(UsuarioFactory.fabricate(usuario));
        
        UsuarioHome usrHome = new UsuarioHome();
        usrHome.delete(UsuarioFactory.fabricateAuth(usuario));
    } 
    
}
