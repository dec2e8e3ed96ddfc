/*
 * Builds a Hibernate MovimentacaoProduto from its service counterpart. It copies the id, quantity,
 * type and date, and converts the stock location through LocalizacaoEstoqueFactory.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.MovimentacaoProduto;

public class MovimentacaoProdutoFactory {

    public static MovimentacaoProduto fabricate(miteno.db.service.bean.MovimentacaoProduto vo) {
        MovimentacaoProduto result = new MovimentacaoProduto();

        // The argument is dereferenced without a null check, so a null input throws
        // NullPointerException here.
        result.setIdItemMovimentacao(vo.getIdItemMovimentacao());
        result.setLocalizacao(LocalizacaoEstoqueFactory.fabricate(vo.getLocalizacao()));
        result.setQuantidade(vo.getQuantidade());
        result.setTipo(vo.getTipo());
        result.setDataMovimentacao(vo.getDataMovimentacao());

        return result;
    }
}
