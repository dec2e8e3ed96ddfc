/*
 * Serializable carrier for one stock movement: an item id, the LocalizacaoEstoque where it
 * happened, a quantity, an int kind and a date. Each field has a plain getter and setter with no
 * checks.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Movement of a quantity at a stock location, as the services hand it out (tipo 1 = collection).
 */
public class MovimentacaoProduto implements Serializable {

	private static final long serialVersionUID = 5531269716082145210L;

	/**
	 * Boxed, so it stays null until an id is set.
	 */
	private Integer idItemMovimentacao;
	private LocalizacaoEstoque localizacao;
	/**
	 * BigDecimal keeps fractional quantities exact.
	 */
	private BigDecimal quantidade;
	/**
	 * Primitive int, so a movement whose kind was never set reads as 0, not as 1.
	 */
	private int tipo;
	private Date dataMovimentacao;

	public Integer getIdItemMovimentacao() {
		return this.idItemMovimentacao;
	}

	public void setIdItemMovimentacao(Integer idItemMovimentacao) {
		this.idItemMovimentacao = idItemMovimentacao;
	}

	public LocalizacaoEstoque getLocalizacao() {
		return this.localizacao;
	}

	public void setLocalizacao(LocalizacaoEstoque localizacao) {
		this.localizacao = localizacao;
	}

	public BigDecimal getQuantidade() {
		return this.quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public int getTipo() {
		return this.tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public Date getDataMovimentacao() {
		return this.dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}
}
