/*
 * Serializable record of a mediaPicos value for one ItemEstoque in a given ano and mes, together
 * with its own id and inclusion date. Ano and mes are primitive ints, so they read 0 until set,
 * while the id, date, average and item stay null.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class NivelEstoque implements Serializable {

	private static final long serialVersionUID = 2324049914706770380L;

	private Integer idNivelEstoque;

	private Date dataInclusao;

	private int ano;

	private int mes;

	private BigDecimal mediaPicos;

	private ItemEstoque itemEstoque;

	public ItemEstoque getItemEstoque() {
		return itemEstoque;
	}

	public void setItemEstoque(ItemEstoque itemEstoque) {
		this.itemEstoque = itemEstoque;
	}

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Integer getIdNivelEstoque() {
		return idNivelEstoque;
	}

	public void setIdNivelEstoque(Integer idNivelEstoque) {
		this.idNivelEstoque = idNivelEstoque;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public BigDecimal getMediaPicos() {
		return mediaPicos;
	}

	public void setMediaPicos(BigDecimal mediaPicos) {
		this.mediaPicos = mediaPicos;
	}

}
