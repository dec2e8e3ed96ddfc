/*
 * Holds one line of an incoming invoice and exposes it as an ItemEntrada, mapping the generic
 * quantity onto the approved (homologada) quantity and the generic average price onto the unit
 * price. Its stock state comes from comparing that approved quantity with the quantity the
 * item-stock service reports as already stored for this item.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.db.service.ServiceManager;

public class ItemNotaFiscal implements Serializable, ItemEntrada {

    private static final long    serialVersionUID = -5291417736770772750L;

    private Integer              idItemNotaFiscal;
    private BigDecimal           quantidadeRecebida;
    private BigDecimal           quantidadeHomologada;
    /**
     * Starts at zero rather than null, so readers get a number before any setter runs.
     */
    private BigDecimal           valorMP = BigDecimal.ZERO; // valor da MP para essa nota ( com casas
                                                           // decimais)
    private NotaFiscal           notaFiscal;

    private ItemProduto          itemProduto;
    private BigDecimal           precoUnitario;

    // Getters e Setters

    public Integer getIdItemNotaFiscal() {
        return idItemNotaFiscal;
    }

    public void setIdItemNotaFiscal(Integer idItemNotaFiscal) {
        this.idItemNotaFiscal = idItemNotaFiscal;
    }

    public ItemProduto getItemProduto() {
        return itemProduto;
    }

    public void setItemProduto(ItemProduto itemProduto) {
        this.itemProduto = itemProduto;
    }

    public NotaFiscal getNotaFiscal() {
        return notaFiscal;
    }

    public void setNotaFiscal(NotaFiscal notaFiscal) {
        this.notaFiscal = notaFiscal;
    }

    public BigDecimal getQuantidadeRecebida() {
        return quantidadeRecebida;
    }

    public void setQuantidadeRecebida(BigDecimal quantidade) {
        this.quantidadeRecebida = quantidade;
    }

    public BigDecimal getQuantidadeHomologada() {
        return quantidadeHomologada;
    }

    public void setQuantidadeHomologada(BigDecimal quantidadeHomolgada) {
        this.quantidadeHomologada = quantidadeHomolgada;
    }

    public BigDecimal getPrecoUnitario() {
        return precoUnitario;
    }

    public void setPrecoUnitario(BigDecimal precoUnitario) {
        this.precoUnitario = precoUnitario;
    }

    // Implementacoes de ItemEntrada

    public byte getTipoItem() {
        return 3;
    }

    /**
     * The entry view reads and writes quantidadeHomologada, so setQuantidade and
     * setQuantidadeHomologada change the same field.
     */
    public BigDecimal getQuantidade() {
        return quantidadeHomologada;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidadeHomologada = quantidade;
    }

    public Integer getIdItemEntrada() {
        return idItemNotaFiscal;
    }

    public BigDecimal getPrecoMedio() {
        return precoUnitario;
    }

    public BigDecimal getValorMP() {
        return valorMP;
    }

    public void setValorMP(BigDecimal valorMP) {
        this.valorMP = valorMP;
    }

    /**
     * Treats a null approved quantity as zero and stores that zero in the field. The stock service
     * may be queried twice per call. Example: approved 10 and stored 10 gives "Estocado"; stored 4
     * gives "A confirmar"; stored 12 falls through both branches and gives null.
     */
    public String getEstadoItem() {
        if (quantidadeHomologada == null) {
            quantidadeHomologada = BigDecimal.ZERO;
        }
        if (quantidadeHomologada.compareTo(getQuantidadeEstocada()) == 0) {
            return "Estocado";
        } else if (getQuantidadeEstocada().compareTo(quantidadeHomologada) < 0) {
            return "A confirmar";
        }
        return null;
    }

    /**
     * Not cached: every call goes through ServiceManager to the stock service, passing this item.
     */
    public BigDecimal getQuantidadeEstocada() {
        return ServiceManager.getItemEstoqueNotaFiscalService().getQuantidadeEstocada(this);
    }

    public Integer getIdItem() {
        return getIdItemEntrada();
    }

}
