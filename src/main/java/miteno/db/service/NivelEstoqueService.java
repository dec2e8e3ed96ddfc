/*
 * Service operations on NivelEstoque records: saving, lookups by item, shop and closing, and the
 * last peak for a product item, optionally per shop.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.NivelEstoque;

public interface NivelEstoqueService {

    List<NivelEstoque> findByItemEstoque(ItemEstoque itemEstoque);

    void save(NivelEstoque nivelEstoque);

    NivelEstoque getUltimoPicoByItemProduto(Integer idItem);

    NivelEstoque getUltimoPicoByItemProdutoAndLoja(Integer idItem, Loja loja);

    /**
     * Unlike the ItemEstoque overload, this one takes an id and yields one record rather than a
     * list.
     */
    NivelEstoque findByItemEstoque(Integer idItemEstoque);

    List<NivelEstoque> findByLoja(Loja loja);

    List<NivelEstoque> findByLojaAndFechamento(Loja loja, Fechamento fechamento);

}
