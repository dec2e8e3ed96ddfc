/*
 * Records how much of one ItemEstoqueCentral sits at a given Prateleira and Gaveta, and how much
 * of that amount is reserved. The class has no equals or hashCode, so instances compare by
 * reference.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Localizacao detalhada do estoque.
 * 
 */
public class LocalizacaoEstoque implements Serializable {

    private static final long serialVersionUID = -2457300104342423786L;

    /**
     * A primitive int, so it reads 0, not null, until a constructor or setter assigns it.
     */
    private int idLocalizacaoEstoque;

    private ItemEstoqueCentral itemEstoqueCentral;

    private BigDecimal quantidade;

    /**
     * Starts at zero while quantidade starts null. A location built with the empty or one-argument
     * constructor therefore reports nothing reserved but a null total.
     */
    private BigDecimal qtdeReservada = BigDecimal.ZERO;

    private Prateleira prateleira;

    private Gaveta gaveta;

    public LocalizacaoEstoque() {
        // Constructor padrao.
    }

    /**
     * Construtor, versao minima.
     * 
     */
    public LocalizacaoEstoque(int idLocalizacaoCAMV) {
        this.idLocalizacaoEstoque = idLocalizacaoCAMV;
    }

    /**
     * Fills every field except qtdeReservada, which keeps its zero default.
     */
    public LocalizacaoEstoque(int idLocalizacaoCAMV, ItemEstoqueCentral itemEstoqueCentral, BigDecimal qtde,
            Prateleira prateleira, Gaveta gaveta) {
        this.idLocalizacaoEstoque = idLocalizacaoCAMV;
        this.itemEstoqueCentral = itemEstoqueCentral;
        this.quantidade = qtde;
        this.prateleira = prateleira;
        this.gaveta = gaveta;
    }

    public int getIdLocalizacaoEstoque() {
        return this.idLocalizacaoEstoque;
    }

    public void setIdLocalizacaoEstoque(int idLocalizacaoCAMV) {
        this.idLocalizacaoEstoque = idLocalizacaoCAMV;
    }

    public ItemEstoqueCentral getItemEstoqueCentral() {
        return this.itemEstoqueCentral;
    }

    public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
        this.itemEstoqueCentral = itemEstoqueCentral;
    }

    public BigDecimal getQuantidade() {
        return this.quantidade;
    }

    public void setQuantidade(BigDecimal qtde) {
        this.quantidade = qtde;
    }

    public BigDecimal getQtdeReservada() {
        return qtdeReservada;
    }

    public void setQtdeReservada(BigDecimal qtdeReservada) {
        this.qtdeReservada = qtdeReservada;
    }

    public Prateleira getPrateleira() {
        return this.prateleira;
    }

    public void setPrateleira(Prateleira prateleira) {
        this.prateleira = prateleira;
    }

    public Gaveta getGaveta() {
        return this.gaveta;
    }

    public void setGaveta(Gaveta gaveta) {
        this.gaveta = gaveta;
    }

}
