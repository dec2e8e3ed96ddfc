package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;

import miteno.db.hibernate.util.HibernateUtil;

/**
 * Reads inventory views through plain JDBC on the connection of the current Hibernate session, and
 * returns each row as an Object array. The last method instead sums reserved stock with HQL.
 */
public class InventarioHome{

	
	/** Apache Log */
	private static final Log log = LogFactory
			.getLog(InventarioHome.class);
	
	/** Vis inventario_deposito_atual_sintetico / inventario_deposito_atual_analitico */
	private static final Integer NUM_COLUNAS_ATUAL_DEPOSITO = 12;
	
	/** Vis inventario_unica_loja_atual / inventario_todas_lojas_atual */
	private static final Integer NUM_COLUNAS_ATUAL_LOJAS = 10;
	
	/**
	 * Number of leading columns copied per row from inventario_sistema_reembolsavel_atual.
	 * getValues reads columns by position, so a count above the view's column count makes
	 * getObject fail, and any extra trailing columns are dropped.
	 */
	private static final Integer NUM_COLUNAS_ATUAL_SISTEMA_REEMBOLSAVEL = 11;
	
	/** Vis inventario_deposito_fechamento */
	private static final Integer NUM_COLUNAS_FECHAMENTO_DEPOSITO = 12;
	
	/** Vis inventario_todas_lojas_fechamento */
	private static final Integer NUM_COLUNAS_FECHAMENTO_LOJAS = 10;	
	
	/**
	 * Columns read from inventario_sistema_reembolsavel_fechamento, which is twelve: one more than
	 * the current reimbursable view above.
	 */
	private static final Integer NUM_COLUNAS_FECHAMENTO_SISTEMA_REEMBOLSAVEL = 12;	
	
