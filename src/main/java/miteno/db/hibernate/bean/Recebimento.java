/*
 * Holds one receipt record: period fields, a status code, three dates, the Loja it belongs to,
 * transport details, two BigDecimal values, a raw set of receipt items and two transelevador
 * flags. Besides plain accessors it implements GuiaSaida, and each interface getter returns one of
 * its own fields, so code that works with a GuiaSaida reads the id, creation date, document
 * number, value and items from here. Identity for equals and hashCode is idRecebimento alone.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Loja;

public class Recebimento implements GuiaSaida, Serializable {

	private static final long serialVersionUID = 7704753315027930466L;
    private Integer idRecebimento;
    private Integer ano;
    private Integer mes;
    private Integer anoRecebimento;
    private Integer mesRecebimento;
    /**
     * Status kept as a plain int; coletada() sets it to 4.
     */
    private int situacao;
    private Date dataInclusao;
    private Date dataEnvio;
    private Date dataRecebimento;
    private Loja loja;
    private String modoTransporte;
    private String transportadora;
    private String documento;
    private BigDecimal valorGRM;
    private BigDecimal valorGRMPrecoMedio;
    private String observacao;
    /**
     * Raw set of receipt items; getItensSaida copies it into a List<ItemSaida>, so its elements
     * have to be ItemSaida instances for callers of that list to read them as such.
     */
    private Set itensRecebimento;
    private boolean operacaoTranselevador;
    private boolean jaComecouRetirarTranselevador;

    /**
     * Sets the id, period, status, three dates and the Loja; anoRecebimento, mesRecebimento, the
     * text fields, both values and the item set stay null.
     */
    public Recebimento(Integer idRecebimento, Integer ano, Integer mes, RecebimentoPK comp_id, int situacao, Date dataInclusao, Date dataEnvio, Date dataRecebimento, Loja Loja) {
        this.idRecebimento = idRecebimento;
        this.ano = ano;
        this.mes = mes;
        this.situacao = situacao;
        this.dataInclusao = dataInclusao;
        this.dataEnvio = dataEnvio;
        this.dataRecebimento = dataRecebimento;
        this.loja = Loja;
    }

    public Recebimento() {
    }

    /**
     * Leaves idRecebimento, ano and mes null, so until setIdRecebimento is called this instance
     * equals any other instance whose id is also null.
     */
    public Recebimento(RecebimentoPK comp_id, int situacao, Date dataInclusao, Loja Loja) {
        this.situacao = situacao;
        this.dataInclusao = dataInclusao;
        this.loja = Loja;
    }

    public Integer getIdRecebimento() {
        return this.idRecebimento;
    }

    public void setIdRecebimento(Integer idRecebimento) {
        this.idRecebimento = idRecebimento;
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

    /**
     * anoRecebimento and mesRecebimento are kept apart from ano and mes, and no constructor sets
     * them; they change only through these setters.
     */
    public Integer getAnoRecebimento() {
		return anoRecebimento;
	}

	public void setAnoRecebimento(Integer ano_recebimento) {
		this.anoRecebimento = ano_recebimento;
	}

	public Integer getMesRecebimento() {
		return mesRecebimento;
	}

	public void setMesRecebimento(Integer mes_recebimento) {
		this.mesRecebimento = mes_recebimento;
	}

	public int getSituacao() {
        return this.situacao;
    }

    public void setSituacao(int situacao) {
        this.situacao = situacao;
    }

    public Date getDataInclusao() {
        return this.dataInclusao;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public Date getDataEnvio() {
        return this.dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public Date getDataRecebimento() {
        return this.dataRecebimento;
    }

    public void setDataRecebimento(Date dataRecebimento) {
        this.dataRecebimento = dataRecebimento;
    }

    public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja Loja) {
		this.loja = Loja;
	}

	public Set getItensRecebimento() {
        return this.itensRecebimento;
    }

    public void setItensRecebimento(Set itensRecebimento) {
        this.itensRecebimento = itensRecebimento;
    }
    
    public BigDecimal getValorGRM() {
		return valorGRM;
	}

	public void setValorGRM(BigDecimal valorGRM) {
		this.valorGRM = valorGRM;
	}

	public BigDecimal getValorGRMPrecoMedio() {
		return valorGRMPrecoMedio;
	}

	public void setValorGRMPrecoMedio(BigDecimal valorGRMPrecoMedio) {
		this.valorGRMPrecoMedio = valorGRMPrecoMedio;
	}

	public String toString() {
        return new ToStringBuilder(this)
                .append("id", getIdRecebimento())
                .toString();
    }

    /**
     * Compares only idRecebimento through EqualsBuilder; ano, mes and every other field are
     * ignored, and two instances whose ids are both null count as equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Recebimento)) return false;
        Recebimento castOther = (Recebimento) other;
        return new EqualsBuilder()
                .append(this.getIdRecebimento(), castOther.getIdRecebimento())
                .isEquals();
    }

    /**
     * Hashes the single field that equals compares, so equal receipts always get equal hash codes;
     * changing the id while the object is in a HashSet leaves it under its old hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getIdRecebimento())
                .toHashCode();
    }

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getModoTransporte() {
		return modoTransporte;
	}

	public void setModoTransporte(String modoTransporte) {
		this.modoTransporte = modoTransporte;
	}

	public String getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(String transportadora) {
		this.transportadora = transportadora;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Sets situacao to 4 without reading the current value, so repeated calls give the same
	 * result.
	 */
	public void coletada() {
        this.situacao = 4;
    }

	/**
	 * Each GuiaSaida getter here returns one existing field: the id, dataInclusao as creation
	 * date, documento as document number, and valorGRM (not valorGRMPrecoMedio) as the value.
	 */
	@Override
	public Integer getId() {		
		return this.getIdRecebimento();
	}

	/**
	 * Returns a new ArrayList filled from itensRecebimento in the set's iteration order; changing
	 * the list leaves the set untouched, and a null set makes the ArrayList constructor throw
	 * NullPointerException.
	 */
	@Override
	public List<ItemSaida> getItensSaida() {
		return new ArrayList<ItemSaida>(this.getItensRecebimento());
	}

	@Override
	public Date getDataCriacao() {		
		return this.getDataInclusao();
	}

	@Override
	public String getNumeroDocumento() {		
		return this.getDocumento();
	}

	@Override
	public BigDecimal getValor() {
		return this.getValorGRM();
	}

	/**
	 * The two transelevador flags are plain fields with no link to situacao; setting one changes
	 * nothing else.
	 */
	@Override
	public boolean isOperacaoTranselevador() {
		return operacaoTranselevador;
	}
	
	@Override
	public void setOperacaoTranselevador(boolean operacaoTranselevador) {
		this.operacaoTranselevador = operacaoTranselevador;		
	}

	@Override
	public boolean getJaComecouRetirarTranselevador() {		
		return this.jaComecouRetirarTranselevador;
	}

	@Override
	public void setJaComecouRetirarTranselevador(boolean jaComecouRetirarTranselevador) {
		this.jaComecouRetirarTranselevador = jaComecouRetirarTranselevador;		
	}
}
