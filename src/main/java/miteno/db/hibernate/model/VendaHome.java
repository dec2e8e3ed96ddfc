/*
 * Stores, deletes and queries sales (Venda) through Hibernate, and subtracts sold quantities from
 * store stock. Except for the two WithoutTransaction methods, every public method gets the
 * thread's session from HibernateUtil.currentSession() and closes it in its finally block, so each
 * call stands alone and returns entities whose session is already closed. That is why most queries
 * call Hibernate.initialize on itensVenda before returning: the item collections must be loaded
 * while the session is still open. Writes come in pairs: one method opens, commits or rolls back
 * its own transaction, and a WithoutTransaction variant joins whatever transaction the caller has
 * already begun on the current session. Coded columns are filtered with the enums' own mappings:
 * getCodigoNoBanco for payment form, getNumeroRepresentante for sale type and toString for status.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

import miteno.common.db.hibernate.bean.Loja;
import miteno.common.db.hibernate.bean.Posto;
import miteno.db.hibernate.bean.Fechamento;
import miteno.db.hibernate.bean.ItemEstoque;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.FormaPagamento;
import miteno.db.service.bean.StatusVenda;
import miteno.db.service.bean.TipoVenda;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;
import miteno.venda.db.hibernate.bean.venda.Venda;
import miteno.venda.db.hibernate.bean.venda.VendaEmpenho;

/**
 * Home object for domain model class Venda.
 *
 */
public class VendaHome extends GenericHome
{

    private final Log log = LogFactory.getLog(VendaHome.class);

    /**
     * Returns the id read from the sale after the write, so a caller saving a new sale gets back
     * the id that Hibernate assigned to it.
     */
    public Integer saveOrUpdate(Venda venda)
    {
        Transaction trans = null;
        try
        {
            trans = HibernateUtil.currentSession().beginTransaction();
            // The write runs inside this method's own transaction. The rollback covers any
            // RuntimeException, and the session is closed in every case.
            Integer ret = saveOrUpdateWithoutTransaction(venda);
            trans.commit();
            return ret;
        }
        catch (RuntimeException re)
        {
            // trans is still null when beginTransaction itself throws, and then there is nothing
            // to roll back.
            if (trans != null)
            {
                trans.rollback();
            }
            log.error("Erro ao salvar vendas");
            // The same exception is rethrown so callers see the original failure; the finally
            // block still closes the session.
            throw re;
        }
        finally
        {HibernateUtil.closeSession();}
    }

    /**
     * Joins the transaction the caller has open on the current session and neither commits nor
     * closes it. The caller must commit and then close the session, and the row reaches the
     * database only on that flush or commit.
     */
    public Integer saveOrUpdateWithoutTransaction(Venda venda)
    {
        log.debug("Salvando venda");
        HibernateUtil.currentSession().saveOrUpdate(venda);
        log.debug("Id da venda: " + venda.getIdVenda());
        return venda.getIdVenda();
    }

