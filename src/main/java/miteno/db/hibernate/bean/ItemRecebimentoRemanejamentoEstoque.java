package miteno.db.hibernate.bean;

import java.math.BigDecimal;

import miteno.common.db.hibernate.bean.ItemProduto;

/**
 * Item received through a RecebimentoRemanejamentoEstoque, with its quantity and sale price. There
 * is only the default constructor and no equals or hashCode, so every field starts null and
 * instances compare by identity.
 */
public class ItemRecebimentoRemanejamentoEstoque {

    private Integer idItemRecebimentoRemanejamentoEstoque;
    private RecebimentoRemanejamentoEstoque recebimentoRemanejamento;
    private BigDecimal quantidadeRecebida;
    private BigDecimal precoVenda;
    private ItemProduto itemProduto;

    /**
     * @return the idItemRecebimentoRemanejamentoEstoque
     */
    public Integer getIdItemRecebimentoRemanejamentoEstoque() {
        return idItemRecebimentoRemanejamentoEstoque;
    }

    /**
     * @param idItemRecebimentoRemanejamentoEstoque
     *            the idItemRecebimentoRemanejamentoEstoque to set
     */
    public void setIdItemRecebimentoRemanejamentoEstoque(Integer idItemRecebimentoRemanejamentoEstoque) {
        this.idItemRecebimentoRemanejamentoEstoque = idItemRecebimentoRemanejamentoEstoque;
    }

    /**
     * @return the recebimentoRemanejamento
     */
    public RecebimentoRemanejamentoEstoque getRecebimentoRemanejamento() {
        return recebimentoRemanejamento;
    }

    /**
     * @param recebimentoRemanejamento
     *            the recebimentoRemanejamento to set
     */
    public void setRecebimentoRemanejamento(RecebimentoRemanejamentoEstoque recebimentoRemanejamento) {
        this.recebimentoRemanejamento = recebimentoRemanejamento;
    }

    /**
     * @return the itemProduto
     */
    public ItemProduto getItemProduto() {
        return itemProduto;
    }

    /**
     * @param itemProduto
     *            the itemProduto to set
     */
    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    /**
     * @return the quantidadeRecebida
     */
    public BigDecimal getQuantidadeRecebida() {
        return quantidadeRecebida;
    }

    /**
     * @param quantidadeRecebida
     *            the quantidadeRecebida to set
     */
    public void setQuantidadeRecebida(BigDecimal quantidadeRecebida) {
        this.quantidadeRecebida = quantidadeRecebida;
    }

    /**
     * @return the precoVenda
     */
    public BigDecimal getPrecoVenda() {
        return precoVenda;
    }

    /**
     * @param precoVenda
     *            the precoVenda to set
     */
    public void setPrecoVenda(BigDecimal precoVenda) {
        this.precoVenda = precoVenda;
    }

}
