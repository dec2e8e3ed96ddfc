/*
 * Flat report row that identifies a product item by ids, name, size and number. It carries the
 * minimum, maximum and operational levels, the depot quantity, the average price and a subtotal.
 * Every field is set from outside, and subtotal is not computed here from preco and qtdeEstoque.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Row of the depot stock-levels report: levels summed over the stores, depot stock and its value at
 * average price (preco).
 */
public class ItemRelatorioNiveisEstoqueDeposito implements Serializable {

	private static final long serialVersionUID = -8862196358711009326L;

	/**
	 * Primitive ints, so an id that was never set reads 0 rather than null.
	 */
	private int idItemProduto;
	private int idProduto;
	private String produto;
	/**
	 * Size and number are text, so values sort as strings, not as numbers.
	 */
	private String tamanho;
	private String numero;
	/**
	 * The levels are BigDecimal references and stay null when the row's filler leaves them unset.
	 */
	private BigDecimal minimo;
	private BigDecimal maximo;
	private BigDecimal operacional;
	private BigDecimal preco;
	private BigDecimal qtdeEstoque;
	/**
	 * Not derived inside the class; the code that builds the row must set it along with preco and
	 * qtdeEstoque.
	 */
	private BigDecimal subtotal;

	public int getIdItemProduto() {
		return this.idItemProduto;
	}

	public void setIdItemProduto(int idItemProduto) {
		this.idItemProduto = idItemProduto;
	}

	public int getIdProduto() {
		return this.idProduto;
	}

	public void setIdProduto(int idProduto) {
		this.idProduto = idProduto;
	}

	public String getProduto() {
		return this.produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	public String getTamanho() {
		return this.tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	public String getNumero() {
		return this.numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public BigDecimal getMinimo() {
		return this.minimo;
	}

	public void setMinimo(BigDecimal minimo) {
		this.minimo = minimo;
	}

	public BigDecimal getMaximo() {
		return this.maximo;
	}

	public void setMaximo(BigDecimal maximo) {
		this.maximo = maximo;
	}

	public BigDecimal getOperacional() {
		return this.operacional;
	}

	public void setOperacional(BigDecimal operacional) {
		this.operacional = operacional;
	}

	public BigDecimal getPreco() {
		return this.preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getQtdeEstoque() {
		return this.qtdeEstoque;
	}

	public void setQtdeEstoque(BigDecimal qtdeEstoque) {
		this.qtdeEstoque = qtdeEstoque;
	}

	public BigDecimal getSubtotal() {
		return this.subtotal;
	}

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}
}
