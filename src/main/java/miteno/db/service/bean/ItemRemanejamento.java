/*
 * Represents one product line of a stock transfer (remanejamento) and computes its progress
 * against that transfer. Received and reversed quantities are summed over every receipt and every
 * reversal of the linked RemanejamentoEstoque, counting only lines whose item-product id matches
 * this line's. The balance subtracts both sums from the requested quantity. Each getter recomputes
 * from the collections, so the linked transfer and its collections must be loaded before any of
 * them is called.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import miteno.db.hibernate.bean.EstornoRemanejamentoEstoque;
import miteno.db.hibernate.bean.ItemEstornoRemanejamentoEstoque;
import miteno.db.hibernate.bean.ItemRecebimentoRemanejamentoEstoque;
import miteno.db.hibernate.bean.RecebimentoRemanejamentoEstoque;
import miteno.util.Utilities;

public class ItemRemanejamento implements Serializable, ItemComItemProduto {

    private static final long    serialVersionUID = -7739466548123783572L;

    private Integer              idItemRemanejamento;
    private BigDecimal           quantidade;
    private BigDecimal           valor;
    private ItemProduto          itemProduto;
    private RemanejamentoEstoque remanejamentoEstoque;

    public ItemRemanejamento() {

    }

    public ItemRemanejamento(Integer idItemRemanejamento, BigDecimal quantidade, ItemProduto itemProduto, RemanejamentoEstoque remanejamentoEstoque) {
        super();
        this.idItemRemanejamento = idItemRemanejamento;
        this.quantidade = quantidade;
        this.itemProduto = itemProduto;
        this.remanejamentoEstoque = remanejamentoEstoque;
    }

    public Integer getIdItemRemanejamento() {
        return idItemRemanejamento;
    }

    public ItemProduto getItemProduto() {
        return itemProduto;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public RemanejamentoEstoque getRemanejamentoEstoque() {
        return remanejamentoEstoque;
    }

    public void setIdItemRemanejamento(Integer idItemRemanejamento) {
        this.idItemRemanejamento = idItemRemanejamento;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Formatting is delegated to Utilities.formatar, and each formatted getter recomputes its
     * value first.
     */
    public String getQuantidadeFormatada() {
        return Utilities.formatar(quantidade);
    }

    public void setRemanejamentoEstoque(RemanejamentoEstoque remanejamentoEstoque) {
        this.remanejamentoEstoque = remanejamentoEstoque;
    }

    /**
     * Walks every receipt and each of its items. Matching uses compareTo on the ids, so this
     * line's product id and each received item's product id must be non-null. Example: receipts of
     * 4 and 2 for this product give 6.
     */
    public BigDecimal getQuantidadeRecebida() {
        BigDecimal quantidadeRecebida = BigDecimal.ZERO;
        for (RecebimentoRemanejamentoEstoque recebimento : remanejamentoEstoque.getRecebimentos()) {
            Iterator<ItemRecebimentoRemanejamentoEstoque> it = recebimento.getItensRecebidos().iterator();
            while (it.hasNext()) {
                ItemRecebimentoRemanejamentoEstoque itemRecebimento = it.next();
                if (itemRecebimento.getItemProduto().getIdItemProduto().compareTo(itemProduto.getIdItemProduto()) == 0)
                    quantidadeRecebida = quantidadeRecebida.add(itemRecebimento.getQuantidadeRecebida());
            }
        }
        return quantidadeRecebida;
    }

    public String getQuantidadeRecebidaFormatada() {
        return Utilities.formatar(getQuantidadeRecebida());
    }

    /**
     * Sums the same way as the received quantity, but over reversals. The items collection is
     * iterated as a Set of reversal items, and ids are matched with equals.
     */
    public BigDecimal getQuantidadeEstornada() {
        BigDecimal quantidadeEstornada = BigDecimal.ZERO;
        for (EstornoRemanejamentoEstoque estorno : remanejamentoEstoque.getEstornos()) {
            for (ItemEstornoRemanejamentoEstoque itemEstorno : (Set<ItemEstornoRemanejamentoEstoque>) estorno.getItensEstornados()) {
                if (itemEstorno.getItemProduto().getIdItemProduto().equals(itemProduto.getIdItemProduto())) {
                    quantidadeEstornada = quantidadeEstornada.add(itemEstorno.getQuantidadeEstornada());
                }
            }
        }
        return quantidadeEstornada;
    }

    public String getQuantidadeEstornadaFormatada() {
        return Utilities.formatar(getQuantidadeEstornada());
    }

    /**
     * Requested minus received minus reversed, so 10 requested, 6 received and 1 reversed leave 3.
     * A negative result is returned as it is.
     */
    public BigDecimal getSaldo() {
        return quantidade.subtract(getQuantidadeRecebida()).subtract(getQuantidadeEstornada());
    }

    public String getSaldoFormatado() {
        return Utilities.formatar(getSaldo());
    }

    /**
     * Replaces the stored transfer with the argument before computing, so later calls on this
     * object also use it.
     */
    public BigDecimal getSaldo(RemanejamentoEstoque remanejamento) {
        remanejamentoEstoque = remanejamento;
        return getSaldo();
    }

}
