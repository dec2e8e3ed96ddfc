/*
 * Tracks one central stock entry for an ItemProduto: quantities split into awaiting, stocked and
 * reserved, a price, a GTIN, the last movement date and an int version, all through plain getters
 * and setters. It does not override equals or hashCode, so collections compare entries by
 * reference. The static helper extrarIdsProdutoDosLotes walks a list of these entries and collects
 * each one's produto id.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemEstoqueCentral implements Serializable {
    private static final long serialVersionUID = -1479400183459993082L;

    private Integer           idItemEstoqueCentral;
    private Date              dataMovimentacao;
    private ItemProduto      itemProduto;

    /**
     * The three quantity fields are independent BigDecimals with no relation enforced here, and
     * each starts null.
     */
    private BigDecimal        quantidadeAguardando;
    private BigDecimal        quantidadeEstocado;
    private BigDecimal        quantidadeReservado;

    private BigDecimal        preco;
    private GTIN              gtin;

    /**
     * A primitive, so a fresh instance starts at 0; nothing in this class increments it.
     */
    private int               version;

    /**
     * Returns the same constant as the serialVersionUID field.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Date getDataMovimentacao() {
        return this.dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Integer getIdItemEstoqueCentral() {
        return this.idItemEstoqueCentral;
    }

    public void setIdItemEstoqueCentral(Integer idItemEstoqueCentral) {
        this.idItemEstoqueCentral = idItemEstoqueCentral;
    }

    public ItemProduto getItemProduto() {
        return this.itemProduto;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    public BigDecimal getPreco() {
        return this.preco;
    }

    public void setPreco(BigDecimal preco) {
        this.preco = preco;
    }

    public BigDecimal getQuantidadeAguardando() {
        return this.quantidadeAguardando;
    }

    public void setQuantidadeAguardando(BigDecimal qtdeAguardando) {
        this.quantidadeAguardando = qtdeAguardando;
    }

    public BigDecimal getQuantidadeEstocado() {
        return this.quantidadeEstocado;
    }

    public void setQuantidadeEstocado(BigDecimal qtdeEstocado) {
        this.quantidadeEstocado = qtdeEstocado;
    }

    public BigDecimal getQuantidadeReservado() {
        return this.quantidadeReservado;
    }

    public void setQuantidadeReservado(BigDecimal reservado) {
        this.quantidadeReservado = reservado;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public GTIN getGtin() {
        return gtin;
    }

    public void setGtin(GTIN gtin) {
        this.gtin = gtin;
    }

    /**
     * Keeps the input order and length, one id per entry with duplicates included; for example,
     * three entries for two products give three ids. An empty list returns an empty list, while a
     * null list, or an entry whose itemProduto or produto is null, throws NullPointerException.
     */
    public static List<Integer> extrarIdsProdutoDosLotes(List<ItemEstoqueCentral> lotes) {
        List<Integer> idsProdutos = new ArrayList<Integer>();
        for (ItemEstoqueCentral lote : lotes) {
            idsProdutos.add(lote.getItemProduto().getProduto().getIdProduto());
        }
        return idsProdutos;
    }

}
