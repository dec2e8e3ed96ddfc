/*
 * Item of an adjustment movement that serves as both an entry item and an exit item. It keeps
 * quantity, average price, separated quantity, the AjusteMovimentacao and the ItemProduto. The
 * stocked quantity is not stored; it is requested from the adjustment stock service on each call,
 * and getEstadoItem compares it with quantidade.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.db.service.ServiceManager;

public class ItemAjusteMovimentacao implements Serializable, ItemEntrada, ItemSaida {

	private static final long serialVersionUID = -7504158058473435127L;

	private Integer idItemAjusteMovimentacao;

	private BigDecimal quantidade;

	private BigDecimal precoMedio;

	private AjusteMovimentacao ajusteMovimentacao;

	private ItemProduto itemProduto;

	private BigDecimal quantidadeSeparada;

	public AjusteMovimentacao getAjusteMovimentacao() {
		return ajusteMovimentacao;
	}

	public void setAjusteMovimentacao(AjusteMovimentacao ajusteMovimentacao) {
		this.ajusteMovimentacao = ajusteMovimentacao;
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

	public Integer getIdItemAjusteMovimentacao() {
		return idItemAjusteMovimentacao;
	}

	public void setIdItemAjusteMovimentacao(Integer idItemAjusteMovimentacao) {
		this.idItemAjusteMovimentacao = idItemAjusteMovimentacao;
	}

	@Override
	public BigDecimal getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(BigDecimal preco) {
		this.precoMedio = preco;
	}

	@Override
	public byte getTipoItem() {
		// Returns the GuiaEntrada code even when the item is used on the exit side.
		return GuiaEntrada.TIPO_AJUSTE_MOVIMENTACAO;
	}

	@Override
	public Integer getIdItemEntrada() {
		return this.idItemAjusteMovimentacao;
	}

	@Override
	public String getEstadoItem() {
		// Replaces a null quantity with zero in the field itself, so getQuantidade returns ZERO
		// afterwards.
		if (quantidade == null) {
			quantidade = BigDecimal.ZERO;
		}
		// Each comparison calls the service again. With quantidade 10, a stocked 10 gives
		// Estocado, a stocked 4 gives A confirmar, and a stocked 12 gives null.
		if (quantidade.compareTo(this.getQuantidadeEstocada()) == 0) {
			return ItemEntrada.ESTADO_ESTOCADO;
		} else if (this.getQuantidadeEstocada().compareTo(quantidade) < 0) {
			return ItemEntrada.ESTADO_A_CONFIRMAR;
		} else {
			return null;
		}
	}

	@Override
	public BigDecimal getQuantidadeEstocada() {
		return ServiceManager.getItemEstoqueAjusteMovimentacaoService().getQuantidadeEstocada(this);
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
	public Integer getIdItem() {
		return getIdItemAjusteMovimentacao();
	}
}
