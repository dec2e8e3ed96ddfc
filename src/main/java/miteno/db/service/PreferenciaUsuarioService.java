/*
 * Lookup of a user's PreferenciaUsuario by user id.
 */
package miteno.db.service;

import miteno.db.service.bean.PreferenciaUsuario;

public interface PreferenciaUsuarioService {

    PreferenciaUsuario findByUsuarioId(Integer idUsuario);
}
