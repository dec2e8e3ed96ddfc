/*
 * CRUD and lookups for RegraParcelamento, working directly on the Hibernate bean rather than on a
 * service-layer one.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.List;

import miteno.db.hibernate.bean.RegraParcelamento;

public interface RegraParcelamentoService {

    void saveOrUpdate(RegraParcelamento object);

    void delete(RegraParcelamento object);

    List<RegraParcelamento> findByValorAndQtdParcelas(Integer readParameter, BigDecimal quantidadeEmReal);

    RegraParcelamento findByID(Integer readParameter);

    /**
     * Here quantidadeEmReal is an Integer, while findByValorAndQtdParcelas takes it as a
     * BigDecimal.
     */
    List<RegraParcelamento> findByQuantidadeParcelas(Integer quantidadeEmReal);

    List<RegraParcelamento> findAll();

}
