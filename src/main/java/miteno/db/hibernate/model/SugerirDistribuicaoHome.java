/*
 * Reads distribution suggestions from the sugestao_distribuicao table with plain JDBC on the
 * connection behind the current Hibernate session. montaQuery builds the per-store summary query
 * used by getSugestoes and getSugestaoPorLoja, while getItensSugestao has its own item-level
 * query; all three hand the ResultSet to getValues, which turns each row into an Object array.
 * Each public method closes the result set, statement, connection and session in its finally
 * block, and wraps any failure in a RuntimeException that carries only the original message.
 */
package miteno.db.hibernate.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;

import miteno.db.hibernate.util.HibernateUtil;

public class SugerirDistribuicaoHome {
    
    private static final Log log = LogFactory.getLog(SugerirDistribuicaoHome.class);
    
    /**
     * These counts must match the select lists: two columns for the per-store summary, eighteen
     * for the item query.
     */
    private static final int COLUNAS_SUGESTOES = 2;
    private static final int COLUNAS_ITENS_SUGESTOES = 18;
    
    /**
     * Sums only positive totals per store, so totals 10, -3 and 5 give 15; the inner joins drop
     * stores with no matching loja or organizacao_militar row. With filtraPorLoja the text gains
     * one placeholder, which the caller must bind as parameter 1.
     */
    private StringBuffer montaQuery(boolean filtraPorLoja) {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT ");
        buf.append("	s.numero_loja, ");
        buf.append("	SUM(CASE WHEN total > 0 THEN total ELSE 0 END) AS total ");
        buf.append("FROM");
        buf.append(" 	sugestao_distribuicao s ");
        buf.append("JOIN ");
        buf.append("	loja l ");
        buf.append("USING (numero_loja)");
        buf.append("JOIN ");
        buf.append("	organizacao_militar om ");
        buf.append("ON ");
        buf.append("	om.codigo_ug = l.codigo_ug ");
        
        if (filtraPorLoja) {
            buf.append(" WHERE s.numero_loja = ? ");
        }
        
        // Grouping also lists om.sigla and the loja columns, so a store matched by several
        // organizacao_militar rows with different siglas yields one summary row per sigla.
        buf.append("GROUP BY ");
        buf.append("	s.numero_loja, ");
        buf.append("	om.sigla, ");
        buf.append("	l.numero_loja, ");
        buf.append("	l.codigo_ug ");
        buf.append("ORDER BY ");
        buf.append("	l.numero_loja");
        
        return buf;
    }
    
    /**
     * Returns one [numero_loja, total] array per summary row, ordered by store number.
     */
    public List<Object> getSugestoes() throws Exception {    
        Session session = HibernateUtil.currentSession();
        Connection conn = session.connection();        
        ResultSet rs = null; 
        PreparedStatement st = null;
        
        try{
            StringBuffer buf = montaQuery(false);
            
            st = conn.prepareStatement(buf.toString());   
            rs = st.executeQuery();            
            
            return getValues(rs, COLUNAS_SUGESTOES);            
        } catch (Exception e) {
        	// Only the message is kept, so the original exception type and stack trace are not
        	// part of the rethrown error.
        	throw new RuntimeException(e.getMessage());
        } finally {
        	// Resources close in reverse order of creation; a failure while closing escapes as
        	// SQLException, which the throws clause allows.
        	if (rs != null) {
                rs.close();
            }
            
            if (st != null) {
                st.close();
            }
            
            if (conn != null) {
                conn.close();
            }
            
            session.close();
        }
    }
    
