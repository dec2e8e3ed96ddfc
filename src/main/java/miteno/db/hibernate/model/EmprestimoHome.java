package miteno.db.hibernate.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.db.hibernate.bean.Emprestimo;
import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.ItemEmprestimo;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemEstoqueEmprestimo;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.util.Utilities;

/**
 * Persistence operations for Emprestimo. Every method ends with HibernateUtil.closeSession() in a
 * finally block, whether it succeeds or throws.
 */
public class EmprestimoHome implements Serializable 
{
	
	private static final long serialVersionUID = -5815914261199780834L;
	private static final Log log = LogFactory.getLog( EmprestimoHome.class );

	/**
	 * Read once when the class loads, so changing the log level at runtime does not change these
	 * guards.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();
	private static final boolean ERROR_ENABLED = log.isErrorEnabled();


	/**
	 * Salva ou atualiza o emprestimo
	 * @param empr - Objeto Do tipo {@link Emprestimo} a ser salvo
	 * @throws {@link EmprestimoException}
	 */
	public void saveOrUpdate(Emprestimo empr) throws EmprestimoException
	{
		// Saves or updates in its own transaction. Any failure is rolled back and rethrown as
		// EmprestimoException, with the original as cause.
		if ( DEBUG_ENABLED )
		{
			log.debug( "Salvando/Atualizando Emprestimo" );
		}
		Transaction trans = null;
		Session session = null;
		try
		{
			
			// This session comes from openSession(), not from currentSession(). It is also closed
			// in the finally block when something fails.
			session = HibernateUtil.sessionFactory().openSession();
			
			trans = session.beginTransaction();
			
			session.saveOrUpdate( empr );

			trans.commit();
			
			
			if ( DEBUG_ENABLED )
			{
				log.debug( "Fim do saveOrUpdate" );
			}
			 
			session.close();
			session = null;
		}
		catch (Exception re)
		{
			// trans is still null if opening the session or the transaction failed, so there is
			// nothing to roll back.
			if ( trans != null )
				trans.rollback();
			if ( ERROR_ENABLED )
			{
				log.error( "Erro ao alterar/salvar Emprestimo" );
			}
			throw new EmprestimoException("", re );
		}
		finally
		{
			HibernateUtil.closeSession();
			if ( session != null )
				session.close();
		}

	}
	
