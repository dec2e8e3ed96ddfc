/*
 * Converts a persistence depot stock-level factor bean into a service bean by copying its id and
 * its maximum, minimum and operational factors; null input gives null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.FatoresNiveisEstoqueDeposito;

public class FatoresNiveisEstoqueDepositoFactory {
	
	public static FatoresNiveisEstoqueDeposito fabricate(miteno.db.hibernate.bean.FatoresNiveisEstoqueDeposito hibernate) {
		if(hibernate == null){
			return null;
		}else{
			FatoresNiveisEstoqueDeposito bean = new FatoresNiveisEstoqueDeposito();
			
			bean.setIdFatorNiveisEstoque(hibernate.getIdFatorNiveisEstoque());
			bean.setFatorMaximo(hibernate.getFatorMaximo());
			bean.setFatorMinimo(hibernate.getFatorMinimo());
			bean.setFatorOperacional(hibernate.getFatorOperacional());
			return bean;
		}
	}

}
