/*
 * Converts a persistence product movement into its service bean. It copies id, quantity, type and
 * date, and converts the stock location through LocalizacaoEstoqueFactory.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.MovimentacaoProduto;

public class MovimentacaoProdutoFactory
{
	public static MovimentacaoProduto fabricate (miteno.db.hibernate.bean.MovimentacaoProduto bean)
	{
		// There is no null guard here, so bean must be non-null or the first getter throws
		// NullPointerException.
		MovimentacaoProduto result = new MovimentacaoProduto();
		result.setIdItemMovimentacao(bean.getIdItemMovimentacao());
		result.setLocalizacao(LocalizacaoEstoqueFactory.fabricate(bean.getLocalizacao()));
		result.setQuantidade(bean.getQuantidade());
		result.setTipo(bean.getTipo());
        result.setDataMovimentacao(bean.getDataMovimentacao());
		
		return result;
	}

}