	/**
	 * Metodo para finalizar o empréstimo com base no seu tipo de entrada ou saída, afetando, respectivamente,
	 * o estoque central de itens e em estoque de itens em empréstimo.
	 * @param emprestimo o emprestimo a ser finalizado
	 * @throws RuntimeException
	 */
	public void finalizaEmprestimo ( Emprestimo emprestimo )
	{
		// The state change and all stock movements share one transaction, so the new estado is
		// never committed without them.
		Transaction trans = null;
		Session session = null;
		try
		{

			session = HibernateUtil.sessionFactory().openSession();
			
			//regras
			//Se for entrada (tipo 1), finaliza com estado 1
			//Se for saida (tipo 2), finaliza com estado 3
			//Demais tipos mantem o estado atual
			
			trans = session.beginTransaction();
			
			switch(emprestimo.getTipo())
			{
			case 1:
				emprestimo.setEstado(1);
				break;
			case 2:
				emprestimo.setEstado(3);
				break;
			default:
				break;
			}
			session.update(emprestimo);
			
			// Tipo 1 turns each loan item into a new central stock lot. The lot starts with its
			// whole quantity waiting and zero stocked and reserved, and is linked back to the loan
			// item.
			if(emprestimo.getTipo() == 1)
			{
				Iterator itItensEmprestimo = emprestimo.getItensEmprestimo().iterator();
				ItemEmprestimo ie = null;
				ItemEstoqueCentral iec = null;

				while(itItensEmprestimo.hasNext())
				{
					ie = (ItemEmprestimo) itItensEmprestimo.next();
					
					iec = new ItemEstoqueCentral();
					//o id do item de estoque é o id do item de empréstimo
					iec.setIdItemEstoqueCentral(ie.getIdItemEmprestimo());
					iec.setDataMovimentacao(new Date());
					iec.setPreco(ie.getPrecoMedio());
					
					
					iec.setQuantidadeAguardando(ie.getQuantidade());
					iec.setQuantidadeEstocado(BigDecimal.ZERO);
					iec.setQuantidadeReservado(BigDecimal.ZERO);
					//IMPORTANTE o Item Produto é o mesmo do item_emprestimo
					ItemProduto itemProduto = ie.getItemProduto();
					iec.setItemProduto(itemProduto);

					// Takes the first GTIN returned for the product. An empty list throws
					// IndexOutOfBoundsException. This query runs on currentSession(), not on the
					// session opened above.
					GTIN gtin = (GTIN) new EtiquetamentoHome().buscarGtinsDoItemProduto(itemProduto).get(0);
					iec.setGtin(gtin);
					
					session.saveOrUpdate(iec);
					
					ItemEstoqueEmprestimo iee = new ItemEstoqueEmprestimo();
					iee.setItemEmprestimo(ie);
					iee.setItemEstoqueCentral(iec);
					session.saveOrUpdate(iee);
				}
			}
			else if (emprestimo.getTipo() == 2)
			{
				//regras: FIFO, tenta encontrar em estoque do produto
				//determina qual deve ser consumido conforme data de entrada (mais antigo primeiro)
				
				List<ItemEmprestimo> itensEmprestimos = new ArrayList<ItemEmprestimo>(emprestimo.getItensEmprestimo());
				// Tipo 2 reserves stock lot by lot, in the order findByItemProdutoPorDataEstocado
				// returns them. Example: 10 requested from lots with 4 and 8 stocked. The first
				// lot goes to 0 stocked and +4 reserved, the second to 2 stocked and +6 reserved,
				// and the loop stops.
				for( ItemEmprestimo itemEmprestimo : itensEmprestimos )
				{
					BigDecimal qtdeTotalAReservar = itemEmprestimo.getQuantidade();
					
					//encontra os itens em estoque central do produto, e atualiza o valor do item de estoque central para que o mesmo
					//seja atualizado em item_saida
					List listIEC = new ItemEstoqueCentralHome().findByItemProdutoPorDataEstocado(itemEmprestimo.getItemProduto().getIdItemProduto());
					Iterator itItensEstoqueCentral = listIEC.iterator();
					// Stops when the quantity is covered or the lots run out. If the lots hold
					// less than requested, the rest stays unreserved and no error is raised.
					while(itItensEstoqueCentral.hasNext() && qtdeTotalAReservar.compareTo(BigDecimal.ZERO)>0)
					{
						ItemEstoqueCentral iec = (ItemEstoqueCentral ) itItensEstoqueCentral.next();
						
						BigDecimal quantidadeEstocado = iec.getQuantidadeEstocado();
						BigDecimal qtdeTirarDoLoteAtual;
						
						// The amount taken from a lot is min(stocked, still to reserve).
						if(quantidadeEstocado.compareTo(qtdeTotalAReservar)>=0)
						{
							//lote atual possui suficiente para atender
							qtdeTirarDoLoteAtual = qtdeTotalAReservar;
						}
						else
						{
							//estocado menor que total reservado, tem que usar o estocado
							qtdeTirarDoLoteAtual = quantidadeEstocado;
						}

						//ATUALIZA LOTE
						//reserva do lote a mais
						iec.setQuantidadeReservado(iec.getQuantidadeReservado().add(qtdeTirarDoLoteAtual));
						//estocado do lote a menos
						iec.setQuantidadeEstocado(quantidadeEstocado.subtract(qtdeTirarDoLoteAtual));

						
						session.saveOrUpdate(iec);
						// Uses the same session, so the generated locations commit or roll back
						// with the lot update.
						new LocalizacaoItemSaidaHome().gerarLocalizacoesItemSaida(iec,itemEmprestimo,qtdeTirarDoLoteAtual,session);
						
						qtdeTotalAReservar = qtdeTotalAReservar.subtract(qtdeTirarDoLoteAtual);
					}
				}				
			}

			trans.commit();
			
			session.close();
			session = null;
		}
		catch (RuntimeException re)
		{
			if ( trans != null )
				trans.rollback();
			
			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
			if ( session != null )
				session.close();
		}

	}
	
	/**
	 * Busca pelos Emprestimos de acordo com os filtros passados como parametro
	 * @param dataInicial
	 * @param dataFinal
	 * @param nomeUg
	 * @param tipo
	 * @param estado
	 * @param mes
	 * @param ano
	 * @return List contendo os emprestimos conforme os parametros de filtros
	 */
	
