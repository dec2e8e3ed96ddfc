/*
 * Copies the stock-level factors, including pontoReposicao, and their id from a service bean into
 * a new entity, or returns null for null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.FatoresNiveisEstoque;

public class FatoresNiveisEstoqueFactory {

	public static FatoresNiveisEstoque fabricate(final miteno.db.service.bean.FatoresNiveisEstoque serviceBean) {
		if (serviceBean == null) {
			return null;
		}
		FatoresNiveisEstoque bean = new FatoresNiveisEstoque();

		bean.setIdFatorNiveisEstoque(serviceBean.getIdFatorNiveisEstoque());

		bean.setFatorMaximo(serviceBean.getFatorMaximo());
		bean.setFatorMinimo(serviceBean.getFatorMinimo());
		bean.setFatorOperacional(serviceBean.getFatorOperacional());
		bean.setPontoReposicao(serviceBean.getPontoReposicao());
		
		return bean;		
	}

}
