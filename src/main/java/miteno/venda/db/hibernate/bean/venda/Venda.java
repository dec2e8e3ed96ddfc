/*
 * Keeps the persistent state of one sale and the few rules that depend on it. Payment form and
 * mode are stored as integer codes. They are written either directly or from the FormaPagamento
 * and ModoPagamento enums, through each enum's getCodigoNoBanco value. Status changes go through
 * named methods that write a StatusVenda text into statusVenda. Subclasses override the two
 * ehUma... flags to say which kind of sale they are. The value of each instalment is computed on
 * demand from valorPago and quantidadeParcelas, not kept in a field.
 */
package miteno.venda.db.hibernate.bean.venda;

import auth.model.bean.Usuario;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Set;

import miteno.common.db.hibernate.bean.Loja;
import miteno.db.service.bean.FormaPagamento;
import miteno.db.service.bean.ModoPagamento;
import miteno.db.service.bean.StatusVenda;

/**
 * Sale of a store. The subclass follows the payment form (formaPagamento holds
 * FormaPagamento.getCodigoNoBanco()); statusVenda holds the name of a StatusVenda, null or empty
 * while the sale is not paid. The items are saved on their own, each pointing at its sale.
 */
public abstract class Venda implements Serializable {

	private static final long serialVersionUID = -3185226315813441287L;

	private Integer idVenda;
	private Date dataVenda;
	private int mes;
	private int ano;
	/**
	 * Integer code of the payment form, as written by setFormaPagamentoEnum; being a primitive, it
	 * reads 0 until something sets it.
	 */
	private int formaPagamento;
	/**
	 * Nullable, unlike formaPagamento, so a sale can exist with no payment mode code at all.
	 */
	private Integer modoPagamento;
	private int tipoVenda;
	private String statusVenda;
	private BigDecimal valorPago;
	/**
	 * Null and 0 both count as a single payment in calcularValorCadaParcela.
	 */
	private Integer quantidadeParcelas;
	private Integer quantidadeParcelasPagas;
	private Character situacaoEnvio;
	private Integer mesUltimaImportacao;
	private Integer anoUltimaImportacao;
	private Character tipoMilitar;
	private BigDecimal descontoVenda;
	private Integer notaFiscalVenda;
	private Loja loja;
	private Comprador comprador;
	private Usuario vendedor;
	private Set<ItemVendido> itensVenda;

	/**
	 * No-argument constructor used by the subclasses' own no-argument constructors; it leaves
	 * comprador null.
	 */
	protected Venda() {
	}

	protected Venda(Comprador comprador) {
		this.comprador = comprador;
	}

	public Integer getIdVenda() {
		return idVenda;
	}

	public void setIdVenda(Integer idVenda) {
		this.idVenda = idVenda;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public int getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(int formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	/**
	 * Stores only the enum's code, so a null argument throws NullPointerException, and
	 * getFormaPagamento gives back the int, not the enum.
	 */
	public void setFormaPagamentoEnum(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento.getCodigoNoBanco();
	}

	public Integer getModoPagamento() {
		return modoPagamento;
	}

	public void setModoPagamento(Integer modoPagamento) {
		this.modoPagamento = modoPagamento;
	}

	/**
	 * Works like setFormaPagamentoEnum; to clear the mode, setModoPagamento(null) has to be called
	 * instead.
	 */
	public void setModoPagamentoEnum(ModoPagamento modoPagamento) {
		this.modoPagamento = modoPagamento.getCodigoNoBanco();
	}

	public int getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(int tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public String getStatusVenda() {
		return statusVenda;
	}

	public void setStatusVenda(String statusVenda) {
		this.statusVenda = statusVenda;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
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

	public Integer getMesUltimaImportacao() {
		return mesUltimaImportacao;
	}

	public void setMesUltimaImportacao(Integer mesUltimaImportacao) {
		this.mesUltimaImportacao = mesUltimaImportacao;
	}

	public Integer getAnoUltimaImportacao() {
		return anoUltimaImportacao;
	}

	public void setAnoUltimaImportacao(Integer anoUltimaImportacao) {
		this.anoUltimaImportacao = anoUltimaImportacao;
	}

	public Character getTipoMilitar() {
		return tipoMilitar;
	}

	public void setTipoMilitar(Character tipoMilitar) {
		this.tipoMilitar = tipoMilitar;
	}

	public BigDecimal getDescontoVenda() {
		return descontoVenda;
	}

	public void setDescontoVenda(BigDecimal descontoVenda) {
		this.descontoVenda = descontoVenda;
	}

	public Integer getNotaFiscalVenda() {
		return notaFiscalVenda;
	}

	public void setNotaFiscalVenda(Integer notaFiscalVenda) {
		this.notaFiscalVenda = notaFiscalVenda;
	}

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja loja) {
		this.loja = loja;
	}

	public Comprador getComprador() {
		return comprador;
	}

	public void setComprador(Comprador comprador) {
		this.comprador = comprador;
	}

	public Usuario getVendedor() {
		return vendedor;
	}

	public void setVendedor(Usuario vendedor) {
		this.vendedor = vendedor;
	}

	public Set<ItemVendido> getItensVenda() {
		return itensVenda;
	}

	public void setItensVenda(Set<ItemVendido> itensVenda) {
		this.itensVenda = itensVenda;
	}

	/**
	 * False here; VendaDescontoFolha overrides it to return true, so callers can tell the kind of
	 * sale without instanceof.
	 */
	public boolean ehUmaVendaDescontoFolha() {
		return false;
	}

	/**
	 * False here; VendaEmpenho overrides it to return true.
	 */
	public boolean ehUmaVendaEmpenho() {
		return false;
	}

	/**
	 * The status is written as the enum's toString text, so any comparison or query on statusVenda
	 * must use that same text. This method and the next two differ only in the constant they
	 * write.
	 */
	public void efetuada() {
		this.statusVenda = StatusVenda.EFETUADA.toString();
	}

	public void aguardandoAgendamento() {
		this.statusVenda = StatusVenda.AGUARDANDO_AGENDAMENTO.toString();
	}

	public void pendenteAssociacaoMensagemSIAFI() {
		this.statusVenda = StatusVenda.PENDENTE_ASSOCIACAO_MENSAGEM_SIAFI.toString();
	}

	/**
	 * valorPago divided by quantidadeParcelas, rounded half up to cents; the whole valorPago when
	 * no instalment count is set. For example 100.00 in 3 instalments gives 33.33.
	 */
	public BigDecimal calcularValorCadaParcela() {
		// Guards the division below, which would throw ArithmeticException for a zero divisor; in
		// this case valorPago comes back as is, even when it is null.
		if (quantidadeParcelas == null || quantidadeParcelas.intValue() == 0) {
			return valorPago;
		}
		// Scale 2 with HALF_UP: 10.00 in 6 instalments is 1.666... and gives 1.67. The instalments
		// need not add back up to valorPago: 3 x 33.33 is 99.99 for 100.00. valorPago must be set
		// on this path, or the call throws NullPointerException.
		return valorPago.divide(new BigDecimal(quantidadeParcelas), 2, RoundingMode.HALF_UP);
	}
}
