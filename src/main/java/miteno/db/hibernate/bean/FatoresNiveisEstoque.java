/*
 * FatoresNiveisEstoque holds an id and four Integer values: fatorMinimo, fatorMaximo,
 * fatorOperacional and pontoReposicao. Nothing here checks their ranges or their order relative to
 * each other, and any of them may be null. equals and hashCode are not overridden, so identity is
 * object identity.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

public class FatoresNiveisEstoque implements Serializable {
    private static final long serialVersionUID = -8658990120794924526L;

    private Integer idFatorNiveisEstoque;

    private Integer fatorMinimo;

    private Integer fatorMaximo;

    private Integer fatorOperacional;

    private Integer pontoReposicao;

    /**
     * pontoReposicao is not among the arguments and stays null until setPontoReposicao is called.
     */
    public FatoresNiveisEstoque(Integer idFatorNiveisEstoque, Integer fatorMinimo, Integer fatorMaximo,
            Integer fatorOperacional) {
        this.idFatorNiveisEstoque = idFatorNiveisEstoque;
        this.fatorMinimo = fatorMinimo;
        this.fatorMaximo = fatorMaximo;
        this.fatorOperacional = fatorOperacional;
    }

    
    public FatoresNiveisEstoque() {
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
     * The value is stored unchecked; nothing keeps fatorMinimo at or below fatorMaximo.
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
    
	/**
	 * Returns null unless a setter has run, because neither constructor assigns this field.
	 */
	public Integer getPontoReposicao() {
		return pontoReposicao;
	}


	
	public void setPontoReposicao(Integer pontoReposicao) {
		this.pontoReposicao = pontoReposicao;
	}

  
}
