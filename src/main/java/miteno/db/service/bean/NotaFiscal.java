/*
 * Represents a fiscal note with its supplier, dates, receiving state and items, and adapts it to
 * the GuiaEntrada movement contract. The state lives in estadoRecebimento as one of the ESTADO_
 * codes. It is read directly or through getEstado and setEstado, and getEstadoRecebimentoDescricao
 * turns it into display text. The value, weight and transelevador checks all work from
 * itensNotaFiscal, which must be set before they are called. itensEstoqueCentral is stored but no
 * computation here uses it.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.enums.TipoEstoque;
import miteno.db.hibernate.bean.enums.TipoMovimentacao;
import miteno.util.GuiaMovimentacaoUtils;

public class NotaFiscal implements Serializable, Selecionavel, GuiaEntrada {

	private static final long serialVersionUID = -3061930229515636285L;

	public static final int TIPO_DATA_RECEBIMENTO = 0;
	public static final int TIPO_DATA_HOMOLOGACAO = 1;
	public static final int TIPO_DATA_ESTOCAGEM = 2;

	/**
	 * Display text for each ESTADO_ code below, matched pair by pair in
	 * getEstadoRecebimentoDescricao.
	 */
	public static final String DESCRICAO_ESTADO_EDITANDO_NF = "Editando nota fiscal";
	public static final String DESCRICAO_ESTADO_AGUARDANDO_RECEBIMENTO = "Aguardando recebimento";
	public static final String DESCRICAO_ESTADO_AGUARDANDO_HOMOLOGACAO = "Aguradando homologação";
	public static final String DESCRICAO_ESTADO_NAO_HOMOLOGADO = "Não homologado";
	public static final String DESCRICAO_ESTADO_RECEBIMENTO_CANCELADO = "Recebimento cancelado";
	public static final String DESCRICAO_ESTADO_RECEBIDO = "Recebido";
	public static final String DESCRICAO_ESTADO_ITEM_INUTILIZADO = "Item inutilizado";
	public static final String DESCRICAO_ESTADO_ESTOCADO = "Estocado";
	public static final String DESCRICAO_ESTADO_ITEM_ESTORNADO = "Estornado";

	/**
	 * Codes stored in estadoRecebimento. They are compared as Integer values, so any number
	 * outside this set maps to an empty description.
	 */
	public static final int ESTADO_EDITANDO_NF = 0;
	public static final int ESTADO_AGUARDANDO_RECEBIMENTO = 1;
	public static final int ESTADO_AGUARDANDO_HOMOLOGACAO = 2;
	public static final int ESTADO_NAO_HOMOLOGADO = 3;
	public static final int ESTADO_RECEBIMENTO_CANCELADO = 4;
	public static final int ESTADO_RECEBIDO = 5;
	public static final int ESTADO_ITEM_INUTILIZADO = 6;
	public static final int ESTADO_ESTOCADO = 7;
	public static final int ESTADO_ITEM_ESTORNADO = 8;

	private Integer idNotaFiscal;

	private Date dataEmissao;

	private Integer estadoRecebimento;

	private Integer ano;

	private Integer mes;

	private String numeroLaudo;

	private String numeroNotaFiscal;

	private Date dataHomologacao;

	private Date dataRecebimento;

	private Date dataEstocagem;

	private String observacaoHomologacao;

	private Fornecedor fornecedor;

	private String numeroEmpenho;

	private List<ItemEstoqueCentral> itensEstoqueCentral;

	private List<ItemNotaFiscal> itensNotaFiscal;

	/**
	 * Package-visible selection flag behind isSelecionado and setSelecionado.
	 */
	boolean isSelecionado;

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Date getDataEstocagem() {
		return dataEstocagem;
	}

	public void setDataEstocagem(Date dataEstocagem) {
		this.dataEstocagem = dataEstocagem;
	}

	public Date getDataHomologacao() {
		return dataHomologacao;
	}

	public void setDataHomologacao(Date dataHomologacao) {
		this.dataHomologacao = dataHomologacao;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public Integer getEstadoRecebimento() {
		return estadoRecebimento;
	}

	public void setEstadoRecebimento(Integer estado) {
		this.estadoRecebimento = estado;
	}

	public Integer getIdNotaFiscal() {
		return idNotaFiscal;
	}

	public void setIdNotaFiscal(Integer idNotaFiscal) {
		this.idNotaFiscal = idNotaFiscal;
	}

	public List<ItemEstoqueCentral> getItensEstoqueCentral() {
		return itensEstoqueCentral;
	}

	public void setItensEstoqueCentral(List<ItemEstoqueCentral> itensEstoqueCentral) {
		this.itensEstoqueCentral = itensEstoqueCentral;
	}

	public List<ItemNotaFiscal> getItensNotaFiscal() {
		return itensNotaFiscal;
	}

	public void setItensNotaFiscal(List<ItemNotaFiscal> itensNotaFiscal) {
		this.itensNotaFiscal = itensNotaFiscal;
	}

	public String getNumeroLaudo() {
		return numeroLaudo;
	}

	public void setNumeroLaudo(String numeroLaudo) {
		this.numeroLaudo = numeroLaudo;
	}

	public String getObservacaoHomologacao() {
		return observacaoHomologacao;
	}

	public void setObservacaoHomologacao(String observacaoHomologacao) {
		this.observacaoHomologacao = observacaoHomologacao;
	}

	public boolean isSelecionado() {
		return isSelecionado;
	}

	public void setSelecionado(boolean isSelecionado) {
		this.isSelecionado = isSelecionado;
	}

	public String getEstadoRecebimentoDescricao() {
		// Compares the boxed state with each code through Integer.equals. Example: state 5 returns
		// "Recebido". A state outside 0 to 8 returns "". A null estadoRecebimento throws
		// NullPointerException at the first comparison.
		if(estadoRecebimento.equals(ESTADO_AGUARDANDO_HOMOLOGACAO)) return DESCRICAO_ESTADO_AGUARDANDO_HOMOLOGACAO;
		else if(estadoRecebimento.equals(ESTADO_AGUARDANDO_RECEBIMENTO)) return DESCRICAO_ESTADO_AGUARDANDO_RECEBIMENTO;
		else if (estadoRecebimento.equals(ESTADO_EDITANDO_NF)) return DESCRICAO_ESTADO_EDITANDO_NF;
		else if(estadoRecebimento.equals(ESTADO_ESTOCADO)) return DESCRICAO_ESTADO_ESTOCADO;
		else if(estadoRecebimento.equals(ESTADO_ITEM_ESTORNADO)) return DESCRICAO_ESTADO_ITEM_ESTORNADO;
		else if(estadoRecebimento.equals(ESTADO_ITEM_INUTILIZADO)) return DESCRICAO_ESTADO_ITEM_INUTILIZADO;
		else if(estadoRecebimento.equals(ESTADO_NAO_HOMOLOGADO)) return DESCRICAO_ESTADO_NAO_HOMOLOGADO;
		else if(estadoRecebimento.equals(ESTADO_RECEBIDO)) return DESCRICAO_ESTADO_RECEBIDO;
		else if(estadoRecebimento.equals(ESTADO_RECEBIMENTO_CANCELADO)) return DESCRICAO_ESTADO_RECEBIMENTO_CANCELADO;
		else return "";
	}

	public String getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(String numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public BigDecimal getTotalNotaFiscalPorQuantidadeHomologada() {

		// Sums quantidadeRecebida times precoUnitario over itensNotaFiscal, starting from ZERO so
		// an empty list yields 0. Example: items 3 × 10.00 and 1 × 5.50 give 35.50. A null
		// quantity or price in any item throws NullPointerException.
		BigDecimal total = BigDecimal.ZERO;
		for (Iterator iter = itensNotaFiscal.iterator(); iter.hasNext();) {
			ItemNotaFiscal item = (ItemNotaFiscal) iter.next();
			total = total.add(item.getQuantidadeRecebida().multiply(item.getPrecoUnitario()));
		}

		return total;
	}

	@Override
	public List<ItemEntrada> getItensEntrada() {
		// Copies the item references into a new ArrayList typed as ItemEntrada, so adding to or
		// removing from the result leaves itensNotaFiscal unchanged.
		List<ItemEntrada> r = new ArrayList<ItemEntrada>(itensNotaFiscal);
		return r;
	}

	@Override
	public byte getTipoGuia() {
		// Fixed guide type code, returned for every fiscal note regardless of its state.
		return 3;
	}

	@Override
	public TipoMovimentacao tipoDeMovimentacao() {
		return TipoMovimentacao.ENTRADA;
	}

	@Override
	public Integer getEstado() {
		// getEstado and setEstado both use estadoRecebimento, so the guide contract and the
		// fiscal-note accessors share one state.
		return this.estadoRecebimento;
	}

	@Override
	public void setEstado(Integer estado) {
		this.estadoRecebimento = estado;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	@Override
	public Date getDataCriacao() {
		// For the guide contract, the creation date is the emission date and the document number
		// is the fiscal note number.
		return getDataEmissao();
	}

	@Override
	public String getNumeroDocumento() {
		return getNumeroNotaFiscal();
	}

	@Override
	public BigDecimal getValor() {
		// The guide value is the received-quantity total, recomputed from the items on each call.
		return getTotalNotaFiscalPorQuantidadeHomologada();
	}

	@Override
	public List<? extends ItemComItemProduto> getItensMovimentacao() {
		// Returns the live list itself, unlike getItensEntrada, so changes made through it affect
		// this note.
		return this.itensNotaFiscal;
	}
	
	@Override
	public Boolean isOperacaoTranselevador() {
		// True only when GuiaMovimentacaoUtils reports TipoEstoque.TRANSELEVADOR for the items.
		// The comparison result is boxed, so this never returns null.
		return GuiaMovimentacaoUtils.tipoDeEstoqueDosItens(getItensMovimentacao()) == TipoEstoque.TRANSELEVADOR;
	}

	@Override
	public BigDecimal getPesoTotalItens() {
		// The total weight is computed by GuiaMovimentacaoUtils, which receives this whole guide
		// rather than just its items.
		return GuiaMovimentacaoUtils.calcularPesoTotalItens(this);
	}
}
