/*
 * Holds one line of an IntencaoVenda: a BigDecimal quantity of one ItemProduto, linked back to its
 * parent, plus an Integer id that only setIdItemIntencaoVenda assigns. The three-argument
 * constructor fills the quantity and both links and leaves the id null. Equality and hashing use
 * only the id and the quantity, so the linked objects never take part.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemIntencaoVenda implements Serializable {

    private static final long serialVersionUID = -5068483365582580814L;
    private Integer idItemIntencaoVenda;
    private BigDecimal	quantidade;
    private ItemProduto	itemProduto;
    private IntencaoVenda intencaoVenda;


    /**
     * Leaves idItemIntencaoVenda null, so until an id is set, equality rests on the quantity
     * alone, and two null ids count as equal.
     */
    public ItemIntencaoVenda(BigDecimal quantidade, ItemProduto ItemProduto, IntencaoVenda IntencaoVenda) {
        this.quantidade				= quantidade;
        this.itemProduto			= ItemProduto;
        this.intencaoVenda			= IntencaoVenda;
    }

    public ItemIntencaoVenda() {
    }

    public Integer getIdItemIntencaoVenda() {
        return this.idItemIntencaoVenda;
    }

    public void setIdItemIntencaoVenda(Integer idItemIntencaoVenda) {
        this.idItemIntencaoVenda = idItemIntencaoVenda;
    }

    public BigDecimal getQuantidade() {
        return this.quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public ItemProduto getItemProduto() {
        return this.itemProduto;
    }

    public void setItemProduto(ItemProduto ItemProduto) {
        this.itemProduto = ItemProduto;
    }

    public IntencaoVenda getIntencaoVenda() {
        return this.intencaoVenda;
    }

    public void setIntencaoVenda(IntencaoVenda IntencaoVenda) {
        this.intencaoVenda = IntencaoVenda;
    }

    /**
     * Prints only the quantity; the id and the linked objects are left out.
     */
    public String toString() {
        return new ToStringBuilder(this)
                .append("quantidade", getQuantidade())
                .toString();
    }

    public boolean equals(Object other) {
        if (!(other instanceof ItemIntencaoVenda)) return false;
        ItemIntencaoVenda castOther = (ItemIntencaoVenda) other;

        // Compares with BigDecimal.equals, which counts scale. With equal ids, quantities 1.0 and
        // 1.00 are unequal. Two objects whose ids are both null and whose quantities are both 2
        // are equal.
        return new EqualsBuilder()
                .append(this.getIdItemIntencaoVenda(), castOther.getIdItemIntencaoVenda())
                .append(this.getQuantidade(), castOther.getQuantidade())
                .isEquals();
    }

    /**
     * Built from the same fields as equals; change both together so equal objects keep
     * hashing alike.
     */
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getIdItemIntencaoVenda())
                .append(getQuantidade())
                .toHashCode();
    }

}
