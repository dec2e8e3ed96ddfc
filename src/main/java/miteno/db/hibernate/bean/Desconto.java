package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Discount rate (aliquota) valid from dataInicio to dataFim. DescontoProduto applies it to a
 * quantity of one product, DescontoVenda to a sale above a value.
 */
public abstract class Desconto implements Serializable {

	private static final long serialVersionUID = -7733614640160349307L;

	public static enum TipoDesconto {
		PRODUTO, VENDA
	}

	private Long id;
	private BigDecimal aliquota;
	private Date dataInicio;
	private Date dataFim;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}
}
