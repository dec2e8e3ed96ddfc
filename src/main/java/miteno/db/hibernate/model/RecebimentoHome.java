/*
 * Persists and queries receipts (Recebimento) and their received lines (ItemRecebido) through
 * Hibernate, mostly on the thread's current session obtained from HibernateUtil. Every write opens
 * a transaction, commits, rolls back and rethrows on a RuntimeException, and then closes its
 * session in finally. finalizarRecebimento differs: it opens a session of its own and, in one
 * transaction, saves the receipt and moves each item's quantity from stocked to reserved across
 * ItemEstoqueCentral lots. It hands the location records for each lot to LocalizacaoItemSaidaHome.
 * The finders build Criteria in which a null argument drops that filter; findAll,
 * findByLojaAndSituacao, findByIdLojaAndAnoAndMes and findByNumeroDocumento do not close the
 * current session, while the other finders do.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemRecebido;
import miteno.db.hibernate.bean.Recebimento;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Classe responsável por persistir objetos da classe Recebimento.
 */
public class RecebimentoHome {
    /**
	 * Logger
	 */
	private static final Log LOG = LogFactory.getLog(RecebimentoHome.class);
	
    /**
     * Variavel para verificação e exibicao de logs maiores
     */
    private static final boolean DEBUG_ENABLED = LOG.isDebugEnabled();
	
