/*
 * Converts a service-layer movement adjustment into its Hibernate entity. It copies the scalar
 * fields, converts the store through LojaFactory and, when an item list is given, converts each
 * item with the new entity as its parent. The one-argument overload builds the entity without
 * setting any item collection.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.AjusteMovimentacao;
import miteno.db.service.bean.ItemAjusteMovimentacao;

public class AjusteMovimentacaoFactory {

	public static AjusteMovimentacao fabricate(final miteno.db.service.bean.AjusteMovimentacao ajuste) {
		return fabricate(ajuste, null);
	}

	/**
	 * A null adjustment returns null. A null item list leaves the entity's item collection unset,
	 * while an empty list sets an empty one.
	 */
	public static AjusteMovimentacao fabricate(final miteno.db.service.bean.AjusteMovimentacao ajuste, final List<ItemAjusteMovimentacao> itensAjusteMovimentacao) {
		if (ajuste == null) {
			return null;
		}

		AjusteMovimentacao result = new AjusteMovimentacao();

		result.setDataAjuste(ajuste.getDataAjuste());
		result.setIdAjusteMovimentacao(ajuste.getIdAjusteMovimentacao());
		result.setAno(ajuste.getAno());
		result.setMes(ajuste.getMes());
		result.setNumeroDocumento(ajuste.getNumeroDocumento());
		result.setObservacao(ajuste.getObservacao());
		result.setTipo(ajuste.getTipo());
		result.setEstado(ajuste.getEstado());
		result.setDataEdicaoAjuste(ajuste.getDataEdicaoAjuste());
		result.setAjusteAquisicao(ajuste.isAjusteAquisicao());
		// The origin is stored as its identifier, or as null when the adjustment has none.
		result.setOrigem(ajuste.getOrigem() != null ? ajuste.getOrigem().getIdentificador() : null);
		result.setIdDocumentoOrigem(ajuste.getDocumentoOrigemId());
		result.setOperacaoTranselevador(ajuste.isOperacaoTranselevador());
		result.setJaComecouRetirarTranselevador(ajuste.getJaComecouRetirarTranselevador());

		if (itensAjusteMovimentacao != null) {
			Set<miteno.db.hibernate.bean.ItemAjusteMovimentacao> itensResult = new HashSet<>();
			Iterator itItens = itensAjusteMovimentacao.iterator();
			while (itItens.hasNext()) {
				// Passing result rather than the service bean makes every item reference the
				// entity returned here.
				miteno.db.hibernate.bean.ItemAjusteMovimentacao item = ItemAjusteMovimentacaoFactory.fabricate((ItemAjusteMovimentacao) itItens.next(), result);
				itensResult.add(item);
			}
			result.setItensAjusteMovimentacao(itensResult);
		}

		result.setLoja(LojaFactory.fabricate(ajuste.getLoja()));

		return result;
	}

}
