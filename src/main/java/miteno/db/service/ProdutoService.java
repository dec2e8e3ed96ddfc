/*
 * Product operations: lookups by code and description, create, update, delete, an in-use check,
 * conversions between the local Produto and the br.mil.aer.sdab.sia.objetoaquisicao types, and
 * bulk synchronization of Hibernate products with SIA.
 */
package miteno.db.service;

import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;

import java.util.List;

import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.UnidadeMedida;

public interface ProdutoService {

    /**
     * ProdutoNotFoundRuntimeException is unchecked, so callers are not forced to catch it.
     */
    Produto buscarPorCodigoRecuperando(Integer idSIA) throws ProdutoNotFoundRuntimeException;

    Produto buscarPorCodigoSemRecuperar(Integer codigoMiteno);

    List<Produto> findByDescription(String descricao);

    List<Produto> findByCodeAndDescription(Integer codigo, String descricao);

    List<Produto> findAll();

    void save(Produto produto);

    void update(Produto produto);

    void delete(Produto produto);

    /**
     * Declares a plain checked Exception, so callers must catch or rethrow it.
     */
    boolean emUso(Integer idProduto) throws Exception;

    /**
     * Of the three recupera overloads, this one fills an existing Produto from a
     * ProdutoDistribuicao and returns nothing; the other two return a converted object.
     */
    void recupera(ProdutoDistribuicao produtoDistribuicao, Produto produto);

    br.mil.aer.sdab.sia.objetoaquisicao.Produto recupera(Produto produto);

    UnidadeMedida recupera(br.mil.aer.sdab.sia.objetoaquisicao.UnidadeMedida siaUmb);

    void saveInSameSession(Produto object);

    List<Integer> extrairIds(List<miteno.common.db.hibernate.bean.Produto> itens);

    Integer extrairIdFromCodigoMiteno(String codigoMiteno);

    List<Produto> buscarProdutosTranselevadorPorCodigoAndDescricao(Integer codigo, String descricao);

    List<Produto> sincronizarComSia(List<miteno.common.db.hibernate.bean.Produto> produtos);

    List<Produto> buscarProdutosPassiveisDeRemanejamento(Integer codigo, String descricao);

    List<Produto> produtosComGuiaRemanejamentoEmAndamento(GuiaSaida guiaSaida);
}
