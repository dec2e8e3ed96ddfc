/*
 * Converts service stock-transfer items into Hibernate ItemRemanejamento beans, either one at a
 * time or a whole set into a new HashSet. The set overloads loop over the input and call the
 * single-item converters. The variant that takes a Hibernate RemanejamentoEstoque also links each
 * item back to that parent. The one without it leaves the parent unset.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import miteno.db.hibernate.bean.ItemRemanejamento;
import miteno.db.hibernate.bean.RemanejamentoEstoque;

public class ItemRemanejamentoFactory {

	/**
	 * Returns null for null input; the item has no parent set.
	 */
	public static ItemRemanejamento fabricate(
			miteno.db.service.bean.ItemRemanejamento i) {

		if (i == null)
			return null;

		ItemRemanejamento iRemanejamento = new ItemRemanejamento();

		iRemanejamento.setIdItemRemanejamento(i.getIdItemRemanejamento());
		iRemanejamento.setQuantidade(i.getQuantidade());
		iRemanejamento.setValor(i.getValor());
		iRemanejamento.setItemProduto(ItemProdutoFactory.fabricate(i
				.getItemProduto()));
		// The average price is read from the converted product, not from the service item, so it
		// follows ItemProduto's precoMedio.
		iRemanejamento.setPrecoMedio(iRemanejamento.getItemProduto()
				.getPrecoMedio());

		return iRemanejamento;
	}

	/**
	 * Each element must be a service ItemRemanejamento, or the cast fails. Items that are equal,
	 * and null entries, collapse into one element in the HashSet.
	 */
	public static java.util.Set fabricate(java.util.Set itens) {

		Set<ItemRemanejamento> sItens = new HashSet<ItemRemanejamento>();

		Iterator itItens = itens.iterator();
		while (itItens.hasNext()) {
			miteno.db.service.bean.ItemRemanejamento item = (miteno.db.service.bean.ItemRemanejamento) itItens
					.next();
			sItens.add(fabricate(item));
		}

		return sItens;
	}

	/**
	 * Like the one-argument set overload, but every item points to the same hRemanejamento
	 * instance.
	 */
	public static Set fabricate(java.util.Set itensRemanejamento,
			RemanejamentoEstoque hRemanejamento) {
		Set<ItemRemanejamento> sItens = new HashSet<ItemRemanejamento>();

		Iterator itItens = itensRemanejamento.iterator();
		while (itItens.hasNext()) {
			miteno.db.service.bean.ItemRemanejamento item = (miteno.db.service.bean.ItemRemanejamento) itItens
					.next();
			sItens.add(fabricate(item, hRemanejamento));
		}

		return sItens;
	}

	/**
	 * The same mapping as the public single-item method, plus the back-reference to the given
	 * parent.
	 */
	private static ItemRemanejamento fabricate(
			miteno.db.service.bean.ItemRemanejamento i,
			RemanejamentoEstoque remanejamento) {

		if (i == null)
			return null;

		ItemRemanejamento iRemanejamento = new ItemRemanejamento();

		iRemanejamento.setIdItemRemanejamento(i.getIdItemRemanejamento());
		iRemanejamento.setQuantidade(i.getQuantidade());
		iRemanejamento.setValor(i.getValor());
		iRemanejamento.setItemProduto(ItemProdutoFactory.fabricate(i
				.getItemProduto()));
		iRemanejamento.setPrecoMedio(iRemanejamento.getItemProduto()
				.getPrecoMedio());
		iRemanejamento.setRemanejamentoEstoque(remanejamento);

		return iRemanejamento;

	}

}
