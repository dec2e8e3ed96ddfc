/*
 * Converts a persistence-layer adjustment into the service-layer AjusteMovimentacao. It copies the
 * scalar fields, maps the origin identifier through OrigemAjusteMovimentacao, and converts the
 * store through LojaFactory. When an item set is supplied, ItemAjusteMovimentacaoFactory converts
 * each item, and that item's product is replaced by the one ItemProdutoService finds under its
 * dotless formatted code.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.ItemProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.OrigemAjusteMovimentacao;

public class AjusteMovimentacaoFactory {

	/**
	 * Passes null for the items, so the result's item list is never set.
	 */
	public static AjusteMovimentacao fabricate(miteno.db.hibernate.bean.AjusteMovimentacao ajuste) {
		return fabricate(ajuste, null);
	}
	
	public static AjusteMovimentacao fabricate(miteno.db.hibernate.bean.AjusteMovimentacao ajuste, Set itensAjusteMovimentacao) {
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
		result.setJaComecouRetirarTranselevador(ajuste.getJaComecouRetirarTranselevador());
		result.setOrigem(OrigemAjusteMovimentacao.origemComIdentificador(ajuste.getOrigem()));
		result.setDocumentoOrigemId(ajuste.getIdDocumentoOrigem());
		
		if (itensAjusteMovimentacao != null) {
			List<ItemAjusteMovimentacao> itensResult = new ArrayList<ItemAjusteMovimentacao>();
			ItemProdutoService service = ServiceManager.getItemProdutoService();
			for (Iterator itItens = itensAjusteMovimentacao.iterator(); itItens.hasNext();) {
				ItemAjusteMovimentacao item = ItemAjusteMovimentacaoFactory.fabricate((miteno.db.hibernate.bean.ItemAjusteMovimentacao) itItens.next());
				
				ItemProduto itemProduto = item.getItemProduto();
				
				// The regex escapes the dot so only literal dots are removed, for example
				// 12.345.678 becomes 12345678. An unescaped dot would match every character and
				// leave an empty code. This step requires the converted item to have a non-null
				// product.
				String cod = itemProduto.getCodigoFormatado().replaceAll("\\.", "");

				ItemProduto found = service.findItemProdutoSiaByCodigoMiteno(cod);

				if (found != null) {
					item.setItemProduto(found);
				} else {
					// One unmatched code aborts the whole conversion, and no partial result is
					// returned.
					throw new RuntimeException("Product not found: "+cod);
				}
				
				itensResult.add(item);
			}
			
			result.setItensAjusteMovimentacao(itensResult);
		}
		
		result.setLoja(LojaFactory.fabricate(ajuste.getLoja()));
		
		return result;
	}
}
