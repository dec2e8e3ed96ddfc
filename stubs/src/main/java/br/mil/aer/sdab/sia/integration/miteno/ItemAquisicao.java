/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.integration.miteno;

import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemAquisicao implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal destroyedSamples;

	private Object objetoAquisicao;

	private BigDecimal quantity;

	private BigDecimal unitPrice;

	private ProdutoDistribuicao produtoDistribuicao;

	public BigDecimal getDestroyedSamples() {
		return destroyedSamples;
	}

	public void setDestroyedSamples(BigDecimal destroyedSamples) {
		this.destroyedSamples = destroyedSamples;
	}

	public Object getObjetoAquisicao() {
		return objetoAquisicao;
	}

	public void setObjetoAquisicao(Object objetoAquisicao) {
		this.objetoAquisicao = objetoAquisicao;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public ProdutoDistribuicao getProdutoDistribuicao() {
		return produtoDistribuicao;
	}

	public void setProdutoDistribuicao(ProdutoDistribuicao produtoDistribuicao) {
		this.produtoDistribuicao = produtoDistribuicao;
	}
}
