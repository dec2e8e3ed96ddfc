/*
 * Holds one goods-out guide headed for a store, tracked by an integer status code (the GRM_*
 * constants) and carrying its received items, output volumes, values and dates. Through the
 * GuiaSaidaQueVaiParaLoja methods, generic guide code reads it: status through
 * getEstado/setEstado, items through getItensSaida, and volumes, weight and product lookup through
 * GuiaMovimentacaoUtils, which is handed this guide. The guide number is built lazily from the id
 * and the inclusion year, then kept. Whether the guide may be adjusted or edited depends on the
 * status and on whether its items come from transelevador stock.
 */
package miteno.db.service.bean;

import base.util.Formatador;
import base.web.bean.Selecionavel;

import dextra.util.numeric.NumericUtilities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import miteno.db.hibernate.bean.ItemEstorno;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.bean.enums.TipoEstoque;
import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.hibernate.bean.enums.TipoMovimentacao;
import miteno.exceptions.ProdutoSemPrecoException;
import miteno.util.GuiaMovimentacaoUtils;
import miteno.util.Utilities;

public class Recebimento implements Serializable,Selecionavel, GuiaSaidaQueVaiParaLoja {

    private static final long serialVersionUID = -3560904017646924133L;

    /**
     * Status codes 0 to 5 stored in situacao; both getSituacaoFormatada methods map each one to a
     * label, so a new code needs a case in each.
     */
    public static final int GRM_EMITIDA = 0;

    public static final int GRM_EM_SEPARACAO = 1;

    public static final int GRM_EM_TRANSITO = 2;

    public static final int GRM_RECEBIDA = 3;

    public static final int GRM_SEPARADA = 4;

    public static final int GRM_ESTORNADA = 5;
    

    private Integer idRecebimento;

    private Integer ano;

    private Integer mes;

    private Integer anoRecebimento;

    private Integer mesRecebimento;

    /**
     * One of the GRM_* codes; primitive, so it is 0 (GRM_EMITIDA) until set, and
     * getEstado/setEstado expose it boxed.
     */
    private int situacao;

    private Date dataInclusao;

    private Date dataEnvio;

    private Date dataRecebimento;

    private Loja loja;

    private String modoTransporte;

    private String transportadora;

    private String documento;

    /**
     * Cached guide number; it stays null until getGRM can compute it, and there is no setter, so
     * once built it no longer follows changes to the id or date.
     */
    private String GRM;

    private String observacao;

    private BigDecimal valorGRM;

    private BigDecimal valorGRMPrecoMedio;

    /**
     * May be null; getItensSaida turns null into an empty list, while getItensMovimentacao returns
     * it as is.
     */
    private List<ItemRecebido> itensRecebimento;
    
    private boolean selecionado;
    
    /**
     * Starts as an empty list rather than null, but setVolumesSaida can replace it with any list.
     */
    private List<VolumeSaida> volumesSaida = new ArrayList<VolumeSaida>();
    
    /**
     * Only stored and returned here through the interface accessors; no logic in this class reads
     * it.
     */
    private boolean jaComecouRetirarTranselevador;


    /**
     * @return the anoRecebimento
     */
    public Integer getAnoRecebimento() {
        return anoRecebimento;
    }


    /**
     * @param anoRecebimento the anoRecebimento to set
     */
    public void setAnoRecebimento(Integer anoRecebimento) {
        this.anoRecebimento = anoRecebimento;
    }


    /**
     * @return the mesRecebimento
     */
    public Integer getMesRecebimento() {
        return mesRecebimento;
    }


    /**
     * @param mesRecebimento the mesRecebimento to set
     */
    public void setMesRecebimento(Integer mesRecebimento) {
        this.mesRecebimento = mesRecebimento;
    }


