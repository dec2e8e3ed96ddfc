/*
 * Keeps one RemanejamentoEstoque record: month, year, inclusion and receipt dates, the Loja, a
 * Siafi message, a reason and a text status, plus three raw sets for items, recebimentos and
 * estornos. The class holds no logic beyond accessors. Equality, hash code and toString rest on
 * idRemanejamentoEstoque alone, so any two instances with a null id compare equal.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Loja;

public class RemanejamentoEstoque implements Serializable {

	private static final long serialVersionUID = 7909304261398586114L;
	private Integer idRemanejamentoEstoque;
    private Integer mes;
    private Integer ano;
    private Date dataInclusao;
    private Date dataRecebimento;
    private Loja loja;
    private String mensagemSiafi;
    private String motivo;
    private String status;
    private Set itensRemanejamento;
    private Set recebimentos;
    private Set estornos;

    public RemanejamentoEstoque() {
    }    

    /**
     * Takes mes before ano; both are Integer, so swapped arguments still compile and are stored
     * swapped. The Loja, the text fields and every set stay null until they are set.
     */
    public RemanejamentoEstoque(Integer mes, Integer ano, Date dataInclusao) {
        this.mes = mes;
        this.ano = ano;
        this.dataInclusao = dataInclusao;
    }

    public Integer getIdRemanejamentoEstoque() {
        return this.idRemanejamentoEstoque;
    }

    public void setIdRemanejamentoEstoque(Integer idRemanejamento) {
        this.idRemanejamentoEstoque = idRemanejamento;
    }

    public Date getDataInclusao() {
        return this.dataInclusao;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	/**
	 * The three raw sets are stored and returned as the same reference, with no copy, and a null
	 * set is never replaced by an empty one.
	 */
	public Set getItensRemanejamento() {
        return this.itensRemanejamento;
    }

    public Set getRecebimentos() {
		return recebimentos;
	}

	public void setRecebimentos(Set recebimentos) {
		this.recebimentos = recebimentos;
	}

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja Loja) {
		this.loja = Loja;
	}

	public String getMensagemSiafi() {
		return mensagemSiafi;
	}

	public void setMensagemSiafi(String mensagemSiafi) {
		this.mensagemSiafi = mensagemSiafi;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	/**
	 * Status is free text; no value is checked here.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setItensRemanejamento(Set itensRecebimento) {
        this.itensRemanejamento = itensRecebimento;
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("id", getIdRemanejamentoEstoque())
                .toString();
    }

    /**
     * Only idRemanejamentoEstoque is compared; dates, Loja and status never affect the result, and
     * two null ids count as a match.
     */
    public boolean equals(Object other) {
        if (!(other instanceof RemanejamentoEstoque)) return false;
        RemanejamentoEstoque castOther = (RemanejamentoEstoque) other;
        return new EqualsBuilder()
                .append(this.getIdRemanejamentoEstoque(), castOther.getIdRemanejamentoEstoque())
                .isEquals();
    }

    /**
     * Hashes the same single id; changing the id while the object is a HashSet element or a
     * HashMap key leaves it stored under its old hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getIdRemanejamentoEstoque())
                .toHashCode();
    }

	public Set getEstornos() {
		return estornos;
	}

	public void setEstornos(Set estornos) {
		this.estornos = estornos;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}  
}
