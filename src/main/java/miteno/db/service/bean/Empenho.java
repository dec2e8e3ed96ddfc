/*
 * Serializable bean for one empenho: number, emission and inclusion dates, amount as BigDecimal,
 * closing month and year, status, modalidade, tipo, fornecedor, its list of EmpenhoProduto rows,
 * and a reference to another Empenho. Each instance field has a plain getter and setter with no
 * validation, and status is a free int named by the public constants. The flags mesAtual,
 * estornadoTotalmente and selecionado are stored, not computed here, so whoever builds the bean
 * must set them; selecionado backs the Selecionavel pair.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class Empenho implements Serializable, Selecionavel {
	/**
	 * These are the codes for the int status field. setStatus accepts any int, so only callers
	 * keep status within 0, 1 and 2. A new instance starts at 0, which is STATUS_ABERTO.
	 */
	public static final int STATUS_ABERTO = 0;
	public static final int STATUS_FINALIZADO = 1;
	public static final int STATUS_ESTORNO = 2;
	
	private static final long serialVersionUID = -6456205825728817385L;
	
	private int status;
	private Date dataInclusao;
	/**
	 * These are primitive ints, so an unset closing month or year reads 0 rather than null.
	 */
	private int mesFechamento;
	private int anoFechamento;
	private String numeroEmpenho;
	private Date dataEmissao;
	private BigDecimal valorEmpenho;
	private ModalidadeLicitacao modalidadeLicitacao;
	/**
	 * This points to another Empenho of the same type. The class neither sets nor follows it, so
	 * any chain of empenhos is built by callers.
	 */
	private Empenho empenho;
	private TipoEmpenho tipoEmpenho;
	private Fornecedor fornecedor;
	private List<EmpenhoProduto> empenhoProdutos;
	private boolean mesAtual;
	private boolean estornadoTotalmente;
	private boolean selecionado;
	
	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	public boolean isEstornadoTotalmente() {
		return estornadoTotalmente;
	}

	public void setEstornadoTotalmente(boolean estornadoTotalmente) {
		this.estornadoTotalmente = estornadoTotalmente;
	}

	public boolean isMesAtual() {
		return mesAtual;
	}

	public void setMesAtual(boolean mesAtual) {
		this.mesAtual = mesAtual;
	}

	public int getAnoFechamento() {
		return anoFechamento;
	}

	public void setAnoFechamento(int anoFechamento) {
		this.anoFechamento = anoFechamento;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public List<EmpenhoProduto> getEmpenhoProdutos() {
		return empenhoProdutos;
	}

	public void setEmpenhoProdutos(List<EmpenhoProduto> empenhoProdutos) {
		this.empenhoProdutos = empenhoProdutos;
	}

	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	public int getMesFechamento() {
		return mesFechamento;
	}

	public void setMesFechamento(int mesFechamento) {
		this.mesFechamento = mesFechamento;
	}

	public ModalidadeLicitacao getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}

	public void setModalidadeLicitacao(ModalidadeLicitacao modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public TipoEmpenho getTipoEmpenho() {
		return tipoEmpenho;
	}

	public void setTipoEmpenho(TipoEmpenho tipoEmpenho) {
		this.tipoEmpenho = tipoEmpenho;
	}

	public BigDecimal getValorEmpenho() {
		return valorEmpenho;
	}

	public void setValorEmpenho(BigDecimal valorEmpenho) {
		this.valorEmpenho = valorEmpenho;
	}
}
