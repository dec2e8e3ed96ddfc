package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Movement of a quantity at a stock location. tipo 1 is a collection (retirada); idItemMovimentacao
 * is the id of the moved guide item, of whichever guide type. Only ever inserted, so the row id
 * stays in the table and has no property here.
 */
public class MovimentacaoProduto implements Serializable {

	private static final long serialVersionUID = -1780945113297601839L;

	private BigDecimal quantidade;
	private LocalizacaoEstoque localizacao;
	private int tipo;
	private Integer idItemMovimentacao;
	private Date dataMovimentacao;

	public BigDecimal getQuantidade() {
		return this.quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public LocalizacaoEstoque getLocalizacao() {
		return this.localizacao;
	}

	public void setLocalizacao(LocalizacaoEstoque localizacao) {
		this.localizacao = localizacao;
	}

	public int getTipo() {
		return this.tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public Integer getIdItemMovimentacao() {
		return this.idItemMovimentacao;
	}

	public void setIdItemMovimentacao(Integer idItemMovimentacao) {
		this.idItemMovimentacao = idItemMovimentacao;
	}

	public Date getDataMovimentacao() {
		return this.dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}
}
