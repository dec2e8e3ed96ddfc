/*
 * Receiving operations on Recebimento: period and situation searches in eager and Lazy variants,
 * saving a receipt or a single received item with its central-stock items, finalizing, deleting,
 * lookups by id, document number and closing, a GRM total, and two list-ordering helpers.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Recebimento;

public interface RecebimentoService {

    /**
     * Accepts up to three situacao values, where the Lazy variant takes one; both declare a
     * checked Exception.
     */
    List<Recebimento> findByLojaAndDataInicialAndDataFinalAndSituacao(
            Loja loja, Date dataInicial, Date dataFinal,
            Integer situacao, Integer situacao2, Integer situacao3
    ) throws Exception;

    List<Recebimento> findByLojaAndDataInicialAndDataFinalAndSituacaoLazy(
            Loja loja, Date dataInicial, Date dataFinal,
            Integer situacao
    ) throws Exception;

    Integer saveOrUpdate(Recebimento recebimento);

    /**
     * Saves one ItemRecebido together with the ItemEstoqueCentral list passed beside it, returning
     * nothing, unlike the Recebimento overload that returns an Integer.
     */
    void saveOrUpdate(ItemRecebido itemRecebido, List<ItemEstoqueCentral> itensEstoqueCentral);

    Integer finalizar(Recebimento recebimentoEEstoqueNecessario);

    Recebimento findById(Integer id);

    List findAll();

    List<Recebimento> findByLojaAndSituacao(Loja loja, Integer situacao, Integer situacao2, Integer situacao3);

    List<Recebimento> findByLojaAndFechamento(Loja loja, Fechamento fechamento);

    public List<ItemRecebido> orderItensByIdProdutoAndNumeroItemProduto(
            List itens);

    public List orderListByIdRecebimento(List<Recebimento> listToOrder);

    public List<Recebimento> findByLojaAndSituacaoAndPeriodo(Integer idLoja, Integer situacao1, Date dataInicial, Date dataFinal);

    public Recebimento findByNumeroDocumento(String numeroDocumento);

    /**
     * Returns a BigDecimal total for a shop id and a GRM number given as a String, while
     * findByLojaAndSituacaoAndPeriodoLazy takes the GRM number as an Integer.
     */
    BigDecimal valorTotalGRM(Integer idLoja, String numeroGrm);

    void delete(Recebimento recebimento);

    /**
     * Takes the shop, one situacao, the issue period, month and year, the GRM number and the receiving period.
     */
    public List<Recebimento> findByLojaAndSituacaoAndPeriodoLazy(Integer loja, Integer situacao, Date dataInicial, Date dataFinal, Integer mes, Integer ano, Integer numeroGRM,
            Date dataInicialRecebimento, Date dataFinalRecebimento);

}
