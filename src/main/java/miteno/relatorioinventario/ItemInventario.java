/*
 * Serializable bean for one inventory report line, holding product identifiers, description,
 * quantities, price, total, previous-month balance, location, and in-transit and reserved
 * quantities. Equality and hashing use only codigoProduto, idProduto and itemProduto, while
 * sorting uses codigoProduto alone.
 */
package miteno.relatorioinventario;

import java.io.Serializable;
import java.math.BigDecimal;

/* 
 * Os atributos equals e hash code, devem ser utilizados para comparacao
 * dos atributos: idProduto, codigoProduto e itemProduto
 */
public final class ItemInventario implements Serializable, Comparable{

	/**
	 * A fixed version id keeps serialized instances readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 76930507132253121L;
	
	private Integer idProduto;	
	private BigDecimal quantidade;
	private BigDecimal preco;
	/**
	 * Stored as given; nothing here derives it from quantidade and preco.
	 */
	private BigDecimal total;
	
	private String itemProduto;
	private String codigoProduto;
	
	private BigDecimal saldoMesAnterior;
	
	private String localizacao;
	
	private BigDecimal quantidadeEmTransito;
	private BigDecimal quantidadeReservada;
	private Integer codigo;
	
	
	
	public BigDecimal getQuantidadeEmTransito() {
		return quantidadeEmTransito;
	}

	public void setQuantidadeEmTransito(BigDecimal quantidadeEmTransito) {
		this.quantidadeEmTransito = quantidadeEmTransito;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public BigDecimal getSaldoMesAnterior() {
		return saldoMesAnterior;
	}

	public void setSaldoMesAnterior(BigDecimal saldoMesAnterior) {
		this.saldoMesAnterior = saldoMesAnterior;
	}

	public String getCodigoProduto() {
		return codigoProduto;
	}

	public void setCodigoProduto(String codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	
	public String getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(String itemProduto) {
		this.itemProduto = itemProduto;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	@Override
	public int compareTo(Object o) {
		
		if (o instanceof ItemInventario) {
			// Orders by product code as text, so code "10" sorts before "9". Both codes must be
			// non-null or String.compareTo throws NullPointerException.
			return this.getCodigoProduto().compareTo(((ItemInventario) o).getCodigoProduto());
		}
		
		// An argument that is not an ItemInventario compares as equal in order.
		return 0;
	}

	
	@Override
	public int hashCode() {
		// Combines the same three fields as equals, with null counting as 0, so equal items hash
		// alike. With all three null the result is 31*(31*(31*1+0)+0)+0 = 29791.
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result 
				 + ((codigoProduto == null) ? 0 : codigoProduto.hashCode());
		result = PRIME * result + ((idProduto == null) ? 0 : idProduto.hashCode());
		result = PRIME * result 
				 + ((itemProduto == null) ? 0 : itemProduto.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison; since the class is final, no subclass can appear.
		if (getClass() != obj.getClass())
			return false;
		final ItemInventario other = (ItemInventario) obj;
		// Two null codes count as equal, and so do two null ids or two null descriptions below.
		if (codigoProduto == null) {
			if (other.codigoProduto != null)
				return false;
		} else if (!codigoProduto.equals(other.codigoProduto))
			return false;
		if (idProduto == null) {
			if (other.idProduto != null)
				return false;
		} else if (!idProduto.equals(other.idProduto))
			return false;
		if (itemProduto == null) {
			if (other.itemProduto != null)
				return false;
		} else if (!itemProduto.equals(other.itemProduto))
			return false;
		return true;
	}

	public BigDecimal getQuantidadeReservada() {
		return quantidadeReservada;
	}

	public void setQuantidadeReservada(BigDecimal quantidadeReservada) {
		this.quantidadeReservada = quantidadeReservada;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

}
