/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.integration.miteno;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Aquisicao implements Serializable {

	private static final long serialVersionUID = 1L;

	private String invoiceNumber;

	private String tipoGuia;

	private List<ItemAquisicao> itensAquisicao;

	private Date dataRecebimento;

	private String noteOrderNumber;

	private Date invoiceDate;

	private Date dataAssinaturaHomologacao;

	private Supplier supplier;

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getTipoGuia() {
		return tipoGuia;
	}

	public void setTipoGuia(String tipoGuia) {
		this.tipoGuia = tipoGuia;
	}

	public List<ItemAquisicao> getItensAquisicao() {
		return itensAquisicao;
	}

	public void setItensAquisicao(List<ItemAquisicao> itensAquisicao) {
		this.itensAquisicao = itensAquisicao;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public String getNoteOrderNumber() {
		return noteOrderNumber;
	}

	public void setNoteOrderNumber(String noteOrderNumber) {
		this.noteOrderNumber = noteOrderNumber;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public Date getDataAssinaturaHomologacao() {
		return dataAssinaturaHomologacao;
	}

	public void setDataAssinaturaHomologacao(Date dataAssinaturaHomologacao) {
		this.dataAssinaturaHomologacao = dataAssinaturaHomologacao;
	}

	public Supplier getSupplier() {
		return supplier;
	}

	public void setSupplier(Supplier supplier) {
		this.supplier = supplier;
	}
}
