/*
 * Serializable bean for a reversed sale, holding its sale type, status, store, seller, buyer,
 * payment mode and form, installment counts, amount paid, discount, invoice number and month/year
 * fields. It has no logic of its own. Each accessor reads or writes one field directly, with no
 * validation, so callers are responsible for keeping values consistent, such as installments paid
 * against total installments. The public constants name the codes the two payment fields hold. The
 * buyer type comes from the sales persistence package, while the other references are
 * service-layer beans.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import miteno.venda.db.hibernate.bean.venda.Comprador;

public class VendaEstornada implements Serializable {
	private static final long serialVersionUID = 9080351422947375614L;
	
	/**
	 * Payment mode codes 0 to 3 are typed Integer to match the nullable modoPagamento field. An
	 * unset modoPagamento is null and matches none of them.
	 */
	public static final Integer MODO_PAGAMENTO_DINHEIRO = 0;
	public static final Integer MODO_PAGAMENTO_CHEQUE = 1;
	public static final Integer MODO_PAGAMENTO_A_OM = 2;
	public static final Integer MODO_PAGAMENTO_CONSIGNACAO = 3;
	
	/**
	 * Payment form codes are primitive ints for the int field formaPagamento, which defaults to 0,
	 * so a fresh instance already reads as FORMA_PAGAMENTO_A_VISTA.
	 */
	public static final int FORMA_PAGAMENTO_A_VISTA = 0;
	public static final int FORMA_PAGAMENTO_DESCONTO_EM_FOLHA = 1;

	private miteno.db.service.bean.TipoVenda tipoVenda;
	private Integer idVendaEstornada;
	private java.util.Date dataVenda;
	/**
	 * Month and year are primitives, so they read 0 until set instead of null, unlike the Integer
	 * last-import month and year below.
	 */
	private int mes;
	private int ano;
	private int formaPagamento;
	private Integer modoPagamento;
	private Integer quantidadeParcelas;
	private Integer quantidadeParcelasPagas;
	private BigDecimal valorPago;
	private miteno.db.service.bean.StatusVenda statusVenda;
	private Character situacaoEnvio;
	/**
	 * Nullable month of the last import. Null means it was never set, which the primitive mes and
	 * ano cannot express.
	 */
	private java.lang.Integer mesUltimaImportacao;
	private java.lang.Integer anoUltimaImportacao;
	private Character tipoMilitar;
	private miteno.db.service.bean.Usuario vendedor;
	private BigDecimal desconto;
	private miteno.db.service.bean.Loja loja;
	private Integer notaFiscalVenda;
	private Long identificadorAerConsig;
	private Comprador comprador;
	
	/**
	 * The no-argument constructor leaves every reference field null and every primitive at 0, so
	 * all state comes through the setters.
	 */
	public VendaEstornada() {}
	
	public miteno.db.service.bean.TipoVenda getTipoVenda() {
		return tipoVenda;
	}
	public void setTipoVenda(miteno.db.service.bean.TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}
	public miteno.db.service.bean.StatusVenda getStatusVenda() {
		return statusVenda;
	}
	public void setStatusVenda(miteno.db.service.bean.StatusVenda statusVenda) {
		this.statusVenda = statusVenda;
	}
	public Integer getNotaFiscalVenda() {
		return notaFiscalVenda;
	}
	public void setNotaFiscalVenda(Integer notaFiscalVenda) {
		this.notaFiscalVenda = notaFiscalVenda;
	}
	public int getAno() {
		return ano;
	}
	public void setAno(int ano) {
		this.ano = ano;
	}
	public java.util.Date getDataVenda() {
		return dataVenda;
	}
	public void setDataVenda(java.util.Date dataVenda) {
		this.dataVenda = dataVenda;
	}
	public int getFormaPagamento() {
		return formaPagamento;
	}
	public void setFormaPagamento(int formaPagamento) {
		this.formaPagamento = formaPagamento;
	}
	public Integer getModoPagamento() {
		return modoPagamento;
	}
	public void setModoPagamento(Integer modoPagamento) {
		this.modoPagamento = modoPagamento;
	}
	public Integer getIdVendaEstornada() {
		return idVendaEstornada;
	}
	public void setIdVendaEstornada(Integer idVendaEstornada) {
		this.idVendaEstornada = idVendaEstornada;
	}
	public miteno.db.service.bean.Loja getLoja() {
		return loja;
	}
	public void setLoja(miteno.db.service.bean.Loja loja) {
		this.loja = loja;
	}
	public int getMes() {
		return mes;
	}
	public void setMes(int mes) {
		this.mes = mes;
	}
	public Integer getQuantidadeParcelas() {
		return quantidadeParcelas;
	}
	public void setQuantidadeParcelas(Integer quantidadeParcelas) {
		this.quantidadeParcelas = quantidadeParcelas;
	}
	public Integer getQuantidadeParcelasPagas() {
		return quantidadeParcelasPagas;
	}
	public void setQuantidadeParcelasPagas(Integer quantidadeParcelasPagas) {
		this.quantidadeParcelasPagas = quantidadeParcelasPagas;
	}
	public Character getSituacaoEnvio() {
		return situacaoEnvio;
	}
	public void setSituacaoEnvio(Character situacaoEnvio) {
		this.situacaoEnvio = situacaoEnvio;
	}
	public java.lang.Integer getAnoUltimaImportacao() {
		return anoUltimaImportacao;
	}
	public java.lang.Integer getMesUltimaImportacao() {
		return mesUltimaImportacao;
	}
	public void setAnoUltimaImportacao(java.lang.Integer anoUltimaImportacao) {
		this.anoUltimaImportacao = anoUltimaImportacao;
	}
	public void setMesUltimaImportacao(java.lang.Integer mesUltimaImportacao) {
		this.mesUltimaImportacao = mesUltimaImportacao;
	}
	public Character getTipoMilitar() {
		return tipoMilitar;
	}
	public void setTipoMilitar(Character tipoMilitar) {
		this.tipoMilitar = tipoMilitar;
	}
	public BigDecimal getValorPago() {
		return valorPago;
	}
	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}
	public miteno.db.service.bean.Usuario getVendedor() {
		return vendedor;
	}
	public void setVendedor(miteno.db.service.bean.Usuario vendedor) {
		this.vendedor = vendedor;
	}
	
	/**
	 * The discount accessors are named DescontoVenda while the field is desconto, so tools that
	 * work from accessor names see a property called descontoVenda.
	 */
	public BigDecimal getDescontoVenda(){
		return desconto;
	}
	
	public void setDescontoVenda(BigDecimal desconto){
		this.desconto = desconto;
	}
	public Long getIdentificadorAerConsig() {
		return identificadorAerConsig;
	}

	public void setIdentificadorAerConsig(Long identificadorAerConsig) {
		this.identificadorAerConsig = identificadorAerConsig;
	}
	
	public Comprador getComprador() {
		return this.comprador;
	}

	/**
	 * Stores the given buyer reference as is, and the getter returns that same object.
	 */
	public void setComprador(Comprador dadosComprador) {
		this.comprador = dadosComprador;
	}

}