    public boolean isSelecionado() {
        return selecionado;
    }


    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }



    public Integer getAno() {
        return ano;
    }



    public void setAno(Integer ano) {
        this.ano = ano;
    }



    /**
     * @return the dataEnvio
     */
    public Date getDataEnvio() {
        return dataEnvio;
    }



    /**
     * @param dataEnvio the dataEnvio to set
     */
    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }



    /**
     * @return the dataInclusao
     */
    public Date getDataInclusao() {
        return dataInclusao;
    }



    /**
     * @param dataInclusao the dataInclusao to set
     */
    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }



    /**
     * @return the dataRecebimento
     */
    public Date getDataRecebimento() {
        return dataRecebimento;
    }



    /**
     * @param dataRecebimento the dataRecebimento to set
     */
    public void setDataRecebimento(Date dataRecebimento) {
        this.dataRecebimento = dataRecebimento;
    }



    /**
     * @return the idRecebimento
     */
    public Integer getIdRecebimento() {
        return idRecebimento;
    }



    /**
     * @param idRecebimento the idRecebimento to set
     */
    public void setIdRecebimento(Integer idRecebimento) {
        this.idRecebimento = idRecebimento;
    }



    /**
     * @return the loja
     */
    public Loja getLoja() {
        return loja;
    }



    /**
     * @param loja the loja to set
     */
    public void setLoja(Loja loja) {
        this.loja = loja;
    }



    public Integer getMes() {
        return mes;
    }



    public void setMes(Integer mes) {
        this.mes = mes;
    }



    public int getSituacao() {
        return situacao;
    }



    public void setSituacao(int situacao) {
        this.situacao = situacao;
    }

    

    /**
     * Builds the number only when none is cached and dataInclusao is set, otherwise returns the
     * cached value or null. The id is formatted with the "0000" pattern, then "/DFR/", then
     * characters 2 to 4 of the inclusion year, so an inclusion in 2019 ends the number with
     * "/DFR/19".
     */
    public String getGRM() {
        if ((this.GRM == null) && (this.dataInclusao != null)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(this.getDataInclusao());
            this.GRM = (NumericUtilities.formatDoubleValue(this.idRecebimento.intValue(), "0000") + "/DFR/" + Integer.toString(cal.get(Calendar.YEAR)).substring(2, 4));
        }

        return this.GRM;
    }

    public void setItensRecebimento(List<ItemRecebido> itens) {
        this.itensRecebimento = itens;
    }

    public List<ItemRecebido> getItensRecebimento() {
        return itensRecebimento;
    }



    public String getDocumento() {
        return documento;
    }



    public void setDocumento(String documento) {
        this.documento = documento;
    }



    /**
     * @return the modoTransporte
     */
    public String getModoTransporte() {
        return modoTransporte;
    }



    /**
     * @param modoTransporte the modoTransporte to set
     */
    public void setModoTransporte(String modoTransporte) {
        this.modoTransporte = modoTransporte;
    }



    public String getTransportadora() {
        return transportadora;
    }



    public void setTransportadora(String transportadora) {
        this.transportadora = transportadora;
    }



    /**
     * @return the valorGRM
     */
    public BigDecimal getValorGRM() throws ProdutoSemPrecoException {
        return this.valorGRM;
    }

    /**
     * @return the valorGRM
     * @throws ProdutoSemPrecoException 
     */
    public String getValorGRMFormatado() throws ProdutoSemPrecoException {
        return Utilities.formatarTratandoValorVazio(getValorGRM(), true);
    }


    /**
     * @param valorGRM the valorGRM to set
     */
    public void setValorGRM(BigDecimal valorGRM) {
        this.valorGRM = valorGRM;
    }



    /**
     * Formats dataInclusao as dd/MM/yyyy with a new SimpleDateFormat per call, since that class is
     * not thread-safe; dataInclusao must be set first.
     */
    public String getStrDataInclusao() {
        SimpleDateFormat dtInclusao = new SimpleDateFormat("dd/MM/yyyy");
        return dtInclusao.format(this.dataInclusao);

    }


    /**
     * Labels the instance's own status; any code outside 0 to 5 yields an empty string rather than
     * an error.
     */
    public String getSituacaoFormatada(){        
        switch (situacao) {
        case GRM_EMITIDA:
            return "Emitida";

        case GRM_EM_SEPARACAO:
            return "Em separacao";

        case GRM_EM_TRANSITO:
            return "Em trânsito";
            
        case GRM_RECEBIDA:
            return "Recebida";

        case GRM_SEPARADA:
            return "Separada";
            
        case GRM_ESTORNADA:
            return "Estornada";
            
        default:
            break;
        }
        return "";
    }
    
    /**
     * Same mapping as the instance method, for callers that hold only a status code.
     */
    public static String getSituacaoFormatada(int situacao){        
        switch (situacao) {
        case GRM_EMITIDA:
            return "Emitida";

        case GRM_EM_SEPARACAO:
            return "Em separacao";

        case GRM_EM_TRANSITO:
            return "Em trânsito";
            
        case GRM_RECEBIDA:
            return "Recebida";

        case GRM_SEPARADA:
            return "Separada";
            
        case GRM_ESTORNADA:
            return "Estornada";
            
        default:
            break;
        }
        return "";
    }

    public BigDecimal getValorGRMPrecoMedio(){
        return valorGRMPrecoMedio;
    }

    public String getValorGRMPrecoMedioFormatado(){
        return Formatador.formatar(getValorGRMPrecoMedio());
    }

    public void setValorGRMPrecoMedio(BigDecimal valorGRMPrecoMedio){
        this.valorGRMPrecoMedio = valorGRMPrecoMedio;
    }

    /**
     * Boxes situacao so it can be compared with equals against the Integer-typed setEstado
     * contract.
     */
    public Integer getEstado() {
        return new Integer(situacao);
    }

    public boolean seusVolumesPodemSerEtiquetados(){
        // GRM_EM_SEPARACAO is autoboxed here, so equals compares values, not references.
        return getEstado().equals(Recebimento.GRM_EM_SEPARACAO);
    }
    
    /**
     * Moves the guide to GRM_SEPARADA once RFID labelling ends; coletada sets the same code.
     */
    public void finalizarProcessoEtiquetamentoRfid() {
        setEstado(Recebimento.GRM_SEPARADA);
    }

    /**
     * Returns a fresh list each call, empty when there are no items, so callers can change it
     * without touching itensRecebimento, though the elements are shared.
     */
    public List<ItemSaida> getItensSaida(){
        List<ItemRecebido> itens = getItensRecebimento();
        return (itens == null) ? new ArrayList<ItemSaida>() : new ArrayList<ItemSaida>(itens);
    }

    @Override
    public byte getTipoGuia() {
       return 1;
    }

    @Override
    public TipoGuiaSaida getTipoGuiaSaida()
    {
        return TipoGuiaSaida.GRM;
    }

    /**
     * Looks up the message key "nome_guia_saida.GRM"; any exception from the lookup yields null
     * instead of propagating.
     */
    @Override
    public String getNomeFormatado()
    {
        try
        {
            return Utilities.getMessage("nome_guia_saida." + getTipoGuiaSaida().name());
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    @Override
    public void setEstado(Integer estado)
    {
        this.situacao = estado;
    }


    @Override
    public Integer getIdGuia()
    {
        return getIdRecebimento();
    }


    @Override
    public String getNumeroDocumento()
    {
        return getDocumento();
    }


    @Override
    public String getNumero()
    {
        // String.valueOf on the Integer gives "null" when the id is unset, never a null reference.
        return String.valueOf(this.idRecebimento);
    }


    /**
     * 4 is GRM_SEPARADA, so a collected guide reads as separated.
     */
    @Override
    public void coletada()
    {
        this.situacao = 4;

    }
    
    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
    
    /**
     * One ItemEstorno per received item, in item order; unlike getItensSaida, this needs
     * itensRecebimento to be non-null.
     */
    public List<ItemEstorno> getItensEstorno(){
        List<ItemEstorno> list = new ArrayList<ItemEstorno>();
        for (ItemRecebido item : itensRecebimento) {
            list.add(item.getItemEstorno());
        }
        return list;
    }

    @Override
    public Date getDataCriacao()
    {
        return getDataInclusao();
    }

    /**
     * Turns ProdutoSemPrecoException into a null value for the interface caller.
     */
    @Override
    public BigDecimal getValor()
    {
        try
        {
            return getValorGRM();
        }
        catch(ProdutoSemPrecoException e)
        {
            return null;
        }
    }
    
    /**
     * True only when GuiaMovimentacaoUtils reports TRANSELEVADOR as the stock type of the items
     * from getItensSaida; the result is boxed.
     */
    public Boolean isOperacaoTranselevador(){
        return GuiaMovimentacaoUtils.tipoDeEstoqueDosItens(getItensSaida()) == TipoEstoque.TRANSELEVADOR;
    }
    
    public List<? extends ItemComItemProduto> getItensMovimentacao() {
        return itensRecebimento;
    }
    
    /**
     * Non-transelevador guides are always adjustable; transelevador ones only while situacao is
     * below 1, that is GRM_EMITIDA. Example: a transelevador guide in separation (1) gives false;
     * a non-transelevador received guide (3) gives true.
     */
    public boolean podeSerAjustado(){
       return (!isOperacaoTranselevador()
               || situacao < 1);
   }
    
    /**
     * When situacao is GRM_EMITIDA, podeSerAjustado is always true (0 < 1), so the result is the
     * same as situacao == GRM_EMITIDA.
     */
    public boolean podeSerEditado(){
        return situacao == GRM_EMITIDA && podeSerAjustado();
    }
    
    @Override
    public TipoMovimentacao tipoDeMovimentacao(){
        return TipoMovimentacao.SAIDA;
    }
    
    public List<VolumeSaida> getVolumesSaida() {
        return volumesSaida;
    }

    public void setVolumesSaida(List<VolumeSaida> volumesSaida) {
        this.volumesSaida = volumesSaida;
    }

    /**
     * Matching against existing volumes and the update itself are done by GuiaMovimentacaoUtils on
     * volumesSaida of this guide.
     */
    public void adicionarOuAtualizarVolumeSaida(VolumeSaida volume) {
        GuiaMovimentacaoUtils.adicionarOuAtualizarVolumeNaGuia(this, volume);
    }
    
    @Override
    public VolumeSaida proximoVolume() {
        return GuiaMovimentacaoUtils.proximoVolumeDaGuia(this);
    }

    @Override
    public VolumeSaida encontrarVolume(Integer codigoVolume) {
        return GuiaMovimentacaoUtils.encontrarVolumeDaGuia(this, codigoVolume);
    }
    
    /**
     * Any guide with a loja set counts as going to a store.
     */
    @Override
    public boolean vaiParaLoja() {
        return loja != null;
    }
    
    @Override
    public BigDecimal getPesoTotalItens() {
        return GuiaMovimentacaoUtils.calcularPesoTotalItens(this);
    }
    
    @Override
    public boolean estaEmSeparacao() {
        return this.situacao == Recebimento.GRM_EM_SEPARACAO;
    }
    
    @Override
    public boolean getJaComecouRetirarTranselevador(){
        return jaComecouRetirarTranselevador;
    }

    @Override
    public void setJaComecouRetirarTranselevador(boolean jaComecouRetirarTranselevador){
        this.jaComecouRetirarTranselevador = jaComecouRetirarTranselevador;
    }

	@Override
	public boolean possuiItemProduto(ItemProduto itemProduto) {
		return GuiaMovimentacaoUtils.guiaSaidaPossuiItemProduto(this, itemProduto);
	}
}
