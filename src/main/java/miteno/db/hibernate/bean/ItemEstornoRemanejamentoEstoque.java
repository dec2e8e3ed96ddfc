/*
 * Plain data holder that ties one quantity, as a BigDecimal, to an ItemProduto and to its parent
 * EstornoRemanejamentoEstoque, with one getter and setter per field and no other logic.
 */
package miteno.db.hibernate.bean;

import java.math.BigDecimal;

import miteno.common.db.hibernate.bean.ItemProduto;

/**
 * This class overrides neither equals nor hashCode, so two instances are equal only when they are
 * the same object, even when their ids match.
 */
public class ItemEstornoRemanejamentoEstoque {
    private Integer idItemEstornoRemanejamentoEstoque;
    private EstornoRemanejamentoEstoque estornoRemanejamento;
    /**
     * No default is given, so the quantity stays null until setQuantidadeEstornada is called.
     */
    private BigDecimal quantidadeEstornada;
    private ItemProduto itemProduto;
    public Integer getIdItemEstornoRemanejamentoEstoque() {
        return idItemEstornoRemanejamentoEstoque;
    }
    public void setIdItemEstornoRemanejamentoEstoque(
            Integer idItemEstornoRemanejamentoEstoque) {
        this.idItemEstornoRemanejamentoEstoque = idItemEstornoRemanejamentoEstoque;
    }
    public EstornoRemanejamentoEstoque getEstornoRemanejamento() {
        return estornoRemanejamento;
    }
    public void setEstornoRemanejamento(
            EstornoRemanejamentoEstoque estornoRemanejamento) {
        this.estornoRemanejamento = estornoRemanejamento;
    }
    public ItemProduto getItemProduto() {
        return itemProduto;
    }
    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }
    public BigDecimal getQuantidadeEstornada() {
        return quantidadeEstornada;
    }
    public void setQuantidadeEstornada(BigDecimal quantidadeEstornada) {
        this.quantidadeEstornada = quantidadeEstornada;
    }
}
