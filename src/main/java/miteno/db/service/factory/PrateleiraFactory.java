/*
 * Turns a persistence-layer Prateleira into a service-layer one. The full fabricate also converts
 * the estante and, when given a set, each LocalizacaoEstoque in set iteration order. The
 * one-argument overload passes no set, and fabricateLazy copies only the description, id and
 * volume.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.bean.Prateleira;

public class PrateleiraFactory {
	public static Prateleira fabricate(
			miteno.db.hibernate.bean.Prateleira prateleira) {
		return fabricate(prateleira, null);
	}

	public static Prateleira fabricate(
			miteno.db.hibernate.bean.Prateleira prateleira, Set itens) {
		if (prateleira == null) {
			return null;
		}

		Prateleira result = new Prateleira();

		result.setDescricaoPrateleira(prateleira.getDescricaoPrateleira());
		result.setEstante(EstanteFactory.fabricate(prateleira.getEstante()));
		// The getter is named getPrateleiraId while the setter is setIdPrateleira; both hold the
		// same id.
		result.setIdPrateleira(prateleira.getPrateleiraId());
		result.setVolumeComporta(prateleira.getVolumeComporta());

		// With a null set, itensEstoqueCentral stays unset; the items are not sorted.
		if (itens != null) {
			List<LocalizacaoEstoque> itensResult = new ArrayList<LocalizacaoEstoque>();
			Iterator itItens = itens.iterator();

			while (itItens.hasNext()) {
				LocalizacaoEstoque item = LocalizacaoEstoqueFactory
						.fabricate((miteno.db.hibernate.bean.LocalizacaoEstoque) itItens
								.next());
				itensResult.add(item);
			}

			result.setItensEstoqueCentral(itensResult);

		}

		return result;

	}

	/**
	 * Leaves out both the estante and the items, so neither EstanteFactory nor
	 * LocalizacaoEstoqueFactory is called.
	 */
	public static Prateleira fabricateLazy(
			miteno.db.hibernate.bean.Prateleira prateleira) {
		if (prateleira == null) {
			return null;
		}

		Prateleira result = new Prateleira();

		result.setDescricaoPrateleira(prateleira.getDescricaoPrateleira());
		result.setIdPrateleira(prateleira.getPrateleiraId());
		result.setVolumeComporta(prateleira.getVolumeComporta());

		return result;

	}

}
