/*
 * Carries the data of a reversed sale. That covers when and where it happened (dataVenda, mes,
 * ano, loja), how it was paid (forma and modo, parcelas, valorPago, desconto), its status, sending
 * and import markers, and the vendedor and comprador. Three constructors fill different subsets of
 * fields, and the rest keep Java defaults: zero for the int fields and null for the others.
 * Identity rests only on idVendaEstornada. equals, hashCode and toString all read that one field
 * through its getter, so other fields can change without affecting lookups in hash-based
 * collections.
 */
package miteno.db.hibernate.bean;

import auth.model.bean.Usuario;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Loja;
import miteno.venda.db.hibernate.bean.venda.Comprador;

public class VendaEstornada implements Serializable {

	private static final long serialVersionUID = 2564834338417734404L;

	private Integer idVendaEstornada;

	private Date dataVenda;
    /**
     * Primitive int, so mes, ano, formaPagamento and tipoVenda can never be null and read 0 when
     * not set. The Integer fields below can be null.
     */
    private int mes;
    private int ano;
    private int formaPagamento;
    private Integer modoPagamento;
    private Integer quantidadeParcelas;
    private Integer quantidadeParcelasPagas;
    private BigDecimal valorPago;
    private String statusVenda;
    private Character situacaoEnvio;
    /**
     * Boxed Integer, so null can stand for no recorded import month or year. These are set
     * separately from mes and ano.
     */
    private Integer mesUltimaImportacao;
    private Integer anoUltimaImportacao;
    private Character tipoMilitar;
    private Usuario vendedor;
    private Loja loja;
    /**
     * Exposed as getDescontoVenda and setDescontoVenda; the underscore name appears only inside
     * the class.
     */
    private BigDecimal desconto_venda;
    private Integer notaFiscalVenda;
    private Comprador comprador;
    private int tipoVenda; 

    /**
     * Fills the sale fields, including quantidadeParcelas and statusVenda. modoPagamento,
     * quantidadeParcelasPagas, vendedor, comprador and the other remaining references stay null,
     * and tipoVenda stays 0.
     */
    public VendaEstornada(Integer idVendaEstornada, Date dataVenda, int mes, 
            int ano, int formaPagamento, Integer quantidadeParcelas, 
            BigDecimal valorPago, String statusVenda, Loja Loja) {
        this.idVendaEstornada = idVendaEstornada;
        this.dataVenda = dataVenda;
        this.mes = mes;
        this.ano = ano;
        this.formaPagamento = formaPagamento;
        this.quantidadeParcelas = quantidadeParcelas;
        this.valorPago = valorPago;
        this.statusVenda = statusVenda;
        this.loja = Loja;
    }

	/**
	 * Leaves every field at its default, so the id stays null until setIdVendaEstornada is called.
	 */
	public VendaEstornada() {
		super();
	}

	/**
	 * Same as the longer constructor but without quantidadeParcelas and statusVenda, which
	 * therefore stay null.
	 */
	public VendaEstornada(Integer idVendaEstornada, Date dataVenda, int mes,
			int ano, int formaPagamento, BigDecimal valorPago, Loja Loja){
        this.idVendaEstornada = idVendaEstornada;
        this.dataVenda = dataVenda;
        this.mes = mes;
        this.ano = ano;
        this.formaPagamento = formaPagamento;
        this.valorPago = valorPago;
        this.loja = Loja;
    }

	public Integer getIdVendaEstornada() {
		return idVendaEstornada;
	}

	public void setIdVendaEstornada(Integer idVendaEstornada) {
		this.idVendaEstornada = idVendaEstornada;
	}

