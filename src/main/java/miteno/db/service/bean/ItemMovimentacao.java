/*
 * Common contract for stock movement items: a type code taken from the constants below, a generic
 * id, quantity access and an average price.
 */
package miteno.db.service.bean;

import java.math.BigDecimal;

public interface ItemMovimentacao extends ItemComItemProduto{
	public byte ITEM_AJUSTE_MOVIMENTACAO=1;	
	public byte ITEM_EMPRESTIMO=2;		
	public byte ITEM_NOTA_FISCAL=3;		
	public byte ITEM_GRM=4;
	public byte ITEM_GMP=5;

	public Integer getIdItem();
	public byte getTipoItem();
	public BigDecimal getQuantidade();
	public void setQuantidade(BigDecimal quantidade);
	public BigDecimal getPrecoMedio();
}
