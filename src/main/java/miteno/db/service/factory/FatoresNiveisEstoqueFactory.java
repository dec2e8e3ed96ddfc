/*
 * Converts a persistence stock-level factor bean into a service bean, copying the same factors as
 * the depot variant plus the reorder point; null input gives null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.FatoresNiveisEstoque;

public class FatoresNiveisEstoqueFactory {
	
	public static FatoresNiveisEstoque fabricate(miteno.db.hibernate.bean.FatoresNiveisEstoque hibernate) {
		if(hibernate == null){
			return null;
		}else{
			FatoresNiveisEstoque bean = new FatoresNiveisEstoque();
			
			bean.setIdFatorNiveisEstoque(hibernate.getIdFatorNiveisEstoque());
			bean.setFatorMaximo(hibernate.getFatorMaximo());
			bean.setFatorMinimo(hibernate.getFatorMinimo());
			bean.setFatorOperacional(hibernate.getFatorOperacional());
			bean.setPontoReposicao(hibernate.getPontoReposicao());
			return bean;
		}
	}

}
