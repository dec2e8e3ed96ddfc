package miteno.db.hibernate.bean;

import java.io.Serializable;

import miteno.db.service.bean.Produto;

/**
 * Discount on a quantity of one product, identified by its numeric code (codigoProduto). produto
 * is not stored: it is filled from the catalogue when discounts are listed.
 */
public class DescontoProduto extends Desconto implements Serializable {

	private static final long serialVersionUID = 2514693038915720658L;

	private String codigoProduto;
	private Integer quantidade;
	private Produto produto;

	public DescontoProduto() {
	}

	public String getCodigoProduto() {
		return codigoProduto;
	}

	public void setCodigoProduto(String codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}
}
