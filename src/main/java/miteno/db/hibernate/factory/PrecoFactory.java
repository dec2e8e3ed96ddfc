/*
 * Converts a service Preco into the Hibernate bean. It copies the effective month and year, the
 * change date, the id and the value, and stores only the product's codigo as idProduto.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.Preco;

public class PrecoFactory {

    public static Preco fabricate(miteno.db.service.bean.Preco servicePreco){
        if(servicePreco == null) 
            return null;
        
        Preco preco = new Preco();
        preco.setAnoEntradaVigor(servicePreco.getAnoEntradaVigor());
        preco.setDataAlteracao(servicePreco.getDataAlteracao());
        preco.setIdPreco(servicePreco.getIdPreco());
        preco.setMesEntradaVigor(servicePreco.getMesEntradaVigor());
        preco.setPreco(servicePreco.getPreco());
        // A product is required here: if getProduto() is null this throws NullPointerException,
        // even though a null Preco itself returns null.
        preco.setIdProduto(servicePreco.getProduto().getCodigo());

        return preco;
    }
}
