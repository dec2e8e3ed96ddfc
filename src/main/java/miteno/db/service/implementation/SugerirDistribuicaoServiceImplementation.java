/*
 * Turns raw Object[] rows from SugerirDistribuicaoHome into beans. getItensSugestao builds one
 * DadosItemRemessaMaterial per product row, while getSugestoes and getSugestaoPorLoja both build
 * SugestaoLoja entries through criaListaSugestaoLoja. The INDEX constants give column positions
 * for two different row layouts, which is why position 1 appears twice. Each private getter reads
 * one column: a null column gives "" or null, numeric columns go through Formatador.formatar, and
 * text-like columns use toString.
 */
package miteno.db.service.implementation;

import base.util.Formatador;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.SugerirDistribuicaoHome;
import miteno.db.service.ServiceManager;
import miteno.db.service.SugerirDistribuicaoService;
import miteno.solicitarremessamaterial.DadosItemRemessaMaterial;
import miteno.sugerirdistribuicao.SugestaoLoja;

public class SugerirDistribuicaoServiceImplementation implements SugerirDistribuicaoService{
    
    /**
     * Positions 1 to 17 belong to the item rows read by getItensSugestao. A row with fewer than 18
     * elements therefore fails with ArrayIndexOutOfBoundsException.
     */
    private static final int INDEX_CODIGO_FORMATADO = 2;
    private static final int INDEX_DESCRICAO_FORMATADO = 3;
    private static final int INDEX_ID_ITEM_PRODUTO = 1;
    private static final int INDEX_PONTO_REPOSICAO = 12;
    private static final int INDEX_PRECO = 5;
    private static final int INDEX_PRECO_MEDIO = 6;
    private static final int INDEX_QUANTIDADE_SUGERIDA = 4;
    private static final int INDEX_QUANTIDADE_ESTOQUE = 9;
    private static final int INDEX_QUANTIDADE_LOJA = 10;
    private static final int INDEX_TOTAL_GRM = 11;
    private static final int INDEX_TOTAL = 7;
    private static final int INDEX_TOTAL_MEDIO = 8;
    /**
     * INDEX_VALOR_SUGESTAO and INDEX_NUMERO_LOJA belong to the store rows read by
     * criaListaSugestaoLoja. Position 1 here is a different column from INDEX_ID_ITEM_PRODUTO,
     * which belongs to the item layout.
     */
    private static final int INDEX_VALOR_SUGESTAO = 1;
    private static final int INDEX_NUMERO_LOJA = 0;
    
    private static final int INDEX_MEDIA_PICOS = 13;
    private static final int INDEX_MES = 14;
    private static final int INDEX_ANO = 15;
    private static final int INDEX_VENDA_ANUAL = 16;
    
    private static final int INDEX_QUANTIDADE_TRANSITO = 17;

    /**
     * Every element the home returns must be an Object[], or the cast below fails. Items are added
     * in the home's order.
     */
    public List<DadosItemRemessaMaterial> getItensSugestao(Integer numeroLoja) throws Exception {
        List<Object> sugestoes = new SugerirDistribuicaoHome().getItensSugestao(numeroLoja);

        List<DadosItemRemessaMaterial> result = new ArrayList<DadosItemRemessaMaterial>();

        Iterator<Object> iter = sugestoes.iterator();
        while (iter.hasNext()) {
            Object[] o = (Object[]) iter.next();
            DadosItemRemessaMaterial item = new DadosItemRemessaMaterial();
            item.setCodigo(getCodigoFormatado(o));
            item.setDescricao(getDescricaoFormatada(o));
            item.setIdItemProduto(getIdItemProduto(o));
            item.setPontoReposicao(getPontoReposicao(o));
            item.setPreco(getPreco(o));
            item.setPrecoMedio(getPrecoMedio(o));

            // The same string is stored both as the editable quantity and as its static copy, and
            // the stock quantity below is stored the same way.
            String quantidadeSugerida = getQuantidadeSugerida(o);
            item.setQuantidade(quantidadeSugerida);
            item.setQuantidadeEstatica(quantidadeSugerida);

            String quantidadeEstoque = getQuantidadeEstoque(o);
            item.setQuantidadeEstoque(quantidadeEstoque);
            item.setQuantidadeEstoqueEstatico(quantidadeEstoque);

            item.setQuantidadeLoja(getQuantidadeLoja(o));
            item.setTotalGRM(getTotalGRM(o));
            item.setTotal(getTotal(o));
            item.setTotalPrecoMedio(getTotalPrecoMedio(o));

            // getMes and getAno return null for an empty column, and calling toString on that
            // throws. Rows must therefore carry both a month and a year, which are joined as
            // month/year.
            String periodo = getMes(o).toString() + "/" + getAno(o).toString();
            item.setPeriodo(periodo);
            
            item.setQuantidadeVendasAnual(getQuantidadeVendasAnual(o));
            item.setQuantidadePicoVenda(getMediaPicos(o));
            
            String quantidadeTransito = getQuantidadeTransito(o);
            item.setQuantidadeTransito( quantidadeTransito );
            
            result.add(item);
        }

        return result;

    }

    public List<SugestaoLoja> getSugestoes() throws Exception {

        return criaListaSugestaoLoja(new SugerirDistribuicaoHome().getSugestoes());
    }

