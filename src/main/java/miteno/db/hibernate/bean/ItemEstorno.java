package miteno.db.hibernate.bean;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Selecionavel through the selecionado flag and its isSelecionado and setSelecionado
 * pair.
 */
public class ItemEstorno implements Serializable, Selecionavel {

	private static final long serialVersionUID = 1L;

	private Integer idItemEstorno;
	private boolean selecionado;
	/**
	 * Starts at zero while quantidadeEstornadaStr starts null, so the two match only after the
	 * BigDecimal setter has run.
	 */
	private BigDecimal quantidadeEstornada = BigDecimal.ZERO;
	private String quantidadeEstornadaStr;

	private ItemRecebido itemRecebido;

	public Integer getIdItemEstorno() {
		return this.idItemEstorno;
	}

	public void setIdItemEstorno(Integer idItemEstorno) {
		this.idItemEstorno = idItemEstorno;
	}

	public BigDecimal getQuantidadeEstornada() {
		return this.quantidadeEstornada;
	}

	/**
	 * Also updates the text copy; passing null stores null in the field first and then throws
	 * NullPointerException on toString.
	 */
	public void setQuantidadeEstornada(BigDecimal quantidadeEstornada) {
		this.quantidadeEstornada = quantidadeEstornada;
		this.quantidadeEstornadaStr = quantidadeEstornada.toString();
	}

	public ItemRecebido getItemRecebido() {
		return this.itemRecebido;
	}

	public void setItemRecebido(ItemRecebido itemRecebido) {
		this.itemRecebido = itemRecebido;
	}

	public boolean isSelecionado() {
		return this.selecionado;
	}

	public void setSelecionado(boolean isSelecionado) {
		this.selecionado = isSelecionado;
	}

	public String getQuantidadeEstornadaStr() {
		return quantidadeEstornadaStr;
	}

	/**
	 * Writes only the String and does not parse it into the BigDecimal, so the two can differ
	 * until setQuantidadeEstornada runs.
	 */
	public void setQuantidadeEstornadaStr(String quantidadeEstornadaStr) {
		this.quantidadeEstornadaStr = quantidadeEstornadaStr;
	}

}
