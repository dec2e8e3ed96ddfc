/*
 * FatoresNiveisEstoqueDeposito carries the same id and three factor Integers as
 * FatoresNiveisEstoque, without pontoReposicao. Values pass through unchecked and may be null.
 * equals and hashCode are not overridden.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

public class FatoresNiveisEstoqueDeposito implements Serializable {
    private static final long serialVersionUID = -8658990120794924526L;

    private Integer idFatorNiveisEstoque;

    private Integer fatorMinimo;

    private Integer fatorMaximo;

    private Integer fatorOperacional;

    /**
     * Sets every field the class has, so an instance built this way has no field left unassigned.
     */
    public FatoresNiveisEstoqueDeposito(Integer idFatorNiveisEstoque, Integer fatorMinimo, Integer fatorMaximo,
            Integer fatorOperacional) {
        this.idFatorNiveisEstoque = idFatorNiveisEstoque;
        this.fatorMinimo = fatorMinimo;
        this.fatorMaximo = fatorMaximo;
        this.fatorOperacional = fatorOperacional;
    }

    
    public FatoresNiveisEstoqueDeposito() {
    }

    public Integer getIdFatorNiveisEstoque() {
        return this.idFatorNiveisEstoque;
    }

    public void setIdFatorNiveisEstoque(Integer idFatorNiveisEstoque) {
        this.idFatorNiveisEstoque = idFatorNiveisEstoque;
    }

    public Integer getFatorMinimo() {
        return this.fatorMinimo;
    }

    /**
     * Stored as given; no check ties fatorMinimo to fatorMaximo or fatorOperacional.
     */
    public void setFatorMinimo(Integer minimo) {
        this.fatorMinimo = minimo;
    }

    public Integer getFatorMaximo() {
        return this.fatorMaximo;
    }

    public void setFatorMaximo(Integer maximo) {
        this.fatorMaximo = maximo;
    }

    public Integer getFatorOperacional() {
        return this.fatorOperacional;
    }

    public void setFatorOperacional(Integer operacional) {
        this.fatorOperacional = operacional;
    }

  
}