    /**
     * Makes one findById call on the store service per row, using column 0. Column 1 becomes the
     * formatted value, or "" when it is null.
     */
    private List<SugestaoLoja> criaListaSugestaoLoja(List<Object> sugestoes) {
        List<SugestaoLoja> result = new ArrayList<SugestaoLoja>();

        Iterator<Object> iter = sugestoes.iterator();

        while (iter.hasNext()) {
            Object[] o = (Object[]) iter.next();
            SugestaoLoja item = new SugestaoLoja();
            // A null store number column passes null to findById.
            item.setLoja(ServiceManager.getLojaService().findById(getNumeroLoja(o)));
            item.setValor(getValor(o));

            result.add(item);
        }
        return result;
    }

    public List<SugestaoLoja> getSugestaoPorLoja(Integer numeroLoja) throws SQLException {
        return criaListaSugestaoLoja(new SugerirDistribuicaoHome().getSugestaoPorLoja(numeroLoja));
    }
    
    /**
     * intValue drops any fractional part, so 3.7 becomes 3. The year, store number and product
     * item id getters behave the same way.
     */
    private Integer getMes(Object[] o){
        if (o[INDEX_MES] == null) {
            return null;
        }
        
        return new Integer(((Number)o[INDEX_MES]).intValue() );

    }
    
    private Integer getAno(Object[] o){
        if (o[INDEX_ANO] == null) {
            return null;
        }
        
        return new Integer(((Number)o[INDEX_ANO]).intValue() );

    }
    
    private String getMediaPicos(Object[]o){
            if( o[INDEX_MEDIA_PICOS] == null )
                return "";
            
            return Formatador.formatar( ((Number)o[INDEX_MEDIA_PICOS]).doubleValue() );
    }

    private Integer getNumeroLoja(Object[] o) {
        if (o[INDEX_NUMERO_LOJA] == null) {
            return null;
        }
        
        return new Integer(((Number)o[INDEX_NUMERO_LOJA]).intValue() );
    }
    
    private String getValor(Object[] o){
        if( o[INDEX_VALOR_SUGESTAO] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_VALOR_SUGESTAO]).doubleValue() );
    }
    
    private String getTotalGRM(Object[]o){
        if( o[INDEX_TOTAL_GRM] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_TOTAL_GRM]).doubleValue() );
    }
    
    private String getTotalPrecoMedio(Object[]o){
        if( o[INDEX_TOTAL_MEDIO] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_TOTAL_MEDIO]).doubleValue() );
    }
    
    private String getQuantidadeVendasAnual(Object[]o){
        if( o[INDEX_VENDA_ANUAL] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_VENDA_ANUAL]).doubleValue() );
    }
    
    private String getTotal(Object[]o){
        if( o[INDEX_TOTAL] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_TOTAL]).doubleValue() );
    }
    
    private String getQuantidadeEstoque(Object[]o){
        if( o[INDEX_QUANTIDADE_ESTOQUE] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_QUANTIDADE_ESTOQUE]).doubleValue() );
    }
    
    private String getQuantidadeLoja(Object[]o){
        if( o[INDEX_QUANTIDADE_LOJA] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_QUANTIDADE_LOJA]).doubleValue() );
    }
    
    private String getQuantidadeSugerida(Object[]o){
        if( o[INDEX_QUANTIDADE_SUGERIDA] == null )
            return "";
        
        // Strips every "." from Formatador's output. For example, a value rendered as "1.234"
        // becomes "1234".
        return Formatador.formatar( ((Number)o[INDEX_QUANTIDADE_SUGERIDA]).doubleValue() ).replace(".", "");
    }
    
    private String getPrecoMedio(Object[]o){
        if( o[INDEX_PRECO_MEDIO] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_PRECO_MEDIO]).doubleValue() );
    }
    
    private String getPreco(Object[]o){
        if( o[INDEX_PRECO] == null )
            return "";
        
        return Formatador.formatar( ((Number)o[INDEX_PRECO]).doubleValue() );
    }
    
    /**
     * This column, the description, the code and the transit quantity skip Formatador. They keep
     * the text the database value's own toString produces.
     */
    private String getPontoReposicao(Object[]o){
        if( o[INDEX_PONTO_REPOSICAO] == null )
            return "";
        
        return o[INDEX_PONTO_REPOSICAO].toString();
    }
    
    private Integer getIdItemProduto(Object[]o){
        if( o[INDEX_ID_ITEM_PRODUTO] == null )
            return null;
        
        return new Integer( ((Number)o[INDEX_ID_ITEM_PRODUTO]).intValue() );
    }
    
    private String getDescricaoFormatada(Object[]o){
        if( o[INDEX_DESCRICAO_FORMATADO] == null )
            return "";
        
        return o[INDEX_DESCRICAO_FORMATADO].toString();
    }
    
    private String getCodigoFormatado(Object[]o){
        if( o[INDEX_CODIGO_FORMATADO] == null )
            return "";
        
        return o[INDEX_CODIGO_FORMATADO].toString();
    }

   
    
    private String getQuantidadeTransito(Object[]o){
        if( o[INDEX_QUANTIDADE_TRANSITO] == null )
            return "";
        
        return o[INDEX_QUANTIDADE_TRANSITO].toString();
    }
    
    
}
