/*
 * Holds one received product line of a Recebimento: the received quantity, the part already
 * separated, a remaining saldo, average and sale prices, and two raw Sets of related objects.
 * Through ItemSaida it exposes its id as getIdItem along with quantidade and quantidadeSeparada,
 * so code written against ItemSaida can read and update the separated amount without knowing the
 * concrete class. Equality and hashing use its own id plus the id of the linked ItemProduto.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemRecebido implements Serializable, ItemSaida {

    private static final long serialVersionUID = 7704753315027930466L;
    private Integer idItemRecebido;
    private BigDecimal	quantidade;
    private BigDecimal quantidadeSeparada;
    private BigDecimal	saldo;
    private BigDecimal  precoMedio;  
    private BigDecimal  precoDeVenda;
    /**
     * Raw Set, so the compiler does not check the element type.
     */
    private Set itensProduto;
    private Set itemEstorno;
    private ItemProduto	itemProduto;
    private Recebimento recebimento;


    /**
     * Sets only quantidade and the two links; the id, quantidadeSeparada, saldo and both prices
     * stay null.
     */
    public ItemRecebido(BigDecimal quantidade, ItemProduto ItemProduto, Recebimento Recebimento) {
        this.quantidade = quantidade;
        this.itemProduto = ItemProduto;
        this.recebimento = Recebimento;
    }

    public ItemRecebido() {
    }

    public Integer getIdItemRecebido() {
        return this.idItemRecebido;
    }

    public void setIdItemRecebido(Integer idItemRecebido) {
        this.idItemRecebido = idItemRecebido;
    }

    public BigDecimal getQuantidade() {
        return this.quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }
    
    public BigDecimal getQuantidadeSeparada() {
        return quantidadeSeparada;
    }

    public void setQuantidadeSeparada(BigDecimal quantidadeSeparada) {
        this.quantidadeSeparada = quantidadeSeparada;
    }

    public BigDecimal getSaldo() {
        return this.saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }
    
    public BigDecimal getPrecoMedio() {
        return this.precoMedio;
    }

    public void setPrecoMedio(BigDecimal precoMedio) {
        this.precoMedio = precoMedio;
    }

    public ItemProduto getItemProduto() {
        return this.itemProduto;
    }

    public void setItemProduto(ItemProduto ItemProduto) {
        this.itemProduto = ItemProduto;
    }

    public Recebimento getRecebimento() {
        return this.recebimento;
    }

    public void setRecebimento(Recebimento Recebimento) {
        this.recebimento = Recebimento;
    }

    public String toString() {
        return new ToStringBuilder(this)
        .append("quantidade", getQuantidade())
        .toString();
    }

    public boolean equals(Object other) {
        if ( !(other instanceof ItemRecebido) ) return false;
        ItemRecebido castOther = (ItemRecebido) other;
        // Calls getItemProduto() on both objects, so each must have an ItemProduto set or a
        // NullPointerException is thrown. When both item ids are null, equality depends on the
        // ItemProduto ids alone.
        return new EqualsBuilder()
        .append(this.getIdItemRecebido(), castOther.getIdItemRecebido())
        .append(this.getItemProduto().getIdItemProduto(), castOther.getItemProduto().getIdItemProduto())
        .isEquals();
    }

    public int hashCode() {
        // Uses the same two values as equals, so it also needs a non-null ItemProduto.
        return new HashCodeBuilder()
        .append(getIdItemRecebido())
        .append(getItemProduto().getIdItemProduto())
        .toHashCode();
    }
    public Set getItensProduto() {
        return itensProduto;
    }

    public void setItensProduto(Set itensProduto) {
        this.itensProduto = itensProduto;
    }

    public BigDecimal getPrecoDeVenda() {
        return precoDeVenda;
    }

    public void setPrecoDeVenda(BigDecimal precoDeVenda) {
        this.precoDeVenda = precoDeVenda;
    }

    /**
     * This getter and setter pair exposes the bean property itemEstornado, while the field itself
     * is named itemEstorno.
     */
    public Set getItemEstornado() {
        return itemEstorno;
    }

    public void setItemEstornado(Set itensEstornados) {
        this.itemEstorno = itensEstornados;
    }

    /**
     * Fulfils ItemSaida.getIdItem by returning the same Integer as getIdItemRecebido, which is
     * null before an id is set.
     */
    public Integer getIdItem() {
	return getIdItemRecebido();
    }

}