	/**
	 * Consulta o estoque atual do depósito.
	 * @param idProduto
	 * 		Identificador do produto. Opcional, caso não informado realiza 
	 * 		uma consulta para todos os produtos.
	 * @param sintetico
	 * 		a consulta pode ser analitica ou sintetica.
	 * @param estado
	 * 		Estado dos itens a consultar.
	 * @return
	 * 		Lista contendo os elementos do estoque (cada item um array com os valores das colunas)
	 * @throws Exception
	 */
	public List getEstoqueAtualDeposito(Integer idProduto, Integer estado, boolean sintetico) throws Exception{
		
    	log.debug("getEstoqueAtualDeposito (IdProduto: "+idProduto+")");

		PreparedStatement st = null;
		ResultSet rs = null;
    	Connection conn = null;
    	Session currentSession = null;
		
    	try{
	    	
    		currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
				
			StringBuffer buf = new StringBuffer();
			
			if(sintetico){
				// estado is concatenated as text. When it is null the condition becomes estado =
				// null, which SQL never treats as true, so no rows come back.
				buf.append("SELECT * FROM inventario_deposito_atual_sintetico where estado = " + estado);
			}else{
				buf.append("SELECT * FROM inventario_deposito_atual_analitico where estado = " + estado);
			}		
			if(idProduto != null){
				buf.append(" and id_produto = " + idProduto);
			}
			
			// Ordering by product and then numero keeps all rows of one product together.
			buf.append(" order by id_produto, numero");

			st = conn
					.prepareStatement(buf.toString());
			
			rs = st.executeQuery();
			
			List values = getValues(rs,NUM_COLUNAS_ATUAL_DEPOSITO);
			
			return values;
    	} finally{
    		// Resources close in reverse order of opening: result set, statement, connection, then
    		// the session that supplied the connection. This runs both on success and on failure.
    		if (rs != null)
    			rs.close();
    		if (st != null)
    			st.close();
    		if (conn != null)
    			conn.close();
    		if (currentSession != null)
    			currentSession.close();
    	}	
	}
	
	
	/**
	 * Consulta o estoque atual do sistema reembolsável (somente itens com quantidade em estoque).
	 * @param produto
	 * 		Identificador do produto. Opcional, caso não informado realiza 
	 * 		uma consulta para todos os produtos.
	 * @return
	 * 		Lista contendo os elementos do estoque (cada item um array com os valores das colunas)
	 * @throws Exception
	 */
	public List getEstoqueAtualSistemaReembolsavel(Integer produto) throws Exception{
		
    	log.debug("getEstoqueAtualSistemaReembolsavel ( IdProduto: "+produto+")");

		PreparedStatement st = null;
		ResultSet rs = null;
    	Connection conn = null;
    	Session currentSession = null;
		
    	try{
	    	
    		currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
			
			StringBuffer buf = new StringBuffer();
			
			// Only rows with positive stock are returned, so items at zero or below are left out.
			buf.append("select * from inventario_sistema_reembolsavel_atual where qtd_estoque > 0");
					
			if(produto != null){
				buf.append(" and id_produto = " + produto);
			}
			
			buf.append(" order by id_produto, numero");

			st = conn.prepareStatement(buf.toString());
			
			rs = st.executeQuery();
			
			List values = getValues(rs,NUM_COLUNAS_ATUAL_SISTEMA_REEMBOLSAVEL);
			
			return values;
    	} finally{
    		if (rs != null)
    			rs.close();
    		if (st != null)
    			st.close();
    		if (conn != null)
    			conn.close();
    		if (currentSession != null)
    			currentSession.close();
    	}
				
	}
	
	
	/**
	 * Consulta o estoque fechado de uma loja
	 * @param mes
	 * 			Mês a ser pesquisado.
	 * @param ano
	 * 			Ano a ser pesquisado.
	 * @param loja
	 * 			Loja cujo estoque será consultado (nulo para todas as lojas).
	 * @param produto
	 * 			Produto a ser consultado (opcional).
	 * @return
	 * 			Ler método.
	 * @throws Exception
	 */
	public List getEstoqueFechamentoByLoja(Integer mes, Integer ano, Integer loja, Integer produto) throws Exception{
		log.debug("getEstoqueFechamentoByLoja (Mês: "+mes+", Ano: "+ano+", Loja: "+loja+", IdProduto: "+produto+")");
				
		PreparedStatement st = null;
		ResultSet rs = null;
    	Connection conn = null;
    	Session currentSession = null;
    	
		try{
	    	
			currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
			
			List values;
			
			StringBuffer buf = new StringBuffer();
			
			// Busca o estoque somente para uma loja
			if(loja != null){
				
				// The ten columns are listed explicitly and in the same order in both branches,
				// matching NUM_COLUNAS_FECHAMENTO_LOJAS. Rows for one store and rows for all
				// stores therefore share one layout.
				buf.append("SELECT");
				buf.append("		id_produto,");
				buf.append("		numero,");
				buf.append("		descricao,");
				buf.append("		tamanho,");
				buf.append("		qtde_estoque,");
				buf.append("		localizacao,");
				buf.append("		estante,");
				buf.append("		setor,");
				buf.append("		preco_venda,");
				buf.append("		preco_medio ");
				buf.append("FROM ");
				buf.append("		inventario_unica_loja_fechamento ");
				buf.append("WHERE ");
				buf.append("		mes = ").append(mes);
				buf.append(" AND ");
				buf.append("		ano = ").append(ano);
				buf.append(" AND ");
				buf.append("		numero_loja = ").append(loja);				
				
			// Busca o estoque para todas as lojas				
			} else {
				
				buf.append("SELECT");
				buf.append("		id_produto,");
				buf.append("		numero,");
				buf.append("		descricao,");
				buf.append("		tamanho,");
				buf.append("		qtde_estoque,");
				buf.append("		localizacao,");
				buf.append("		estante,");
				buf.append("		setor,");
				buf.append("		preco_venda,");
				buf.append("		preco_medio ");
				// Each fragment starts or ends with whitespace (tabs included), so the
				// concatenated SQL keeps its words apart.
				buf.append("FROM");
				buf.append("		inventario_todas_lojas_fechamento ");
				buf.append("WHERE ");
				buf.append("		mes = ").append(mes);
				buf.append(" AND ");
				buf.append("		ano = ").append(ano);
											
			}
							
			// No ORDER BY is added here, so row order is whatever the database returns.
			if(produto != null){
				buf.append(" AND id_produto = ").append(produto);
			}			
			
			st = conn.prepareStatement(buf.toString());
			rs = st.executeQuery();

			// Monta a lista de elementos para a view
			values = getValues(rs,NUM_COLUNAS_FECHAMENTO_LOJAS);
			
			return values;
	    	} finally{
	    		if (rs != null)
	    			rs.close();
	    		if (st != null)
	    			st.close();
	    		if (conn != null)
	    			conn.close();
	    		if (currentSession != null)
	    			currentSession.close();
	    	}
		}

	
	/**
	 * Consulta o estoque fechado do depósito
	 * @param mes
	 * 			Mês a ser pesquisado.
	 * @param ano
	 * 			Ano a ser pesquisado.
	 * @param produto
	 * 			Produto a ser consultado (opcional).
	 * @return
	 * 			Ler método.
	 * @throws Exception
	 */
	public List getEstoqueFechamentoDeposito(Integer mes, Integer ano, Integer produto) throws Exception{
		log.debug("getEstoqueFechamentoDeposito (Mês: "+mes+", Ano: "+ano+", IdProduto: "+produto+")");
				
		PreparedStatement st = null;
		ResultSet rs = null;
    	Connection conn = null;
    	
    	Session currentSession = null;
    	
		try{
	    	
			currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
			
			List values;
			
			StringBuffer buf = new StringBuffer();
			
			// SELECT * is read positionally by getValues, so the first twelve columns of the view
			// must keep their order.
			buf.append("SELECT");
			buf.append(" * ");
			buf.append("FROM");
			buf.append(" inventario_deposito_fechamento ");
			buf.append("WHERE");
			buf.append(" mes = ").append(mes);
			buf.append(" AND ano = ").append(ano);

			if(produto != null){
				buf.append(" AND id_produto = ").append(produto);
			}			
						
			st = conn.prepareStatement(buf.toString());
			rs = st.executeQuery();

			// Monta a lista de elementos para a view
			values = getValues(rs,NUM_COLUNAS_FECHAMENTO_DEPOSITO);
			
			return values;
	    	} finally{
	    		if (rs != null)
	    			rs.close();
	    		if (st != null)
	    			st.close();
	    		if (conn != null)
	    			conn.close();
	    		if (currentSession != null)
	    			currentSession.close();
	    	}
		}
	
	
	public List getEstoqueFechamentoSistemaReembolsavel(Integer mes, Integer ano, Integer produto)throws Exception{
		
		log.debug("getEstoqueFechamentoDeposito (Mês: "+mes+", Ano: "+ano+", IdProduto: "+produto+")");
		
		PreparedStatement st = null;
		ResultSet rs = null;
    	Connection conn = null;
    	
    	Session currentSession = null;
    	
		try{
	    	
			currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();
			
			List values;
			
			StringBuffer buf = new StringBuffer();
			
			buf.append("select * from inventario_sistema_reembolsavel_fechamento ");
			buf.append("where mes = ");
			// mes and ano go through toString, so a null month or year throws NullPointerException
			// before any query runs. The other methods would append the text null instead.
			buf.append(mes.toString());
			buf.append(" and ano = ");
			buf.append(ano.toString());
			// As in the current reimbursable view, only rows with positive stock are kept.
			buf.append(" and qtd_estoque > 0 ");

			if(produto != null){
				buf.append(" and id_produto = ");
				buf.append(produto.toString());
			}			
			
			buf.append(" order by id_produto, numero");
						
			st = conn.prepareStatement(buf.toString());
			rs = st.executeQuery();

			// Monta a lista de elementos para a view
			values = getValues(rs,NUM_COLUNAS_FECHAMENTO_SISTEMA_REEMBOLSAVEL);
			
			return values;
	    	} finally{
	    		if (rs != null)
	    			rs.close();
	    		if (st != null)
	    			st.close();
	    		if (conn != null)
	    			conn.close();
	    		if (currentSession != null)
	    			currentSession.close();
	    	}
		
	}
	
