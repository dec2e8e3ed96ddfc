/*
 * Carries a set of stock-level factors (mínimo, máximo, operacional) plus a pontoReposicao, all as
 * nullable Integer values keyed by idFatorNiveisEstoque. An instance is either built in one step
 * with the five-argument constructor or created empty and filled through setters; values are
 * stored exactly as given, with no relation enforced between them.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class FatoresNiveisEstoque implements Serializable {

    private static final long serialVersionUID = -355276646258283621L;

    private Integer idFatorNiveisEstoque;

    private Integer fatorMinimo;

    private Integer fatorMaximo;

    private Integer fatorOperacional;

    /**
     * Present here but absent from FatoresNiveisEstoqueDeposito; the constructor takes it last.
     */
    private Integer pontoReposicao;

    /**
     * Arguments follow the field order: id, minimum, maximum, operational, then reposition point.
     */
    public FatoresNiveisEstoque(
        Integer idFatorNiveisEstoque,
        Integer fatorMinimo,
        Integer fatorMaximo,
        Integer fatorOperacional,
        Integer pontoReposicao
    ) {
        this.idFatorNiveisEstoque = idFatorNiveisEstoque;
        this.fatorMinimo = fatorMinimo;
        this.fatorMaximo = fatorMaximo;
        this.fatorOperacional = fatorOperacional;
        this.pontoReposicao = pontoReposicao;
    }

    /**
     * Leaves all five fields null until the setters are called.
     */
    public FatoresNiveisEstoque() {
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

    public Integer getPontoReposicao() {
        return pontoReposicao;
    }

    public void setPontoReposicao(Integer pontoReposicao) {
        this.pontoReposicao = pontoReposicao;
    }
}
