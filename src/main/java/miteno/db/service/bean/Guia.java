/*
 * Contract shared by entry and exit guides. It covers the document number, creation date, value,
 * items carrying an ItemProduto, the movement direction, whether it is a transelevador operation,
 * and the total item weight.
 */
package miteno.db.service.bean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import miteno.db.hibernate.bean.enums.TipoMovimentacao;

public interface Guia {

	public String getNumeroDocumento();

	public Date getDataCriacao();

	public BigDecimal getValor();

	public List<? extends ItemComItemProduto> getItensMovimentacao();

	public TipoMovimentacao tipoDeMovimentacao();

	public Boolean isOperacaoTranselevador();

	public BigDecimal getPesoTotalItens();
}
