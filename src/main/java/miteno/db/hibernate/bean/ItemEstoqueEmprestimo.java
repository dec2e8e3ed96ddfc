/*
 * Links one ItemEstoqueCentral to one ItemEmprestimo under its own id, with plain getters and
 * setters. It does not override equals, so instances compare by reference.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

public class ItemEstoqueEmprestimo implements Serializable {

    private static final long serialVersionUID = 5852883718057427671L;

    private Integer            idItemEstoqueEmprestimo;

    private ItemEstoqueCentral itemEstoqueCentral;

    private ItemEmprestimo     itemEmprestimo;

    /**
     * Leaves the id and both links null until their setters run.
     */
    public ItemEstoqueEmprestimo() {

    }

    public Integer getIdItemEstoqueEmprestimo() {
        return this.idItemEstoqueEmprestimo;
    }

    public void setIdItemEstoqueEmprestimo(Integer idItemEstoqueEmprestimo) {
        this.idItemEstoqueEmprestimo = idItemEstoqueEmprestimo;
    }

    public ItemEstoqueCentral getItemEstoqueCentral() {
        return this.itemEstoqueCentral;
    }

    public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
        this.itemEstoqueCentral = itemEstoqueCentral;
    }

    public ItemEmprestimo getItemEmprestimo() {
        return this.itemEmprestimo;
    }

    public void setItemEmprestimo(ItemEmprestimo itemEmprestimo) {
        this.itemEmprestimo = itemEmprestimo;
    }

}
