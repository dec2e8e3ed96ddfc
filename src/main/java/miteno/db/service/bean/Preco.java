/*
 * Serializable bean holding one price for a Produto, the date it was changed, and the
 * mesEntradaVigor and anoEntradaVigor from which it applies. Month and year are primitive ints, so
 * an unset price reads them as 0 rather than null, while the id, date, value and product stay null
 * until set.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Preco implements Serializable {

	private static final long serialVersionUID = -160779749317360317L;

	private Integer idPreco;

	private Date dataAlteracao;

	private BigDecimal preco;

	private int mesEntradaVigor;

	private int anoEntradaVigor;

	private Produto produto;

	public int getAnoEntradaVigor() {
		return anoEntradaVigor;
	}

	public void setAnoEntradaVigor(int anoEntradaVigor) {
		this.anoEntradaVigor = anoEntradaVigor;
	}

	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public Integer getIdPreco() {
		return idPreco;
	}

	public void setIdPreco(Integer idPreco) {
		this.idPreco = idPreco;
	}

	public int getMesEntradaVigor() {
		return mesEntradaVigor;
	}

	public void setMesEntradaVigor(int mesEntradaVigor) {
		this.mesEntradaVigor = mesEntradaVigor;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

}
