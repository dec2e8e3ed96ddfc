/*
 * Report row listing one product item in a volume. The code and description are read live from the
 * ItemProduto, and the quantity is stored as text.
 */
package miteno.db.service.bean;

public class ItemRelatorioConteudoVolume implements Comparable< ItemRelatorioConteudoVolume > {

    private ItemProduto itemProduto;
    private String      quantidade;
    

    public ItemRelatorioConteudoVolume( ItemProduto itemProduto, int quantidade ) {
        super();
        this.itemProduto = itemProduto;
        this.quantidade = String.valueOf( quantidade );
    }

    public String getCodigo() {
        return itemProduto.getCodigoFormatado();        
    }

    public String getDescricao() {
        return itemProduto.getDescricaoFormatada();
    }

    public String getQuantidade() {
        return quantidade;
    }

    /**
     * Orders rows by the formatted code as text, so "0012.01" sorts before "0012.02".
     */
    @Override
    public int compareTo(ItemRelatorioConteudoVolume o) {
        return itemProduto.getCodigoFormatado().compareTo( o.itemProduto.getCodigoFormatado() );
    }
}
