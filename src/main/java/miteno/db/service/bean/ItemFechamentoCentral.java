/*
 * Holds the closing figures of one product item in a central-stock closing. These are the closing
 * quantity, price and average price, plus a quantity and a money total for each kind of movement.
 * Four sum methods add the movement counters by direction, into entries and exits. getTotalAtual
 * values the closing quantity at the average price. The movement counters start at zero so the
 * sums work on a fresh object, while quantidade, preco and precoMedio start null.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ItemFechamentoCentral implements Serializable {

	private static final long serialVersionUID = -2766666390846078368L;
	private Integer idItemFechamentoCentral;
	/**
	 * Null until set. getTotalAtual multiplies it, so it must be set before that call.
	 */
	private BigDecimal quantidade;
	private BigDecimal preco;
	/**
	 * Also null until set. getTotalAtual passes it to multiply, which fails on null.
	 */
	private BigDecimal precoMedio;
	private ItemProduto itemProduto;
	private FechamentoCentral fechamentoCentral;
	/**
	 * Every counter from here down starts at BigDecimal.ZERO, so the sum methods can add them
	 * without null checks. Setting any summed counter to null makes the matching sum method throw
	 * NullPointerException.
	 */
	private BigDecimal quantidadeAjusteEntrada=BigDecimal.ZERO;
	private BigDecimal totalAjusteEntrada=BigDecimal.ZERO;
	private BigDecimal quantidadeAjusteSaida=BigDecimal.ZERO;
	private BigDecimal totalAjusteSaida=BigDecimal.ZERO;
	private BigDecimal quantidadeEmprestimoEntrada=BigDecimal.ZERO;
	private BigDecimal totalEmprestimoEntrada=BigDecimal.ZERO;
	private BigDecimal quantidadeEmprestimoSaida=BigDecimal.ZERO;
	private BigDecimal totalEmprestimoSaida=BigDecimal.ZERO;
	/**
	 * Sales appear only in the exit sums; there is no sales counterpart on the entry side.
	 */
	private BigDecimal quantidadeVenda=BigDecimal.ZERO;
	private BigDecimal totalVenda=BigDecimal.ZERO;
	private BigDecimal quantidadeTrocaEntrada=BigDecimal.ZERO;
	private BigDecimal totalTrocaEntrada=BigDecimal.ZERO;
	private BigDecimal quantidadeTrocaSaida=BigDecimal.ZERO;
	private BigDecimal totalTrocaSaida=BigDecimal.ZERO;
	/**
	 * Counted only on the exit side, in getQuantidadeSaida and getTotalSaida.
	 */
	private BigDecimal quantidadeGMP=BigDecimal.ZERO;
	private BigDecimal totalGMP=BigDecimal.ZERO;
	private BigDecimal quantidadeNotaFiscal=BigDecimal.ZERO;
	/**
	 * getTotalEntrada does not use this value; it adds totalNotaFiscalConsiderandoMateriaPrima
	 * instead. This field only passes through its getter and setter.
	 */
	private BigDecimal totalNotaFiscal=BigDecimal.ZERO;
	private BigDecimal totalNotaFiscalConsiderandoMateriaPrima=BigDecimal.ZERO;
	/**
	 * Neither getQuantidadeEntrada nor getTotalEntrada adds this field or
	 * quantidadeEntradaMateriaPrima. Both are read only through their getters.
	 */
	private BigDecimal totalEntradaMateriaPrima=BigDecimal.ZERO;
	private BigDecimal quantidadeEntradaMateriaPrima=BigDecimal.ZERO;
	/**
	 * The breakage/loss and destroyed counters below are included in both exit sums.
	 */
	private BigDecimal totalSaidaQuebraPerda=BigDecimal.ZERO;
	private BigDecimal quantidadeSaidaQuebraPerda=BigDecimal.ZERO;
	private BigDecimal totalSaidaDestruido=BigDecimal.ZERO;
	private BigDecimal quantidadeSaidaDestruido=BigDecimal.ZERO;

	/**
	 * Leaves the id, closing quantity, prices, product item and closing reference null, and every
	 * movement counter at zero.
	 */
	public ItemFechamentoCentral() {
	}

	public FechamentoCentral getFechamentoCentral() {
		return fechamentoCentral;
	}

	public void setFechamentoCentral(FechamentoCentral fechamento) {
		this.fechamentoCentral = fechamento;
	}

	public Integer getIdItemFechamentoCentral() {
		return idItemFechamentoCentral;
	}

	public void setIdItemFechamentoCentral(Integer idItemFechamentoCentral) {
		this.idItemFechamentoCentral = idItemFechamentoCentral;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getQuantidadeAjusteEntrada() {
		return quantidadeAjusteEntrada;
	}

	public void setQuantidadeAjusteEntrada(BigDecimal quantidadeAjusteEntrada) {
		this.quantidadeAjusteEntrada = quantidadeAjusteEntrada;
	}

	public BigDecimal getTotalAjusteEntrada() {
		return totalAjusteEntrada;
	}

	public void setTotalAjusteEntrada(BigDecimal totalAjusteEntrada) {
		this.totalAjusteEntrada = totalAjusteEntrada;
	}

	public BigDecimal getQuantidadeAjusteSaida() {
		return quantidadeAjusteSaida;
	}

	public void setQuantidadeAjusteSaida(BigDecimal quantidadeAjusteSaida) {
		this.quantidadeAjusteSaida = quantidadeAjusteSaida;
	}

	public BigDecimal getTotalAjusteSaida() {
		return totalAjusteSaida;
	}

	public void setTotalAjusteSaida(BigDecimal totalAjusteSaida) {
		this.totalAjusteSaida = totalAjusteSaida;
	}

	public BigDecimal getQuantidadeEmprestimoEntrada() {
		return quantidadeEmprestimoEntrada;
	}

	public void setQuantidadeEmprestimoEntrada(
			BigDecimal quantidadeEmprestimoEntrada) {
		this.quantidadeEmprestimoEntrada = quantidadeEmprestimoEntrada;
	}

	public BigDecimal getTotalEmprestimoEntrada() {
		return totalEmprestimoEntrada;
	}

	public void setTotalEmprestimoEntrada(BigDecimal totalEmprestimoEntrada) {
		this.totalEmprestimoEntrada = totalEmprestimoEntrada;
	}

	public BigDecimal getQuantidadeEmprestimoSaida() {
		return quantidadeEmprestimoSaida;
	}

	public void setQuantidadeEmprestimoSaida(BigDecimal quantidadeEmprestimoSaida) {
		this.quantidadeEmprestimoSaida = quantidadeEmprestimoSaida;
	}

	public BigDecimal getTotalEmprestimoSaida() {
		return totalEmprestimoSaida;
	}

	public void setTotalEmprestimoSaida(BigDecimal totalEmprestimoSaida) {
		this.totalEmprestimoSaida = totalEmprestimoSaida;
	}

	public BigDecimal getQuantidadeVenda() {
		return quantidadeVenda;
	}

	public void setQuantidadeVenda(BigDecimal quantidadeVenda) {
		this.quantidadeVenda = quantidadeVenda;
	}

	public BigDecimal getTotalVenda() {
		return totalVenda;
	}

	public void setTotalVenda(BigDecimal totalVenda) {
		this.totalVenda = totalVenda;
	}

	public BigDecimal getQuantidadeTrocaEntrada() {
		return quantidadeTrocaEntrada;
	}

	public void setQuantidadeTrocaEntrada(BigDecimal quantidadeTrocaEntrada) {
		this.quantidadeTrocaEntrada = quantidadeTrocaEntrada;
	}

	public BigDecimal getTotalTrocaEntrada() {
		return totalTrocaEntrada;
	}

	public void setTotalTrocaEntrada(BigDecimal totalTrocaEntrada) {
		this.totalTrocaEntrada = totalTrocaEntrada;
	}

	public BigDecimal getQuantidadeTrocaSaida() {
		return quantidadeTrocaSaida;
	}

	public void setQuantidadeTrocaSaida(BigDecimal quantidadeTrocaSaida) {
		this.quantidadeTrocaSaida = quantidadeTrocaSaida;
	}

	public BigDecimal getTotalTrocaSaida() {
		return totalTrocaSaida;
	}

	public void setTotalTrocaSaida(BigDecimal totalTrocaSaida) {
		this.totalTrocaSaida = totalTrocaSaida;
	}

	public BigDecimal getQuantidadeGMP() {
		return quantidadeGMP;
	}

	public void setQuantidadeGMP(BigDecimal quantidadeGMP) {
		this.quantidadeGMP = quantidadeGMP;
	}

	public BigDecimal getTotalGMP() {
		return totalGMP;
	}

	public void setTotalGMP(BigDecimal totalGMP) {
		this.totalGMP = totalGMP;
	}

	public BigDecimal getTotalEntradaMateriaPrima() {
		return totalEntradaMateriaPrima;
	}

	public void setTotalEntradaMateriaPrima(BigDecimal totalEntradaMateriaPrima) {
		this.totalEntradaMateriaPrima = totalEntradaMateriaPrima;
	}

	public BigDecimal getQuantidadeEntradaMateriaPrima() {
		return quantidadeEntradaMateriaPrima;
	}

	public void setQuantidadeEntradaMateriaPrima(
			BigDecimal quantidadeEntradaMateriaPrima) {
		this.quantidadeEntradaMateriaPrima = quantidadeEntradaMateriaPrima;
	}

	public BigDecimal getTotalSaidaQuebraPerda() {
		return totalSaidaQuebraPerda;
	}

	public void setTotalSaidaQuebraPerda(BigDecimal totalSaidaQuebraPerda) {
		this.totalSaidaQuebraPerda = totalSaidaQuebraPerda;
	}

	public BigDecimal getQuantidadeSaidaQuebraPerda() {
		return quantidadeSaidaQuebraPerda;
	}

	public void setQuantidadeSaidaQuebraPerda(
			BigDecimal quantidadeSaidaQuebraPerda) {
		this.quantidadeSaidaQuebraPerda = quantidadeSaidaQuebraPerda;
	}

	public BigDecimal getTotalSaidaDestruido() {
		return totalSaidaDestruido;
	}

	public void setTotalSaidaDestruido(BigDecimal totalSaidaDestruido) {
		this.totalSaidaDestruido = totalSaidaDestruido;
	}

	public BigDecimal getQuantidadeSaidaDestruido() {
		return quantidadeSaidaDestruido;
	}

	public void setQuantidadeSaidaDestruido(BigDecimal quantidadeSaidaDestruido) {
		this.quantidadeSaidaDestruido = quantidadeSaidaDestruido;
	}

	/**
	 * Adds the four entry quantities: adjustment, loan, exchange and invoice. Example: 2 + 0 + 1 +
	 * 10 gives 13. Raw-material entry quantity is not part of this sum.
	 */
	public BigDecimal getQuantidadeEntrada(){
		BigDecimal soma=BigDecimal.ZERO;
		soma=soma.add(quantidadeAjusteEntrada)
		.add(quantidadeEmprestimoEntrada)
		.add(quantidadeTrocaEntrada)
		.add(quantidadeNotaFiscal);
		return soma;
	}
	
	/**
	 * Adds the entry money totals of adjustments, loans and exchanges, then the invoice total that
	 * considers raw material. Example: 5.00 + 0 + 3.00 gives 8.00, then adding 40.00 gives 48.00.
	 * totalNotaFiscal is not used here.
	 */
	public BigDecimal getTotalEntrada(){
		BigDecimal soma=BigDecimal.ZERO;
		soma=soma.add(totalAjusteEntrada)
		.add(totalEmprestimoEntrada)
		.add(totalTrocaEntrada);
		// The invoice part comes from the raw-material-aware total, while getQuantidadeEntrada
		// counts the plain quantidadeNotaFiscal.
		soma=soma.add(totalNotaFiscalConsiderandoMateriaPrima);
		return soma;
	}
	
	/**
	 * Adds all seven exit quantities: adjustment, loan, exchange, sale, GMP, destroyed and
	 * breakage/loss. BigDecimal.add keeps the larger scale, so 1 + 2.5 gives 3.5.
	 */
	public BigDecimal getQuantidadeSaida(){
		BigDecimal soma=BigDecimal.ZERO;
		soma=soma.add(quantidadeAjusteSaida)
		.add(quantidadeEmprestimoSaida)
		.add(quantidadeTrocaSaida)
		.add(quantidadeVenda)
		.add(quantidadeGMP)
		.add(quantidadeSaidaDestruido)
		.add(quantidadeSaidaQuebraPerda);
		return soma;
	}
	
	/**
	 * Adds the seven exit money totals, matching the kinds in getQuantidadeSaida, so each exit
	 * kind counts on both the quantity and the money side.
	 */
	public BigDecimal getTotalSaida(){
		BigDecimal soma=BigDecimal.ZERO;
		soma=soma.add(totalAjusteSaida)
		.add(totalEmprestimoSaida)
		.add(totalTrocaSaida)
		.add(totalVenda)
		.add(totalGMP)
		.add(totalSaidaDestruido)
		.add(totalSaidaQuebraPerda);
		return soma;
	}
	
	/**
	 * Multiplies the closing quantity by the average price and rounds to two decimals with
	 * HALF_UP. Example: 3 × 1.235 = 3.705, which rounds to 3.71. It uses none of the movement
	 * counters, and throws NullPointerException if quantidade or precoMedio is null.
	 */
	public BigDecimal getTotalAtual(){
		return quantidade.multiply(precoMedio).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Counted by getQuantidadeEntrada, while its money counterpart in getTotalEntrada is
	 * totalNotaFiscalConsiderandoMateriaPrima rather than totalNotaFiscal.
	 */
	public BigDecimal getQuantidadeNotaFiscal() {
		return quantidadeNotaFiscal;
	}

	public void setQuantidadeNotaFiscal(BigDecimal quantidadeNotaFiscal) {
		this.quantidadeNotaFiscal = quantidadeNotaFiscal;
	}

	public BigDecimal getTotalNotaFiscal() {
		return totalNotaFiscal;
	}

	public void setTotalNotaFiscal(BigDecimal totalNotaFiscal) {
		this.totalNotaFiscal = totalNotaFiscal;
	}

	public BigDecimal getTotalNotaFiscalConsiderandoMateriaPrima() {
		return totalNotaFiscalConsiderandoMateriaPrima;
	}

	public void setTotalNotaFiscalConsiderandoMateriaPrima(
			BigDecimal totalNotaFiscalConsiderandoMateriaPrima) {
		this.totalNotaFiscalConsiderandoMateriaPrima = totalNotaFiscalConsiderandoMateriaPrima;
	}
	
}
