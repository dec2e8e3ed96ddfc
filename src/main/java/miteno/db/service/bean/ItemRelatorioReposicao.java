/*
 * Serializable report row pairing a drawer (gaveta) label with its reorder point and current
 * balance. The constructor sets all three, setters can replace them, and nothing is checked or
 * derived.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemRelatorioReposicao implements Serializable {

    private static final long serialVersionUID = -5634677059858899689L;

    private String gaveta;
  
    /**
     * Kept as Integer, so it may be null, while the balance is a BigDecimal.
     */
    private Integer pontoReposicao;

    private BigDecimal saldo;
    
    public String getGaveta() {
        return gaveta;
    }
    
    public ItemRelatorioReposicao(String gaveta, Integer pontoReposicao, BigDecimal saldo) {
        super();
        this.gaveta = gaveta;
        this.pontoReposicao = pontoReposicao;
        this.saldo = saldo;
    }

    public void setGaveta(String gaveta) {
        this.gaveta = gaveta;
    }
    public Integer getPontoReposicao() {
        return pontoReposicao;
    }
    public void setPontoReposicao(Integer pontoReposicao) {
        this.pontoReposicao = pontoReposicao;
    }
    public BigDecimal getSaldo() {
        return saldo;
    }
    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }
    
    
}