	/**
	 * Consulta o estoque fechado de todas as lojas
	 * @param mes
	 * 			Mês a ser pesquisado.
	 * @param ano
	 * 			Ano a ser pesquisado.
	 * @param produto
	 * 			Produto a ser consultado (opcional).
	 * @return
	 * 			Ler método.
	 * @throws Exception
	 */
	public List getEstoqueFechamentoTodasLojas(Integer mes, Integer ano, Integer produto) throws Exception{
		// Delegates with a null store, which selects the all-stores view.
		return getEstoqueFechamentoByLoja(mes, ano, null, produto);
	}	
	
	/**
	 * Consulta o estoque atual de uma loja.
	 * @param loja
	 * 			Id da loja.
	 * @param idProduto
	 * 			Id do produto a ser consultado (Opcional).
	 * @return
	 * 		Lista contendo os elementos do estoque (cada item um array com os valores das colunas)
	 * @throws Exception
	 */
	public List getEstoqueAtualByLoja(Integer loja, Integer idProduto) throws Exception{
		
		log.debug("getEstoqueAtualByLoja (Loja: "+loja+", IdProduto: "+idProduto+")");
		
		
		PreparedStatement st = null;
		ResultSet rs = null;
    	Connection conn = null;
    	Session currentSession = null;
		
    	try{
	    	
    		currentSession = HibernateUtil.currentSession();
			conn = currentSession.connection();

			StringBuffer buf = new StringBuffer();
			
			// Caso uma loja seja informada
			if(loja != null){
				buf.append("SELECT * FROM ");
				buf.append("inventario_unica_loja_atual ");
				buf.append(" WHERE numero_loja = "+loja);
				
				if(idProduto != null){
					buf.append(" AND id_produto = "+idProduto);
				}
				
			// Consulta para todas as lojas
			}else{
				buf.append("SELECT * FROM ");
				buf.append("inventario_todas_lojas_atual ");
				
				// The all-stores query has no other condition, so the product filter opens the
				// WHERE clause here instead of extending it with AND.
				if(idProduto != null){
					buf.append(" WHERE id_produto = "+idProduto);
				}
			}

			st = conn.prepareStatement(buf.toString());		
			rs = st.executeQuery();
			
			// Monta a lista de elementos para a view
			List values = getValues(rs,NUM_COLUNAS_ATUAL_LOJAS);
			
			return values;
    	} finally{
    		if (rs != null)
    			rs.close();
    		if (st != null)
    			st.close();
    		if (conn != null)
    			conn.close();
    		if (currentSession != null)
    			currentSession.close();
    	}	
	}
	
	
	/**
	 * Consulta o estoque atual de todas as lojas (similar ao método {@see getEstoqueAtualByLoja(Integer loja, Integer idProduto)
	 * @param idProduto
	 * 		Id do produto a ser consultado (Opcional).
	 * @return
	 * 		Mesmo formato do método {@see getEstoqueAtualByLoja(Integer loja, Integer idProduto)
	 * @throws Exception
	 */
	public List getEstoqueAtualTodasLojas(Integer idProduto) throws Exception{
		// Delegates with a null store, which switches to inventario_todas_lojas_atual.
		return getEstoqueAtualByLoja(null, idProduto);
	}
	
	
	/**
	 * Funcionalidade para iterar sobre os valores da consulta SQL.
	 * 
	 * @param rs
	 * 		ResultSet gerado pela consulta
	 * @param columnSize
	 * 		Número de colunas do resultado
	 * @return
	 * 		Lista de linhas de resultado, cada uma um array com os valores das colunas.
	 * @throws Exception
	 */
	private List getValues(ResultSet rs, int columnSize) throws Exception{
		// An empty result set gives an empty list, never null.
		List values = new ArrayList();
		
		// Percorre as linhas
		while(rs.next()){
			// Gera uma array de tamanho equivalente as colunas para colocar os valores.
			Object[] line = new Object[columnSize];
			
			// Coloca o valor obtido na linha de resultado no array que é adicionado na lista values
			for(int i = 0; i < columnSize; i++){
				// JDBC columns are 1-based, so array index i holds column i+1. With columnSize 10,
				// columns 1 to 10 fill indexes 0 to 9.
				line[i] = rs.getObject(i+1);
			}
			
			values.add(line);
		}
		
		log.debug(values.size() + " itens encontrados.");
		
		return values;
	}

	public BigDecimal getQuantidadeReservadaEstoqueCentralByIdItemProduto(Integer idItemProduto){
		Session session = HibernateUtil.currentSession();
		try {
			String hql = "SELECT SUM(iec.quantidadeReservado) FROM ItemEstoqueCentral iec " +
						"WHERE  itemProduto.id = :idItemProduto AND iec.quantidadeReservado IS NOT NULL";
			Query query = session.createQuery(hql);
			query.setInteger("idItemProduto", idItemProduto);
			Number result = (Number) query.uniqueResult();
			
			// SUM over no matching rows yields null, which is returned as zero.
			return result == null ? BigDecimal.ZERO : new BigDecimal( result.toString() );
		} catch (Exception e) {
			// Any failure is rethrown unchecked, carrying only the original message. The session
			// is closed either way.
			throw new dextra.util.exceptions.RuntimeException(e.getMessage());
		}finally{
			session.close();
		}
		
	}
}
