/*
 * Builds a service-layer Recebimento from a persistence-layer one. The full fabricate copies every
 * scalar field, converts the loja, and when given a set converts each received item. It replaces
 * each item's product with the one found by its code without dots, then sorts by product code and
 * item number. The one-argument overload passes no set, so the items stay unset. fabricateLazy
 * copies the same fields as fabricate but never touches items.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import miteno.db.service.ItemProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.Recebimento;

public class RecebimentoFactory {
	public static Recebimento fabricate(miteno.db.hibernate.bean.Recebimento recebimento) {
		return fabricate(recebimento, null);
	}

	public static Recebimento fabricate(
			miteno.db.hibernate.bean.Recebimento hibernateRecebimento, Set itensRecebidos) {
		// A null source gives null; a non-null one always gets a new Recebimento.
		if (hibernateRecebimento == null) {
			return null;
		}

		Recebimento result = new Recebimento();

		result.setIdRecebimento(hibernateRecebimento.getIdRecebimento());
		result.setAno(hibernateRecebimento.getAno());
		result.setMes(hibernateRecebimento.getMes());
		result.setDataEnvio(hibernateRecebimento.getDataEnvio());
		result.setDataInclusao(hibernateRecebimento.getDataInclusao());
		result.setDataRecebimento(hibernateRecebimento.getDataRecebimento());
		result.setLoja(LojaFactory.fabricate(hibernateRecebimento.getLoja()));
		result.setSituacao(hibernateRecebimento.getSituacao());
		result.setDocumento(hibernateRecebimento.getDocumento());
		result.setModoTransporte(hibernateRecebimento.getModoTransporte());
		result.setTransportadora(hibernateRecebimento.getTransportadora());
		result.setMesRecebimento(hibernateRecebimento.getMesRecebimento());
		result.setAnoRecebimento(hibernateRecebimento.getAnoRecebimento());
		result.setValorGRM(hibernateRecebimento.getValorGRM());
		result.setValorGRMPrecoMedio(hibernateRecebimento
				.getValorGRMPrecoMedio());
		result.setObservacao(hibernateRecebimento.getObservacao());
		result.setJaComecouRetirarTranselevador(hibernateRecebimento
				.getJaComecouRetirarTranselevador());

		// A null set leaves itensRecebimento unset, while an empty set gives an empty list.
		if (itensRecebidos != null) {
			List<ItemRecebido> itensRecebido = new ArrayList<ItemRecebido>();
			Iterator itItens = itensRecebidos.iterator();
			while (itItens.hasNext()) {
				ItemRecebido item = ItemRecebidoFactory
						.fabricate((miteno.db.hibernate.bean.ItemRecebido) itItens.next());
				// The service is fetched again for each item; fetching it once before the loop
				// would have the same effect only if getItemProdutoService returns the same
				// instance each time.
				ItemProdutoService service = ServiceManager.getItemProdutoService();
				ItemProduto itemProduto = item.getItemProduto();
				// Dots are removed before the lookup, e.g. "4.5" becomes "45". When no product
				// matches, the whole conversion stops with a RuntimeException naming the code, and
				// any items already converted are discarded.
				String cod = itemProduto.getCodigoFormatado().replaceAll("\\.","");
				ItemProduto found = service.findItemProdutoSiaByCodigoMiteno(cod);
				if(found==null) throw new RuntimeException("Product not found: " + cod);
				item.setItemProduto(found);
				itensRecebido.add(item);
			}
			// The sort is by product codigo, and by item numero when the codes are equal. For
			// example, (7, 2), (7, 1) and (3, 5) as (codigo, numero) sort to (3, 5), (7, 1), (7,
			// 2).
			Collections.sort(itensRecebido, new Comparator() {
				public int compare(Object o1, Object o2) {
					ItemRecebido i1 = (ItemRecebido)o1;
					ItemRecebido i2 = (ItemRecebido)o2;
					// Objects.equals is used for the tie test, so two null codes count as equal
					// and fall through to the numero comparison.
					if(Objects.equals(i1.getItemProduto().getProduto().getCodigo(), i2.getItemProduto().getProduto().getCodigo())){
						return i1.getItemProduto().getNumero().compareTo(i2.getItemProduto().getNumero());
					} else {
						return i1.getItemProduto().getProduto().getCodigo().compareTo(i2.getItemProduto().getProduto().getCodigo());
					}
				}
			});
			result.setItensRecebimento(itensRecebido);
		}

		return result;
	}

	/**
	 * Use this overload when the items are not needed; it duplicates the field copying of
	 * fabricate, so a new field must be added in both places.
	 */
	public static Recebimento fabricateLazy(
			miteno.db.hibernate.bean.Recebimento hibernateRecebimento) {
		if (hibernateRecebimento == null) {
			return null;
		}

		Recebimento result = new Recebimento();

		result.setIdRecebimento(hibernateRecebimento.getIdRecebimento());
		result.setAno(hibernateRecebimento.getAno());
		result.setMes(hibernateRecebimento.getMes());
		result.setDataEnvio(hibernateRecebimento.getDataEnvio());
		result.setDataInclusao(hibernateRecebimento.getDataInclusao());
		result.setDataRecebimento(hibernateRecebimento.getDataRecebimento());
		result.setLoja(LojaFactory.fabricate(hibernateRecebimento.getLoja()));
		result.setSituacao(hibernateRecebimento.getSituacao());
		result.setDocumento(hibernateRecebimento.getDocumento());
		result.setModoTransporte(hibernateRecebimento.getModoTransporte());
		result.setTransportadora(hibernateRecebimento.getTransportadora());
		result.setMesRecebimento(hibernateRecebimento.getMesRecebimento());
		result.setAnoRecebimento(hibernateRecebimento.getAnoRecebimento());
		result.setValorGRM(hibernateRecebimento.getValorGRM());
		result.setValorGRMPrecoMedio(hibernateRecebimento
				.getValorGRMPrecoMedio());
		result.setObservacao(hibernateRecebimento.getObservacao());
		result.setJaComecouRetirarTranselevador(hibernateRecebimento
				.getJaComecouRetirarTranselevador());

		return result;
	}
}
