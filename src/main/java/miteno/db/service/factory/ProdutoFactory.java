/*
 * Converts persistence-layer products into service-layer Produto beans, optionally with their
 * ItemProduto list. The single-product overload without a set leaves the items unset, while the
 * list overload always passes each product's own getItemProdutos, so every product in the list
 * gets its items.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Produto;

public class ProdutoFactory {
	public static Produto fabricate(
			miteno.common.db.hibernate.bean.Produto produto) {
		return fabricate(produto, null);
	}

	public static Produto fabricate(miteno.common.db.hibernate.bean.Produto produto, Set itensProduto) {
		if (produto == null) {
			return null;
		}

		Produto result = new Produto();

		result.setCodigo(produto.getIdProduto());
		result.setDescricao(produto.getDescricao());
		// UnidadeMedidaFactory.fabricate dereferences its argument without a null check, so a
		// product with no unit of measure throws NullPointerException here.
		result.setUnidade(UnidadeMedidaFactory.fabricate(produto.getUnidadeMedida()));
		result.setEmbalagem(produto.getEmbalagem());
		result.setItensEmbalagem(produto.getItensEmbalagem());
		result.setAtivo(produto.getAtivo());
		result.setJaIniciouRemanejamento(produto.getJaIniciouRemanejamento());

		// A null set leaves itensProduto unset; items keep the set's iteration order.
		if (itensProduto != null) {
			List<ItemProduto> itemProdutoList = newList();
			Iterator i = itensProduto.iterator();
			
			while (i.hasNext()) {
				miteno.common.db.hibernate.bean.ItemProduto hibernateItemProduto = (miteno.common.db.hibernate.bean.ItemProduto) i.next();
				itemProdutoList.add(ItemProdutoFactory.fabricate(hibernateItemProduto));
			}
			result.setItensProduto(itemProdutoList);
		}

		return result;
	}

	
	/**
	 * The list must not be null, and a null element gives a null entry in the result.
	 */
	public static List<Produto> fabricate(List<miteno.common.db.hibernate.bean.Produto> produtos) {
		List<Produto> ret = new ArrayList<Produto>();
		
		for (miteno.common.db.hibernate.bean.Produto produto : produtos) {
			ret.add(fabricate(produto, produto.getItemProdutos()));
		}
		
		return ret;
	}

	/**
	 * The items are kept in a LinkedList, while the list overload returns an ArrayList.
	 */
	private static List<ItemProduto> newList() {
		return new LinkedList<ItemProduto>();
	}
}
