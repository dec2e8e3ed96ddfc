/*
 * Converts a service-layer loan into its Hibernate entity. The military organisation goes through
 * the service-package factory, and, when an item list is given, every item is converted and
 * attached as a set. The one-argument overload skips items entirely.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Emprestimo;
import miteno.db.service.bean.ItemEmprestimo;
import miteno.db.service.factory.OrganizacaoMilitarFactory;

public class EmprestimoFactory {

	public static Emprestimo fabricate(final miteno.db.service.bean.Emprestimo emprestimo) {
		return fabricate(emprestimo, null);
	}

	/**
	 * A null loan returns null. A null item list leaves the item collection unset, while an empty
	 * list sets an empty one.
	 */
	public static Emprestimo fabricate(final miteno.db.service.bean.Emprestimo emprestimo, final List<ItemEmprestimo> itensEmprestimo) {
		if (emprestimo == null) {
			return null;
		}
		Emprestimo result = new Emprestimo();

		result.setDataEmprestimo(emprestimo.getDataEmprestimo());
		result.setEstado(emprestimo.getEstado());
		result.setIdEmprestimo(emprestimo.getIdEmprestimo());
		result.setOrganizacaoMilitar(OrganizacaoMilitarFactory.fabricate(emprestimo.getOrganizacaoMilitar()));
		result.setNumeroDocumento(emprestimo.getNumeroDocumento());
		result.setTipo(emprestimo.getTipo());
		result.setAno(emprestimo.getAno());
		result.setMes(emprestimo.getMes());
		result.setOperacaoTranselevador(emprestimo.isOperacaoTranselevador());
		result.setJaComecouRetirarTranselevador(emprestimo.getJaComecouRetirarTranselevador());

		if (itensEmprestimo != null) {
			Set<miteno.db.hibernate.bean.ItemEmprestimo> itensResult = new HashSet<>();
			Iterator itItens = itensEmprestimo.iterator();
			while (itItens.hasNext()) {
				// Each item receives the new entity as its parent, so a new loan saves with its items.
				miteno.db.hibernate.bean.ItemEmprestimo item = ItemEmprestimoFactory.fabricate((ItemEmprestimo) itItens.next(), emprestimo);
				// This makes the item point at the entity being returned, whatever service bean
				// was handed to the item factory.
				item.setEmprestimo(result);
				itensResult.add(item);
			}
			result.setItensEmprestimo(itensResult);
		}

		return result;
	}

}
