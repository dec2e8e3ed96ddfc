package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.Date;

import miteno.db.hibernate.bean.Desconto;

/**
 * Search criteria for discounts. tipo chooses DescontoProduto or DescontoVenda and is required;
 * the other fields left null add no condition. codigoProduto and quantidade apply to product
 * discounts only, valor to sale discounts only.
 */
public class FiltroDesconto {

	private Desconto.TipoDesconto tipo;

	private BigDecimal aliquota;

	private Date dataInicial;

	private Date dataFinal;

	private String codigoProduto;

	private Integer quantidade;

	private BigDecimal valor;

	public Desconto.TipoDesconto getTipo() {
		return tipo;
	}

	public void setTipo(Desconto.TipoDesconto tipo) {
		this.tipo = tipo;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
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

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
