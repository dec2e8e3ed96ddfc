/*
 * Describes a product variant with an item code, an optional size, an average price, volume
 * capacity and weight, and a link to its Produto. Display helpers build codes and descriptions
 * from those fields. The item number is taken from characters 4–5 of the item code when it is not
 * set directly, and descriptions append the size after " - ". Identity for equals and hashCode
 * rests on idItemProduto alone, so two instances with the same id are equal, and so are two with a
 * null id.
 */
package miteno.db.service.bean;

import base.web.bean.Selecionavel;

import dextra.util.numeric.NumericUtilities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.List;

public class ItemProduto implements Serializable, Selecionavel {

    /**
     * Values expected in the ativo field.
     */
    public static final Integer IS_ATIVO      = 1;
    public static final Integer IS_NOT_ATIVO  = 0;

    /**
     * serial version uid utilizado para essa classe
     */
    private static final long   serialVersionUID  = 677562200714046955L;

    private Integer             idItemProduto;
    private BigDecimal          precoMedio;
    private String              codigoSDAB;
    private Integer             numero;
    private String              tamanho;
    private Produto             produto;
    private Integer             ativo;
    private List<NotaFiscal>    notasFiscais;
    private boolean             selecionado;
    private Integer             itemReferenceSdab;
    private Integer             capacidadeMaximaVolume;
    private BigDecimal          pesoCapacidadeMaximaVolume;

    public BigDecimal getPrecoMedio() {
        return precoMedio;
    }

    /**
     * A null price is stored as zero, so getPrecoMedio returns null only before this setter first
     * runs.
     */
    public void setPrecoMedio(BigDecimal precoMedio) {
        if (precoMedio == null) {
            this.precoMedio = BigDecimal.ZERO;
        } else {
            this.precoMedio = precoMedio;
        }
    }

    public Integer getIdItemProduto() {
        return idItemProduto;
    }

    public void setIdItemProduto(Integer idItemProduto) {
        this.idItemProduto = idItemProduto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getTamanho() {
        return tamanho;
    }

    public void setTamanho(String tamanho) {
        this.tamanho = tamanho;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    /**
     * Needs a codigoSDAB of at least six characters. For example, "123407" gives "1234.07", and
     * anything past the sixth character is dropped.
     */
    public String getCodigoFormatado() {
        String codProd = this.getCodigoSDAB().substring(0, 4);
        String codItem = this.getCodigoSDAB().substring(4, 6);
        return codProd + "." + codItem;
    }

    public String getCodigo() {
        return this.getCodigoSDAB();
    }

    /**
     * An explicit numero wins; otherwise characters 4–5 of the code are parsed, so "123407" gives
     * 7. A null or empty code with no numero yields null.
     */
    public Integer getNumero() {
        if (this.numero == null && getCodigoSDAB() != null && (!getCodigoSDAB().equals(""))) {
            return new Integer(getCodigoSDAB().substring(4, 6));
        } else {
            return numero;
        }
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    /**
     * Shortens only the product description and keeps the size suffix whole. Example: "Parafuso"
     * with size "M" formats as "Parafuso - M" (12 characters); with a limit of 10, two characters
     * are cut from the description to give "Parafu - M".
     */
    public String getDescricaoFormatadaTruncando(int numeroMaxDeCaracteres) {

        String descricaoFormatada = getDescricaoFormatada();
        int numCaracteresTruncar = 0;
        if (descricaoFormatada.length() <= numeroMaxDeCaracteres) {
            return descricaoFormatada;
        }
        numCaracteresTruncar = descricaoFormatada.length() - numeroMaxDeCaracteres;
        String descricaoTruncada = this.produto.getDescricao().substring(0, this.produto.getDescricao().length() - numCaracteresTruncar);
        return getDescricaoFormatada(descricaoTruncada, tamanho);

    }

    public String getDescricaoFormatada() {
        return getDescricaoFormatada(this.produto.getDescricao(), this.tamanho);
    }

    private String getDescricaoFormatada(String desc, String tam) {
        // A null or blank size returns the description without the " - " separator.
        if (tam == null || tam.trim().equals("")) {
            return desc;
        }

        return desc + " - " + tam;
    }

    public List<NotaFiscal> getNotasFiscais() {
        return notasFiscais;
    }

    public void setNotasFiscais(List<NotaFiscal> notasFiscais) {
        this.notasFiscais = notasFiscais;
    }

    public Integer getAtivo() {
        return ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public Integer getCapacidadeMaximaVolume() {
        return capacidadeMaximaVolume;
    }

    public void setCapacidadeMaximaVolume(Integer capacidadeMaximaVolume) {
        this.capacidadeMaximaVolume = capacidadeMaximaVolume;
    }

    public BigDecimal getPesoCapacidadeMaximaVolume() {
        return pesoCapacidadeMaximaVolume;
    }

    public void setPesoCapacidadeMaximaVolume(BigDecimal pesoCapacidadeMaximaVolume) {
        this.pesoCapacidadeMaximaVolume = pesoCapacidadeMaximaVolume;
    }

    /**
     * Weight per unit is the volume weight divided by the volume capacity, rounded HALF_UP at the
     * scale of the weight, so 10.00 over 3 gives 3.33. If either value is missing the result is
     * zero, and a zero capacity makes divide throw ArithmeticException.
     */
    public BigDecimal getPesoIndividual() {
        if (pesoCapacidadeMaximaVolume == null || capacidadeMaximaVolume == null) {
            return BigDecimal.ZERO;
        } else {
            return pesoCapacidadeMaximaVolume.divide(new BigDecimal(capacidadeMaximaVolume), RoundingMode.HALF_UP);
        }
    }

    public String getCodigoSDAB() {
        return codigoSDAB;
    }

    public void setCodigoSDAB(String codigoSDAB) {
        this.codigoSDAB = codigoSDAB;
    }

    /**
     * Uses 0 for the item number when getNumero yields null, then joins the product code and the
     * number with a dot.
     */
    public String getCodigoProduto() {
        Integer numero = getNumero();
        if (numero == null) {
            numero = 0;
        }
        return NumericUtilities.formatDoubleValue(getProduto().getCodigo().intValue(), "0000") + "." + NumericUtilities.formatDoubleValue(numero.intValue(), "00");
    }

    public Integer getItemReferenceSdab() {
        return itemReferenceSdab;
    }

    public void setItemReferenceSdab(Integer itemReferenceSdab) {
        this.itemReferenceSdab = itemReferenceSdab;
    }
    
    /**
     * Pads the reference to at least four digits, so 12 becomes "0012".
     */
    public String getItemReferenceSdabFormatado() {
        return MessageFormat.format("{0,number,0000}", itemReferenceSdab);
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((idItemProduto == null) ? 0 : idItemProduto.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ItemProduto other = (ItemProduto) obj;
        if (idItemProduto == null) {
            if (other.idItemProduto != null) {
                return false;
            }
        } else if (!idItemProduto.equals(other.idItemProduto)) {
            return false;
        }
        return true;
    }

  

}
