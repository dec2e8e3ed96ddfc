package miteno.venda.db.hibernate.bean.venda;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.common.db.hibernate.bean.ItemProduto;

/**
 * Line of a sale: a quantity of one ItemProduto at a unit price, with the average price read when
 * it was sold. Lines sort by idItemVendido, so only saved lines can be sorted.
 */
public class ItemVendido implements Serializable, Comparable<ItemVendido> {

	private static final long serialVersionUID = 8163440953628471180L;

	private Integer idItemVendido;
	private BigDecimal quantidade;
	private BigDecimal precoUnitario;
	private BigDecimal precoMedio;
	private ItemProduto itemProduto;
	private Venda venda;

	public ItemVendido() {
	}

	public Integer getIdItemVendido() {
		return idItemVendido;
	}

	public void setIdItemVendido(Integer idItemVendido) {
		this.idItemVendido = idItemVendido;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getPrecoUnitario() {
		return precoUnitario;
	}

	public void setPrecoUnitario(BigDecimal precoUnitario) {
		this.precoUnitario = precoUnitario;
	}

	public BigDecimal getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public Venda getVenda() {
		return venda;
	}

	public void setVenda(Venda venda) {
		this.venda = venda;
	}

	public int compareTo(ItemVendido outro) {
		return this.idItemVendido.compareTo(outro.getIdItemVendido());
	}
}
