/*
 * Header of a write-off, holding an id, a movement date, a note, the reference month and year, and
 * the list of ItemInutilizado lines. mes and ano are separate Integer fields, independent of
 * dataMovimentacao. Nothing here checks that they agree or that mes lies between 1 and 12.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Write-off of destroyed goods in a month/year, with its items.
 */
public class Inutilizado implements Serializable {

	private static final long serialVersionUID = 8316208817617433271L;

	private Integer idInutilizado;
	private Date dataMovimentacao;
	private String observacao;
	private Integer mes;
	private Integer ano;
	/**
	 * Each line also points back to its header through ItemInutilizado.inutilizado. This list and
	 * those back references are set independently, so both sides must be filled when building a
	 * write-off.
	 */
	private List<ItemInutilizado> itensInutilizados;

	public Integer getIdInutilizado() {
		return this.idInutilizado;
	}

	public void setIdInutilizado(Integer idInutilizado) {
		this.idInutilizado = idInutilizado;
	}

	public Date getDataMovimentacao() {
		return this.dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	public String getObservacao() {
		return this.observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Integer getMes() {
		return this.mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Integer getAno() {
		return this.ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public List<ItemInutilizado> getItensInutilizados() {
		return this.itensInutilizados;
	}

	public void setItensInutilizados(List<ItemInutilizado> itensInutilizados) {
		this.itensInutilizados = itensInutilizados;
	}
}
