/*
 * Converts a service product item into a Hibernate ItemProduto, copying the size, number, active
 * flag, average price and SDAB fields. The product can come from the item or from a
 * caller-supplied override.
 */
package miteno.db.hibernate.factory;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.db.service.bean.Produto;

/**
 * Returns miteno.common.db.hibernate.bean.ItemProduto, not a bean from the
 * miteno.db.hibernate.bean package.
 */
public class ItemProdutoFactory {
    
    /**
     * Uses the item's own product.
     */
    public static ItemProduto fabricate(miteno.db.service.bean.ItemProduto itemProduto){
    	return ItemProdutoFactory.fabricate(itemProduto, null);
    }
    
    /**
     * Returns null for a null source item.
     */
    public static ItemProduto fabricate(miteno.db.service.bean.ItemProduto sourceItemProduto, Produto produto){
        
        if (sourceItemProduto == null)
            return null;
        
        final ItemProduto result = new ItemProduto();

        result.setIdItemProduto(sourceItemProduto.getIdItemProduto());
        // A non-null produto overrides the item's own product. For example, fabricate(item, p)
        // converts p, and fabricate(item, null) converts item.getProduto().
        result.setProduto(ProdutoFactory.fabricate(produto == null ? sourceItemProduto.getProduto() : produto));
        result.setTamanho(sourceItemProduto.getTamanho());
        result.setNumero(sourceItemProduto.getNumero());
        result.setAtivo(sourceItemProduto.getAtivo());
        result.setPrecoMedio(sourceItemProduto.getPrecoMedio());
        result.setCodigoSDAB(sourceItemProduto.getCodigoSDAB());
        result.setItemReferenceSdab(sourceItemProduto.getItemReferenceSdab());
        
        return result;
    }   
}