    /**
     * Saves or updates only the receipt, in a transaction of its own on the current session; the
     * session is closed whether the commit succeeds or fails.
     */
    public void saveOrUpdate(Recebimento recebimento) {
        Transaction trans = null;
        try {
            trans = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().saveOrUpdate(recebimento);
            trans.commit();
            if (DEBUG_ENABLED)
                LOG.debug("Fim do saveOrUpdate");
        } catch (RuntimeException re) {
            // trans stays null if beginTransaction itself throws, so rollback is attempted only
            // when a transaction was actually started.
            if (trans != null) {
                trans.rollback();
            }
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Atualiza o ItemRecebido junto com os seus lotes
     * 
     * @param itemRec
     *            {@link ItemRecebido} a ser atualizado
     * @param itens
     *            {@link List} de {@link ItemEstoqueCentral} a serem atualizados
     */
    public void saveOrUpdate(ItemRecebido itemRec, List<ItemEstoqueCentral> itens) {
        // The id is read before the try so that both the debug and the error messages can show it;
        // a null itemRec throws here, before any transaction exists.
        Integer idItemRecebido = itemRec.getIdItemRecebido();
        
        if (DEBUG_ENABLED)
            LOG.debug("saveOrUpdate ItemRecebido e lista de ItemEstoqueCentral (" + idItemRecebido + ")");
        
        Transaction trans = null;
        
        try {
            trans = HibernateUtil.currentSession().beginTransaction();
            
            // Every lot is saved before the ItemRecebido and inside the same transaction, so a
            // failure on any lot or on the item undoes the whole batch. An empty list saves only
            // itemRec, and a null list throws inside the try and is rolled back.
            Iterator<ItemEstoqueCentral> itItens = itens.iterator(); 
            while(itItens.hasNext()) {
                final ItemEstoqueCentral item = itItens.next();
                HibernateUtil.currentSession().saveOrUpdate(item);
            }
            
            HibernateUtil.currentSession().saveOrUpdate(itemRec);
            
            trans.commit();
            if (DEBUG_ENABLED)
                LOG.debug("Fim do saveOrUpdate");
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            // Only the exception message is logged; the stack trace travels with the rethrown
            // exception.
            LOG.error("Erro em saveOrUpdate ItemRecebido e lista de ItemEstoqueCentral (" + idItemRecebido + "):" + re.getMessage());
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Salva o recebimento e reserva no estoque central, lote a lote, as quantidades dos itens recebidos
     * 
     * @param recebimento
     *            {@link Recebimento}
     */
    public void finalizarRecebimento(Recebimento recebimento) {
        // trans stays null if beginTransaction fails, which keeps rollback from being called on a
        // transaction that never started.
        Transaction trans = null;
        /**
         * Usa uma sessao propria, independente da sessao corrente
         */
        Session session = HibernateUtil.sessionFactory().openSession();
        
        // The receipt save and every lot update below share this one transaction, so one failed
        // item undoes the receipt and all the reservations made before it.
        try {
            trans = session.beginTransaction();
        
            session.saveOrUpdate(recebimento);
            
            // The loop walks a copy of the receipt's item collection, so changes to that
            // collection while items are processed cannot disturb the iteration.
            List<ItemRecebido> itensRecebidos = new ArrayList<ItemRecebido>(recebimento.getItensRecebimento());
            for (ItemRecebido itemRecebido : itensRecebidos) {
                
                // Remaining quantity to reserve for this item; it shrinks by whatever each lot
                // gives up.
                BigDecimal qtdeTotalAReservar = itemRecebido.getQuantidade();
                
                // Lots are drained in exactly the order this list returns them, so the list order
                // decides which lots are emptied first.
                List itensEstoqueCentral = new ItemEstoqueCentralHome().findByItemProdutoPorDataEstocado(itemRecebido.getItemProduto().getIdItemProduto());
                
                Iterator itItemEstoqueCentral = itensEstoqueCentral.iterator();
                
                // The loop stops when nothing is left to reserve or the lots run out. If the lots
                // run out first, the rest of the quantity stays unreserved and no error is raised.
                // A zero or negative quantity never enters the loop.
                while(itItemEstoqueCentral.hasNext() && qtdeTotalAReservar.compareTo(BigDecimal.ZERO) > 0) {
                    final ItemEstoqueCentral iec = (ItemEstoqueCentral) itItemEstoqueCentral.next();
                    BigDecimal quantidadeEstocado = iec.getQuantidadeEstocado();
                    BigDecimal quantidadeReservado = iec.getQuantidadeReservado();
                    BigDecimal qtdeTirarDoLoteAtual = BigDecimal.ZERO;
                    // Takes the whole remainder when the lot can cover it and otherwise empties
                    // the lot. Example: 10 still needed and a lot with 4 gives 4 (stocked 4 to 0,
                    // reserved +4, 6 left). A next lot with 8 gives 6 (stocked 8 to 2), the
                    // remainder reaches 0 and the loop ends.
                    if(quantidadeEstocado.compareTo(qtdeTotalAReservar) >= 0)
                        qtdeTirarDoLoteAtual = qtdeTotalAReservar;
                    else
                        qtdeTirarDoLoteAtual = quantidadeEstocado;
                    
                    iec.setQuantidadeEstocado(quantidadeEstocado.subtract(qtdeTirarDoLoteAtual));
                    iec.setQuantidadeReservado(quantidadeReservado.add(qtdeTirarDoLoteAtual));
                    
                    session.saveOrUpdate(iec);
                    
                    // The location records for the amount taken from this lot are generated with
                    // the same session, so they belong to this transaction and are rolled back
                    // with it.
                    new LocalizacaoItemSaidaHome().gerarLocalizacoesItemSaida(iec, itemRecebido, qtdeTirarDoLoteAtual, session);
                    
                    qtdeTotalAReservar = qtdeTotalAReservar.subtract(qtdeTirarDoLoteAtual);
                }
            }
            
            // Commits only after every item has been processed.
            trans.commit();
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            throw re;
        } finally {
            // Closes the session opened by this method, not the thread's current session.
            session.close();
            session = null;
        }
    }

    /**
     * Deletes the receipt in a transaction of its own on the current session; the id is read first
     * so the log lines can show it even after the delete fails.
     */
    public void delete(Recebimento recebimento) {
        Integer idRecebimento = recebimento.getIdRecebimento();
        
        if (DEBUG_ENABLED)
            LOG.debug("delete Recebimento (" + idRecebimento + ")");
        
        Transaction trans = null;
        
        try {
            trans = HibernateUtil.currentSession().beginTransaction();
            HibernateUtil.currentSession().delete(recebimento);
            trans.commit();
            if (DEBUG_ENABLED)
                LOG.debug("Fim do delete Recebimento");
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            LOG.error("Erro em delete Recebimento (" + idRecebimento + "):" + re.getMessage());
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Método que retorna a lista de todos os recebimentos.
     * @return lista com todos os recebimentos de Loja
     */
    public List findAll() {
        // Returns receipts newest first by dataInclusao. The database orders them descending, and
        // the in-memory BeanComparator sort with reverseOrder produces the same descending order
        // again. Only dextra.util.exceptions.RuntimeException is caught and logged, and the
        // current session is left open.
        if (DEBUG_ENABLED)
            LOG.debug("findAllRecebimentos(...)");

        Criteria crRecebimento = HibernateUtil.currentSession().createCriteria(Recebimento.class);
        crRecebimento.addOrder(Order.desc("dataInclusao"));
        
        try {
            List r = crRecebimento.list();
            Collections.sort(r, new BeanComparator("dataInclusao", Collections.reverseOrder()));
            return r;
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findAllRecebimentos(..)):" + re.getMessage());
            throw re;
        }
    }
    
    /**
     * get returns null when no row has this id. Because the session is closed in finally, the
     * returned receipt is detached, and any lazily mapped association that has not been loaded
     * cannot be fetched through it afterwards.
     */
    public Recebimento findById(Integer id) {
        if (DEBUG_ENABLED)
            LOG.debug("Consultando recebimento com id:" + id);
        try {     
            Recebimento instance = (Recebimento) HibernateUtil.currentSession().get(
                    Recebimento.class, id);
            
            if (DEBUG_ENABLED) {
                if (instance == null)
                    LOG.debug("Nenhum recebimento encontrado");
                else
                    LOG.debug("Recebimento encontrado.");
            }
            return instance;
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro ao buscar recebimento pelo id", re);
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
        
    }
    
    /**
     * Busca os recebimentos de Lojas de acordo com a situacao, o número da loja, o mes e o ano
     */
    public List findByLojaAndSituacao(Integer numeroLoja, Integer situacao, Integer mes, Integer ano) {
        // situacao must not be null, because it is unboxed in the comparisons that choose the sort
        // order. The current session is not closed here.
        if (DEBUG_ENABLED)
            LOG.debug("Recebimento findByLojaAndSituacao(Nº loja: "+ numeroLoja + ", situacao:" + situacao + ")");
        
        Criteria crRecebimento = HibernateUtil.currentSession().createCriteria(Recebimento.class);
        
        try {
            if (numeroLoja != null) {
                // createCriteria on the loja association joins it, so the store-number restriction
                // applies to the related loja rather than to the receipt.
                Criteria crLoja = crRecebimento.createCriteria("loja");
                crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
            }
            
            // Only a positive month filters, so a mes of 0 or null returns every month.
            if(mes != null && mes.compareTo(0) > 0) {
                crRecebimento.add(Restrictions.eq("mes",mes));
            }
            
            if (ano != null) {
                crRecebimento.add(Restrictions.eq("ano", ano));
            }
            
            crRecebimento.add(Restrictions.eq("situacao", situacao));
            
            // No database ordering is requested, so the in-memory sort below sets the final order.
            List r = crRecebimento.list();
            
            //ordernar
            if (situacao == 3) {
                // The sort key follows the status: 3 sorts ascending by dataRecebimento, 2 by
                // dataEnvio and 0 by dataInclusao. Any other status keeps the order the query
                // returned.
                Collections.sort(r, new BeanComparator("dataRecebimento"));
            } else if(situacao == 2) {
                Collections.sort(r, new BeanComparator("dataEnvio"));
            } else if (situacao == 0) {
                Collections.sort(r, new BeanComparator("dataInclusao"));
            }

            if (DEBUG_ENABLED)
                LOG.debug(r.size() + " Recebimentos encontrados");
            
            return r;
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findBySituacao(...):" + re.getMessage());
            throw re;
        }
    }
    
    /**
     * Monta a criteria
     * @param loja
     *            loja
     * @param dataInicial
     *            data inicial
     * @param dataFinal
     *            data final
     * @param situacao
     *            situacao
     * @param crRecebimento
     *            {@link Criteria} criteria
     * @return
     *      uma lista de recebimentos.
     */
    private List findByLojaAndSituacaoAndPeriodo(Integer loja, Date dataInicial,Date dataFinal, Integer situacao, Criteria crRecebimento, Integer mes, Integer ano) {
        // The caller creates crRecebimento so it can set options such as the fetch mode before the
        // filters are added; each non-null argument adds one restriction.
        try {
            
            if (DEBUG_ENABLED) 
                LOG.debug(new StringBuilder().append("Recebimento find by Loja( ").append(loja).append(" ) ")
                    .append("Estado( ").append(situacao).append(") e ")
                    .append("Periodo (").append(dataInicial).append(" a ").append(dataFinal).append(" ).").toString());

            if (loja != null) {
                Criteria crLoja = crRecebimento.createCriteria("loja");
                crLoja.add(Restrictions.eq("numeroLoja", loja));
            }
            
            if (situacao != null) {
                crRecebimento.add(Restrictions.eq("situacao", situacao));
            }

            // Date rules: with both ends the range is between, inclusive at both ends. With only a
            // start, receipts strictly after it match, and with only an end, those strictly before
            // it. With neither, no date filter applies. Example: a start of the 1st and no end
            // matches dataInclusao later than the 1st.
            if (dataInicial != null && dataFinal != null) {
                crRecebimento.add(Restrictions.between("dataInclusao", dataInicial, dataFinal));    
            } else if (dataInicial != null && dataFinal == null) {
                crRecebimento.add(Restrictions.gt("dataInclusao", dataInicial));
            } else if (dataInicial == null && dataFinal != null) {
                crRecebimento.add(Restrictions.lt("dataInclusao", dataFinal));
            }
            
            // As in findByLojaAndSituacao, a mes of 0 or null disables the month filter.
            if(mes != null && mes.compareTo(0) > 0) {
                crRecebimento.add(Restrictions.eq("mes",mes));
            }
            
            if(ano != null) {
                crRecebimento.add(Restrictions.eq("ano", ano));
            }
            
            crRecebimento.addOrder(Order.desc("dataInclusao"));

            return crRecebimento.list();
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findByLojaAndSituacaoAndPeriodo(...)" + re.getMessage());
            throw re;
        } finally {
            // The shared helper closes the current session itself, so every list it returns is
            // detached.
            HibernateUtil.closeSession();
        }
    }
    
    public List findByLojaAndSituacaoAndPeriodoEager(Integer loja, Date dataInicial,Date dataFinal, Integer situacao, Integer mes, Integer ano) {
        // The Criteria is created here and passed to the shared helper, which applies all the
        // filters including mes and ano.
        Criteria crRecebimento = HibernateUtil.currentSession().createCriteria(Recebimento.class);
        List lista;
        try {
            lista = findByLojaAndSituacaoAndPeriodo(loja, dataInicial, dataFinal, situacao
                                                                    ,crRecebimento, mes, ano);
             
            
            Iterator itLista = lista.iterator();
            if (DEBUG_ENABLED)
                LOG.debug(lista.size() + " Recebimentos encontrados");
            
            while (itLista.hasNext()) {
                Hibernate.initialize(((Recebimento) itLista.next()).getItensRecebimento());
            }
            
            return lista;
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findByLojaAndSituacaoAndPeriodo(...)" + re.getMessage());
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    public List<Recebimento> findByLojaAndSituacaoAndPeriodoLazy(Integer loja, Date dataInicial,Date dataFinal, Integer situacao) {
        // FetchMode.SELECT loads itensRecebimento with a separate select instead of a join; mes
        // and ano are passed as null, so those filters are off.
        Criteria crRecebimento = HibernateUtil.currentSession().createCriteria(Recebimento.class);
        try {
            crRecebimento.setFetchMode("itensRecebimento", FetchMode.SELECT);
            return findByLojaAndSituacaoAndPeriodo(loja, dataInicial, dataFinal, situacao
                    ,crRecebimento, null, null);
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findByLojaAndSituacaoAndPeriodo(...)" + re.getMessage());
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
        
    }
    
    /**
     * Obter todos os recebimentos para um loja, dado um ano e um mes.
     * @param loja
     *              número da loja.
     * @param ano
     *              ano base.
     * @param mes
     *              mes base.
     * @return
     *              lista de recebimentos.
     */
    public List findByIdLojaAndAnoAndMes(Integer loja, Integer ano, Integer mes) {
        // Returns only receipts with status 3 for the given store, year and month.
        if (DEBUG_ENABLED)
            LOG.debug("Recebimento findByIdLojaAndAnoAndMes(" +loja+ ", "+ano+ ", "+mes+")");
        
        Criteria crRecebimento = HibernateUtil.currentSession().createCriteria(Recebimento.class);
        
        try {
            if (loja != null) {
                Criteria crLoja = crRecebimento.createCriteria("loja");
                crLoja.add(Restrictions.eq("numeroLoja", loja));
            }
            
            if(ano != null) {
                // These filters use anoRecebimento and mesRecebimento rather than the ano and mes
                // fields used above. Any non-null value filters here, including a month of 0.
                crRecebimento.add(Restrictions.eq("anoRecebimento",ano));
            }
            
            if (mes != null) {
                crRecebimento.add(Restrictions.eq("mesRecebimento", mes));
            }
           
            crRecebimento.add(Restrictions.eq("situacao", 3));
            
            return crRecebimento.list();
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findByIdLojaAndAnoAndMes(...)" + re.getMessage());
            throw re;
        }
    }

    /**
     * Recupera um recebimento pelo número do documento
     * @param numero
     *          número.
     * @return
     *          {@link Recebimento}.
     */
    public Recebimento findByNumeroDocumento(String numero) {
        // Nothing is ordered, so when several receipts share the document number, which one is
        // returned is not fixed. null means no match, and exceptions are neither caught nor
        // logged.
        org.hibernate.Criteria criteria = HibernateUtil.currentSession().createCriteria(Recebimento.class);
        criteria.add(Restrictions.eq("documento", numero));
        
        List lista = criteria.list();
        if (lista.size() > 0) {
            return (Recebimento) lista.get(0);
        } else {
            return null;
        }
    }
    
    /**
     * Retorna os itens recebidos (GRM) de uma loja e de um ItemProduto cujos recebimentos
     * estao emitidos, em separacao, separados ou em transito.
     */
    public List findTotalGRM(Integer loja, Integer itemProduto) {
        if (DEBUG_ENABLED)
            LOG.debug("Recebimento findTotalGRM(" + loja + ")");
        
        // The query is rooted on ItemRecebido and joins its recebimento, so it returns received
        // lines, not receipts; the store and status filters apply through the join.
        Criteria crItensRecebidos = HibernateUtil.currentSession().createCriteria(ItemRecebido.class);
        Criteria crRecebimento = crItensRecebidos.createCriteria("recebimento");
        
        try {
            if (loja != null) {
                Criteria crLoja = crRecebimento.createCriteria("loja");
                crLoja.add(Restrictions.eq("numeroLoja", loja));
            }
            
            if (itemProduto != null) {
                Criteria crItemRecebido = crItensRecebidos.createCriteria("itemProduto");
                crItemRecebido.add(Restrictions.eq("idItemProduto", itemProduto));
            }
            
            
            Criterion crEmitida = Restrictions.eq("situacao", 0);
            Criterion crSeparacao = Restrictions.eq("situacao", 1);
            Criterion crSeparada = Restrictions.eq("situacao", 4);
            Criterion crTransito = Restrictions.eq("situacao", 2);
            
            // The nested ors accept exactly the statuses 0, 1, 4 and 2; any other status excludes
            // the line.
            crRecebimento.add(Restrictions.or(Restrictions.or(crEmitida, crSeparacao),
                    Restrictions.or(crSeparada, crTransito)));
            
            return crItensRecebidos.list();
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findByLojaAndSituacaoAndPeriodo(...)" + re.getMessage());
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Faz consulta lazy
     * 
     * @param loja
     * @param dataInicial
     * @param dataFinal
     * @param situacao
     * @param mes
     * @param ano
     * @param numeroGRM
     * @return
     */
    public List findByFiltrosLazy(Integer loja, Date dataInicial, Date dataFinal, Integer situacao, Integer mes, Integer ano, Integer numeroGRM, Date dataInicialRecebimento, Date dataFinalRecebimento) {
        // Loads the items of each receipt with a separate select, and adds one restriction for
        // each non-null filter.
        Criteria crRecebimento = HibernateUtil.currentSession().createCriteria(Recebimento.class);
        try {
            crRecebimento.setFetchMode("itensRecebimento", FetchMode.SELECT);

            if (loja != null) {
                Criteria crLoja = crRecebimento.createCriteria("loja");
                crLoja.add(Restrictions.eq("numeroLoja", loja));
            }
            
            if (situacao != null) {
                crRecebimento.add(Restrictions.eq("situacao", situacao));
            }

            // Inclusion dates follow the same rules as the shared helper: between when both ends
            // are given, strictly after a start alone, strictly before an end alone.
            if (dataInicial != null && dataFinal != null) {
                crRecebimento.add(Restrictions.between("dataInclusao", dataInicial, dataFinal));    
            } else if (dataInicial != null && dataFinal == null) {
                crRecebimento.add(Restrictions.gt("dataInclusao", dataInicial));
            } else if (dataInicial == null && dataFinal != null) {
                crRecebimento.add(Restrictions.lt("dataInclusao", dataFinal));
            }
            
            // The receipt-date range is independent of the inclusion-date range; both can apply at
            // once, and then a receipt must satisfy both.
            if (dataInicialRecebimento != null && dataFinalRecebimento != null) {
                crRecebimento.add(Restrictions.between("dataRecebimento", dataInicialRecebimento, dataFinalRecebimento));    
            } else if (dataInicialRecebimento != null && dataFinalRecebimento == null) {
                crRecebimento.add(Restrictions.gt("dataRecebimento", dataInicialRecebimento));
            } else if (dataInicialRecebimento == null && dataFinalRecebimento != null) {
                crRecebimento.add(Restrictions.lt("dataRecebimento", dataFinalRecebimento));
            }
            
            if(mes != null) {
                crRecebimento.add(Restrictions.eq("mesRecebimento", mes));
            }
            
            if(ano != null) {
                crRecebimento.add(Restrictions.eq("anoRecebimento", ano));
            }
            
            // numeroGRM is matched against the receipt id.
            if(numeroGRM != null) {
                crRecebimento.add(Restrictions.eq("idRecebimento", numeroGRM));
            }
            
            crRecebimento.addOrder(Order.desc("dataInclusao"));

            return crRecebimento.list();
        } catch (dextra.util.exceptions.RuntimeException re) {
            LOG.error("Erro em findByFiltrosLazy(...)" + re.getMessage());
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
}
