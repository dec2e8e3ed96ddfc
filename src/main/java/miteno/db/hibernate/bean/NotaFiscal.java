/*
 * Holds the dates, numbers, supplier CNPJ and a raw item set for one document, and implements
 * GuiaEntrada by mapping its generic accessors onto its own fields. getId returns idNotaFiscal,
 * getNumeroDocumento returns numeroNotaFiscal and getDataCriacao returns dataEmissao, so callers
 * that work through the interface see the same values as callers that use the specific getters.
 * Equality and hashing rest only on idNotaFiscal. The three-argument constructor fills only the
 * id, the emission date and estadoRecebimento; every other field stays null, or false for the
 * booleans, until its setter is called.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class NotaFiscal implements GuiaEntrada, Serializable {

    /**
     * Fixed serialization version; altering it breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = 5930772073843915331L;

    /** identifier field */
    private Integer idNotaFiscal;
    private Date dataEmissao;
    /**
     * Boxed Integer with no allowed values defined in this class, so it can hold null or any
     * number the caller sets.
     */
    private Integer estadoRecebimento;
    /**
     * ano and mes are boxed, so they are null until set rather than defaulting to zero.
     */
    private Integer ano;
    private Integer mes;

    private String numeroNotaFiscal;
    private String numeroLaudo;
    private Date dataHomologacao;
    private Date dataRecebimento;
    private Date dataEstocagem;
    private String observacaoHomologacao;

    private String numeroEmpenho;

    private String cnpjFornecedor;

    /**
     * Raw Set: no element type is enforced, so readers must cast each element themselves.
     */
    private Set itensNotaFiscal;

    /**
     * Read and written through the GuiaEntrada overrides further down; starts as false.
     */
    private boolean operacaoTranselevador;

    private boolean jaComecouRetirarTranselevador;

    /** full constructor */
    public NotaFiscal(Integer idNotaFiscal,
                      Date dataEmissao,
                      Integer estadoRecebimento) {
        // Only these three fields are set here; dates such as dataRecebimento or dataHomologacao
        // remain null.
        this.idNotaFiscal = idNotaFiscal;
        this.dataEmissao = dataEmissao;
        this.estadoRecebimento = estadoRecebimento;
    }

    /** default constructor */
    public NotaFiscal() {
    }

    /**
     * @return Returns the idNotaFiscal.
     */
    public Integer getIdNotaFiscal() {
        return this.idNotaFiscal;
    }

    /**
     * @param idNotaFiscal
     *            The idNotaFiscal to set.
     */
    public void setIdNotaFiscal(Integer idNotaFiscal) {
        this.idNotaFiscal = idNotaFiscal;
    }

    /**
     * @return Returns the dataEmissao.
     */
    public Date getDataEmissao() {
        return this.dataEmissao;
    }

    /**
     * @param dataEmissao
     *            The dataEmissao to set.
     */
    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    /**
     * @return Returns the estadoRecebimento.
     */
    public Integer getEstadoRecebimento() {
        return this.estadoRecebimento;
    }

    /**
     * @param estadoRecebimento
     *            The estadoRecebimento to set.
     */
    public void setEstadoRecebimento(Integer estadoRecebimento) {
        this.estadoRecebimento = estadoRecebimento;
    }

    /**
     * @return Returns the ano.
     */
    public Integer getAno() {
        return this.ano;
    }

    /**
     * @param ano
     *            The ano to set.
     */
    public void setAno(Integer ano) {
        this.ano = ano;
    }

    /**
     * @return Returns the mes.
     */
    public Integer getMes() {
        return this.mes;
    }

    /**
     * @param mes
     *            The mes to set.
     */
    public void setMes(Integer mes) {
        this.mes = mes;
    }

    /**
     * @return Returns the numeroLaudo.
     */
    public String getNumeroLaudo() {
        return this.numeroLaudo;
    }

    /**
     * @param numeroLaudo
     *            The numeroLaudo to set.
     */
    public void setNumeroLaudo(String numeroLaudo) {
        this.numeroLaudo = numeroLaudo;
    }

    public Date getDataHomologacao() {
        return dataHomologacao;
    }

    public void setDataHomologacao(Date dataHomologacao) {
        this.dataHomologacao = dataHomologacao;
    }

    public Date getDataRecebimento() {
        return dataRecebimento;
    }

    public void setDataRecebimento(Date dataRecebimento) {
        this.dataRecebimento = dataRecebimento;
    }

    public Date getDataEstocagem() {
        return dataEstocagem;
    }

    public void setDataEstocagem(Date dataEstocagem) {
        this.dataEstocagem = dataEstocagem;
    }

    public String getObservacaoHomologacao() {
        return observacaoHomologacao;
    }

    public void setObservacaoHomologacao(String observacaoHomologacao) {
        this.observacaoHomologacao = observacaoHomologacao;
    }

    /**
     * Returns the field itself, so adding or removing through the returned set changes this
     * object's items.
     */
    public Set getItensNotaFiscal() {
        return itensNotaFiscal;
    }

    public void setItensNotaFiscal(Set itensNotaFiscal) {
        this.itensNotaFiscal = itensNotaFiscal;
    }

    @Override
    public String toString() {
        // Prints only the identifier, not the document number or dates.
        return new ToStringBuilder(this).append("idNotaFiscal",
                                                this.getIdNotaFiscal()).toString();
    }

    @Override
    public boolean equals(Object other) {
        // instanceof rejects null and non-NotaFiscal objects; subclasses are accepted.
        if (!(other instanceof NotaFiscal)) {
            return false;
        }
        NotaFiscal castOther = (NotaFiscal) other;
        // Compares idNotaFiscal only; two new objects with null ids compare equal because
        // EqualsBuilder matches null with null.
        return new EqualsBuilder().append(
                this.getIdNotaFiscal(),
                castOther.getIdNotaFiscal()).isEquals();

    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares; changing the id while the object sits in a
        // HashSet makes it unfindable there.
        return new HashCodeBuilder().append(this.getIdNotaFiscal()).toHashCode();
    }

    public String getNumeroNotaFiscal() {
        return this.numeroNotaFiscal;
    }

    public void setNumeroNotaFiscal(String numeroNotaFiscal) {
        this.numeroNotaFiscal = numeroNotaFiscal;
    }

    public String getNumeroEmpenho() {
        return numeroEmpenho;
    }

    public void setNumeroEmpenho(String numeroEmpenho) {
        this.numeroEmpenho = numeroEmpenho;
    }

    public String getCnpjFornecedor() {
        return cnpjFornecedor;
    }

    public void setCnpjFornecedor(String cnpjFornecedor) {
        this.cnpjFornecedor = cnpjFornecedor;
    }

    /**
     * Interface accessor backed by the plain boolean field, so it never returns null.
     */
    @Override
    public boolean isOperacaoTranselevador() {
        return operacaoTranselevador;
    }

    @Override
    public void setOperacaoTranselevador(boolean operacaoTranselevador) {
        this.operacaoTranselevador = operacaoTranselevador;
    }

    /**
     * Same value as getIdNotaFiscal, so the interface key and the equality key always agree.
     */
    @Override
    public Integer getId() {
        return this.idNotaFiscal;
    }

    @Override
    public String getNumeroDocumento() {
        return this.numeroNotaFiscal;
    }

    /**
     * The interface's creation date is the emission date, not dataRecebimento or dataEstocagem.
     */
    @Override
    public Date getDataCriacao() {
        return this.dataEmissao;
    }

}
