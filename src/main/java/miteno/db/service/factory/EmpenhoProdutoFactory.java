/*
 * Converts a persistence commitment product line into a service bean, copying its composite key
 * into a new key object, converting the product and copying quantities and value. The source must
 * have a non-null composite key.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.EmpenhoProduto;
import miteno.db.service.bean.EmpenhoProdutoPK;

public class EmpenhoProdutoFactory {
	
	public static EmpenhoProduto fabricate(miteno.db.hibernate.bean.EmpenhoProduto empenhoProduto) {
		if(empenhoProduto == null){
			return null;
		}else{
			EmpenhoProduto result = new EmpenhoProduto();
			EmpenhoProdutoPK pk = new EmpenhoProdutoPK();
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
}
