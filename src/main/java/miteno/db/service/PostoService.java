/*
 * Posto lookups: all, by id or by codigoSigpes, with separate lists of postos for students and for
 * military members.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.Posto;

public interface PostoService {

    public List<Posto> findAll();

    public Posto findByIdPosto(String idPosto);

    public Posto findByCodigoSigpes(String codigoSigpes);

    public Posto findByCodigoSigpesWithoutCloseSession(String codigoSigpes);

    public List<Posto> buscaPostosDeAlunos();

    public List<Posto> buscaPostosDeMilitares();

}
