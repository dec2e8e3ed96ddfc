/*
 * Converts a service-layer commitment product line into its entity. The composite key is copied
 * into a fresh key object, and the product is converted through ProdutoFactory.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.EmpenhoProduto;
import miteno.db.hibernate.bean.EmpenhoProdutoPK;

public class EmpenhoProdutoFactory {
	
	public static EmpenhoProduto fabricate(final miteno.db.service.bean.EmpenhoProduto empenhoProduto) {
		if (empenhoProduto == null) {
			return null;
		}
		EmpenhoProduto result = new EmpenhoProduto();

		EmpenhoProdutoPK pk = new EmpenhoProdutoPK();
		// getComp_id() must be non-null here, or this call throws NullPointerException.
		pk.setIdProduto(empenhoProduto.getComp_id().getIdProduto());
		pk.setNumeroEmpenho(empenhoProduto.getComp_id().getNumeroEmpenho());
		
		result.setComp_id(pk);
		result.setProduto(ProdutoFactory.fabricate(empenhoProduto.getProduto()));
		result.setQtdeRecebida(empenhoProduto.getQtdeRecebida());
		result.setQtdeSaldo(empenhoProduto.getQtdeSaldo());
		result.setValor(empenhoProduto.getValor());
		
		return result;

	}

}
