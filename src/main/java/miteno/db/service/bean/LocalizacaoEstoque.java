/*
 * Records how much of a central stock item sits at one location, either a drawer or a shelf, along
 * with a reserved amount.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LocalizacaoEstoque implements Serializable {
    
    private static final long serialVersionUID = -851323581055838836L;
    
    private int idLocalizacaoEstoque;
    private ItemEstoqueCentral itemEstoqueCentral;
    private BigDecimal quantidade;
    /**
     * Starts at zero, unlike quantidade, which stays null until it is set.
     */
    private BigDecimal qtdeReservada = BigDecimal.ZERO;
    /**
     * Read by toString only when gaveta is null.
     */
    private Prateleira prateleira; // referência para prateleira
    private Gaveta     gaveta; // referencia para gaveta

    public Gaveta getGaveta() {
        return gaveta;
    }

    public void setGaveta(Gaveta gaveta) {
        this.gaveta = gaveta;
    }

    public int getIdLocalizacaoEstoque() {
        return idLocalizacaoEstoque;
    }

    public void setIdLocalizacaoEstoque(int idLocalizacaoEstoque) {
        this.idLocalizacaoEstoque = idLocalizacaoEstoque;
    }

    public ItemEstoqueCentral getItemEstoqueCentral() {
        return itemEstoqueCentral;
    }

    public void setItemEstoqueCentral(ItemEstoqueCentral itemEstoqueCentral) {
        this.itemEstoqueCentral = itemEstoqueCentral;
    }

    public Prateleira getPrateleira() {
        return prateleira;
    }

    public void setPrateleira(Prateleira prateleira) {
        this.prateleira = prateleira;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }
    
    public void setQtdeReservada(BigDecimal qtdeReservada) {
        this.qtdeReservada = qtdeReservada;
    }
    
    public BigDecimal getQtdeReservada() {
        return qtdeReservada;
    }
    
    /**
     * Uses the drawer's description when a drawer is set and falls back to the shelf otherwise. At
     * least one of the two must be set, or a NullPointerException is thrown.
     */
    public String toString(){
    	return this.gaveta != null ? this.gaveta.getDescricaoLocalizacao() : this.prateleira.getDescricaoLocalizacao(); 
    }
}
