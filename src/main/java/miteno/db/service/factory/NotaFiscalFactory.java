/*
 * Builds a service-layer NotaFiscal from a persistence-layer one, copying its scalar fields and
 * looking the supplier up by CNPJ. When an item set is given, each item is converted, its product
 * replaced by the one found by code, linked back to the new nota, and the list sorted by product
 * code. The one-argument overload passes no items, so the item list stays unset.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.ItemProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Fornecedor;
import miteno.db.service.bean.ItemNotaFiscal;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.NotaFiscal;

public class NotaFiscalFactory {
	public static NotaFiscal fabricate(
			miteno.db.hibernate.bean.NotaFiscal notaFiscal) {
		return fabricate(notaFiscal, null);
	}

	public static NotaFiscal fabricate(
			miteno.db.hibernate.bean.NotaFiscal notaFiscal,
			Set itensNotaFiscal) {
		if (notaFiscal == null) {
			return null;
		}

		NotaFiscal result = new NotaFiscal();
		result.setNumeroNotaFiscal(notaFiscal.getNumeroNotaFiscal());
		result.setDataEmissao(notaFiscal.getDataEmissao());
		result.setDataEstocagem(notaFiscal.getDataEstocagem());
		result.setDataHomologacao(notaFiscal.getDataHomologacao());
		result.setDataRecebimento(notaFiscal.getDataRecebimento());
		result.setNumeroEmpenho(notaFiscal.getNumeroEmpenho());
		result.setEstadoRecebimento(notaFiscal.getEstadoRecebimento());
		result.setIdNotaFiscal(notaFiscal.getIdNotaFiscal());
		result.setNumeroLaudo(notaFiscal.getNumeroLaudo());
		
		// The supplier is not converted from the source bean; one fornecedor service lookup by
		// CNPJ is made per call.
		Fornecedor fornecedor = ServiceManager.getFornecedorService().findByCnpj(notaFiscal.getCnpjFornecedor());
		result.setFornecedor(fornecedor);
		
		result.setObservacaoHomologacao(notaFiscal.getObservacaoHomologacao());
		
		result.setMes(notaFiscal.getMes());
		result.setAno(notaFiscal.getAno());
		
		ItemProdutoService service = ServiceManager.getItemProdutoService();
		
		// A null set leaves itensNotaFiscal unset, while an empty set gives an empty list.
		if (itensNotaFiscal != null) {
			List<ItemNotaFiscal> itensResult = new ArrayList<ItemNotaFiscal>(
					itensNotaFiscal.size());
			Iterator itItens = itensNotaFiscal.iterator();
			while (itItens.hasNext()) {
				ItemNotaFiscal item = ItemNotaFiscalFactory
						.fabricate((miteno.db.hibernate.bean.ItemNotaFiscal) itItens
								.next());
				ItemProduto itemProduto = item.getItemProduto();
				// Dots are stripped before the lookup, e.g. "1.2.3" becomes "123"; when no product
				// matches, the whole conversion stops with a RuntimeException naming that code.
				String cod = itemProduto.getCodigoFormatado().replaceAll("\\.","");
				ItemProduto found = service.findItemProdutoSiaByCodigoMiteno(cod);
				if(found==null) throw new RuntimeException("Product not found: " + cod);
				item.setItemProduto(found);
				item.setNotaFiscal(result);
				itensResult.add(item);
			}
			// Collections.sort is stable, so items with equal product codes keep the set's
			// iteration order; codes 5, 2, 5 come out as 2, 5, 5.
			Collections.sort(itensResult, new Comparator<ItemNotaFiscal>() {
				public int compare(ItemNotaFiscal o1, ItemNotaFiscal o2) {
					Integer idProd = o1.getItemProduto().getProduto().getCodigo();
					Integer idProd2 = o2.getItemProduto().getProduto().getCodigo();
					return idProd.compareTo(idProd2);
				}
			});
			result.setItensNotaFiscal(itensResult);
		}

		return result;
	}
}
