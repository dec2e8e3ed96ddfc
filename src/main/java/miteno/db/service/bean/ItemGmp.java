/*
 * Records one GMP line: a quantity and average price for one product item, plus how much of it has
 * been separated so far. It implements ItemSaida and returns ItemMovimentacao.ITEM_GMP from
 * getTipoItem. Code working through those interfaces can treat it like other movement items and
 * tell it apart by that code.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemGmp implements Serializable,ItemSaida {
	
	private static final long serialVersionUID = -6947658868355644874L;
	private Integer idItemGmp;
	private BigDecimal quantidade;
	/**
	 * Starts at zero rather than null, while quantidade and precoMedio stay null until set.
	 */
	private BigDecimal quantidadeSeparada=BigDecimal.ZERO;
	private BigDecimal precoMedio;
	private Gmp gmp;
	private ItemProduto itemProduto;

	/**
	 * Meets the interface's generic id accessor with idItemGmp, while the setter keeps the
	 * specific name setIdItemGmp.
	 */
	@Override
	public Integer getIdItem() {
		return idItemGmp;
	}

	public void setIdItemGmp(Integer idItemGmp) {
		this.idItemGmp = idItemGmp;
	}

	public Gmp getGmp() {
		return gmp;
	}

	public void setGmp(Gmp gmp) {
		this.gmp = gmp;
	}

	@Override
	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	@Override
	public BigDecimal getQuantidade() {
		return quantidade;
	}

	@Override
	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	@Override
	public BigDecimal getQuantidadeSeparada() {
		return quantidadeSeparada;
	}

	@Override
	public void setQuantidadeSeparada(BigDecimal quantidadeSeparada) {
		this.quantidadeSeparada = quantidadeSeparada;
	}

	@Override
	public BigDecimal getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}
	
	@Override
	public byte getTipoItem(){
		return	ItemMovimentacao.ITEM_GMP;
	}

}
