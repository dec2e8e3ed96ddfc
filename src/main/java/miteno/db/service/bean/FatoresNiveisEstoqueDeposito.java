/*
 * Holds the same id and mínimo, máximo and operacional factors as FatoresNiveisEstoque but without
 * a pontoReposicao. Each is a nullable Integer, set either by the four-argument constructor or by
 * setters.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class FatoresNiveisEstoqueDeposito implements Serializable {

    /**
     * Same value as the serialVersionUID in FatoresNiveisEstoque; Java serialization also checks
     * the class name, so instances of the two classes still cannot be read as each other.
     */
    private static final long serialVersionUID = -355276646258283621L;

    private Integer idFatorNiveisEstoque;

    private Integer fatorMinimo;

    private Integer fatorMaximo;

    private Integer fatorOperacional;

    public FatoresNiveisEstoqueDeposito(
        Integer idFatorNiveisEstoque,
        Integer fatorMinimo,
        Integer fatorMaximo,
        Integer fatorOperacional
    ) {
        this.idFatorNiveisEstoque = idFatorNiveisEstoque;
        this.fatorMinimo = fatorMinimo;
        this.fatorMaximo = fatorMaximo;
        this.fatorOperacional = fatorOperacional;
    }

    /**
     * All four fields stay null until set.
     */
    public FatoresNiveisEstoqueDeposito() {
    }

    public Integer getFatorMaximo() {
        return fatorMaximo;
    }

    public Integer getFatorMinimo() {
        return fatorMinimo;
    }

    public Integer getFatorOperacional() {
        return fatorOperacional;
    }

    public Integer getIdFatorNiveisEstoque() {
        return idFatorNiveisEstoque;
    }

    public void setFatorMaximo(Integer fatorMaximo) {
        this.fatorMaximo = fatorMaximo;
    }

    public void setFatorMinimo(Integer fatorMinimo) {
        this.fatorMinimo = fatorMinimo;
    }

    public void setFatorOperacional(Integer fatorOperacional) {
        this.fatorOperacional = fatorOperacional;
    }

    public void setIdFatorNiveisEstoque(Integer idFatorNiveisEstoque) {
        this.idFatorNiveisEstoque = idFatorNiveisEstoque;
    }
}
