/*
 * Holds a stock movement adjustment (entry, exit or relocation) and presents it through the
 * GuiaEntrada and GuiaSaidaQueVaiParaLoja views, so shared guide flows can handle it as an inbound
 * or outbound guide. The integer tipo drives the type label, the movement type and the guide code.
 * The integer estado moves to separated either when RFID labelling finishes or when the guide is
 * collected. Volume operations pass this object to GuiaMovimentacaoUtils and work on volumesSaida.
 * Values and item views are derived from itensAjusteMovimentacao, which starts null and is only
 * null-checked in isOperacaoTranselevador.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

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

public class AjusteMovimentacao implements Serializable, Selecionavel, GuiaEntrada, GuiaSaidaQueVaiParaLoja
{
	private static final long serialVersionUID = -530687405914049132L;
	
	/**
	 * Type codes stored in tipo. getTipoString and tipoDeMovimentacao treat every value other than
	 * 0 or 1, null included, as relocation, while getTipoGuia fails on anything outside these
	 * three.
	 */
	public static final Integer TIPO_ENTRADA = 0; 
	public static final Integer TIPO_SAIDA = 1;
	public static final Integer TIPO_REMANEJAMENTO = 2;
	
	/**
	 * Entry states 0 and 1 and exit states 2 and 3 share the single estado field without
	 * overlapping, so getEstadoDescricao can map them without looking at tipo.
	 */
	public static final Integer ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM = 0;
	public static final Integer ESTADO_ENTRADA_ESTOCADA = 1;	
	
	/**
	 * Esse estado só se encaixa se o ajuste for de Saída.
	 */
	public static final Integer ESTADO_SAIDA_AGUARDANDO_SEPARACAO = 2;
	public static final Integer ESTADO_SAIDA_SEPARADA = 3;
	
	/**
	 * Labels returned by getEstadoDescricao for the four state codes.
	 */
	public static final String DESCRICAO_ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM = "Aguardando estocagem";
	public static final String DESCRICAO_ESTADO_ENTRADA_ESTOCADA = "Estocada";
	
	public static final String DESCRICAO_ESTADO_SAIDA_AGUARDANDO_SEPARACAO = "Aguardando separação";
	public static final String DESCRICAO_ESTADO_SAIDA_SEPARADA = "Separada";
	
	private static final String TIPO_ENTRADA_STRING = "Entrada";
	private static final String TIPO_SAIDA_STRING = "Saída";
	private static final String TIPO_REMANEJAMENTO_STRING = "Remanejamento";
	
	private Integer idAjusteMovimentacao;
	private Integer ano;
	private Integer mes;
	private Integer tipo;
	private Integer estado;

	private Date dataAjuste;
	private Date dataEdicaoAjuste;

	private String observacao;
	private String numeroDocumento;
	
	/**
	 * The value total, the entry and exit item views and the transelevador check all read this
	 * list, so it must be set before those getters run.
	 */
	private List<ItemAjusteMovimentacao> itensAjusteMovimentacao;
	
	private Loja loja;
	private OrigemAjusteMovimentacao origem;
	private Integer documentoOrigemId;
	private boolean selecionado;
	private boolean ajusteAquisicao;
	
	/**
	 * Starts as an empty list so the volume helpers have something to work on for a new
	 * adjustment; setVolumesSaida replaces it with the caller's list.
	 */
	private List<VolumeSaida> volumesSaida = new ArrayList<VolumeSaida>();
	
	/**
	 * Only stored and returned here; nothing in this class reads or sets it.
	 */
	private boolean jaComecouRetirarTranselevador;
	
	public AjusteMovimentacao()
	{
		selecionado = false;
	}
	
	public Date getDataEdicaoAjuste() {
		return dataEdicaoAjuste;
	}

	public void setDataEdicaoAjuste(Date dataEdicaoAjuste) {
		this.dataEdicaoAjuste = dataEdicaoAjuste;
	}

	public boolean isSelecionado()
	{
		return selecionado;
	}
	
	public void setSelecionado(boolean selecionado)
	{
		this.selecionado = selecionado;
	}


	public Integer getAno() 
	{
		return ano;
	}

	public void setAno(Integer ano) 
	{	
		this.ano = ano;
	}

	public Integer getMes() 
	{
		return mes;
	}

	public void setMes(Integer mes) 
	{
		this.mes = mes;
	}
	
	public Date getDataAjuste()
	{
		return this.dataAjuste;
	}
	
	public void setDataAjuste(Date dataAjuste) 
	{
		this.dataAjuste = dataAjuste;
	}
	
	public Integer getIdAjusteMovimentacao()
	{
		return this.idAjusteMovimentacao;
	}

	public void setIdAjusteMovimentacao(Integer idAjusteMovimentacao)
	{
		this.idAjusteMovimentacao = idAjusteMovimentacao;
	}

	public List<ItemAjusteMovimentacao> getItensAjusteMovimentacao()
	{
		return this.itensAjusteMovimentacao;
	}
	public void setItensAjusteMovimentacao(List<ItemAjusteMovimentacao> itemAjusteMovimentacaos) 
	{
		this.itensAjusteMovimentacao = itemAjusteMovimentacaos;
	}
	
	@Override
	public Loja getLoja()
	{
		return loja;
	}
	
	public void setLoja(Loja loja)
	{
		this.loja = loja;
	}
	
	@Override
	public String getNumeroDocumento()
	{
		return this.numeroDocumento;
	}
	
	/**
	 * Returns the same document number as getNumeroDocumento, so both interfaces see one
	 * identifier.
	 */
	@Override
	public String getNumero()
	{
		return this.numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento)
	{
		this.numeroDocumento = numeroDocumento;
	}

	public String getObservacao()
	{
		return this.observacao;
	}

	public void setObservacao(String observacao)
	{
		this.observacao = observacao;
	}

	public Integer getTipo()
	{
		return tipo;
	}
	
	public void setTipo(Integer tipo)
	{
		this.tipo = tipo;
	}
	
	/**
	 * For example, tipo 2, or an unrecognised value such as 7, yields "Remanejamento".
	 */
	public String getTipoString()
	{
		if (TIPO_ENTRADA.equals(this.tipo))
		{
			return TIPO_ENTRADA_STRING;
		}
		else if (TIPO_SAIDA.equals(this.tipo))
		{
			return TIPO_SAIDA_STRING;
		}
		else
		{
			return TIPO_REMANEJAMENTO_STRING;
		}
	}
	
	@Override
	public TipoMovimentacao tipoDeMovimentacao() 
	{
		if (TIPO_ENTRADA.equals(this.tipo))
		{
			return TipoMovimentacao.ENTRADA;
		}
		else if (TIPO_SAIDA.equals(this.tipo))
		{
			return TipoMovimentacao.SAIDA;
		}
		else
		{
			return TipoMovimentacao.REMANEJAMENTO;
		}
	}

	@Override
	public Integer getEstado()
	{
		return estado;
	}
	
	@Override
	public boolean seusVolumesPodemSerEtiquetados() {
		// Requires a non-null estado; true only while the exit is awaiting separation (state 2).
		return this.getEstado().equals(ESTADO_SAIDA_AGUARDANDO_SEPARACAO);
	}
	
	@Override
	public void finalizarProcessoEtiquetamentoRfid() {
		// Moves to the separated state, the same result coletada produces.
		this.setEstado(ESTADO_SAIDA_SEPARADA);
	}

	@Override
	public void setEstado(Integer estado)
	{
		this.estado = estado;
	}

	public OrigemAjusteMovimentacao getOrigem() {
		return origem;
	}

	public void setOrigem(OrigemAjusteMovimentacao origem) {
		this.origem = origem;
	}

	public Integer getDocumentoOrigemId() {
		return documentoOrigemId;
	}

	public void setDocumentoOrigemId(Integer documentoOrigemId) {
		this.documentoOrigemId = documentoOrigemId;
	}
	
	public BigDecimal getValorAjusteMovimentacao(){
		// Sums quantity times average price per item; for example, quantity 3 at 10.00 plus
		// quantity 1 at 5.50 gives 35.50. An empty list yields zero.
		BigDecimal valor = BigDecimal.ZERO;
		
		for (ItemAjusteMovimentacao item: itensAjusteMovimentacao){
			valor = valor.add(item.getQuantidade().multiply(item.getPrecoMedio()));
		}
		
		return valor;
	}
	
	public String getEstadoDescricao(){
		// estado must not be null; an unknown code falls through to the empty string.
		if (estado.equals(ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM)){
			return DESCRICAO_ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM;
		}
		
		if (estado.equals(ESTADO_ENTRADA_ESTOCADA)){
			return DESCRICAO_ESTADO_ENTRADA_ESTOCADA;
		}
		
		if (estado.equals(ESTADO_SAIDA_AGUARDANDO_SEPARACAO)){
			return DESCRICAO_ESTADO_SAIDA_AGUARDANDO_SEPARACAO;
		}
		
		if (estado.equals(ESTADO_SAIDA_SEPARADA)){
			return DESCRICAO_ESTADO_SAIDA_SEPARADA;
		}
		
		return "";
	}

	@Override
	public List<ItemEntrada> getItensEntrada() {
		// Copies into a new list, so adding or removing in the result leaves the adjustment's own
		// list unchanged.
		List<ItemEntrada> result = new ArrayList<ItemEntrada>(itensAjusteMovimentacao);
		return result;
	}

	@Override
	public byte getTipoGuia() {
		// Entry maps to one code; exit and relocation share the same code.
		if (tipo.equals(TIPO_ENTRADA))
			return 1;
		if (tipo.equals(TIPO_SAIDA))
			return 4;
		if (tipo.equals(TIPO_REMANEJAMENTO))
			return 4;
		// Any other non-null tipo has no guide code and stops the caller with an unchecked
		// exception.
		throw new RuntimeException();
	}
	
	@Override
	public TipoGuiaSaida getTipoGuiaSaida(){
		return TipoGuiaSaida.AJUSTE_MOVIMENTACAO;
	}
	
	@Override
	public String getNomeFormatado(){
		try{			
			// The message key is built from the enum name, giving
			// "nome_guia_saida.AJUSTE_MOVIMENTACAO"; any lookup failure returns null instead of
			// propagating.
			return Utilities.getMessage("nome_guia_saida." + getTipoGuiaSaida().name());
		}catch(Exception e){
			return null;
		}
	}
	
	@Override
	public List<ItemSaida> getItensSaida() {
		return new ArrayList<ItemSaida>(this.getItensAjusteMovimentacao());
	}

	@Override
	public Integer getIdGuia() {
		return this.getIdAjusteMovimentacao();
	}

	@Override
	public void coletada() {
		// Sets the same separated state as finalizarProcessoEtiquetamentoRfid, without going
		// through setEstado.
		this.estado = ESTADO_SAIDA_SEPARADA;
	}
	
	public void setAjusteAquisicao(boolean ajuste){
		this.ajusteAquisicao = ajuste;
	}
	
	public boolean isAjusteAquisicao(){
		return ajusteAquisicao;
	}
	
	@Override
	public Date getDataCriacao() {
		return getDataAjuste();
	}
	
	@Override
	public BigDecimal getValor() {
		return getValorAjusteMovimentacao();
	}

	@Override
	public Boolean isOperacaoTranselevador() {
		// An adjustment with no item list counts as not a transelevador operation; otherwise the
		// items' stock type decides.
		if ( getItensMovimentacao() == null )
			return false;
		return GuiaMovimentacaoUtils.tipoDeEstoqueDosItens(getItensMovimentacao()) == TipoEstoque.TRANSELEVADOR;
	}

	@Override
	public List<? extends ItemComItemProduto> getItensMovimentacao() {
		return itensAjusteMovimentacao;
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
		// Each volume method hands this guide to the shared helper, which works on the list
		// returned by getVolumesSaida.
		GuiaMovimentacaoUtils.adicionarOuAtualizarVolumeNaGuia(this,volume);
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
		// Counts as going to a store only when a loja has been assigned.
		return this.loja != null;
	}
	
	@Override
	public BigDecimal getPesoTotalItens() {
		return GuiaMovimentacaoUtils.calcularPesoTotalItens(this);
	}
	
	@Override
	public boolean estaEmSeparacao() {
		// Same test as seusVolumesPodemSerEtiquetados: true only in state 2.
		return estado.equals(ESTADO_SAIDA_AGUARDANDO_SEPARACAO);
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
	public boolean possuiItemProduto(ItemProduto itemProduto){
		return GuiaMovimentacaoUtils.guiaSaidaPossuiItemProduto(this, itemProduto);
	}

}
