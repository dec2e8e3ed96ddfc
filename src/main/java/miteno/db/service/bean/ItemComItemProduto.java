package miteno.db.service.bean;

/**
 * Item que possui um ItemProduto.
 */
public interface ItemComItemProduto {

	/**
	 * Lets Guia.getItensMovimentacao treat different item beans the same way.
	 */
	public ItemProduto getItemProduto();
}
