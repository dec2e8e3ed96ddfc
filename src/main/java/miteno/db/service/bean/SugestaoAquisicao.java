/*
 * Holds one purchase suggestion row for a product item: ids, name, size, number, package and unit
 * data, price and a suggested quantity in units. Derived getters build a padded product code,
 * display names, and the suggestion in whole packages. An itensEmbalagem of zero counts as no
 * package size.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SugestaoAquisicao implements Serializable {

    private static final long serialVersionUID = 1259158994706210902L;

    private Integer idItemProduto;

    private Integer idProduto;

    private String produto;
    
    private String embalagem;
    
    /**
     * Zero means no package size: getSugestao returns zero and getEmbalagemCompleta leaves the
     * count out.
     */
    private int itensEmbalagem;
    
    private BigDecimal preco;

    private String tamanho;

    private BigDecimal sugestaoUnidades;

    private String numero;

    private boolean fracionaria;
    
    private String unidadeMedida;

    public SugestaoAquisicao() {
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public boolean isFracionaria() {
        return fracionaria;
    }

    public void setFracionaria(boolean fracionaria) {
        this.fracionaria = fracionaria;
    }

    /**
     * Left-pads idProduto with zeros to at least 4 digits and numero to at least 2, joined by a
     * dot; longer values stay as they are. Example: id 57 and numero "3" give "0057.03". Both must
     * be set.
     */
    public String getCodigoProduto() {
        String num = "";
        int tam = getNumero().length();
        while (tam <= 1) {
            num += "0";
            tam++;
        }
        String numCod = "";
        tam = getIdProduto().toString().length();
        while (tam <= 3) {
            numCod += "0";
            tam++;
        }

        return numCod + getIdProduto() + "." + num + getNumero();
    }

    public String getDescricaoItemProduto() {

        String tam = getTamanho();
        String prod = getProduto();

        // A size is appended only when it is non-null and non-empty, giving for example "Shirt -
        // M".
        if ((tam != null) && (!"".equals(tam))) {
            return prod + " - " + tam;
        }
        return prod;
    }


    public Integer getIdItemProduto() {
        return idItemProduto;
    }

    public void setIdItemProduto(Integer idItemProduto) {
        this.idItemProduto = idItemProduto;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(final Integer idProduto) {
        this.idProduto = idProduto;
    }

    public String getProduto() {
        return produto;
    }

    public void setProduto(final String produto) {
        this.produto = produto;
    }

    /**
     * Turns the unit suggestion into whole packages, dividing by itensEmbalagem with scale 0 and
     * half-up rounding. Example: 30 units in packs of 12 is 2.5, so 3; 25 units is about 2.08, so
     * 2. Null units, a zero pack size or any exception all give zero.
     */
    public BigDecimal getSugestao() {
        try {
            if (sugestaoUnidades == null) {
                return new BigDecimal(0);
            }
            if (this.itensEmbalagem != 0) {
                return sugestaoUnidades.divide(new BigDecimal(this.itensEmbalagem), 0,
                        BigDecimal.ROUND_HALF_UP);
            } 
            return BigDecimal.ZERO;
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public BigDecimal getSugestaoUnidades() {
        return this.sugestaoUnidades;
    }

    public void setSugestaoUnidades(BigDecimal sugestao) {
        this.sugestaoUnidades = sugestao;
    }

    public String getTamanho() {
        return tamanho;
    }

    public void setTamanho(final String tamanho) {
        this.tamanho = tamanho;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(final String numero) {
        this.numero = numero;
    }

    /**
     * Example: embalagem "CAIXA" and 12 give "CAIXA 12 unidades"; with a zero count the result
     * keeps a trailing space; with null and zero it is empty.
     */
    public String getEmbalagemCompleta(){
        StringBuffer emb = new StringBuffer("");
        if (embalagem != null) {
            emb.append(embalagem).append(" ");
        }
        if (this.itensEmbalagem != 0) {
            emb.append(this.itensEmbalagem).append(" unidades");
        }
        return emb.toString();
    }
    
    public String getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(String embalagem) {
        this.embalagem = embalagem;
    }

    public int getItensEmbalagem() {
        return itensEmbalagem;
    }

    public void setItensEmbalagem(int itensEmbalagem) {
        this.itensEmbalagem = itensEmbalagem;
    }
    
    public BigDecimal getPreco() {
        return preco;
    }

    public void setPreco(BigDecimal preco) {
        this.preco = preco;
    }

    
    /**
     * Package details are added only for a non-blank embalagem, and the count only when above
     * zero. Example: "Arroz (Saco com 5 KG)". A null unidadeMedida is appended as the text "null".
     */
    public String getNomeProdutoEmbalagem(){
        String prod = getProduto();
        String emb  = getEmbalagem();
        
        StringBuffer ret = new StringBuffer("");
        ret.append(prod);
        if(emb != null && !emb.trim().equals("")){
            ret.append(" (").append(emb);
            if(itensEmbalagem > 0)
                ret.append(" com ").append(itensEmbalagem).append(" ").append(this.getUnidadeMedida());
            ret.append(")");
        }
        
        return ret.toString();        
    }
}
