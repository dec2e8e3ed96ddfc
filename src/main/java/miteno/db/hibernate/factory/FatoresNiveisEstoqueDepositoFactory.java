/*
 * Copies the deposit stock-level factors (maximum, minimum, operational) and their id into a new
 * entity, or returns null for null input. Unlike FatoresNiveisEstoqueFactory, it copies no
 * pontoReposicao.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.FatoresNiveisEstoqueDeposito;

public class FatoresNiveisEstoqueDepositoFactory {

	public static FatoresNiveisEstoqueDeposito fabricate(final miteno.db.service.bean.FatoresNiveisEstoqueDeposito serviceBean) {
		if (serviceBean == null) {
			return null;
		}
		FatoresNiveisEstoqueDeposito bean = new FatoresNiveisEstoqueDeposito();

		bean.setIdFatorNiveisEstoque(serviceBean.getIdFatorNiveisEstoque());

		bean.setFatorMaximo(serviceBean.getFatorMaximo());
		bean.setFatorMinimo(serviceBean.getFatorMinimo());
		bean.setFatorOperacional(serviceBean.getFatorOperacional());
		
		return bean;		
	}

}
