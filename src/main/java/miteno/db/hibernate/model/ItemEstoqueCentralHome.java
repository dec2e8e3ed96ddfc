package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import dextra.util.exceptions.RuntimeException;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.LocalizacaoEstoque;
import miteno.db.hibernate.bean.MovimentacaoProduto;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Objeto de consulta a estoque central
 * 
 */
public class ItemEstoqueCentralHome {
	private static final Log log = LogFactory
			.getLog(ItemEstoqueCentralHome.class);

	/**
	 * Two columns, matching the two selected by getQuantidadeEstoqueAtual and
	 * getQuantidadeEstoque. getValues reads exactly this many columns, starting at column 1.
	 */
	private static final int COLUNAS_QUANTIDADE_ESTOQUE = 2;

	/**
	 * Six columns, matching the SELECT list in findByIdItemProdutoAndLocalizacao. Change both
	 * together.
	 */
	private static final int COLUNAS_LOCALIZACAO_ITEM_ESTOQUE = 6;

	/**
	 * That query uses SELECT *, so this reads the first twelve columns in the view's own column
	 * order.
	 */
	private static final int COLUNAS_LOCALIZACAO_ITEM_ESTOQUE_COM_ENTRADA = 12;

	/**
	 * Consulta os itens de estoque com o id de item de estoque central passado
	 * 
	 * @param codEstocagem
	 *            id do item de estoque central
	 * @return a lista de itens encontrados
	 */
	public List findByCodEstocagem(Integer codEstocagem) {
		log.debug("findByItemEntrada ( " + codEstocagem + " )");
		Session session = HibernateUtil.currentSession();
		try {
			Criteria cr = session.createCriteria(ItemEstoqueCentral.class);
			cr.add(Restrictions.eq("idItemEstoqueCentral", codEstocagem));
			List result = cr.list();
			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				ItemEstoqueCentral item = (ItemEstoqueCentral) iter.next();
				// Initializes each entity while the session is open, because the finally block
				// closes it before the caller reads the list.
				Hibernate.initialize(item);
			}
			return result;
		} catch (Exception ex) {
			log.error("Erro ao consultar ItemEstoqueCentral por produto: "
					+ ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			session.close();
		}
	}

	/**
	 * Consulta todos os itens de estoque quer tenham o item_produto passado
	 * 
	 * @param idItemProduto
	 * @param ordenarPorData
	 * @return
	 */
	public List findByItemProduto(Integer idItemProduto, boolean ordenarPorData) {
		log.debug("findByItemProduto ( " + idItemProduto + " )");
		Session session = HibernateUtil.currentSession();
		try {
			Criteria cr = session.createCriteria(ItemEstoqueCentral.class);
			Criteria crProduto = cr.createCriteria("itemProduto");
			crProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
			// Without this flag the row order is whatever the database returns.
			if (ordenarPorData)
				cr.addOrder(Order.asc("dataMovimentacao"));
			List result = cr.list();
			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				ItemEstoqueCentral item = (ItemEstoqueCentral) iter.next();
				Hibernate.initialize(item);
			}
			log.debug(result.size() + " itens encontrados.");
			return result;
		} catch (Exception ex) {
			log.error("Erro ao consultar ItemEstoqueCentral por produto: "
					+ ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			session.close();
		}
	}

