/*
 * Holds the filter values for remanejamento queries: status, a creation date range, mes, ano,
 * loja, produto and motivo. Store and product arrive as service-layer beans and are converted on
 * entry through LojaFactory and ProdutoFactory. As a result, their getters return the Hibernate
 * bean types while their setters take the service types. The other fields are stored as given.
 */
package miteno.db.hibernate.model;

import java.util.Date;

import miteno.common.db.hibernate.bean.Loja;
import miteno.common.db.hibernate.bean.Produto;
import miteno.db.hibernate.factory.LojaFactory;
import miteno.db.hibernate.factory.ProdutoFactory;
import miteno.db.service.bean.MotivoRemanejamento;
import miteno.db.service.bean.StatusRemanejamento;

public class FiltroRemanejamentoEstoque {

	private StatusRemanejamento status;
	private Date inicioPeriodoCriacao;
	private Date fimPeriodoCriacao;

	private Integer mes;
	private Integer ano;

	private Loja loja;
	private Produto produto;
	private MotivoRemanejamento motivoRemanejamento;

	public Produto getProduto() {
		return produto;
	}

	/**
	 * The product is always handed to ProdutoFactory, including when it is null, unlike setLoja,
	 * which maps null to null without calling its factory.
	 */
	public void setProduto(miteno.db.service.bean.Produto produtoServico) {
		new ProdutoFactory();
		this.produto = ProdutoFactory.fabricate(produtoServico);
	}

	public Date getInicioPeriodoCriacao() {
		return inicioPeriodoCriacao;
	}

	public void setInicioPeriodoCriacao(Date inicioPeriodoCriacao) {
		this.inicioPeriodoCriacao = inicioPeriodoCriacao;
	}

	public Date getFimPeriodoCriacao() {
		return fimPeriodoCriacao;
	}

	public void setFimPeriodoCriacao(Date fimPeriodoCriacao) {
		this.fimPeriodoCriacao = fimPeriodoCriacao;
	}

	public StatusRemanejamento getStatus() {
		return status;
	}

	public void setStatus(StatusRemanejamento status) {
		this.status = status;
	}

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(miteno.db.service.bean.Loja lojaServico) {
		// A null store clears the filter instead of being passed to LojaFactory.
		if (lojaServico == null) {
			this.loja = null;
		} else {
			new LojaFactory();
			this.loja = LojaFactory.fabricate(lojaServico);
		}
	}

	public MotivoRemanejamento getMotivoRemanejamento() {
		return motivoRemanejamento;
	}

	public void setMotivoRemanejamento(MotivoRemanejamento motivoRemanejamento) {
		this.motivoRemanejamento = motivoRemanejamento;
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
}
