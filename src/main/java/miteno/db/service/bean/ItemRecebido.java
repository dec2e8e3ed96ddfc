/*
 * Holds one received item line, with its quantity, separated quantity, balance and prices, plus
 * links to its Recebimento and ItemProduto. It serves as an ItemSaida for outgoing movement and as
 * a Selecionavel for selection in lists, keeping the selection flag in its own field. Nothing is
 * derived here: saldo, precoMedio and precoDeVenda hold whatever callers set.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.db.hibernate.bean.ItemEstorno;

public class ItemRecebido implements Serializable, ItemSaida, Selecionavel {

    private static final long  serialVersionUID = 9045079557018091782L;

    // Propriedades
    private Integer            idItemRecebido;
    private BigDecimal         quantidade;
    /**
     * Written and read through ItemSaida; it stays null until a caller sets it.
     */
    private BigDecimal         quantidadeSeparada;
    private ItemProduto        itemProduto;
    private Recebimento        recebimento;
    private BigDecimal         saldo;
    private BigDecimal         precoMedio;
    private BigDecimal         precoDeVenda;

    /**
     * Selection state for Selecionavel; no other field affects it.
     */
    private boolean            selecionado;
    /**
     * Reversal linked to this received item, if any.
     */
    private ItemEstorno        itemEstorno;

    public BigDecimal getPrecoDeVenda() {
        return precoDeVenda;
    }

    public void setPrecoDeVenda(BigDecimal precoDeVenda) {
        this.precoDeVenda = precoDeVenda;
    }

    public ItemRecebido() {

    }

    /**
     * Leaves quantidadeSeparada, saldo, both prices and the reversal null until they are set.
     */
    public ItemRecebido(Integer idItemRecebido, BigDecimal quantidade, ItemProduto itemProduto, Recebimento recebimento) {
        super();
        this.idItemRecebido = idItemRecebido;
        this.quantidade = quantidade;
        this.itemProduto = itemProduto;
        this.recebimento = recebimento;
    }

    public Integer getIdItemRecebido() {
        return idItemRecebido;
    }

    public void setIdItemRecebido(Integer idItemRecebimento) {
        this.idItemRecebido = idItemRecebimento;
    }

    public ItemProduto getItemProduto() {
        return itemProduto;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public Recebimento getRecebimento() {
        return recebimento;
    }

    public void setRecebimento(Recebimento recebimento) {
        this.recebimento = recebimento;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    public BigDecimal getQuantidadeSeparada() {
        return quantidadeSeparada;
    }

    public void setQuantidadeSeparada(BigDecimal quantidadeSeparada) {
        this.quantidadeSeparada = quantidadeSeparada;
    }

    public BigDecimal getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(BigDecimal precoMedio) {
        this.precoMedio = precoMedio;
    }

    // Implementacoes de ItemSaida

    public byte getTipoItem() {
        return 4;
    }

    /**
     * The generic item id is the received-item id, so both getters return the same value.
     */
    public Integer getIdItem() {
        return getIdItemRecebido();
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    public ItemEstorno getItemEstorno() {
        return itemEstorno;
    }

    public void setItemEstorno(ItemEstorno itensEstornados) {
        this.itemEstorno = itensEstornados;
    }

}