	/**
	 * Consulta todos os itens de estoque para um dado produto, ordenados pela
	 * ordem de estocagem
	 * 
	 * @param idItemProduto
	 *            o id do item de produto
	 * @return a lista de itens de estoque, ordenados pela data de estocagem
	 */
	public List findByItemProdutoPorDataEstocado(Integer idItemProduto) {
		try {
			Criteria cr = HibernateUtil.currentSession().createCriteria(
					ItemEstoqueCentral.class);
			Criteria crProduto = cr.createCriteria("itemProduto");
			crProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
			// Rows with zero stock are excluded. The rest come oldest first by dataMovimentacao.
			cr.add(Restrictions.gt("quantidadeEstocado", BigDecimal.ZERO));
			cr.addOrder(Order.asc("dataMovimentacao"));
			List result = cr.list();
			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				ItemEstoqueCentral item = (ItemEstoqueCentral) iter.next();
				Hibernate.initialize(item);
			}
			return result;
		} catch (Exception ex) {
			log.error("Erro ao consultar ItemEstoqueCentral por produto: "
					+ ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Consulta os itens de estoque de um produto com quantidade estocada ou
	 * reservada, ordenados pela data de estocagem
	 * 
	 * @param idItemProduto
	 *            o id do item de produto
	 * @return a lista de itens de estoque
	 */
	public List findByItemProdutoPorDataEstocadoReservado(Integer idItemProduto) {
		try {
			Criteria cr = HibernateUtil.currentSession().createCriteria(
					ItemEstoqueCentral.class);
			Criteria crProduto = cr.createCriteria("itemProduto");
			crProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
			// A row qualifies if either stocked or reserved quantity is above zero. Rows where
			// both are zero are left out.
			cr.add(Restrictions.or(Restrictions.gt("quantidadeEstocado",
					BigDecimal.ZERO), Restrictions.gt("quantidadeReservado",
							BigDecimal.ZERO)));
			cr.addOrder(Order.asc("dataMovimentacao"));
			List result = cr.list();
			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				ItemEstoqueCentral item = (ItemEstoqueCentral) iter.next();
				Hibernate.initialize(item);
			}
			return result;
		} catch (Exception ex) {
			log.error("Erro ao consultar ItemEstoqueCentral por produto: "
					+ ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Consulta todos os itens de estoque quer tenham o item_produto passado
	 * 
	 * @param idItemProduto
	 * @return
	 */
	public List findByItemProduto(Integer idItemProduto) {
		// Same query with no ordering.
		return findByItemProduto(idItemProduto, false);
	}

	/**
	 * Retorna a quantidade estocada (total) do produto correspondente ao
	 * numero=idItemProduto
	 * 
	 * @param idItemProduto
	 *            id_produto
	 * 
	 * @return obejto que contem os dados do resultado da consulta internamente.
	 * @throws Exception
	 */
	public Object[] getQuantidadeEstoqueAtual(Integer idItemProduto,
			Integer numero) throws Exception {
		Session session = HibernateUtil.currentSession();
		// This JDBC connection comes from the session and is closed in the finally block, before
		// the session itself.
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try {
			StringBuffer buf = new StringBuffer();
			buf.append("SELECT ");
			buf.append("\tid_produto, ");
			buf.append("\tquantidade ");
			buf.append("FROM ");
			buf.append("\tinventario_deposito_atual_sintetico ");
			buf.append("WHERE ");
			buf.append("\tid_produto = ? and ");
			buf.append(" numero = ? and ");
			// Only rows with estado 6 are counted.
			buf.append(" estado = 6");

			st = conn.prepareStatement(buf.toString());
			// setInt unboxes the Integer, so a null idItemProduto or numero throws
			// NullPointerException. It reaches the caller wrapped in RuntimeException.
			st.setInt(1, idItemProduto);
			st.setInt(2, numero);

			rs = st.executeQuery();
			// With no matching row the result is {null, null}. With several rows, the last one
			// read wins.
			return getValues(rs, COLUNAS_QUANTIDADE_ESTOQUE);
		} catch (Exception e) {
			// RuntimeException here is the imported dextra type. The finally block still closes
			// everything.
			throw new RuntimeException(e);
		} finally {
			// Closes in reverse order of opening: result set, statement, connection, then session.
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
			if (conn != null)
				conn.close();
			session.close();
		}
	}

	/**
	 * Retorna a quantidade estocada (total) do item
	 * 
	 * @param idItemProduto
	 *            o id do item do produto
	 * @return uma linha com duas colunas sendo a primeira o id_item_produto e a
	 *         segunda a quantidade estocada
	 * @throws Exception
	 */
	public Object[] getQuantidadeEstoque(Integer idItemProduto)
			throws Exception {
		Session session = HibernateUtil.currentSession();
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try {
			StringBuffer buf = new StringBuffer();
			buf.append("SELECT ");
			buf.append("\titem_produto_id_item_produto, ");
			buf.append("\tqtde_disponivel ");
			buf.append("FROM ");
			buf.append("\tquantidade_estocada ");
			buf.append("WHERE ");
			buf.append("\titem_produto_id_item_produto = ?");

			st = conn.prepareStatement(buf.toString());
			st.setInt(1, idItemProduto);

			rs = st.executeQuery();
			// Returns {item_produto_id_item_produto, qtde_disponivel}. Both are null when the item
			// has no row.
			return getValues(rs, COLUNAS_QUANTIDADE_ESTOQUE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
			if (conn != null)
				conn.close();
			session.close();
		}
	}

	/**
	 * Procura por um item de estoque com o id passado como parâmetro
	 * 
	 * Obs.:Sempre lembrar de chamar a função HibernateUtil.closeSession() após
	 * o uso do item e também da lista retornada. Caso contrário o sistema pode
	 * ficar lento e dar erros de hibernate
	 * 
	 * @param id
	 *            id do itemEstoqueCentral a ser recuperado
	 * @return o objeto buscado recuperado
	 */
	public ItemEstoqueCentral findById(Integer id) {
		log.debug("Consultando itemEstoqueCentral com id:" + id);
		try {
			// Returns null when no row has this id.
			ItemEstoqueCentral instance = (ItemEstoqueCentral) HibernateUtil
					.currentSession().get(ItemEstoqueCentral.class, id);
			if (instance == null) {
				log.debug("Nenhum itemEstoqueCentral encontrado");
			} else {
				log.debug("ItemEstoqueCentral encontrado.");
				// Loads the instance before the finally block closes the session, so its fields
				// can be read after return.
				Hibernate.initialize(instance);
			}
			return instance;
		} catch (RuntimeException re) {
			log.error("Erro ao buscar itemEstoqueCentral pelo id", re);
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Salva ou atualiza um item de estoque centralizado
	 * 
	 * @param ie
	 *            itemEstoqueCentral a ser incluído/atualizado
	 * @return o ID do item inserido/atualizado
	 */
	public Integer saveOrUpdate(ItemEstoqueCentral ie) {
		log.debug("save ItemEstoqueCentral (" + ie.getIdItemEstoqueCentral()
				+ ")");
		Transaction trans = null;
		// Opens a new session, not the thread's current one, so this write runs in its own
		// transaction.
		Session session = HibernateUtil.sessionFactory().openSession();
		try {
			trans = session.beginTransaction();
			session.saveOrUpdate(ie);
			trans.commit();

			// Read after commit, so a newly inserted entity already has its generated id.
			Integer iditemEstoqueCentral = ie.getIdItemEstoqueCentral();
			log.debug("Fim do save(idItemEstoqueCentral: "
					+ iditemEstoqueCentral + ")");
			return iditemEstoqueCentral;
		} catch (Exception re) {
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro em save ItemEstoqueCentral ("
					+ ie.getIdItemEstoqueCentral() + "):" + re.getMessage());
			throw new RuntimeException(re);
		} finally {
			session.close();
			session = null;
		}
	}

	/**
	 * Salva ou atualiza um itemEstoqueCentral
	 * 
	 * @param ie
	 *            item de estoque a ser incluído/atualizado
	 * @param le
	 *            localização de estoque a ser salva junto com o item
	 */
	public void saveOrUpdate(ItemEstoqueCentral ie, LocalizacaoEstoque le) {
		log.debug("save ItemEstoqueCentral (" + ie.getIdItemEstoqueCentral()
				+ ")");
		Transaction trans = null;
		Session session = HibernateUtil.sessionFactory().openSession();
		try {
			trans = session.beginTransaction();
			// Location and item are written in one transaction, so both commit or both roll back.
			session.saveOrUpdate(le);
			session.saveOrUpdate(ie);
			trans.commit();
		} catch (Exception re) {
			trans.rollback();
			log.error("Erro:", re);
			throw new RuntimeException(re);
		} finally {
			session.close();
			session = null;
			// Also closes the thread's current session, besides the one opened here.
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Salva ou atualiza um item de estoque
	 * 
	 * @param ie
	 *            item de estoque a ser incluído/atualizado
	 * @param le
	 *            item de localização de estoque a ser salvo junto com o item de
	 *            estoque
	 * @param movimentacao
	 *            movimento de produto a ser salvo junto com o item de estoque
	 */
	public void saveOrUpdate(ItemEstoqueCentral ie, LocalizacaoEstoque le,
			MovimentacaoProduto movimentacao) {
		log.debug("save ItemEstoqueCentral (" + ie.getIdItemEstoqueCentral()
				+ ")");
		Transaction trans = null;
		Session session = HibernateUtil.sessionFactory().openSession();
		try {
			trans = session.beginTransaction();
			session.saveOrUpdate(le);
			session.saveOrUpdate(ie);
			// This first transaction is committed on its own. If the second one below fails, only
			// the movement is rolled back, and the location and item stay saved.
			trans.commit();
			session.flush();
			session.close();

			session = HibernateUtil.sessionFactory().openSession();
			trans = session.beginTransaction();
			movimentacao.setLocalizacao(le);
			// Re-attaches the location to the new session before the movement that references it
			// is inserted.
			session.saveOrUpdate(movimentacao.getLocalizacao());
			// save always inserts, so the movement must be new.
			session.save(movimentacao);
			trans.commit();
		} catch (Exception re) {
			trans.rollback();
			log.error("Erro:", re);
			throw new RuntimeException(re);
		} finally {
			session.close();
			session = null;
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Retorna as linhas de localizacao_item_estoque para a localização e,
	 * se informado, o item de produto
	 * 
	 * @param idItemProduto
	 *            id do item de produto (opcional)
	 * @param localizacao
	 *            localização procurada
	 * @return linhas de localizacao_item_estoque encontradas
	 * @throws Exception
	 */
	public List<Object> findByIdItemProdutoAndLocalizacao(Integer idItemProduto,
			String localizacao)
			throws Exception {
		Session session = HibernateUtil.currentSession();
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try {
			StringBuffer buf = new StringBuffer();
			buf.append("SELECT ");
			buf.append("    localizacao, ");
			buf.append(" \tid_item_produto, ");
			buf.append(" \tid_item_estoque_central, ");

			buf.append(" \tid_gaveta, ");
			buf.append(" \tid_prateleira, ");
			buf.append(" \tid_estante ");
			buf.append("FROM ");
			buf.append("\tlocalizacao_item_estoque ");
			buf.append("WHERE ");
			// The placeholder count follows idItemProduto. Parameter 1 is always localizacao;
			// parameter 2 exists only when an id is given.
			if(idItemProduto!=null){
				buf.append("\tlocalizacao = ? AND ");
				buf.append("\tid_item_produto = ?");
			}else{
				buf.append("\tlocalizacao = ? ");
			}

			st = conn.prepareStatement(buf.toString());
			st.setString(1, localizacao);
			if(idItemProduto!=null){
				st.setInt(2, idItemProduto);
			}
			
			
			rs = st.executeQuery();
			// Each element is an Object[6] in SELECT order: localizacao, id_item_produto,
			// id_item_estoque_central, id_gaveta, id_prateleira, id_estante.
			return getValuesForList(rs,
					COLUNAS_LOCALIZACAO_ITEM_ESTOQUE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
			if (conn != null)
				conn.close();
			session.close();
		}
	}

	/**
	 * Coloca cada linha da consulta em um array de Object e retorna a lista
	 * dessas linhas.
	 * 
	 * @param rs
	 *            ResultSet da consulta
	 * @param numCol
	 *            numero de colunas da consulta
	 * @return lista com uma posição por linha do resultado
	 * @throws Exception
	 */
	private List<Object> getValuesForList(ResultSet rs, int numCol)
			throws Exception {
		// No rows gives an empty list. Elements are typed Object but are always Object[] of length
		// numCol.
		List<Object> result = new ArrayList<Object>();
		while (rs.next()) {
			Object[] line = new Object[numCol];
			for (int i = 0; i < numCol; i++) {
				// JDBC columns are numbered from 1.
				line[i] = rs.getObject(i + 1);
			}
			result.add(line);
		}
		log.debug(result.size() + " itens encontrados");
		return result;
	}

	/**
	 * Coloca o resultado da consulta em um objeto do tipo Object. Fechamento da
	 * session e conexão dever ser feita fora do método para poder iterar no
	 * ResultSet.
	 * 
	 * @param rs
	 *            ResultSet da consulta
	 * @param numCol
	 *            numero de colunas da consulta
	 * 
	 * @return Object [] - Array genérico onde cada posição corresponde a uma
	 *         coluna do select
	 * @throws Exception
	 */
	private Object[] getValues(ResultSet rs, int numCol) throws Exception {
		// The array is reused on every row, so only the last row survives. With no rows, every
		// position stays null. The caller closes rs.
		Object[] line = new Object[numCol];
		while (rs.next()) {
			for (int i = 0; i < numCol; i++) {
				line[i] = rs.getObject(i + 1);
			}
		}
		return line;
	}

	/**
	 * Consulta todos os itens de estoque quer tenham o mesmo ID do documento
	 * correspondente
	 * 
	 * @param codEstocagem
	 * @param ordenarPorData
	 * @return
	 */
	public List findByItemProdutoByCodigoEstocagem(Integer codEstocagem,
			boolean ordenarPorData) {
		log.debug("findByItemProdutoByCodigoEstocagem ( " + codEstocagem + " )");
		Session session = HibernateUtil.currentSession();
		try {
			// codEstocagem is tried in turn as idItemNotaFiscal, idItemEmprestimo,
			// idItemAjusteMovimentacao and idItemEstoqueCentral. The first lookup that returns
			// rows wins. For example, if 10 matches a nota fiscal item with saldo above zero, an
			// entry whose own id is 10 is never returned.
			Criteria cr = session.createCriteria(ItemEstoqueCentral.class);

			Criteria crProduto = cr.createCriteria("itemNotaFiscal");
			crProduto.add(Restrictions.eq("idItemNotaFiscal", codEstocagem));
			// Every lookup requires saldo above zero. Entries that are fully consumed are never
			// returned.
			cr.add(Restrictions.gt("saldo", BigDecimal.ZERO));
			if (ordenarPorData)
				cr.addOrder(Order.asc("dataMovimentacao"));
			List result = cr.list();
			if (result.isEmpty()) {
				/*
				 * se não achou no último critério, vai buscar se foi passado o
				 * ID do item de emprestimo
				 */
				cr = session.createCriteria(ItemEstoqueCentral.class);
				Criteria crProdutoEmp = cr.createCriteria("itemEmprestimo");
				crProdutoEmp
						.add(Restrictions.eq("idItemEmprestimo", codEstocagem));
				cr.add(Restrictions.gt("saldo", BigDecimal.ZERO));
				if (ordenarPorData)
					cr.addOrder(Order.asc("dataMovimentacao"));
				result = cr.list();
			}

			if (result.isEmpty()) {
				/*
				 * se não achou no último critério, vai buscar se foi passado o
				 * ID do item de ajuste de movimentação
				 */
				cr = session.createCriteria(ItemEstoqueCentral.class);
				Criteria crProdutoEmp = cr.createCriteria("itemAjusteMovimentacao");
				crProdutoEmp
						.add(Restrictions.eq("idItemAjusteMovimentacao", codEstocagem));
				cr.add(Restrictions.gt("saldo", BigDecimal.ZERO));
				if (ordenarPorData)
					cr.addOrder(Order.asc("dataMovimentacao"));
				result = cr.list();
			}
			
			if (result.isEmpty()) {
				/*
				 * se não achou no último critério, vai buscar se foi passado o
				 * ID da propria entrada
				 */
				cr = session.createCriteria(ItemEstoqueCentral.class);
				cr.add(Restrictions.eq("idItemEstoqueCentral", codEstocagem));
				cr.add(Restrictions.gt("saldo", BigDecimal.ZERO));
				if (ordenarPorData)
					cr.addOrder(Order.asc("dataMovimentacao"));
				result = cr.list();
			}

			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				ItemEstoqueCentral item = (ItemEstoqueCentral) iter.next();
				Hibernate.initialize(item);
			}
			log.debug(result.size() + " itens encontrados.");
			return result;
		} catch (Exception ex) {
			log.error("Erro ao consultar ItemEstoqueCentral por codigo de estocagem: "
					+ ex.getMessage());
			// Only the message is passed on to the new exception.
			throw new RuntimeException(ex.getMessage());
		} finally {
			session.close();
		}
	}
	
	/**
	 * Retorna as linhas de localizacao_item_estoque_com_entrada para a
	 * localização e, se informado, o id da entrada (ajuste de movimentação,
	 * empréstimo ou nota fiscal)
	 * 
	 * @param idItemEntrada
	 *            id da entrada (opcional)
	 * @param localizacao
	 *            localização procurada
	 * @return linhas de localizacao_item_estoque_com_entrada encontradas
	 * @throws Exception
	 */
	public List<Object> findByIdItemEntradaAndLocalizacao(Integer idItemEntrada,
			String localizacao)
			throws Exception {
		Session session = HibernateUtil.currentSession();
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try {
			StringBuffer buf = new StringBuffer();
			buf.append("SELECT ");
			buf.append("*");
			buf.append("FROM ");
			buf.append("\tlocalizacao_item_estoque_com_entrada ");
			buf.append("WHERE ");
			// With an id, a row matches on any of the three entry columns. Without one, every row
			// at the location is returned.
			if(idItemEntrada!=null){
				buf.append("\tlocalizacao = ? AND (");
				buf.append("ajuste_movimentacao_id_ajuste_movimentacao = ? OR ");
				buf.append("emprestimo_id_emprestimo = ? OR ");
				buf.append("nota_fiscal_id_nota_fiscal = ?) ");
			}else{
				buf.append("\tlocalizacao = ? ");
			}

			st = conn.prepareStatement(buf.toString());
			st.setString(1, localizacao);
			if(idItemEntrada!=null){
				// The same id is bound to all three placeholders.
				st.setInt(2, idItemEntrada);
				st.setInt(3, idItemEntrada);
				st.setInt(4, idItemEntrada);
			}
			
			
			rs = st.executeQuery();
			return getValuesForList(rs,
					COLUNAS_LOCALIZACAO_ITEM_ESTOQUE_COM_ENTRADA);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
			if (conn != null)
				conn.close();
			session.close();
		}
	}
	
    /** Via ItemEstoqueCentral
     * realiza uma busca por quantidade separada utilizando como referencia 
     * o id do item de estoque central
     * @param idDocumento
     * @return a quantidade separada
     */
    public BigDecimal getQuantidadeSeparadaByIdDocumento(Integer idDocumento) {
    	Criteria criteria = HibernateUtil.currentSession().createCriteria(ItemEstoqueCentral.class);
    	// idDocumento is compared with idItemEstoqueCentral. Returns the reserved quantity of the
    	// first match, or null when nothing matches.
    	criteria.add(Restrictions.eq("idItemEstoqueCentral", idDocumento));
		List lista = criteria.list();
		if(lista.size()>0){
	    	ItemEstoqueCentral item = (ItemEstoqueCentral)lista.get(0);
			return item.getQuantidadeReservado();
		}
		return null;
    }
    
    public Integer setQuantidadeReservado(BigDecimal quantidadeReservado, Integer idDocumento) {
    	// idDocumento must name an existing item, because findById returns null when it does not.
    	// The returned instance is detached, and saveOrUpdate reattaches it in a new session.
    	ItemEstoqueCentral itemEstoqueCentral = this.findById(idDocumento);
    	itemEstoqueCentral.setQuantidadeReservado(quantidadeReservado);
    	// Returns the id of the item after the update.
    	return this.saveOrUpdate(itemEstoqueCentral);
    }
    
	public void alterarReserva(ItemEstoqueCentral original,
			ItemEstoqueCentral novo) {
		Transaction trans = null;
		Session session = HibernateUtil.currentSession();
		try {
			// Both items are written in one transaction, so the reservation moves entirely or not
			// at all.
			trans = session.beginTransaction();
			session.saveOrUpdate(original);
			session.saveOrUpdate(novo);
			trans.commit();
		} catch (Exception re) {
			// trans is still null if beginTransaction itself failed.
			if (trans != null) {
				trans.rollback();
			}
			log.error("Erro:", re);
			throw new RuntimeException(re);
		} finally {
			session.close();
			session = null;
			HibernateUtil.closeSession();
		}
	}
	
}
