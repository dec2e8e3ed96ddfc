package miteno.db.hibernate.model;

import java.util.Date;

import miteno.common.db.hibernate.bean.Loja;
import miteno.common.db.hibernate.bean.Posto;
import miteno.db.hibernate.factory.LojaFactory;
import miteno.db.service.bean.FormaPagamento;
import miteno.db.service.bean.StatusVenda;
import miteno.db.service.bean.TipoVenda;
import miteno.db.service.factory.PostoFactory;

/**
 * Holds the search criteria for sales. Fields left unset stay null. setPosto and setLoja accept
 * service beans and keep the results of PostoFactory and LojaFactory, so getPosto and getLoja
 * return Hibernate beans rather than what was passed in.
 */
public class FiltroVendas {

	private String cpf;

	private String saram;

	private Posto posto;

	private Loja loja;

	private String organizacaoMilitar;

	private Date dataInicial;

	private Date dataFinal;

	private StatusVenda status;

	private TipoVenda tipoVenda;

	private FormaPagamento formaPagamento;
	
	private Integer numeroNota;
	
	private String nomeComprador;

	/**
	 * @return the cpf
	 */
	public String getCpf() {
		return cpf;
	}

	/**
	 * @param cpf
	 *            the cpf to set
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	/**
	 * @return the saram
	 */
	public String getSaram() {
		return saram;
	}

	/**
	 * @param saram
	 *            the saram to set
	 */
	public void setSaram(String saram) {
		this.saram = saram;
	}

	/**
	 * @return the organizacaoMilitar
	 */
	public String getOrganizacaoMilitar() {
		return organizacaoMilitar;
	}

	/**
	 * @param om
	 *            the organizacaoMilitar to set
	 */
	public void setOrganizacaoMilitar(String om) {
		// The parameter om is stored as organizacaoMilitar.
		this.organizacaoMilitar = om;
	}

	/**
	 * @return the posto
	 */
	public Posto getPosto() {
		return posto;
	}

	/**
	 * @param posto
	 *            the posto to set
	 */
	public void setPosto(miteno.db.service.bean.Posto posto) {
		// There is no null check, so a null posto is handed to PostoFactory.fabricate as is.
		this.posto = PostoFactory.fabricate(posto);
	}

	/**
	 * @return the loja
	 */
	public Loja getLoja() {
		return loja;
	}

	/**
	 * @param loja
	 *            the loja to set
	 */
	public void setLoja(miteno.db.service.bean.Loja loja) {
		// There is no null check here, unlike FiltroRemanejamentoEstoque.setLoja. A null loja goes
		// straight to LojaFactory.fabricate.
		this.loja = LojaFactory.fabricate(loja);
	}

	/**
	 * @return the dataInicial
	 */
	public Date getDataInicial() {
		return dataInicial;
	}

	/**
	 * @param dataInicial
	 *            the dataInicial to set
	 */
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * @return the dataFinal
	 */
	public Date getDataFinal() {
		return dataFinal;
	}

	/**
	 * @param dataFinal
	 *            the dataFinal to set
	 */
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	/**
	 * @return the status
	 */
	public StatusVenda getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(StatusVenda status) {
		this.status = status;
	}

	/**
	 * @return the formaPagamento
	 */
	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	/**
	 * @param formaPagamento
	 *            the formaPagamento to set
	 */
	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	/**
	 * @return the tipoVenda
	 */
	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}

	/**
	 * @param tipoVenda
	 *            the tipoVenda to set
	 */
	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}
	
	/**
	 * @param numeroNota
	 *            the numeroNota to set
	 */
	public void setNumeroNota(Integer numeroNota) {
		this.numeroNota = numeroNota;
	}
	
	/**
	 * @return the numeroNota
	 */
	public Integer getNumeroNota() {
		return numeroNota;
	}
	
	/**
	 * @param nomeComprador
	 *            the nomeComprador to set
	 */
	public void setNomeComprador(String nomeComprador) {
		this.nomeComprador= nomeComprador;
	}
	
	/**
	 * @return the nomeComprador
	 */
	public String getNomeComprador() {
		return nomeComprador;
	}
	
}