    /**
     * Despite its name, this calls Session.update, not save, so it is for sales that already exist
     * in the database.
     */
    public void save(Venda venda)
    {
        log.debug("save(" + venda.getIdVenda() + ");");
        Transaction transaction = null;
        try
        {
            transaction = HibernateUtil.currentSession().beginTransaction();

            HibernateUtil.currentSession().update(venda);
            transaction.commit();
            log.debug("Venda N\u00ba " + venda.getIdVenda() + " atualizada com sucesso");
        }
        catch (RuntimeException re)
        {
            if (transaction != null)
            {
                transaction.rollback();
            }
            log.error("Exception saving venda with id " + venda.getIdVenda());
            throw re;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    /**
     * A null loja leaves out the store filter, so sales of every store in the date range are
     * returned; Criteria between includes both end dates.
     */
    public List<Venda> findByDataInicioAndDataFimAndLoja(Date dataInicio, Date dataFim, Loja loja)
    {
        log.debug("Buscando vendas por data Inicio, data Fim e loja");

        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            Loja l = loja;
            if (l != null)
            {
                crVenda.add(Restrictions.eq("loja", l));
            }
            crVenda.add(Restrictions.between("dataVenda", dataInicio, dataFim));
            List lista = crVenda.list();

            Iterator itLista = lista.iterator();

            while (itLista.hasNext())
            {
                Venda item = (Venda) itLista.next();
                // Loaded here because the finally block closes the session, and callers read the
                // items after this method returns.
                Hibernate.initialize(item.getItensVenda());
                Iterator itItens = item.getItensVenda().iterator();

                List<ItemVendido> sortedList = new ArrayList<ItemVendido>();

                while (itItens.hasNext())
                {
                    sortedList.add((ItemVendido) itItens.next());
                }

                // Ordena os itens da venda antes de devolvê-los
                Collections.sort(sortedList);
                // A LinkedHashSet iterates in insertion order, so the sale's item set keeps the
                // sorted order; items equal by equals() would collapse into one.
                Set<ItemVendido> sortedSet = new LinkedHashSet<ItemVendido>();
                sortedSet.addAll(sortedList);
                item.setItensVenda(sortedSet);
            }
            log.debug(lista.size() + " vendas encontradas");

            return lista;
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar vendas.");
            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Unpaid means statusVenda is either the empty string or null. tipo names the Venda property
     * that valor is compared with, so it must be a mapped property name.
     */
    public List<Venda> consultaVendasNaoPagas(String valor,String tipo)
    {
  	log.debug("Buscando vendas n\u00e3o pagas...");

        try
        {
            Criteria criterio = HibernateUtil.currentSession().createCriteria(Venda.class);
            
            criterio.add(Restrictions.eq(tipo, valor));
            criterio.add(Restrictions.or(Restrictions.eq("statusVenda","") ,Restrictions.isNull("statusVenda")));

            // criterio.list() runs again on the return line, so the query is executed twice: once
            // for this count and once for the result.
            log.debug(criterio.list().size() + " vendas encontradas");
            
            return criterio.list();
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar vendas.");
            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Método para calcular os valores pagos por mês
     * @param mes
     * @param ano
     * @param numeroLoja
     * @return lista de vendas
     */
    public List<Venda> findValorPagoByMesAnoNumeroLoja(int mes, int ano, int numeroLoja)
    {
        // Despite the Javadoc, nothing is summed here; it returns the matching sales with their
        // items loaded, and the caller works out the amounts.
        log.debug("Buscando valor pago");

        try
        {
            // The inner try only logs and rethrows; the outer finally closes the session whether
            // or not the query failed.
            try
            {
                Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
                // This join to loja is always made, so only sales that have a store are returned,
                // even when numeroLoja is -1.
                Criteria crLoja = crVenda.createCriteria("loja");

                // A numeroLoja of -1 means every store; any other value must match the store's
                // numeroLoja.
                if (numeroLoja != -1)
                {
                    crLoja.add(Restrictions.eq("numeroLoja", numeroLoja));
                }

                crVenda.add(Restrictions.eq("mes", mes));
                crVenda.add(Restrictions.eq("ano", ano));
                // The payment form is compared with the literal code 1 here rather than through a
                // FormaPagamento constant.
                crVenda.add(Restrictions.eq("formaPagamento", 1));

                List<Venda> lista = crVenda.list();
                Iterator itLista = lista.iterator();

                List<Venda> resultado = new ArrayList<Venda>();

                while (itLista.hasNext())
                {
                    Venda item = (Venda) itLista.next();
				
                    Hibernate.initialize(item.getItensVenda());
                    resultado.add(item);
                }

                return resultado;
            }
            catch (dextra.util.exceptions.RuntimeException ex)
            {
                log.debug("Erro ao consultar valor pago");

                throw ex;
            }
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Returns a list that is empty when no sale has this id. The items are not initialized, so
     * they cannot be read once the session is closed.
     */
    public List<Venda> findVendaById(int idVenda)
    {
        log.debug("Buscando venda n\u00ba "+idVenda);
        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            crVenda.add(Restrictions.eq("idVenda", idVenda));
            List<Venda> lista = crVenda.list();
            log.debug(lista.size() + " vendas encontradas");
            return lista;
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar vendas.");
            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * uniqueResult gives null when nothing matches, and Hibernate throws when more than one row
     * matches.
     */
    public Venda findById(Integer id)
    {
        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            crVenda.add(Restrictions.eq("idVenda", id));
            Venda instance = (Venda) crVenda.uniqueResult();
            return instance;
        }
        catch (Exception re)
        {
            // Any exception, checked or unchecked, including that non-unique error, reaches the
            // caller wrapped in dextra's RuntimeException.
            throw new dextra.util.exceptions.RuntimeException(re);
        }
        finally {HibernateUtil.closeSession();}
    }

    /**
     * Runs the stock subtraction in its own transaction. A runtime failure and a shortage of stock
     * both roll back before being rethrown, so no stock change is committed.
     */
    public void atualizaEstoque(ItemVendido itemVendido) throws FaltaProdutoEstoqueException
    {
        Session session = HibernateUtil.currentSession();
        Transaction trans = null;
        try
        {
            trans = session.beginTransaction();
            this.atualizaEstoqueWithoutTransaction(itemVendido);
            trans.commit();
        }
        catch (RuntimeException re)
        {
            trans.rollback();
            log.debug("Erro ao salvar vendas");
            throw re;
        }
        catch (FaltaProdutoEstoqueException e)
        {
            trans.rollback();
            throw e;
        }
        finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Looks up the stock row for the sale's store and the sold item product, then subtracts the
     * sold quantity from it. Example: stock 5 and sold 3 stores 2, and sold 5 stores 0. Sold 7
     * gives -2, which is below zero, so the exception is thrown with requested 7 and available 5,
     * and nothing is written. itemVendido must have its venda, and the venda its loja, set.
     */
    public void atualizaEstoqueWithoutTransaction(ItemVendido itemVendido) throws FaltaProdutoEstoqueException
    {
        ItemEstoque itemEstoque = new ItemEstoqueHome().findByLojaAndItemProdutoWithoutTransaction(itemVendido.getVenda().getLoja(), itemVendido.getItemProduto());
        BigDecimal qtdeNova = itemEstoque.getQuantidade().subtract(itemVendido.getQuantidade());
        if (qtdeNova.compareTo(BigDecimal.ZERO) < 0)
        {
            // The message text joins the product description and the item size with a space.
            String desc = itemVendido.getItemProduto().getProduto().getDescricao();
            desc += " " + itemVendido.getItemProduto().getTamanho();
            BigDecimal qtde = itemVendido.getQuantidade();
            BigDecimal disp = itemEstoque.getQuantidade();
            throw new FaltaProdutoEstoqueException(itemVendido.getItemProduto().getIdItemProduto(), desc, qtde, disp);
        }
        itemEstoque.setQuantidade(qtdeNova);
        // The change is only queued in the caller's session and is written when the caller flushes
        // or commits.
        HibernateUtil.currentSession().saveOrUpdate(itemEstoque);
    }

    /**
     * Filters on the stored mes and ano columns of Venda, across every store, and loads each
     * sale's items.
     */
    public List<Venda> findByMesAndAno(Integer mes, Integer ano)
    {
        log.debug("Buscando venda por Mes(" + mes + ") e ano(" + ano + ")");

        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            crVenda.add(Restrictions.eq("mes", mes));
            crVenda.add(Restrictions.eq("ano", ano));
            List lista = crVenda.list();

            Iterator itLista = lista.iterator();

            List<Venda> resultado = new ArrayList<Venda>();

            while (itLista.hasNext())
            {
                Venda item = (Venda) itLista.next();
                Hibernate.initialize(item.getItensVenda());
                resultado.add(item);
            }

            log.debug(resultado.size() + " vendas encontradas.");

            return resultado;
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar venda por Mes(" + mes + ") e ano(" + ano + ")");

            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    public List<Venda> findByLojaAndFechamento(Loja loja, Fechamento fechamento)
    {
        // Month and year come from the closing's composite id. fechamento and its compId must be
        // non-null: they are read before the try, so a null fails before any session is opened.
        Integer mes = fechamento.getCompId().getMes();
        Integer ano = fechamento.getCompId().getAno();
        Integer numeroLoja = loja == null ? null : loja.getNumeroLoja();
        log.debug("Buscando venda por Fechamento (M\u00eas:" + mes + " - Ano:" + ano + ") e Loja (n\u00ba" + numeroLoja + ")");

        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            crVenda.add(Restrictions.eq("mes", mes));
            crVenda.add(Restrictions.eq("ano", ano));
            // A null loja returns that month's sales for every store.
            if (loja != null)
            {
                crVenda.add(Restrictions.eq("loja", loja));
            }
            List lista = crVenda.list();

            Iterator itLista = lista.iterator();

            List<Venda> resultado = new ArrayList<Venda>();

            while (itLista.hasNext())
            {
                Venda item = (Venda) itLista.next();
                Hibernate.initialize(item.getItensVenda());
                resultado.add(item);
            }

            log.debug(resultado.size() + " vendas encontradas.");

            return resultado;
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar venda por Mes(" + mes + ") e ano(" + ano + ")");

            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }



    }

    /**
     * Same query as findByLojaAndFechamento, but mes and ano are passed in directly. numeroLoja is
     * used only in the log message.
     */
    public List<Venda> findByLojaAndMesAndAno(Loja loja,
            Integer mes, Integer ano)
    {

        Integer numeroLoja = loja == null ? null : loja.getNumeroLoja();
        log.debug("Buscando venda por LojaAndMesAndAno (M\u00eas:" + mes + " - Ano:" + ano + ") e Loja (n\u00ba" + numeroLoja + ")");

        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            crVenda.add(Restrictions.eq("mes", mes));
            crVenda.add(Restrictions.eq("ano", ano));
            if (loja != null)
            {
                crVenda.add(Restrictions.eq("loja", loja));
            }
            List lista = crVenda.list();

            Iterator itLista = lista.iterator();

            List<Venda> resultado = new ArrayList<Venda>();

            while (itLista.hasNext())
            {
                Venda item = (Venda) itLista.next();
                Hibernate.initialize(item.getItensVenda());
                resultado.add(item);
            }

            log.debug(resultado.size() + " vendas encontradas.");

            return resultado;
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar venda por Mes(" + mes + ") e ano(" + ano + ")");

            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    public List<Venda> fingByLojaNotaDataVendaSaramNome(Loja loja,
            int numeroNota,
            Date dataVenda,
            Date dataVendaFull,
            String saram,
            String nomeEfetivo)
    {
        log.debug("Buscando vendas loja ("+(loja!=null?loja.getNumeroLoja():"null ")
            +"), numeroNota:("+numeroNota
            +") dataVenda:("+dataVenda
            +") Saram: ("+saram
            +") nomeEfetivo: ("+nomeEfetivo+")");

        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            // This inner join to comprador is always made, so sales with no buyer never match,
            // even when no buyer filter is given.
            Criteria crComprador = crVenda.createCriteria("comprador");

            if (loja != null)
            {
                crVenda.add(Restrictions.eq("loja", loja));
            }
            // Each filter is optional. A numeroNota of zero or less skips the note filter, and
            // otherwise numeroNota is matched against idVenda.
            if (numeroNota > 0)
            {
                crVenda.add(Restrictions.eq("idVenda", numeroNota));
            }
            if (dataVenda != null)
            {
                // dataVendaFull is the inclusive upper bound and is used only when dataVenda is
                // given.
                crVenda.add(Restrictions.between("dataVenda", dataVenda, dataVendaFull));
            }
            if (saram != null && !saram.equals(""))
            {
                crComprador.add(Restrictions.eq("saram", saram));
            }
            if (nomeEfetivo != null && !nomeEfetivo.equals(""))
            {
                // Wrapping in % matches a substring anywhere in the name, ignoring case; for
                // example "abc" becomes "%abc%" and also matches "XABCY".
                nomeEfetivo = "%"+nomeEfetivo+"%";
                crComprador.add(Restrictions.like("nome", nomeEfetivo).ignoreCase());
            }

            List lista = crVenda.list();

            Iterator itLista = lista.iterator();

            List<Venda> resultado = new ArrayList<Venda>();

            while (itLista.hasNext())
            {
                Venda item = (Venda) itLista.next();
                Hibernate.initialize(item.getItensVenda());
                resultado.add(item);
            }

            log.debug(resultado.size() + " vendas encontradas.");

            return resultado;
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar venda");
            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Deletes the given instance in a transaction of its own, rolling back and rethrowing on any
     * runtime failure.
     */
    public void delete(Venda venda)
    {
        log.debug("delete(" + venda.getIdVenda() + ");");

        Transaction transaction = null;
        try
        {
            transaction = HibernateUtil.currentSession().beginTransaction();

            HibernateUtil.currentSession().delete(venda);
            transaction.commit();
        }
        catch (RuntimeException re)
        {
            if (transaction != null)
            {
                transaction.rollback();
            }
            log.debug(
                    "Exception deleting products. Listing: "
                    + venda.getIdVenda());
            throw re;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    public List<Venda> findByData(Date dataVenda, Date fullDate)
    {
        log.debug("Buscando vendas pela data " + dataVenda);

        try
        {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            // When dataVenda is null there is no restriction at all, and every sale in the table
            // is returned with its items loaded.
            if (dataVenda != null)
            {
                crVenda.add(
                        Restrictions.between(
                        "dataVenda", dataVenda, fullDate
                        ));
            }

            List lista = crVenda.list();

            Iterator itLista = lista.iterator();

            List<Venda> resultado = new ArrayList<Venda>();

            while (itLista.hasNext())
            {
                Venda item = (Venda) itLista.next();
                Hibernate.initialize(item.getItensVenda());
                resultado.add(item);
            }

            log.debug(resultado.size() + " vendas encontradas.");

            return resultado;
        }
        catch (dextra.util.exceptions.RuntimeException ex)
        {
            log.debug("Erro ao consultar venda");
            throw ex;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Busca todas as vendas do comprador com o CPF informado nas quais a forma de pagamento é desconto
     * em folha, cujo status seja aguardando agendamento e o tipo é aluno.
     * 
     * @param cpf
     * @return
     */
    public List<Venda> buscaVendasParaOAlunoComoAgendamento(String cpf) {

        try {
            // The comprador join matches the buyer by CPF. Payment form, sale type and status are
            // fixed filters that are always applied together.
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);

            Criteria crComprador = crVenda.createCriteria("comprador");
            crComprador.add(Restrictions.eq("cpf", cpf));
            crVenda.add(Restrictions.eq("formaPagamento", FormaPagamento.DESCONTO_EM_FOLHA.getCodigoNoBanco()));
            crVenda.add(Restrictions.eq("tipoVenda", TipoVenda.ALUNO.getNumeroRepresentante()));
            // Status is stored as the enum constant's toString text, not as a number.
            crVenda.add(Restrictions.eq("statusVenda", StatusVenda.AGUARDANDO_AGENDAMENTO.toString()));

            return crVenda.list();
        } catch (dextra.util.exceptions.RuntimeException ex) {
            log.error("Erro ao salvar buscar venda do aluno" + ex.getMessage());
            throw ex;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Busca as vendas que são descontoFolha, com agendamento para o dia especificado
     * e com status efetuada.
     * @param data
     * @return
     */
    public List<Venda> buscaVendasDescontosFolhaNaData(Date data) {

        try {
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            crVenda.add(Restrictions.eq("formaPagamento", FormaPagamento.DESCONTO_EM_FOLHA.getCodigoNoBanco()));
            crVenda.add(Restrictions.eq("statusVenda", StatusVenda.EFETUADA.toString()));

            // Joins the payroll scheduling association, so only sales that have a scheduling whose
            // dataAgendamento equals the given Date are returned.
            Criteria crAgendamento = crVenda.createCriteria("agendamentoAerConsig");
            crAgendamento.add(Restrictions.eq("dataAgendamento", data));

            return crVenda.list();
        } catch (dextra.util.exceptions.RuntimeException ex) {
            log.error("Erro ao salvar venda do aluno" + ex.getMessage());
            throw ex;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * Busca vendas realizadas com base em algum filtro criado pela classe FiltroVendas.
     * 
     * @param filtro
     * @return
     */
    public List<? extends Venda> findByFiltros(FiltroVendas filtro) {

        try {
            // Every filter from FiltroVendas is optional and is applied only when isPreenchido
            // accepts it. Buyer fields go on the comprador join, which is always an inner join.
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);

            Criteria crComprador = crVenda.createCriteria("comprador");

            String cpf = filtro.getCpf();
            if (this.isPreenchido(cpf)) {
                crComprador.add(Restrictions.eq("cpf", cpf));
            }

            String saram = filtro.getSaram();
            if (this.isPreenchido(saram)) {
                crComprador.add(Restrictions.eq("saram", saram));
            }

            Posto posto = filtro.getPosto();
            if (this.isPreenchido(posto)) {
                crComprador.add(Restrictions.eq("posto", posto));
            }

            Loja loja = filtro.getLoja();
            if (this.isPreenchido(loja)) {
                crVenda.add(Restrictions.eq("loja", loja));
            }

            String om = filtro.getOrganizacaoMilitar();
            if (this.isPreenchido(om)) {
                crComprador.add(Restrictions.eq("codigoOrganizacaoMilitar", om));
            }

            Date dataInicial = filtro.getDataInicial();
            Date dataFinal = filtro.getDataFinal();

            // Both dates give an inclusive range. Only the start gives "on or after", and only the
            // end gives "on or before". With neither, no date filter is applied.
            if (this.isPreenchido(dataInicial) && this.isPreenchido(dataFinal)) {
                crVenda.add(Restrictions.between("dataVenda", dataInicial, dataFinal));
            } else if (this.isPreenchido(dataInicial)) {
                crVenda.add(Restrictions.ge("dataVenda", dataInicial));
            } else if (this.isPreenchido(dataFinal)) {
                crVenda.add(Restrictions.le("dataVenda", dataFinal));
            }

            StatusVenda status = filtro.getStatus();
            if (this.isPreenchido(status)) {
                crVenda.add(Restrictions.eq("statusVenda", status.toString()));
            }

            TipoVenda tipoVenda = filtro.getTipoVenda();
            if (this.isPreenchido(tipoVenda)) {
                crVenda.add(Restrictions.eq("tipoVenda", tipoVenda.getNumeroRepresentante()));
            }

            FormaPagamento formaPagamento = filtro.getFormaPagamento();
            if (this.isPreenchido(formaPagamento)) {
                crVenda.add(Restrictions.eq("formaPagamento", formaPagamento.getCodigoNoBanco()));
            }

            Integer numeroNota = filtro.getNumeroNota();
            // Any non-null Integer counts as filled here, so a numeroNota of 0 filters on idVenda
            // 0 rather than being skipped.
            if (this.isPreenchido(numeroNota)) {
                crVenda.add(Restrictions.eq("idVenda", numeroNota));
            }

            String nomeComprador = filtro.getNomeComprador();
            if (this.isPreenchido(nomeComprador)) {
                // Same case-insensitive substring match as in fingByLojaNotaDataVendaSaramNome.
                crComprador.add(Restrictions.like("nome", "%" + nomeComprador + "%").ignoreCase());
            }

            return crVenda.list();
        } catch (dextra.util.exceptions.RuntimeException ex) {
            throw ex;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * A String counts as filled only if something is left after trimming, though callers then use
     * the untrimmed value in the restriction. Any other non-null object always counts as filled,
     * so zero numbers and enum values count too.
     */
    private boolean isPreenchido(Object campo) {

        if (campo == null) {
            return false;
        } else if (campo instanceof String) {
            return !((String) campo).trim().isEmpty();
        } else {
            return true;
        }
    }

    /**
     * Busca as vendas do tipo OM (Empenho) cujo status está pendente de associação
     * de mensagem SIAFI ou de confirmação de transferência de crédito.
     * @return
     */
    public List<VendaEmpenho> buscarVendasPendenteOrganizacaoMilitar(Loja loja) {
        try {
            // A null loja searches every store. Payment form EMPENHO and sale type OM are always
            // required.
            Criteria crVenda = HibernateUtil.currentSession().createCriteria(Venda.class);
            if (loja != null) {
                crVenda.add(Restrictions.eq("loja", loja));
            }
            crVenda.add(Restrictions.eq("formaPagamento", FormaPagamento.EMPENHO.getCodigoNoBanco()));

            crVenda.add(Restrictions.eq("tipoVenda", TipoVenda.OM.getNumeroRepresentante()));

            SimpleExpression whereStatusPendenteMensagem = Restrictions.eq("statusVenda", StatusVenda.PENDENTE_ASSOCIACAO_MENSAGEM_SIAFI.toString());
            SimpleExpression whereStatusPendenteConfirmacao = Restrictions.eq("statusVenda", StatusVenda.PENDENTE_CONFIRMACAO_TRANSFERECIA_CREDITO.toString());
            // The two pending statuses are joined with OR, so a sale in either state matches.
            crVenda.add(Restrictions.or(whereStatusPendenteMensagem, whereStatusPendenteConfirmacao));

            return crVenda.list();
        } catch (dextra.util.exceptions.RuntimeException ex) {
            throw ex;
        } finally {
            HibernateUtil.closeSession();
        }
    }
}
