/*
 * Holds one stock adjustment record, with period, type, state, dates, document number, origin,
 * store and its set of items, and exposes it as both a GuiaEntrada and a GuiaSaida. Identity rests
 * only on idAjusteMovimentacao: equals, hashCode and toString all use it alone. getValor totals
 * quantity times average price over the items, getItensSaida copies the same items into a list,
 * and coletada sets the state to 3.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Loja;

public class AjusteMovimentacao implements GuiaEntrada, GuiaSaida, Serializable {

	private static final long serialVersionUID = 6681753767074025821L;
	
	private Integer idAjusteMovimentacao;
     private Integer ano;
     private Integer mes;
     private Integer tipo;
     private Integer estado;
     private Date dataAjuste;
     private Date dataEdicaoAjuste;
     private String observacao;
     private String numeroDocumento;
     /**
      * Raw Set. getValor casts each element to ItemAjusteMovimentacao and getItensSaida hands the
      * elements out as ItemSaida, so the elements must fit both types.
      */
     private Set itensAjusteMovimentacao;
     private boolean ajusteAquisicao;
     private boolean operacaoTranselevador;
	private boolean jaComecouRetirarTranselevador;
     private Integer origem;
     private Integer idDocumentoOrigem;
     private Loja loja;

    /**
     * The last parameter, although named ajusteMovimentacao, is stored in ajusteAquisicao. ano,
     * mes, estado, loja and the origin fields stay unset.
     */
    public AjusteMovimentacao(Integer idAjusteMovimentacao, Integer tipo, Date dataAjuste, String observacao, String numeroDocumento, Set itemProdutoHasAjusteMovimentacaos, boolean ajusteMovimentacao) {
        this.idAjusteMovimentacao = idAjusteMovimentacao;
        this.tipo = tipo;
        this.dataAjuste = dataAjuste;
        this.observacao = observacao;
        this.numeroDocumento = numeroDocumento;
        this.itensAjusteMovimentacao = itemProdutoHasAjusteMovimentacaos;
        this.ajusteAquisicao = ajusteMovimentacao;
    }
    
    public AjusteMovimentacao() {
	}

	/**
	 * Leaves observacao and numeroDocumento null and ajusteAquisicao false.
	 */
	public AjusteMovimentacao(Integer idAjusteMovimentacao, Integer tipo, Date dataAjuste, Set itemProdutoHasAjusteMovimentacaos) {
        this.idAjusteMovimentacao = idAjusteMovimentacao;
        this.tipo = tipo;
        this.dataAjuste = dataAjuste;
        this.itensAjusteMovimentacao = itemProdutoHasAjusteMovimentacaos;
    }


    public Integer getIdAjusteMovimentacao() {
      return this.idAjusteMovimentacao;
    }
    
    public void setIdAjusteMovimentacao(Integer idAjusteMovimentacao) {
        this.idAjusteMovimentacao = idAjusteMovimentacao;
    }
    public Integer getAno() {
        return this.ano;
    }
    
    public void setAno(Integer ano) {
        this.ano = ano;
    }
    public Integer getMes() {
        return this.mes;
    }
    
    public void setMes(Integer mes) {
        this.mes = mes;
    }
    public Integer getTipo() {
        return this.tipo;
    }
    
    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }
    public Integer getEstado() {
        return this.estado;
    }
    
    public void setEstado(Integer estado) {
        this.estado = estado;
    }
    public Date getDataAjuste() {
        return this.dataAjuste;
    }
    
    public void setDataAjuste(Date dataAjuste) {
        this.dataAjuste = dataAjuste;
    }
    public Date getDataEdicaoAjuste() {
        return this.dataEdicaoAjuste;
    }
    
    public void setDataEdicaoAjuste(Date dataEdicaoAjuste) {
        this.dataEdicaoAjuste = dataEdicaoAjuste;
    }
    public String getObservacao() {
        return this.observacao;
    }
    
    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
    public String getNumeroDocumento() {
        return this.numeroDocumento;
    }
    
    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }
    public Set getItensAjusteMovimentacao() {
        return this.itensAjusteMovimentacao;
    }
    
    public void setItensAjusteMovimentacao(Set itemProdutoHasAjusteMovimentacaos) {
        this.itensAjusteMovimentacao = itemProdutoHasAjusteMovimentacaos;
    }

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja loja) {
		this.loja = loja;
	}

	public boolean isAjusteAquisicao() {
		return ajusteAquisicao;
	}

	public void setAjusteAquisicao(boolean ajusteAquisicao) {
		this.ajusteAquisicao = ajusteAquisicao;
	}

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
	}

	public Integer getIdDocumentoOrigem() {
		return idDocumentoOrigem;
	}

	public void setIdDocumentoOrigem(Integer idDocumentoOrigem) {
		this.idDocumentoOrigem = idDocumentoOrigem;
	}
	
	public String toString() {
		return new ToStringBuilder(this).append("idAjusteMovimentacao",
				this.getIdAjusteMovimentacao()).toString();
	}

	/**
	 * Compares ids only. Two unsaved instances whose ids are both null count as equal under
	 * EqualsBuilder.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof AjusteMovimentacao))
			return false;
		AjusteMovimentacao castOther = (AjusteMovimentacao) other;
		return new EqualsBuilder().append(this.getIdAjusteMovimentacao(),
				castOther.getIdAjusteMovimentacao()).isEquals();
	}

	/**
	 * Hashes the same id that equals compares. Changing the id while the object sits in a HashSet
	 * or HashMap leaves it under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdAjusteMovimentacao())
				.toHashCode();
	}

	public void coletada() {
		// Always writes the fixed value 3, whatever the previous state was.
		estado = 3;
	}

	/**
	 * Gives the interfaces their id by reusing the adjustment's own id.
	 */
	public Integer getId() {
		return getIdAjusteMovimentacao();
	}

	public List<ItemSaida> getItensSaida() {
		// Returns a new list, so adding to or removing from it leaves the item set unchanged. The
		// list order follows the set's iterator, and a null set throws NullPointerException.
		return new ArrayList<ItemSaida>(getItensAjusteMovimentacao());
	}

	public Date getDataCriacao() {
		// The creation date that the interfaces ask for is the adjustment date.
		return getDataAjuste();
	}

	/**
	 * For example, items (2 × 10.50) and (3 × 1.00) give 21.00 + 3.00 = 24.00. An empty set
	 * returns BigDecimal.ZERO, while a null set, quantity or average price throws
	 * NullPointerException.
	 */
	public BigDecimal getValor() {
		BigDecimal valor = BigDecimal.ZERO;
		ItemAjusteMovimentacao item;
		for (Iterator it = itensAjusteMovimentacao.iterator(); it.hasNext();) {
			item = (ItemAjusteMovimentacao) it.next();
			// No rounding is applied, so the scale of each product is the sum of its factors'
			// scales (0 + 2 gives 2 in the example).
			valor = valor.add(item.getQuantidade().multiply(item.getPrecoMedio()));
		}
		return valor;
	}

	public boolean isOperacaoTranselevador() {
		return operacaoTranselevador;
	}

	/**
	 * The parameter name differs, but the value sets operacaoTranselevador.
	 */
	public void setOperacaoTranselevador(boolean transportadoraTransElevador) {
		this.operacaoTranselevador = transportadoraTransElevador;
	}
	
	/**
	 * Uses the get prefix rather than is, unlike the other boolean accessors in this class.
	 */
	public boolean getJaComecouRetirarTranselevador() {
		return jaComecouRetirarTranselevador;
	}

	public void setJaComecouRetirarTranselevador(boolean jaComecouRetirarTranselevador) {
		this.jaComecouRetirarTranselevador = jaComecouRetirarTranselevador;
	}
}
