/*
 * Links one ItemEstoqueCentral to one ItemAjusteMovimentacao under its own id, with plain getters
 * and setters for the three fields. It overrides neither equals nor hashCode, so two instances are
 * equal only when they are the same object.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

public class ItemEstoqueAjusteMovimentacao implements Serializable {

    private static final long serialVersionUID = 1202249934535652085L;

    /**
     * Null until set; the class declares no constructor that assigns it.
     */
    private Integer                  idItemEstoqueAjusteMovimentacao;

    private ItemEstoqueCentral       itemEstoqueCentral;

    private ItemAjusteMovimentacao itemAjusteMovimentacao;

    public Integer getIdItemEstoqueAjusteMovimentacao() {
        return this.idItemEstoqueAjusteMovimentacao;
    }

    public void setIdItemEstoqueAjusteMovimentacao(Integer idItemEstoqueAjusteMovimentacao) {
        this.idItemEstoqueAjusteMovimentacao = idItemEstoqueAjusteMovimentacao;
    }

    public ItemEstoqueCentral getItemEstoqueCentral() {
        return this.itemEstoqueCentral;
    }

    public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
        this.itemEstoqueCentral = itemEstoqueCentral;
    }

    public ItemAjusteMovimentacao getItemAjusteMovimentacao() {
        return itemAjusteMovimentacao;
    }

    public void setItemAjusteMovimentacao(ItemAjusteMovimentacao itemAjusteMovimentacao) {
        this.itemAjusteMovimentacao = itemAjusteMovimentacao;
    }

}
