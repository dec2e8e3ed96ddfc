/*
 * Converts service products into Hibernate Produto beans, optionally with their items. The
 * single-product path copies the descriptive fields and maps the unit through
 * UnidadeMedidaFactory. When an item list is given, each item is converted by ItemProdutoFactory
 * together with the service product. The list overload builds every product with its own
 * getItensProduto() list.
 */
package miteno.db.hibernate.factory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.common.db.hibernate.bean.Produto;
import miteno.db.service.bean.ItemProduto;

public class ProdutoFactory {

    public static Produto fabricate(miteno.db.service.bean.Produto serviceProduto) {
        // Passing a null list leaves itemProdutos unassigned on the result.
        return fabricate(serviceProduto, null);
    }

    public static Produto fabricate(miteno.db.service.bean.Produto serviceProduto,
            List<ItemProduto> itens) {
        if(serviceProduto == null) 
            return null;

        // Compõe o prouto em si
        Produto produto = new Produto();
        produto.setDescricao(serviceProduto.getDescricao());
        // The service codigo becomes the Hibernate idProduto.
        produto.setIdProduto(serviceProduto.getCodigo());
        produto.setUnidadeMedida(UnidadeMedidaFactory.
                fabricate(serviceProduto.getUnidade()));
        produto.setEmbalagem(serviceProduto.getEmbalagem());
        produto.setItensEmbalagem(serviceProduto.getItensEmbalagem());
        produto.setAtivo(serviceProduto.getAtivo());
        produto.setJaIniciouRemanejamento(serviceProduto.getJaIniciouRemanejamento());

        // Compõe os itens do produto
        if(itens != null) {
            Set<miteno.common.db.hibernate.bean.ItemProduto> itensResult =
                new HashSet<miteno.common.db.hibernate.bean.ItemProduto>();
            Iterator itItens = itens.iterator();
            while(itItens.hasNext()) {
                miteno.common.db.hibernate.bean.ItemProduto item =
                    ItemProdutoFactory.fabricate((ItemProduto)itItens.next(), serviceProduto);
                itensResult.add(item);
            }
            produto.setItemProdutos(itensResult);
        }

        return produto;
    }

    public static List<Produto> fabricate(List<miteno.db.service.bean.Produto> produtos){
        List<Produto> ret = new ArrayList<Produto>();

        // The output keeps the input order and size. A null element throws at
        // produto.getItensProduto() before fabricate could return null, and a null list throws
        // when the loop starts.
        for(miteno.db.service.bean.Produto produto : produtos)
            ret.add(fabricate(produto,produto.getItensProduto()));

        return ret;
    }

}
