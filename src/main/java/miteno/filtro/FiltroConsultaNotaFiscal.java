/*
 * Serializable set of search criteria for fiscal notes: note id and number, empenho number,
 * supplier CNPJ, a month and year, and an initial and a final date. Every field has an object type
 * so that an unset criterion can be null. The class applies nothing itself; the code that reads it
 * decides how the criteria combine.
 */
package miteno.filtro;

import java.io.Serializable;
import java.util.Date;

/**
 * Criteria for searching fiscal notes. Fields left unset stay null and are not applied.
 */
public class FiltroConsultaNotaFiscal implements Serializable {

	private static final long serialVersionUID = 6047420893373212981L;

	private Integer idNotaFiscal;
	/**
	 * Kept as text, not parsed into a number.
	 */
	private String numeroNotaFiscal;
	private String numeroEmpenho;
	private String cnpjFornecedor;
	/**
	 * Boxed Integer with no range check, so no month numbering is enforced here.
	 */
	private Integer mes;
	private Integer ano;
	/**
	 * Stored as given, with no check that it comes before dataFinal.
	 */
	private Date dataInicial;
	private Date dataFinal;

	public Integer getIdNotaFiscal() {
		return idNotaFiscal;
	}

	public void setIdNotaFiscal(Integer idNotaFiscal) {
		this.idNotaFiscal = idNotaFiscal;
	}

	public String getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(String numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public String getCnpjFornecedor() {
		return cnpjFornecedor;
	}

	public void setCnpjFornecedor(String cnpjFornecedor) {
		this.cnpjFornecedor = cnpjFornecedor;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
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
}