	public Date getDataVenda() {
		return this.dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public int getMes() {
		return this.mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public int getAno() {
		return this.ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public int getFormaPagamento() {
		return this.formaPagamento;
	}

	public void setFormaPagamento(int formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public Integer getQuantidadeParcelas() {
		return this.quantidadeParcelas;
	}

	public Integer getModoPagamento() {
		return modoPagamento;
	}

	public void setModoPagamento(Integer modoPagamento) {
		this.modoPagamento = modoPagamento;
	}

	public void setQuantidadeParcelas(Integer quantidadeParcelas) {
		this.quantidadeParcelas = quantidadeParcelas;
	}

	public Integer getQuantidadeParcelasPagas() {
		return quantidadeParcelasPagas;
	}

	public void setQuantidadeParcelasPagas(Integer quantidadeParcelasQuitadas) {
		this.quantidadeParcelasPagas = quantidadeParcelasQuitadas;
	}

	public BigDecimal getValorPago() {
		return this.valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	public String getStatusVenda() {
		return this.statusVenda;
	}

	public void setStatusVenda(String statusVenda) {
		this.statusVenda = statusVenda;
	}

	public Character getSituacaoEnvio() {
		return situacaoEnvio;
	}

	public void setSituacaoEnvio(Character situacaoEnvio) {
		this.situacaoEnvio = situacaoEnvio;
	}

	public Integer getAnoUltimaImportacao() {
		return anoUltimaImportacao;
	}

	public Integer getMesUltimaImportacao() {
		return mesUltimaImportacao;
	}

	public void setAnoUltimaImportacao(Integer anoUltimaImportacao) {
		this.anoUltimaImportacao = anoUltimaImportacao;
	}

	public void setMesUltimaImportacao(Integer mesUltimaImportacao) {
		this.mesUltimaImportacao = mesUltimaImportacao;
	}

	public Character getTipoMilitar() {
		return tipoMilitar;
	}

	public void setTipoMilitar(Character tipoMilitar) {
		this.tipoMilitar = tipoMilitar;
	}

	/**
	 * @return the loja
	 */
	public Loja getLoja() {
		return loja;
	}

	/**
	 * @param Loja
	 *            the loja to set
	 */
	public void setLoja(Loja Loja) {
		this.loja = Loja;
	}

	/**
	 * Prints only the id, so other field values never appear in the output.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("idVendaEstornada",
				this.getIdVendaEstornada()).toString();
	}

	/**
	 * Compares only idVendaEstornada through EqualsBuilder. When both ids are null, EqualsBuilder
	 * treats them as equal, so two instances with no id compare equal. Any object that is not a
	 * VendaEstornada, null included, gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendaEstornada))
			return false;
		VendaEstornada castOther = (VendaEstornada) other;
		return new EqualsBuilder().append(this.getIdVendaEstornada(),
				castOther.getIdVendaEstornada()).isEquals();
	}

	/**
	 * Hashes the same single field that equals uses, so objects equal by id always get the same
	 * hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdVendaEstornada())
				.toHashCode();
	}

	public Usuario getVendedor() {
		return vendedor;
	}

	public void setVendedor(Usuario usuario) {
		this.vendedor = usuario;
	}

	/**
	 * @return the desconto
	 */
	public BigDecimal getDescontoVenda() {
		return desconto_venda;
	}

	/**
	 * @param desconto the desconto to set
	 */
	public void setDescontoVenda(BigDecimal desconto) {
		this.desconto_venda = desconto;
	}

	/**
	 * @return the notaFiscalVenda
	 */
	public Integer getNotaFiscalVenda() {
		return notaFiscalVenda;
	}

	/**
	 * @param notaFiscalVenda the notaFiscalVenda to set
	 */
	public void setNotaFiscalVenda(Integer notaFiscalVenda) {
		this.notaFiscalVenda = notaFiscalVenda;
	}

	/**
	 * @return the comprador
	 */
	public Comprador getComprador() {
		return comprador;
	}

	/**
	 * @param dadosComprador the comprador to set
	 */
	public void setComprador(Comprador dadosComprador) {
		this.comprador = dadosComprador;
	}

	/**
	 * @return the tipoVenda
	 */
	public int getTipoVenda() {
		return tipoVenda;
	}

	/**
	 * @param tipoVenda the tipoVenda to set
	 */
	public void setTipoVenda(int tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

}
