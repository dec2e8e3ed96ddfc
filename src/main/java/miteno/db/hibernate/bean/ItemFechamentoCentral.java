/*
 * Holds, for one ItemProduto within a FechamentoCentral, its closing figures: a quantity, a price,
 * an average price and a quantity/total pair for each kind of movement (adjustments, loans, sales
 * and exchanges in and out, GMP, nota fiscal, raw-material entry, breakage or loss, destroyed).
 * Every movement field starts at BigDecimal.ZERO, so adding to it needs no null check, while the
 * base fields start null. The class only stores values, filled in through its setters or the long
 * constructor. Equality, hashing and toString depend on idItemFechamentoCentral alone.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemFechamentoCentral implements Serializable {

	/**
	 * A fixed value keeps serialized instances readable after recompiling, as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 7097774612881651229L;

	/**
	 * The only field read by equals, hashCode and toString.
	 */
	private Integer idItemFechamentoCentral;
	/**
	 * These base fields have no initializer, so after the no-arg constructor they are null until
	 * set.
	 */
	private BigDecimal quantidade;
	private BigDecimal preco;
	private BigDecimal precoMedio;
	private ItemProduto itemProduto;
	private FechamentoCentral fechamentoCentral;
	/**
	 * Movement figures come in quantity/total pairs. Each starts at BigDecimal.ZERO, so a category
	 * with no movement reads as zero rather than null.
	 */
	private BigDecimal quantidadeAjusteEntrada = BigDecimal.ZERO ;
	private BigDecimal totalAjusteEntrada = BigDecimal.ZERO;
	private BigDecimal quantidadeAjusteSaida = BigDecimal.ZERO;
	private BigDecimal totalAjusteSaida = BigDecimal.ZERO;
	private BigDecimal quantidadeEmprestimoEntrada = BigDecimal.ZERO;
	private BigDecimal totalEmprestimoEntrada = BigDecimal.ZERO;
	private BigDecimal quantidadeEmprestimoSaida = BigDecimal.ZERO;
	private BigDecimal totalEmprestimoSaida = BigDecimal.ZERO;
	private BigDecimal quantidadeVenda = BigDecimal.ZERO;
	private BigDecimal totalVenda = BigDecimal.ZERO;
	private BigDecimal quantidadeTrocaEntrada = BigDecimal.ZERO;
	private BigDecimal totalTrocaEntrada = BigDecimal.ZERO;
	private BigDecimal quantidadeTrocaSaida = BigDecimal.ZERO;
	private BigDecimal totalTrocaSaida = BigDecimal.ZERO;
	private BigDecimal quantidadeGMP = BigDecimal.ZERO;
	private BigDecimal totalGMP = BigDecimal.ZERO;
	
	/**
	 * The nota fiscal, raw-material, breakage and destroyed fields from here down are not taken by
	 * the long constructor. After it runs they keep their ZERO initializers and change only
	 * through setters.
	 */
	private BigDecimal quantidadeNotaFiscal = BigDecimal.ZERO;
	private BigDecimal totalNotaFiscal = BigDecimal.ZERO;
	
	/**
	 * A single total with no paired quantity; nothing in this class derives it from
	 * totalNotaFiscal or totalEntradaMateriaPrima, so it holds whatever was last set.
	 */
	private BigDecimal totalNotaFiscalConsiderandoMateriaPrima = BigDecimal.ZERO;
	
	private BigDecimal totalEntradaMateriaPrima = BigDecimal.ZERO;
	private BigDecimal quantidadeEntradaMateriaPrima = BigDecimal.ZERO;
	
	private BigDecimal totalSaidaQuebraPerda = BigDecimal.ZERO;
	private BigDecimal quantidadeSaidaQuebraPerda = BigDecimal.ZERO;
	
	private BigDecimal totalSaidaDestruido = BigDecimal.ZERO;
	private BigDecimal quantidadeSaidaDestruido = BigDecimal.ZERO;

	/**
	 * Leaves the base fields null and every movement field at ZERO.
	 */
	public ItemFechamentoCentral() {
		super();
	}

	/**
	 * Field initializers run before this body, so every counter is ZERO first and is then replaced
	 * by its argument; passing null for a counter leaves it null, not zero. Each precoX argument
	 * is stored in the matching totalX field: precoVenda 150.00 becomes totalVenda, and
	 * getTotalVenda then returns 150.00. Argument order must follow the signature exactly, because
	 * every counter parameter is a BigDecimal and a swap still compiles.
	 */
	public ItemFechamentoCentral(Integer idItemFechamentoCentral,
			BigDecimal quantidade, BigDecimal preco, BigDecimal precoMedio,
			ItemProduto itemProduto, FechamentoCentral fechamentoCentral,
			BigDecimal quantidadeAjusteEntrada, BigDecimal precoAjusteEntrada,
			BigDecimal quantidadeAjusteSaida, BigDecimal precoAjusteSaida,
			BigDecimal quantidadeEmprestimoEntrada,
			BigDecimal precoEmprestimoEntrada,
			BigDecimal quantidadeEmprestimoSaida,
			BigDecimal precoEmprestimoSaida, BigDecimal quantidadeVenda,
			BigDecimal precoVenda, BigDecimal quantidadeTrocaEntrada,
			BigDecimal precoTrocaEntrada, BigDecimal quantidadeTrocaSaida,
			BigDecimal precoTrocaSaida, BigDecimal quantidadeGMP,
			BigDecimal precoGMP) {
		super();
		this.idItemFechamentoCentral = idItemFechamentoCentral;
		this.quantidade = quantidade;
		this.preco = preco;
		this.precoMedio = precoMedio;
		this.itemProduto = itemProduto;
		this.fechamentoCentral = fechamentoCentral;
		this.quantidadeAjusteEntrada = quantidadeAjusteEntrada;
		this.totalAjusteEntrada = precoAjusteEntrada;
		this.quantidadeAjusteSaida = quantidadeAjusteSaida;
		this.totalAjusteSaida = precoAjusteSaida;
		this.quantidadeEmprestimoEntrada = quantidadeEmprestimoEntrada;
		this.totalEmprestimoEntrada = precoEmprestimoEntrada;
		this.quantidadeEmprestimoSaida = quantidadeEmprestimoSaida;
		this.totalEmprestimoSaida = precoEmprestimoSaida;
		this.quantidadeVenda = quantidadeVenda;
		this.totalVenda = precoVenda;
		this.quantidadeTrocaEntrada = quantidadeTrocaEntrada;
		this.totalTrocaEntrada = precoTrocaEntrada;
		this.quantidadeTrocaSaida = quantidadeTrocaSaida;
		this.totalTrocaSaida = precoTrocaSaida;
		this.quantidadeGMP = quantidadeGMP;
		this.totalGMP = precoGMP;
	}

	public Integer getIdItemFechamentoCentral() {
		return this.idItemFechamentoCentral;
	}

	/**
	 * The parameter is named idItemFechamento but sets idItemFechamentoCentral. Changing the id
	 * changes equals and hashCode, so set it before the object goes into a hash-based collection.
	 */
	public void setIdItemFechamentoCentral(Integer idItemFechamento) {
		this.idItemFechamentoCentral = idItemFechamento;
	}

	public BigDecimal getQuantidade() {
		return this.quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getPreco() {
		return this.preco;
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

	public ItemProduto getItemProduto() {
		return this.itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public FechamentoCentral getFechamentoCentral() {
		return fechamentoCentral;
	}

	public void setFechamentoCentral(
			FechamentoCentral fechamentoCentral) {
		this.fechamentoCentral = fechamentoCentral;
	}

	public BigDecimal getQuantidadeAjusteEntrada() {
		return quantidadeAjusteEntrada;
	}

	/**
	 * Setters store the value as given, null included, and a null replaces the ZERO default.
	 */
	public void setQuantidadeAjusteEntrada(BigDecimal quantidadeAjusteEntrada) {
		this.quantidadeAjusteEntrada = quantidadeAjusteEntrada;
	}

	public BigDecimal getTotalAjusteEntrada() {
		return totalAjusteEntrada;
	}

	/**
	 * Writes totalAjusteEntrada; every total setter below likewise takes a precoX-named parameter
	 * and writes the matching totalX field.
	 */
	public void setTotalAjusteEntrada(BigDecimal precoAjusteEntrada) {
		this.totalAjusteEntrada = precoAjusteEntrada;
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

	public void setTotalAjusteSaida(BigDecimal precoAjusteSaida) {
		this.totalAjusteSaida = precoAjusteSaida;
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

	public void setTotalEmprestimoEntrada(BigDecimal precoEmprestimoEntrada) {
		this.totalEmprestimoEntrada = precoEmprestimoEntrada;
	}

	public BigDecimal getQuantidadeEmprestimoSaida() {
		return quantidadeEmprestimoSaida;
	}

	public void setQuantidadeEmprestimoSaida(
			BigDecimal quantidadeEmprestimoSaida) {
		this.quantidadeEmprestimoSaida = quantidadeEmprestimoSaida;
	}

	public BigDecimal getTotalEmprestimoSaida() {
		return totalEmprestimoSaida;
	}

	public void setTotalEmprestimoSaida(BigDecimal precoEmprestimoSaida) {
		this.totalEmprestimoSaida = precoEmprestimoSaida;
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

	public void setTotalVenda(BigDecimal precoVenda) {
		this.totalVenda = precoVenda;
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

	public void setTotalTrocaEntrada(BigDecimal precoTrocaEntrada) {
		this.totalTrocaEntrada = precoTrocaEntrada;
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

	public void setTotalTrocaSaida(BigDecimal precoTrocaSaida) {
		this.totalTrocaSaida = precoTrocaSaida;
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

	public void setTotalGMP(BigDecimal precoGMP) {
		this.totalGMP = precoGMP;
	}

	public BigDecimal getTotalNotaFiscal() {
		return totalNotaFiscal;
	}

	/**
	 * totalNotaFiscal and totalNotaFiscalConsiderandoMateriaPrima are independent fields; setting
	 * one leaves the other unchanged.
	 */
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

	public BigDecimal getQuantidadeNotaFiscal() {
		return quantidadeNotaFiscal;
	}

	public void setQuantidadeNotaFiscal(BigDecimal quantidadeNotaFiscal) {
		this.quantidadeNotaFiscal = quantidadeNotaFiscal;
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

	/**
	 * Breakage/loss and destroyed are tracked apart from the adjustment, loan, sale, exchange and
	 * GMP exits. No getter sums the exits, so an overall output figure has to be built from each
	 * pair.
	 */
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
	 * Prints only the id, so two lines with different figures but the same id look identical in
	 * logs.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("idItemFechamentoCentral",
				getIdItemFechamentoCentral()).toString();
	}

	/**
	 * Compares only the ids, with two null ids counting as equal; quantities, totals, the
	 * ItemProduto and the linked FechamentoCentral play no part.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ItemFechamentoCentral))
			return false;
		ItemFechamentoCentral castOther = (ItemFechamentoCentral) other;
		return new EqualsBuilder().append(this.getIdItemFechamentoCentral(),
				castOther.getIdItemFechamentoCentral()).isEquals();
	}

	/**
	 * Built from the same single field as equals, so equal instances always share a hash code.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getIdItemFechamentoCentral()).toHashCode();
	}

}
