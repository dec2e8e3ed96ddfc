package miteno.db.hibernate.bean;

import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;

/**
 * Defines no equals or hashCode, so instances compare by identity. The implementation type is held
 * as text and converted to the enum on access.
 */
public class ParametrosComunicacaoRfid {

    /* atributos */
    private Integer id;

    private String hostName;

    /**
     * The URL fields and hostName are stored as given. Nothing here checks their format or that
     * they are set.
     */
    private String urlInicioLeituraTags;

    private String urlFimLeituraTags;

    private String urlCancelamentoLeituraTags;

    private String urlImpressaoEtiquetasVolume;

    private String urlImpressaoEtiquetasItemProduto;

    /**
     * Holds the enum constant's name(). The protected String accessors read and write this raw
     * text, and the public Enum ones convert it.
     */
    private String tipoImplementacaoComunicacao;

    private String identificadorPortal;

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Atribui o valor do parâmetro ao campo id.
     *
     * @param id
     *            the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return o hostName
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Atribui o valor do parâmetro ao campo hostName.
     *
     * @param hostName
     *            the hostName to set
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * @return the urlInicioLeituraTags
     */
    public String getUrlInicioLeituraTags() {
        return urlInicioLeituraTags;
    }

    /**
     * @param urlInicioLeituraTags the urlInicioLeituraTags to set
     */
    public void setUrlInicioLeituraTags(String urlInicioLeituraTags) {
        this.urlInicioLeituraTags = urlInicioLeituraTags;
    }

    /**
     * @return the urlFimLeituraTags
     */
    public String getUrlFimLeituraTags() {
        return urlFimLeituraTags;
    }

    /**
     * @param urlFimLeituraTags the urlFimLeituraTags to set
     */
    public void setUrlFimLeituraTags(String urlFimLeituraTags) {
        this.urlFimLeituraTags = urlFimLeituraTags;
    }

    /**
     * @return the urlCancelamentoLeituraTags
     */
    public String getUrlCancelamentoLeituraTags() {
        return urlCancelamentoLeituraTags;
    }

    /**
     * @param urlCancelamentoLeituraTags the urlCancelamentoLeituraTags to set
     */
    public void setUrlCancelamentoLeituraTags(String urlCancelamentoLeituraTags) {
        this.urlCancelamentoLeituraTags = urlCancelamentoLeituraTags;
    }

    /**
     * @return the urlImpressaoEtiquetasVolume
     */
    public String getUrlImpressaoEtiquetasVolume() {
        return urlImpressaoEtiquetasVolume;
    }

    /**
     * @param urlImpressaoEtiquetasVolume the urlImpressaoEtiquetasVolume to set
     */
    public void setUrlImpressaoEtiquetasVolume(String urlImpressaoEtiquetasVolume) {
        this.urlImpressaoEtiquetasVolume = urlImpressaoEtiquetasVolume;
    }

    /**
     * @return the urlImpressaoEtiquetasItemProduto
     */
    public String getUrlImpressaoEtiquetasItemProduto() {
        return urlImpressaoEtiquetasItemProduto;
    }

    /**
     * @param urlImpressaoEtiquetasItemProduto the urlImpressaoEtiquetasItemProduto to set
     */
    public void setUrlImpressaoEtiquetasItemProduto(String urlImpressaoEtiquetasItemProduto) {
        this.urlImpressaoEtiquetasItemProduto = urlImpressaoEtiquetasItemProduto;
    }

    /**
     * @return o tipo da implementação da comunicação com o RFID sendo utilizado
     */
    protected String getTipoImplementacaoComunicacao() {
        return tipoImplementacaoComunicacao;
    }

    /**
     * @param tipoImplementacaoComunicacao o tipo da implementação da comunicação com o RFID sendo utilizado
     */
    protected void setTipoImplementacaoComunicacao(String tipoImplementacaoComunicacao) {
        this.tipoImplementacaoComunicacao = tipoImplementacaoComunicacao;
    }

    /**
     * @return o tipo da implementação da comunicação com o RFID sendo utilizado
     */
    public TipoImplementacaoComunicacaoRfid getTipoImplementacaoComunicacaoEnum() {
        // valueOf is case-sensitive and needs an exact constant name. A null field throws
        // NullPointerException and unknown text throws IllegalArgumentException, so renaming a
        // constant breaks values already stored.
        return TipoImplementacaoComunicacaoRfid.valueOf(tipoImplementacaoComunicacao);
    }

    public void setTipoImplementacaoComunicacaoEnum(TipoImplementacaoComunicacaoRfid tipoImpl) {
        // Writes name() so the getter's valueOf round-trips. A null argument throws
        // NullPointerException here.
        this.tipoImplementacaoComunicacao = tipoImpl.name();
    }

    /**
     * @return the identificadorPortal
     */
    public String getIdentificadorPortal() {
        return identificadorPortal;
    }

    /**
     * @param identificadorPortal the identificadorPortal to set
     */
    public void setIdentificadorPortal(String identificadorPortal) {
        this.identificadorPortal = identificadorPortal;
    }
}
