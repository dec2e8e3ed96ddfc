/*
 * Converts a service product exchange into a Hibernate TrocaProduto. It copies the period, date,
 * id, sale and quantity, and maps the returned and delivered items each through
 * ItemProdutoFactory.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.TrocaProduto;

public class TrocaProdutoFactory {

    public static TrocaProduto fabricate(miteno.db.service.bean.TrocaProduto bean) {
        // There is no null check, so a null bean throws NullPointerException at the first getter.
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
