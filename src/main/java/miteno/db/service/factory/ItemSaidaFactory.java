/*
 * Dispatches a persistence outgoing item to the factory for its concrete type. It checks received,
 * adjustment, GMP and loan items in that order, so the first matching type wins, and it returns
 * the resulting service bean as an ItemSaida.
 */
package miteno.db.service.factory;

import miteno.db.hibernate.bean.ItemAjusteMovimentacao;
import miteno.db.hibernate.bean.ItemEmprestimo;
import miteno.db.hibernate.bean.ItemGmp;
import miteno.db.hibernate.bean.ItemRecebido;
import miteno.db.service.bean.ItemSaida;

public class ItemSaidaFactory
{
	public static ItemSaida fabricate (miteno.db.hibernate.bean.ItemSaida itemSaidaHibernate)
	{
		if (itemSaidaHibernate instanceof ItemRecebido)
			return ItemRecebidoFactory.fabricate ((ItemRecebido) itemSaidaHibernate);
		else if (itemSaidaHibernate instanceof ItemAjusteMovimentacao)
			return ItemAjusteMovimentacaoFactory.fabricate ((ItemAjusteMovimentacao) itemSaidaHibernate);
		else if (itemSaidaHibernate instanceof ItemGmp)
			return ItemGmpFactory.fabricate ((ItemGmp) itemSaidaHibernate);
		else if (itemSaidaHibernate instanceof ItemEmprestimo)
			return ItemEmprestimoFactory.fabricate ((ItemEmprestimo) itemSaidaHibernate);

		// Reached for null, because instanceof is false for null, and for any other subtype of
		// ItemSaida.
		throw new dextra.util.exceptions.RuntimeException ("Item de Saida invalido!!");
	}

}
