package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Instalment rule: how many instalments (qtdParcelas) a sale of a given value may be split into.
 */
public class RegraParcelamento implements Serializable {

	private static final long serialVersionUID = 4012859375340167762L;

	private Integer id;
	private Integer qtdParcelas;
	private BigDecimal valor;

	public RegraParcelamento() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getQtdParcelas() {
		return qtdParcelas;
	}

	public void setQtdParcelas(Integer qtdParcelas) {
		this.qtdParcelas = qtdParcelas;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
