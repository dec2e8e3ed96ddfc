/*
 * Stock reallocation operations on RemanejamentoEstoque: lookups by id, filter or month and year,
 * plus saving, updating, and saving combined with stock adjustment.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.hibernate.bean.ItemRemanejamento;
import miteno.db.hibernate.model.FiltroRemanejamentoEstoque;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.exception.RemanejamentoEstoqueComItensDeEstoquesIncompativeisException;

public interface RemanejamentoEstoqueService {

    List<RemanejamentoEstoque> findAll();

    RemanejamentoEstoque findById(Integer id);

    RemanejamentoEstoque buscarPorIdSincronizandoItensComSia(Integer id);

    public Integer save(RemanejamentoEstoque remanejamentoEstoque);

    List<RemanejamentoEstoque> buscaPorFiltro(FiltroRemanejamentoEstoque filtro);

    /**
     * Returns Hibernate ItemRemanejamento objects, not RemanejamentoEstoque beans like the other
     * lookups.
     */
    public List<ItemRemanejamento> findByMesAndAno(Integer mes, Integer ano);

    /**
     * The only method here that names an exception,
     * RemanejamentoEstoqueComItensDeEstoquesIncompativeisException.
     */
    public Integer salvaRemanejamentoEAjustaEstoque(RemanejamentoEstoque remanejamentoEstoque) throws RemanejamentoEstoqueComItensDeEstoquesIncompativeisException;

    void atualizaRemanejamento(RemanejamentoEstoque remanejamentoEstoque);

}