    /**
     * Each returned array holds the 18 columns in select order, e.g. index 4 is qtde_sugerida and
     * index 17 is qtd_transito.
     */
    public List<Object> getItensSugestao(Integer numeroLoja) throws Exception {
        Session session = HibernateUtil.currentSession();
        Connection conn = session.connection();        
        ResultSet rs = null; 
        PreparedStatement st = null;
        
        try{
            StringBuffer buf = new StringBuffer();
            buf.append("SELECT ");
            buf.append("	numero_loja, ");
            buf.append("	id_item_produto, ");
            buf.append("	codigo_formatado, ");
            buf.append("	descricao_formatada, ");
            buf.append("	qtde_sugerida, preco, ");
            buf.append("	preco_medio, total, ");
            buf.append("	total_preco_medio, ");
            buf.append("	qtd_disponivel_central, ");
            buf.append("	qtd_disponivel_loja, ");
            buf.append("	valor_total_grm, ");
            buf.append("	ponto_reposicao, ");
            buf.append("	media_picos,");
            buf.append("	mes_pico, ");
            buf.append("	ano_pico, ");			
            buf.append("	qtd_venda_anual, ");
            buf.append("	qtd_transito  ");
            buf.append("FROM ");
            buf.append("	sugestao_distribuicao ");
            buf.append("WHERE ");
            buf.append("	numero_loja = ?");
            // Grouping by every selected column with no aggregate collapses identical rows, acting
            // like DISTINCT.
            buf.append(" GROUP BY  ");
            buf.append(" id_item_produto, ");
            buf.append(" numero_loja, ");
            buf.append(" codigo_formatado, ");
            buf.append(" descricao_formatada, ");
            buf.append(" qtde_sugerida, ");
            buf.append(" preco, ");
            buf.append(" preco_medio, ");
            buf.append(" total, ");
            buf.append(" total_preco_medio, ");
            buf.append(" qtd_disponivel_central, ");
            buf.append(" qtd_disponivel_loja, ");
            buf.append(" valor_total_grm, ");
            buf.append(" qtd_transito, ");
            buf.append(" ponto_reposicao, ");
            buf.append(" media_picos,");
            buf.append(" mes_pico, ");
            buf.append(" ano_pico, ");			
            buf.append(" qtd_venda_anual");
            
            st = conn.prepareStatement(buf.toString());
            // numeroLoja is unboxed here, so a null store number raises a NullPointerException
            // inside the try and reaches the caller wrapped in a RuntimeException.
            st.setInt(1, numeroLoja);
            
            rs = st.executeQuery();
            
            return getValues(rs, COLUNAS_ITENS_SUGESTOES);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            if (rs != null) {
                rs.close();
            }
            
            if (st != null) {
                st.close();
            }
            
            if (conn != null) {
                conn.close();
            }
            
            session.close();
        }        
    }
    
    /**
     * Reads columns 1 to columnSize by position into a new array per row, so a columnSize larger
     * than the select list makes getObject throw; an empty result set gives an empty list.
     */
    private List<Object> getValues(ResultSet rs, int columnSize) throws Exception {
    	List<Object> result = new ArrayList<Object>();
        
        while (rs.next()) {
            Object[] line = new Object[columnSize];
            
            for (int i = 0; i < columnSize; i++) {
                line[i] = rs.getObject(i + 1);
            }
            
            result.add(line);
        }
        
        log.debug(result.size() + " itens encontrados");
        return result;
    }

    public List<Object> getSugestaoPorLoja(Integer numeroLoja)
            throws SQLException {
        Session session = HibernateUtil.currentSession();
        Connection conn = session.connection();        
        ResultSet rs = null; 
        PreparedStatement st = null;
        
        try{
            StringBuffer buf = montaQuery(true);
            
            st = conn.prepareStatement(buf.toString());
            // Binds the single placeholder that montaQuery(true) adds, limiting the summary to
            // this store.
            st.setInt(1, numeroLoja.intValue());
            rs = st.executeQuery();            
            
            return getValues(rs, COLUNAS_SUGESTOES);
        } catch (Exception e) {        	
        	throw new RuntimeException(e.getMessage());
        } finally {
            if (rs != null) {
                rs.close();
            }
            
            if (st != null) {
                st.close();
            }
            
            if (conn != null) {
                conn.close();
            }
            
            session.close();
        }
    }
}