	public List findEmprestimos(Date dataInicial, Date dataFinal, String nomeUg, int tipo,  int estado, Integer mes, Integer ano )
	{
		// Filters are combined with AND. tipo or estado <= 0, mes null or <= 0, ano null and a
		// blank nomeUg each mean "no filter".
		try
		{
			Criteria crEmprestimo = HibernateUtil.currentSession().createCriteria( Emprestimo.class );
			
			Date dataInicialFull = null;
			Date dataFinalFull = null;
			
			// If only one date is given, a missing start becomes new Date(0) and a missing end
			// becomes the current time.
			if (dataInicial != null || dataFinal != null)
			{
				if(dataInicial == null)
				{
					//min data
					dataInicialFull = new Date(0);
				}
				else
				{
					dataInicialFull = dataInicial;
				}
				
				if(dataFinal == null)
				{
					//now
					dataFinalFull = new Date();
				}
				else
				{
					dataFinalFull = Utilities.getFullDate(dataFinal);
				}
			
				// between includes both bounds.
				crEmprestimo.add( Restrictions.between("dataEmprestimo",dataInicialFull, dataFinalFull));	
			}
			if (nomeUg != null && nomeUg.trim().length()>0)
			{
				// The trim only decides whether to filter. The untrimmed nomeUg is compared to
				// codigoUg.
				Criteria crOrganizacao = crEmprestimo.createCriteria("organizacaoMilitar");
				crOrganizacao.add( Restrictions.eq("codigoUg", nomeUg) );
			}
			if (tipo>0)
			{
				crEmprestimo.add(Restrictions.eq("tipo", tipo));				
			}
			if (estado>0)
			{
				crEmprestimo.add(Restrictions.eq("estado", estado));				
			}
			if (mes != null && mes.compareTo(0) > 0)
			{
				crEmprestimo.add(Restrictions.eq("mes", mes));
			}
			if (ano != null)
			{
				crEmprestimo.add(Restrictions.eq("ano", ano));
			}
			
			return crEmprestimo.list();
		}
		catch (dextra.util.exceptions.RuntimeException re)
		{
			log.debug("Erro ao consultar a Emprestimo");

			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}
	
	
	/**
	 * Encontra Empréstimo pelo seu id
	 * @param id - inteiro com o id do item
	 * @return Objeto do Tipo {@link Emprestimo}
	 */
	public Emprestimo findEmprestimoById(Integer id )
	{
		try
		{
			Criteria crEmprestimo = HibernateUtil.currentSession().createCriteria( Emprestimo.class );
			
			// With id null or <= 0 there is no restriction. uniqueResult then throws if the table
			// holds more than one row.
			if (id != null && id.intValue()>0)
				crEmprestimo.add(Restrictions.idEq(id));				

			return (Emprestimo) crEmprestimo.uniqueResult();
		}
		catch (dextra.util.exceptions.RuntimeException re)
		{
			log.debug("Erro ao consultar a Emprestimo");

			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Remove do banco o objeto passado como parametro
	 * 
	 * @param empr - {@link Emprestimo} a ser deletado.
	 */
	public void delete(Emprestimo empr )
	{
		if ( DEBUG_ENABLED )
		{
			log.debug( "Removendo Emprestimo " + empr.getIdEmprestimo() );
		}
		Transaction trans = null;
		try
		{
			// Runs on currentSession(), unlike saveOrUpdate, which opens its own session.
			trans = HibernateUtil.currentSession().beginTransaction();
			HibernateUtil.currentSession().delete( empr );
			trans.commit();
			if ( DEBUG_ENABLED )
			{
				log.debug( "Fim do delete" );
			}
		}
		catch (RuntimeException re)
		{
			if ( trans != null )
				trans.rollback();
			if ( ERROR_ENABLED )
			{
				log.error( "Erro ao remover Emprestimo" );
			}
			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
		}

	}
	
	/**
	 * Recupera o total de itens em estoque para o 
	 * <code>itemProduto</code> com id = <code>idItemProduto</code>.
	 * 
	 * @param idItemProduto - id do {@link ItemProduto} do qual se deseja o total em estoque
	 * @return {@link BigDecimal} contendo o total em estoque
	 * @throws EmprestimoException
	 */
	public BigDecimal getTotalEmEstoque ( Integer idItemProduto ) throws EmprestimoException
	{
		// Sums saldo over every central stock lot of the product.
		Connection con = null;
		PreparedStatement st = null;
		
		try
		{
			con = HibernateUtil.currentSession().connection();
			st = con.prepareStatement( "select sum(saldo) from item_estoque_central where item_produto_id_item_produto = ?" );
			
			st.setInt( 1, idItemProduto.intValue() );
			
			st.execute();
			
			ResultSet rs = st.getResultSet();
			BigDecimal total = null;
			if ( rs.next() )
			{
				total = rs.getBigDecimal( 1 );
			}
			
			// SQL SUM over no rows yields NULL. This is returned as zero.
			if ( total == null )
			{
				total = BigDecimal.ZERO;
			}
			return total;
		}
		catch ( SQLException ex )
		{
			throw new EmprestimoException( "Falha ao obter total de itens de estoque para itemProduto" + 
					".id=" + idItemProduto + ".", ex );
		}
		finally
		{
			if ( st != null )
			{
				try
				{
					st.close();
				}
				catch ( Exception ex )
				{
					//ignora
				}
			}
			if ( con != null )
			{
				try
				{
					con.close();
				}
				catch ( Exception ex )
				{
					//ignora
				}
			}
			
		}
	}
	

	/**
	 * Consulta emprestimo pelo número do documento.
	 */
	public Emprestimo findByNumeroDocumento( String numeroDocumento ) 
	{
		// With a null numeroDocumento every loan matches. Either way only the first row found is
		// returned, or null when there is none.
		log.debug("Consultando empréstimo com numero de documento:" + numeroDocumento);
		Criteria crEmprestimo = HibernateUtil.currentSession().createCriteria( Emprestimo.class );
		try
		{
			if(numeroDocumento!=null)
			{
				crEmprestimo.add( Restrictions.eq( "numeroDocumento", numeroDocumento ) );
			}
			List lista = crEmprestimo.list();
			if(lista.isEmpty())
			{
				log.debug("Empréstimo não encontrado.");
				return null;
			}
			log.debug("Empréstimo encontrado.");
			Emprestimo ajuste = (Emprestimo) lista.get( 0 );
			return ajuste;
		}
		catch (Exception re)
		{
			log.debug( "Erro em findByNnumeroDocumento(...)" + re.getMessage() );
			// Any exception, checked or not, is rethrown wrapped in
			// dextra.util.exceptions.RuntimeException.
			throw new dextra.util.exceptions.RuntimeException( re );
		}
		finally
		{
			HibernateUtil.closeSession();
		}
		
	}
	
	/**
	 * Consulta emprestimo conforme o seu tipo, mes e ano especificos
	 * @param mes
	 * @param ano
	 * @param tipo
	 * @return List <b>Emprestimo</b>
	 */
	public List<Emprestimo> buscarEmprestimoConformeTipo(Integer mes, Integer ano, int tipo)
	{
		try
		{
			Criteria crEmprestimo = HibernateUtil.currentSession().createCriteria( Emprestimo.class );
			
			// All three restrictions always apply, with no check for null mes or ano.
			crEmprestimo.add( Restrictions.eq( "tipo", tipo ) );
			crEmprestimo.add( Restrictions.eq( "mes", mes ) );
			crEmprestimo.add( Restrictions.eq( "ano", ano ) );
			return crEmprestimo.list();
		}
		catch (dextra.util.exceptions.RuntimeException re)
		{
			throw re;
		}
		finally
		{
			HibernateUtil.closeSession();
		}
		
	}
	
	
	/**
	 * There is no catch here, but the finally still closes the session on failure.
	 */
	public List<Emprestimo> findByEstado(int estadoSaidaEmSeparacao)
	{
		try
		{
			Criteria crEmprestimo = HibernateUtil.currentSession().createCriteria( Emprestimo.class );
			crEmprestimo.add(Restrictions.eq("estado",  estadoSaidaEmSeparacao));
			return crEmprestimo.list();
		}
		finally
		{
			HibernateUtil.closeSession();
		}	
	}
	
	
	
	
}
