/*
 * Describes a drawer with a description, maximum unit count, reorder point, the shelf it belongs
 * to and a raw set of stock locations. The full constructor sets all of these, while the shorter
 * one omits the shelf, leaving it null until setEstante is called. Equality and hashing use the
 * identifier, shelf and description; the counts and the stock-location set are ignored.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Gaveta implements Serializable {
	private static final long serialVersionUID = 6333491399027378983L;
	
	private Integer gavetaId;
    
    private String descricaoGaveta;
    
    /**
     * Primitive ints, so an object built with the no-argument constructor reports 0 for both
     * rather than null.
     */
    private int unidadeMaxima;
       
    private int pontoReposicao;
    
    private Estante estante;
      
    /**
     * Raw set of stock locations, stored as the reference passed in, so later changes a caller
     * makes to that set are seen here.
     */
    private Set localizacaoEstoques;
    
    
    public Gaveta(Integer gavetaId, String descricaoGaveta, int unidadeMaxima, int pontoReposicao, Estante estante, Set localizacaoEstoques) {
    	this.gavetaId = gavetaId;
    	this.descricaoGaveta = descricaoGaveta;
    	this.unidadeMaxima = unidadeMaxima;
    	this.pontoReposicao = pontoReposicao;
    	this.estante = estante;
    	this.localizacaoEstoques = localizacaoEstoques;
    }

    public Gaveta() {
	}

    /**
     * Same as the full constructor but without a shelf; equals and hashCode then treat the shelf
     * as null.
     */
    public Gaveta(Integer gavetaId, String descricaoGaveta, int unidadeMaxima, int pontoReposicao, Set localizacaoEstoques) {
    	this.gavetaId = gavetaId;
    	this.descricaoGaveta = descricaoGaveta;
    	this.unidadeMaxima = unidadeMaxima;
    	this.pontoReposicao = pontoReposicao;
    	this.localizacaoEstoques = localizacaoEstoques;
    }
    
    public Integer getGavetaId() {
        return this.gavetaId;
    }
    
    public void setGavetaId(Integer gavetaId) {
        this.gavetaId = gavetaId;
    }

    public String getDescricaoGaveta() {
        return this.descricaoGaveta;
    }
    
    public void setDescricaoGaveta(String descricaoGaveta) {
        this.descricaoGaveta = descricaoGaveta;
    }
    
    public int getUnidadeMaxima() {
        return this.unidadeMaxima;
    }
    
    public void setUnidadeMaxima(int unidadeMaxima) {
        this.unidadeMaxima = unidadeMaxima;
    }

    public int getPontoReposicao() {
        return this.pontoReposicao;
    }
    
    public void setPontoReposicao(int pontoReposicao) {
        this.pontoReposicao = pontoReposicao;
    }

    public Estante getEstante() {
        return this.estante;
    }
    
    public void setEstante(Estante estante) {
        this.estante = estante;
    }

    public Set getLocalizacaoEstoques() {
		return localizacaoEstoques;
	}

	public void setLocalizacaoEstoques(Set localizacaoEstoques) {
		this.localizacaoEstoques = localizacaoEstoques;
	}

	/**
	 * Prints only the identifier.
	 */
	public String toString() {
	    return new ToStringBuilder(this)
		    .append("gavetaId", getGavetaId())
		    .toString();
    }

	/**
	 * The shelf comparison relies on the shelf type's own equals. hashCode uses the same three
	 * fields in a different order, which keeps the two consistent, since each builder covers all
	 * three.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof Gaveta) ) return false;
		Gaveta castOther = (Gaveta) other;
		return new EqualsBuilder()
			.append(this.getGavetaId(), castOther.getGavetaId())
			.append(this.getEstante(), castOther.getEstante())
			.append(this.getDescricaoGaveta(), castOther.getDescricaoGaveta())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getGavetaId())
			.append(getDescricaoGaveta())
			.append(getEstante())
			.toHashCode();
	}

	
}
