/*
 * Holds the display data of one item in a material shipment request, either built empty or filled
 * from an ItemProduto with its id, formatted code and description and a quantity of "0".
 * Quantities and prices are mostly kept as text with a comma as the decimal separator, and only
 * quantidadeSeparada is a BigDecimal. getPrecoTotal and getPrecoTotalMedio compute their values on
 * each call from preco or precoMedio times quantidade. The stored total and totalPrecoMedio fields
 * are set only through their setters, and nothing in the class keeps them in step with those
 * computed values.
 */
package miteno.solicitarremessamaterial;

import base.util.Formatador;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.db.service.bean.ItemProduto;

/**
 * Essa classe serve para encapsular os dados de um item de remessa.
 */
public class DadosItemRemessaMaterial implements Serializable
{
    private static final long  serialVersionUID = 2837380884109800378L;

    public String getQuantidadeTransito()
    {
        return quantidadeTransito;
    }

    public void setQuantidadeTransito( String quantidadeTransito )
    {
        this.quantidadeTransito = quantidadeTransito;
    }

    private Integer            idItemProduto;

    public BigDecimal getQuantidadeSeparada()
    {
        return quantidadeSeparada;
    }

    /**
     * Stores the argument in quantidadeSeparada, whatever the parameter's name.
     */
    public void setQuantidadeSeparada( BigDecimal quantidadeEstocada )
    {
        this.quantidadeSeparada = quantidadeEstocada;
    }

    private Integer            idItemRecebido;

    private String             codigo;

    private String             descricao;

    private String             quantidade;

    private String             quantidadeEstoque;

    private String             quantidadeEstoqueEstatico;

    private String             quantidadeEstorno;

    private String             quantidadeAdicionar;

    private String             quantidadeEstatica;

    private String             quantidadeVendasAnual;

    private String             quantidadeLoja;

    private String             quantidadePicoVenda;

    private String             periodo;

    private String             totalGRM;

    private String             preco;

    private String             precoMedio;

    private String             quantidadeTransito;

    /**
     * Starts at "0,00" in comma-decimal form and changes only through setTotal; it is never
     * derived from preco and quantidade here.
     */
    private String             total            = "0,00";

    private String             totalPrecoMedio  = "0,00";

    private String             pontoReposicao;

    /**
     * The only quantity held as a BigDecimal, so callers read it without any comma parsing.
     */
    private BigDecimal         quantidadeSeparada;

    public String getTotalGRM()
    {
        return totalGRM;
    }

    public void setTotalGRM( String totalGRM )
    {
        this.totalGRM = totalGRM;
    }

    public String getQuantidadeLoja()
    {
        return quantidadeLoja;
    }

    public void setQuantidadeLoja( String quantidadeLoja )
    {
        this.quantidadeLoja = quantidadeLoja;
    }

    /**
     * itemProduto must not be null, since its getters are called directly. The quantity starts at
     * "0", so getPrecoTotal returns a formatted zero until setQuantidade is called, provided preco
     * has been set.
     */
    public DadosItemRemessaMaterial( ItemProduto itemProduto )
    {
        this.setIdItemProduto( itemProduto.getIdItemProduto() );
        this.setCodigo( itemProduto.getCodigoFormatado() );
        this.setDescricao( itemProduto.getDescricaoFormatada() );
        this.setQuantidade( "0" );
    }

    public String getCodigo()
    {
        return this.codigo;
    }

    public void setCodigo( String idFormatado )
    {
        this.codigo = idFormatado;
    }

    public String getDescricao()
    {
        return this.descricao;
    }

    public void setDescricao( String descricao )
    {
        this.descricao = descricao;
    }

    public String getPreco()
    {
        return this.preco;
    }

    public void setPreco( String preco )
    {
        this.preco = preco;
    }

    public String getQuantidade()
    {
        return this.quantidade;
    }

    public void setQuantidade( String quantidade )
    {
        this.quantidade = quantidade;
    }

    public String getTotal()
    {
        return this.total;
    }

    public void setTotal( String total )
    {
        this.total = total;
    }

