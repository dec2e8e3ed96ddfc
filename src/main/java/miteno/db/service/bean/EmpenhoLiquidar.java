/*
 * Non-serializable row that pairs an empenho number and fornecedor text with two BigDecimal
 * totals. It also offers formatted text views of both totals, produced by Formatador.formatar on
 * each read.
 */
package miteno.db.service.bean;

import base.util.Formatador;

import java.math.BigDecimal;

public class EmpenhoLiquidar {

	private String numeroEmpenho;
	
	private String fornecedor;
	
	private BigDecimal totalEmpenho;
	
	private BigDecimal totalLiquidar;

	public String getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(String fornecedor) {
		this.fornecedor = fornecedor;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public BigDecimal getTotalEmpenho() {
		return totalEmpenho;
	}

	public void setTotalEmpenho(BigDecimal totalEmpenho) {
		this.totalEmpenho = totalEmpenho;
	}

	public BigDecimal getTotalLiquidar() {
		return totalLiquidar;
	}

	public void setTotalLiquidar(BigDecimal totalLiquidar) {
		this.totalLiquidar = totalLiquidar;
	}
	
	/**
	 * The text is formatted from the current getter value on every call and nothing is cached, so
	 * it always follows the latest setTotalEmpenho.
	 */
	public String getTotalEmpenhoFormatado() {
		return Formatador.formatar(this.getTotalEmpenho());
	}
	
	public String getTotalLiquidarFormatado() {
		return Formatador.formatar(this.getTotalLiquidar());
	}
		
}
