/*
 * Copies a persistence-layer NivelEstoque into a new service-layer NivelEstoque field by field,
 * and converts its nested item estoque through ItemEstoqueFactory.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.NivelEstoque;

public class NivelEstoqueFactory {

	public static NivelEstoque fabricate(
			miteno.db.hibernate.bean.NivelEstoque hibernateNivelEstoque) {
		// A null source gives null rather than an empty bean.
		if (hibernateNivelEstoque == null) {
			return null;
		}
		
		NivelEstoque nNivelEstoque = new NivelEstoque();
		nNivelEstoque.setIdNivelEstoque(hibernateNivelEstoque
				.getIdNivelEstoque());
		nNivelEstoque.setMediaPicos(hibernateNivelEstoque.getMediaPicos());
		nNivelEstoque.setDataInclusao(hibernateNivelEstoque.getDataInclusao());
		nNivelEstoque.setMes(hibernateNivelEstoque.getMes());
		nNivelEstoque.setAno(hibernateNivelEstoque.getAno());
		// The item is rebuilt by its own factory, so the result holds a service bean and not the
		// persistence one.
		nNivelEstoque.setItemEstoque(ItemEstoqueFactory
				.fabricate(hibernateNivelEstoque.getItemEstoque()));
		return nNivelEstoque;
	}

}
