/*
 * Records the quantity reserved from one LocalizacaoEstoque for one ItemSaida. The item is held in
 * one of four typed fields: itemRecebido, itemGmp, itemEmprestimo or itemAjusteMovimentacao.
 * setItemSaida routes a generic ItemSaida to the matching field, and the typed setters can also be
 * called directly.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Quantidade reservada de uma localizacao de estoque para um item de saida.
 */
public class LocalizacaoItemSaida implements Serializable {

	private static final long serialVersionUID = 1109795573149475583L;

	private Integer	idLocalizacaoItemSaida;
	
	private BigDecimal qtdeReservada;
	
	private LocalizacaoEstoque localizacaoEstoque;
	
    private ItemRecebido 				itemRecebido;
    private ItemGmp 					itemGmp; 
    private ItemEmprestimo 				itemEmprestimo;
    private ItemAjusteMovimentacao		itemAjusteMovimentacao;

	public Integer getIdLocalizacaoItemSaida() {
		return idLocalizacaoItemSaida;
	}

	public void setIdLocalizacaoItemSaida(Integer idLocalizacaoItemSaida) {
		this.idLocalizacaoItemSaida = idLocalizacaoItemSaida;
	}

	public BigDecimal getQtdeReservada() {
		return qtdeReservada;
	}

	public void setQtdeReservada(BigDecimal qtdeReservada) {
		this.qtdeReservada = qtdeReservada;
	}

	public LocalizacaoEstoque getLocalizacaoEstoque() {
		return localizacaoEstoque;
	}

	public void setLocalizacaoEstoque(LocalizacaoEstoque localizacaoEstoque) {
		this.localizacaoEstoque = localizacaoEstoque;
	}

	/* Associa o item ao campo correspondente ao seu tipo concreto. */
    public void setItemSaida(ItemSaida itemSaida) {
    	// The checks run in this order and the first match wins, so an object that passes several
    	// tests is stored only in the first matching field. Only the chosen field is written; the
    	// other three keep whatever they held before.
    	if (itemSaida instanceof ItemAjusteMovimentacao) {
    		setItemAjusteMovimentacao((ItemAjusteMovimentacao) itemSaida);
    	} else if (itemSaida instanceof ItemEmprestimo) {
			setItemEmprestimo((ItemEmprestimo) itemSaida);
		} else if(itemSaida instanceof ItemGmp) {
    		setItemGmp((ItemGmp) itemSaida);
    	} else if (itemSaida instanceof ItemRecebido) { 
    		setItemRecebido((ItemRecebido) itemSaida);
    	} else {
    		// Reached for null, because instanceof is false for null, and for an ItemSaida of any
    		// other class; it throws an unchecked RuntimeException and sets no field.
    		throw new RuntimeException("Item de Saida invalido!!");
    	}
    }
    
	public ItemRecebido getItemRecebido() {
		return itemRecebido;
	}

	public void setItemRecebido(ItemRecebido itemRecebido) {
		this.itemRecebido = itemRecebido;
	}

	public ItemGmp getItemGmp() {
		return itemGmp;
	}

	public void setItemGmp(ItemGmp itemGmp) {
		this.itemGmp = itemGmp;
	}

	public ItemEmprestimo getItemEmprestimo() {
		return itemEmprestimo;
	}

	public void setItemEmprestimo(ItemEmprestimo itemEmprestimo) {
		this.itemEmprestimo = itemEmprestimo;
	}

	public ItemAjusteMovimentacao getItemAjusteMovimentacao() {
		return itemAjusteMovimentacao;
	}

	public void setItemAjusteMovimentacao(
			ItemAjusteMovimentacao itemAjusteMovimentacao) {
		this.itemAjusteMovimentacao = itemAjusteMovimentacao;
	}
}
