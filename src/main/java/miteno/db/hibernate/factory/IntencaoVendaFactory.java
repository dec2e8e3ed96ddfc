/*
 * Converts a service-layer sale intention into a Hibernate IntencaoVenda, along with its loja,
 * posto and all of its items. After each item is converted, its back-reference is pointed at the
 * one parent instance being built here. This makes the whole graph share a single IntencaoVenda.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import miteno.db.hibernate.bean.IntencaoVenda;
import miteno.db.hibernate.bean.ItemIntencaoVenda;
import miteno.db.service.factory.PostoFactory;

public class IntencaoVendaFactory {

	public static final IntencaoVenda fabricate(
			miteno.db.service.bean.IntencaoVenda pServiceVenda) {
		IntencaoVenda h = new IntencaoVenda();

		// A null input returns null.
		if (pServiceVenda == null)
			return null;

		h.setAno(pServiceVenda.getAno());
		h.setDataInclusao(pServiceVenda.getDataInclusao());
		h.setEstado(pServiceVenda.getEstado());
		h.setIdIntencaoVenda(pServiceVenda.getIdIntencaoVenda());
		h.setLoja(LojaFactory.fabricate(pServiceVenda.getLoja()));
		h.setMes(pServiceVenda.getMes());
		h.setNomeComprador(pServiceVenda.getNomeComprador());
		h.setTelefoneComprador(pServiceVenda.getTelefoneComprador());
		h.setEmailComprador(pServiceVenda.getEmailComprador());
		// PostoFactory here is the one imported from the service factory package.
		h.setPostoEfetivo(PostoFactory.fabricate(pServiceVenda.getPostoEfetivo()));

		// The service item collection is iterated directly, so it must not be null; an empty one
		// gives an empty set.
		Iterator it = pServiceVenda.getItensIntencaoVenda().iterator();
		Set lista = new HashSet();

		while (it.hasNext()) {

			ItemIntencaoVenda hItem = ItemIntencaoVendaFactory
					.fabricate((miteno.db.service.bean.ItemIntencaoVenda) it.next());

			// ItemIntencaoVendaFactory leaves the parent unset, so it is linked here to h, the
			// same instance that is returned.
			hItem.setIntencaoVenda(h);
			lista.add(hItem);
		}

		h.setItensIntencaoVenda(lista);

		return h;
	}
}
