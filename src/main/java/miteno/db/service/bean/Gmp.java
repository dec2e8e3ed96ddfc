/*
 * Holds an outgoing stock guide of the GMP kind and exposes it through the GuiaSaida contract. It
 * carries header data, its ItemGmp items and the output volumes built for it. The integer estado
 * moves among edit, separation, awaiting distribution and distributed, and both labelling and
 * collection end by setting it to DISTRIBUIDO. The total value is computed here from itensGmp.
 * Storage type, total weight and volume handling are passed to GuiaMovimentacaoUtils with this
 * guide as the argument.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.bean.enums.TipoEstoque;
import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.hibernate.bean.enums.TipoMovimentacao;
import miteno.util.GuiaMovimentacaoUtils;
import miteno.util.Utilities;

public class Gmp implements Serializable, GuiaSaida {

	private static final long serialVersionUID = 2421833290147801060L;

	/**
	 * These are the codes kept in estado. getEstadoFormatado maps each one to a description below,
	 * and estaEmSeparacao tests the literal 1, which equals EM_SEPARACAO.
	 */
	public static final int EM_EDICAO = 4;

	public static final int EM_SEPARACAO = 1;

	public static final int AGUARDANDO_DISTRIBUICAO = 2;

	public static final int DISTRIBUIDO = 3;

	public static final String DESCRICAO_EM_EDICAO = "Em edição";

	public static final String DESCRICAO_AGUARDANDO_DISTRIBUICAO = "Aguardando ditribuição";

	public static final String DESCRICA_DISTRIBUIDO = "Distribuido";

	public static final String DESCRICAO_EM_SEPARACAO = "Em separação";

	private Integer idGmp;

	private Integer ano;

	private Integer mes;

	/**
	 * Primitive int, so a new instance starts at 0, a code no constant uses, and
	 * getEstadoFormatado returns an empty string for it.
	 */
	private int estado;

	private String numeroDocumento;

	private String observacao;

	private Date dataEmissao;

	private Fornecedor fornecedor;

	private List<ItemGmp> itensGmp;

	private String quantidade;

	private Produto produto;

	/**
	 * Starts as an empty list rather than null. setVolumesSaida replaces the reference with the
	 * caller's list.
	 */
	private List<VolumeSaida> volumesSaida = new ArrayList<VolumeSaida>();

	/**
	 * Defaults to false and is read and written only through the GuiaSaida accessors.
	 */
	private boolean jaComecouRetirarTranselevador;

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

	@Override
	public Integer getEstado() {
		return this.estado;
	}

	@Override
	public boolean seusVolumesPodemSerEtiquetados() {
		// getEstado boxes the int and equals autoboxes EM_SEPARACAO to Integer, so this is a value
		// comparison that is true only while in separation.
		return getEstado().equals(Gmp.EM_SEPARACAO);
	}

	@Override
	public void finalizarProcessoEtiquetamentoRfid() {
		this.setEstado(Gmp.DISTRIBUIDO);
	}

	@Override
	public void setEstado(Integer estado) {
		// Unboxed into the int field, so a null argument cannot be stored.
		this.estado = estado;
	}

	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	public Integer getIdGmp() {
		return idGmp;
	}

	public void setIdGmp(Integer idGmp) {
		this.idGmp = idGmp;
	}

	public List<ItemGmp> getItensGmp() {
		return itensGmp;
	}

	public void setItensGmp(List<ItemGmp> itemGmps) {
		this.itensGmp = itemGmps;
	}

	@Override
	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	@Override
	public String getNumero() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public BigDecimal getTotalGmp() {
		// Sums quantity times average price per item; for example, 2 × 10.50 plus 3 × 4 gives
		// 21.00 + 12 = 33.00. Unlike getItensSaida, it reads itensGmp directly, so that list must
		// be set.
		BigDecimal valor = BigDecimal.ZERO;
		for (ItemGmp item : itensGmp) {
			valor = valor.add(item.getQuantidade().multiply(item.getPrecoMedio()));
		}
		return valor;
	}

	public String getEstadoFormatado() {
		switch (estado) {
			case EM_SEPARACAO:
				return Gmp.DESCRICAO_EM_SEPARACAO;
			case AGUARDANDO_DISTRIBUICAO:
				return Gmp.DESCRICAO_AGUARDANDO_DISTRIBUICAO;
			case DISTRIBUIDO:
				return Gmp.DESCRICA_DISTRIBUIDO;
			case EM_EDICAO:
				return Gmp.DESCRICAO_EM_EDICAO;
		}
		// Reached for 0 or any code not listed above.
		return "";
	}

	@Override
	public List<ItemSaida> getItensSaida() {
		// This is a new list, so changes to it do not reach itensGmp. It is empty if itensGmp is
		// null, as for the GMP of an item read on its own.
		return (this.getItensGmp() == null) ? new ArrayList<ItemSaida>() : new ArrayList<ItemSaida>(this.getItensGmp());
	}

	@Override
	public byte getTipoGuia() {
		return GuiaSaida.TIPO_GMP;
	}

	@Override
	public TipoGuiaSaida getTipoGuiaSaida() {
		return TipoGuiaSaida.GMP;
	}

	@Override
	public String getNomeFormatado() {
		try {
			// The message key is built from the enum name, which gives "nome_guia_saida.GMP". Any
			// failure to resolve it yields null instead of an exception.
			return Utilities.getMessage("nome_guia_saida." + getTipoGuiaSaida().name());
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public TipoMovimentacao tipoDeMovimentacao() {
		return TipoMovimentacao.SAIDA;
	}

	@Override
	public Integer getIdGuia() {
		return this.getIdGmp();
	}

	@Override
	public void coletada() {
		// Reaches the same end state as finalizarProcessoEtiquetamentoRfid, but writes the field
		// directly.
		estado = Gmp.DISTRIBUIDO;
	}

	@Override
	public Date getDataCriacao() {
		return this.getDataEmissao();
	}

	@Override
	public BigDecimal getValor() {
		return this.getTotalGmp();
	}

	@Override
	public Boolean isOperacaoTranselevador() {
		// Works on the copy from getItensSaida, so a guide without loaded items is passed on as an
		// empty list.
		return GuiaMovimentacaoUtils.tipoDeEstoqueDosItens(this.getItensSaida()) == TipoEstoque.TRANSELEVADOR;
	}

	@Override
	public List<? extends ItemComItemProduto> getItensMovimentacao() {
		// Returns the live itensGmp reference, not a copy, and it is null until set.
		return itensGmp;
	}

	@Override
	public List<VolumeSaida> getVolumesSaida() {
		return volumesSaida;
	}

	@Override
	public void setVolumesSaida(List<VolumeSaida> volumes) {
		this.volumesSaida = volumes;
	}

	@Override
	public void adicionarOuAtualizarVolumeSaida(VolumeSaida volume) {
		// Delegates with this guide as the argument, as proximoVolume and encontrarVolume also do.
		GuiaMovimentacaoUtils.adicionarOuAtualizarVolumeNaGuia(this, volume);
	}

	@Override
	public VolumeSaida proximoVolume() {
		return GuiaMovimentacaoUtils.proximoVolumeDaGuia(this);
	}

	@Override
	public VolumeSaida encontrarVolume(Integer numeroVolume) {
		return GuiaMovimentacaoUtils.encontrarVolumeDaGuia(this, numeroVolume);
	}

	@Override
	public boolean vaiParaLoja() {
		// Constant false for every GMP.
		return false;
	}

	@Override
	public BigDecimal getPesoTotalItens() {
		return GuiaMovimentacaoUtils.calcularPesoTotalItens(this);
	}

	@Override
	public boolean estaEmSeparacao() {
		return this.estado == 1;
	}

	@Override
	public boolean getJaComecouRetirarTranselevador() {
		return jaComecouRetirarTranselevador;
	}

	@Override
	public void setJaComecouRetirarTranselevador(boolean jaComecouRetirarTranselevador) {
		this.jaComecouRetirarTranselevador = jaComecouRetirarTranselevador;
	}

	@Override
	public boolean possuiItemProduto(ItemProduto itemProduto) {
		return GuiaMovimentacaoUtils.guiaSaidaPossuiItemProduto(this, itemProduto);
	}

}
