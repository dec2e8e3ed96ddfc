/*
 * Maps a service user preference to its Hibernate bean. The contact fields and the usuario value
 * are copied directly, while the store goes through LojaFactory. A null argument yields null.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.PreferenciaUsuario;

public class PreferenciaUsuarioFactory {

    public static PreferenciaUsuario fabricate(miteno.db.service.bean.PreferenciaUsuario servicePrefUsuario){
        if(servicePrefUsuario==null)
            return null;

        PreferenciaUsuario hibPrefUsuario = new PreferenciaUsuario();
        hibPrefUsuario.setEmail(servicePrefUsuario.getEmail());
        hibPrefUsuario.setIdPreferenciaUsuario(servicePrefUsuario.getIdPreferenciaUsuario());
        // LojaFactory returns null for a null store, so a preference without a store maps to one
        // with no loja.
        hibPrefUsuario.setLoja(LojaFactory.fabricate(servicePrefUsuario.getLoja()));
        hibPrefUsuario.setUsuario(servicePrefUsuario.getUsuario());
        hibPrefUsuario.setTelefoneComercial(servicePrefUsuario.getTelefoneComercial());
        hibPrefUsuario.setTelefoneCelular(servicePrefUsuario.getTelefoneCelular());

        return hibPrefUsuario;
    }
}
