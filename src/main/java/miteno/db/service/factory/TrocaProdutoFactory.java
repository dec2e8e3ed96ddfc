/*
 * Copies a persistence-layer product exchange into a service bean, converting both the returned
 * and the delivered item through ItemProdutoFactory.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.TrocaProduto;

public class TrocaProdutoFactory {

	public static TrocaProduto fbricate( miteno.db.hibernate.bean.TrocaProduto bean) {
		
		// No null check is made, so the bean argument must not be null.
		TrocaProduto troca = new TrocaProduto();
		
		troca.setAno(bean.getAno());
		troca.setMes(bean.getMes());
		troca.setDataTroca(bean.getDataTroca());
		troca.setIdTroca(bean.getIdTroca());
		troca.setVenda(bean.getVenda());
		troca.setItemDevolvido(ItemProdutoFactory.fabricate(bean.getItemDevolvido()));
		troca.setItemEntregue(ItemProdutoFactory.fabricate(bean.getItemEntregue()));
		troca.setQuantidade(bean.getQuantidade());
		
		return troca;
	}

}
