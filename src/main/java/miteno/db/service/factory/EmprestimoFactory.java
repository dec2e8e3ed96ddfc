/*
 * Converts a persistence loan into a service bean, copying its header fields and converting its
 * military organisation. When items are given, it converts each item and then replaces the item's
 * product with one looked up through the product service by the code with its dots stripped. A
 * code that finds no product aborts the whole conversion with a runtime exception, so a loan is
 * either fully converted or not returned at all.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.service.ItemProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Emprestimo;
import miteno.db.service.bean.ItemEmprestimo;
import miteno.db.service.bean.ItemProduto;

public class EmprestimoFactory {
	
	/**
	 * Skips the items, so no product lookups happen and the item list stays unset.
	 */
	public static Emprestimo fabricate(miteno.db.hibernate.bean.Emprestimo emprestimo) {
		return fabricate(emprestimo, null);
	}

	public static Emprestimo fabricate(miteno.db.hibernate.bean.Emprestimo emprestimo, Set itensEmprestimo) {
		
		if(emprestimo == null){
			return null;
		}else{
			Emprestimo result = new Emprestimo();
			result.setDataEmprestimo(emprestimo.getDataEmprestimo());
			result.setEstado(emprestimo.getEstado());
			result.setIdEmprestimo(emprestimo.getIdEmprestimo());
			result.setOrganizacaoMilitar(OrganizacaoMilitarFactory.fabricate(emprestimo.getOrganizacaoMilitar()));
			result.setNumeroDocumento(emprestimo.getNumeroDocumento());
			result.setTipo(emprestimo.getTipo());
			result.setAno(emprestimo.getAno());
			result.setMes(emprestimo.getMes());
			result.setJaComecouRetirarTranselevador(emprestimo.getJaComecouRetirarTranselevador());
			
			if (itensEmprestimo != null) {
				List<ItemEmprestimo> itensResult = new ArrayList<ItemEmprestimo>();
				Iterator itItens = itensEmprestimo.iterator();
				while (itItens.hasNext()) {
					ItemEmprestimo item = ItemEmprestimoFactory.fabricate((miteno.db.hibernate.bean.ItemEmprestimo) itItens.next());
					
					// Replace the item's product with the one found by its unformatted code
					ItemProdutoService service = ServiceManager.getItemProdutoService();
					ItemProduto itemProduto = item.getItemProduto();
					// The dot is escaped because replaceAll takes a regular expression, and a bare
					// dot would match every character. For example, "12.345.6" becomes "123456".
					String cod = itemProduto.getCodigoFormatado().replaceAll("\\.", "");
					ItemProduto found = service.findItemProdutoSiaByCodigoMiteno(cod);
					if(found == null)
						throw new RuntimeException("Product not found: " + cod);
					item.setItemProduto(found);
					itensResult.add(item);
				}
				result.setItensEmprestimo(itensResult);
			}
			return result;
		}
		
	}
	

}