    public String getPrecoTotal()
    {
        // Swaps the comma for a dot so Double can parse the text, multiplies the two values, and
        // hands the double to Formatador. For example, preco "12,50" and quantidade "3" give 12.5
        // × 3 = 37.5. A null field throws NullPointerException. Text holding both a dot and a
        // comma, such as "1.234,56", becomes "1.234.56" and throws NumberFormatException, so both
        // fields must hold plain digits with at most one comma.
        return Formatador.formatar( Double.valueOf( new Double( this.preco.replace( ",", "." ) ).doubleValue()
                * new Double( this.quantidade.replace( ",", "." ) ).doubleValue() ) );
    }

    public String getPrecoTotalMedio()
    {
        // Works the same way as getPrecoTotal but uses precoMedio. Neither constructor sets
        // precoMedio, so setPrecoMedio must be called before this or it throws
        // NullPointerException.
        return Formatador.formatar( Double.valueOf( new Double( this.precoMedio.replace( ",", "." ) ).doubleValue()
                * new Double( this.quantidade.replace( ",", "." ) ).doubleValue() ) );

    }

    public String getPontoReposicao()
    {
        return pontoReposicao;
    }

    public void setPontoReposicao( String pontoReposicao )
    {
        this.pontoReposicao = pontoReposicao;
    }

    public void setIdItemProduto( Integer idItemProduto )
    {
        this.idItemProduto = idItemProduto;
    }

    public Integer getIdItemProduto()
    {
        return idItemProduto;
    }

    public String getPrecoMedio()
    {
        return precoMedio;
    }

    public void setPrecoMedio( String precoMedio )
    {
        this.precoMedio = precoMedio;
    }

    public String getQuantidadeEstoque()
    {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque( String quantidadeEstoque )
    {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public String getTotalPrecoMedio()
    {
        return totalPrecoMedio;
    }

    public void setTotalPrecoMedio( String totalPrecoMedio )
    {
        this.totalPrecoMedio = totalPrecoMedio;
    }

    public String getQuantidadeEstoqueEstatico()
    {
        return quantidadeEstoqueEstatico;
    }

    /**
     * Stores the argument in quantidadeEstoqueEstatico, which has its own field apart from
     * quantidadeEstoque.
     */
    public void setQuantidadeEstoqueEstatico( String quant )
    {
        this.quantidadeEstoqueEstatico = quant;
    }

    public String getQuantidadeEstorno()
    {
        return quantidadeEstorno;
    }

    public void setQuantidadeEstorno( String quantidadeEstorno )
    {
        this.quantidadeEstorno = quantidadeEstorno;
    }

    public String getQuantidadeAdicionar()
    {
        return quantidadeAdicionar;
    }

    public void setQuantidadeAdicionar( String quantidadeAdicionar )
    {
        this.quantidadeAdicionar = quantidadeAdicionar;
    }

    public String getQuantidadeEstatica()
    {
        return quantidadeEstatica;
    }

    /**
     * Stores the argument in quantidadeEstatica, not in quantidadeEstorno, whatever the
     * parameter's name.
     */
    public void setQuantidadeEstatica( String quantidadeEstornoEstatico )
    {
        this.quantidadeEstatica = quantidadeEstornoEstatico;
    }

    /**
     * Separate from idItemProduto; neither constructor sets it, so it stays null until
     * setIdItemRecebido is called.
     */
    public Integer getIdItemRecebido()
    {
        return idItemRecebido;
    }

    public void setIdItemRecebido( Integer idItemRecebido )
    {
        this.idItemRecebido = idItemRecebido;
    }

    /**
     * Leaves every field null except total and totalPrecoMedio. Both price getters throw until
     * preco, precoMedio and quantidade are set.
     */
    public DadosItemRemessaMaterial()
    {
    }

    public String getQuantidadePicoVenda()
    {
        return quantidadePicoVenda;
    }

    public void setQuantidadePicoVenda( String quantidadePicoVenda )
    {
        this.quantidadePicoVenda = quantidadePicoVenda;
    }

    public String getPeriodo()
    {
        return periodo;
    }

    public void setPeriodo( String periodo )
    {
        this.periodo = periodo;
    }

    public String getQuantidadeVendasAnual()
    {
        return quantidadeVendasAnual;
    }

    public void setQuantidadeVendasAnual( String quantidadeVendasAnual )
    {
        this.quantidadeVendasAnual = quantidadeVendasAnual;
    }

}
