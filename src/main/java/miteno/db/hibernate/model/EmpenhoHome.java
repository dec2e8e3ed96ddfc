/*
 * Reads and writes Empenho records through Hibernate. Query methods build Criteria filters from
 * optional arguments and return lists or single entities. Write methods wrap session calls and
 * rethrow any RuntimeException after logging it. saveOrUpdate, finalizar and estornar first read
 * the stored record through findById and then change it in their own transaction. Most methods
 * close the session in a finally block, but getValorTotalEstornado and
 * findByNumeroEmpenhoWithoutCloseSession leave it open. Status 1 means finalized and status 0
 * means open, and a record with a non-null parent "empenho" is an estorno; the query methods use
 * status 2 to ask for estornos.
 */
package miteno.db.hibernate.model;

import base.model.dao.DataNotFoundException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import miteno.db.hibernate.bean.Empenho;
import miteno.db.hibernate.bean.EmpenhoProduto;
import miteno.db.hibernate.bean.FechamentoCentral;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.implementation.FechamentoCentralHome;
import miteno.sisubweb.exceptions.EmpenhoAbertoException;
import miteno.sisubweb.exceptions.EmpenhoFinalizadoException;
import miteno.util.Utilities;

public class EmpenhoHome {

  /**
   * Util para logging
   */
  private static final Log log = LogFactory.getLog(EmpenhoHome.class);
  /**
   * Read once when the class loads, so a log level changed at run time is not seen by the methods
   * that test this flag instead of calling log.isDebugEnabled().
   */
  private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

  /**
   * Every argument is optional: a null argument, or a non-positive number where the code checks
   * for one, adds no restriction. The returned list holds every Empenho that matches all the
   * filters that were given.
   */
  public List findByCriteria(Date dataInicial, Date dataFinal, Integer tipo, String numEmp, Integer modalidade, Integer fornecedor, Integer status,
          Boolean isEstorno) {
    log.debug("Consulta de criterio.");
    Criteria crEmpenho;
    Criteria crFornecedor;
    try {
      crEmpenho = HibernateUtil.currentSession().createCriteria(Empenho.class);
      // Creating the fornecedor sub-criteria makes Hibernate inner-join the supplier even when no
      // supplier filter is added, so an Empenho without a fornecedor never appears in the result.
      crFornecedor = crEmpenho.createCriteria("fornecedor");

      // If only one end of the range is given, the other is filled in before use. For example,
      // with only dataFinal given, the range runs from the epoch, new Date(0), up to dataFinal.
      if (dataInicial != null || dataFinal != null) {
        if (dataInicial == null) {
          // data menor possivel
          dataInicial = new Date(0);
        }
        if (dataFinal == null) {
          // data atual
          dataFinal = new Date();
        }

        dataFinal = Utilities.getFullDate(dataFinal);
        crEmpenho.add(Restrictions.between("dataEmissao", dataInicial, dataFinal));
      }

      if (tipo != null && tipo > 0) {
        crEmpenho.add(Restrictions.eq("tipoEmpenho.idTipoEmpenho", tipo));
      }
      if (numEmp != null && !"".equals(numEmp)) {
        crEmpenho.add(Restrictions.eq("numeroEmpenho", numEmp));
      }
      if (modalidade != null && modalidade > 0) {
        crEmpenho.add(Restrictions.eq("modalidadeLicitacao.idModalidadeLicitacao", modalidade));
      }

      // Unlike tipo and modalidade, any non-null status is used as given, including 0 and negative
      // values.
      if (status != null) {
        crEmpenho.add(Restrictions.eq("status", status.intValue()));
      }

      if (fornecedor != null && fornecedor > 0) {
        crFornecedor.add(Restrictions.eq("idFornecedor", fornecedor));
      }

      // true keeps only estornos, which are records with a parent empenho. false keeps only
      // original empenhos. null applies neither filter.
      if (isEstorno != null) {
        if (isEstorno.booleanValue()) {
          crEmpenho.add(Restrictions.isNotNull("empenho"));
        } else {
          crEmpenho.add(Restrictions.isNull("empenho"));
        }
      }

      return crEmpenho.list();
    } catch (RuntimeException re) {
      log.debug("Erro ao consultar empenhos");
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public void persist(Empenho transientInstance) {
    log.debug("persisting Empenho instance");
    try {
      HibernateUtil.currentSession().persist(transientInstance);
      log.debug("persist successful");
    } catch (RuntimeException re) {
      log.error("persist failed", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * findById runs first and closes its own session before the transaction begins here. The stored
   * item list comes from that earlier read, which is why findById initializes the collection
   * before returning.
   */
  public void saveOrUpdate(Empenho instance) {
    log.debug("Salvando empenho");

    //Remover itens do empenho.
    Empenho empenhoBD = this.findById(instance.getNumeroEmpenho());
    Transaction trans = null;
    try {
      trans = HibernateUtil.currentSession().beginTransaction();
      if (empenhoBD != null && empenhoBD.getEmpenhoProdutos() != null) {
        Iterator itens = empenhoBD.getEmpenhoProdutos().iterator();
        // The items are copied into a separate set, so the deletes are not issued while the loop
        // is walking the entity's own collection.
        Set paraRemover = new HashSet();
        while (itens.hasNext()) {
          paraRemover.add(itens.next());
        }

        Iterator itensRemover = paraRemover.iterator();
        while (itensRemover.hasNext()) {
          HibernateUtil.currentSession().delete(itensRemover.next());
        }
      }
      // The flush sends the item deletes to the database before the incoming instance is saved, so
      // the old items are gone when the new ones are written.
      HibernateUtil.currentSession().flush();
      HibernateUtil.currentSession().saveOrUpdate(instance);
      trans.commit();
      log.debug("Sucesso ao salvar.");
    } catch (RuntimeException re) {
      if (trans != null) {
        trans.rollback();
      }
      log.error("Erro ao salvar.", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public void attachClean(Empenho instance) {
    log.debug("attaching clean Empenho instance");
    try {
      // LockMode.NONE reattaches the detached instance to the session without checking its version
      // or locking its row.
      HibernateUtil.currentSession().lock(instance, LockMode.NONE);
      log.debug("attach successful");
    } catch (RuntimeException re) {
      log.error("attach failed", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public void delete(Empenho persistentInstance) {
    log.debug("deleting Empenho instance");
    try {
      HibernateUtil.currentSession().delete(persistentInstance);
      log.debug("delete successful");
    } catch (RuntimeException re) {
      log.error("delete failed", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public Empenho merge(Empenho detachedInstance) {
    Empenho result;
    log.debug("merging Empenho instance");
    try {
      result = (Empenho) HibernateUtil.currentSession().merge(detachedInstance);
      log.debug("merge successful");
      return result;
    } catch (RuntimeException re) {
      log.error("merge failed", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Looks the record up by primary key with get. The call returns null rather than throwing when
   * nothing matches.
   */
  public Empenho findById(String id) {
    log.debug("Consultando Empenho pelo seu numero: " + id);
    try {
      try {
        Empenho instance = (Empenho) HibernateUtil.currentSession().get(miteno.db.hibernate.bean.Empenho.class, id);

        if (instance == null) {
          log.debug("Nenhum empenho encontrado");
        } else {
          log.debug("Empenho encontrado.");
          // The lazy item collection and parent are loaded while the session is still open.
          // Callers such as saveOrUpdate, finalizar and estornar read them after closeSession has
          // run.
          Hibernate.initialize(instance.getEmpenhoProdutos());
          Hibernate.initialize(instance.getEmpenho());
        }

        return instance;
      } catch (RuntimeException re) {
        log.error("Erro ao consultar empenho pelo seu numero.", re);
        throw re;
      }
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * A record that is missing or finalized is not deleted. The stored status decides which case
   * applies.
   */
  public void deleteIfOpened(String id) throws EmpenhoFinalizadoException {
    log.debug("Consultando Empenho pelo seu numero: " + id);
    Transaction trans = null;
    try {
      trans = HibernateUtil.currentSession().beginTransaction();
      // LockMode.UPGRADE locks the row for the rest of the transaction, so no other session can
      // change the status between this check and the delete.
      Empenho instance = (Empenho) HibernateUtil.currentSession().get(miteno.db.hibernate.bean.Empenho.class, id, LockMode.UPGRADE);

      if (instance == null) {
        log.debug("Nenhum empenho encontrado");
        // A missing record is reported as a plain RuntimeException. The catch below rolls the
        // transaction back and rethrows it.
        throw new RuntimeException();

      } else {
        log.debug("Empenho encontrado.");

        //Se o status for 1, o empenho esta finalizado e nao pode ser excluido.
        if (instance.getStatus() == 1) {
          throw new EmpenhoFinalizadoException("O empenho ja foi finalizado " + "e, portanto, nao pode ser excluído.");
        } else {
          HibernateUtil.currentSession().delete(instance);
          trans.commit();
        }
      }
    } catch (RuntimeException re) {
      if (trans != null) {
        trans.rollback();
      }
      log.error("Erro ao consultar empenho pelo seu numero.", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public List findByExample(Empenho instance) {
    log.debug("finding Empenho instance by example");
    try {
      // Example.create matches on the example's non-null simple properties, not on its
      // associations or identifier.
      List results = HibernateUtil.currentSession().createCriteria(miteno.db.hibernate.bean.Empenho.class).add(Example.create(instance)).list();
      log.debug("find by example successful, result size: " + results.size());
      return results;
    } catch (RuntimeException re) {
      log.error("find by example failed", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Every field of vo that is filled in narrows the search. Results are sorted by numeroEmpenho in
   * ascending order.
   */
  public List findByEmpenho(miteno.db.service.bean.Empenho vo) {

    // The debug block reads the supplier name, type id and modality id of vo, so these nested
    // objects are expected to be present whenever debug logging is on.
    if (log.isDebugEnabled()) {
      log.debug("Consultando empenhos por");
      log.debug("Numero de empenho: " + vo.getNumeroEmpenho());
      log.debug("Data de emissao: " + vo.getDataEmissao());
      log.debug("Nome do fornecedor: " + vo.getFornecedor().getNome());
      log.debug("Tipo de empenho: " + vo.getTipoEmpenho().getIdTipoEmpenho());
      log.debug("Modalidade de licitacao: " + vo.getModalidadeLicitacao().getIdModalidadeLicitacao());
      log.debug("Status: " + vo.getStatus());
    }
    try {
      Criteria criterio = HibernateUtil.currentSession().createCriteria(miteno.db.hibernate.bean.Empenho.class);

      // informando o numero do empenho
      if (vo.getNumeroEmpenho() != null && !vo.getNumeroEmpenho().equals("")) {
        criterio.add(Restrictions.eq("numeroEmpenho", vo.getNumeroEmpenho()));
      }

      // informando a data de emissao
      if (vo.getDataEmissao() != null) {
        criterio.add(Restrictions.eq("dataEmissao", vo.getDataEmissao()));
      }

      // informando o fornecedor
      if (vo.getFornecedor() != null && vo.getFornecedor().getNome() != null && !vo.getFornecedor().getNome().equals("")) {
        Criteria criterioFornecedor = criterio.createCriteria("fornecedor");
        // The name is used as the like pattern exactly as given, so any wildcards must already be
        // in the string. With ignoreCase the match does not depend on letter case.
        criterioFornecedor.add(Restrictions.like("nome", vo.getFornecedor().getNome()).ignoreCase());
      }

      // informando o tipo de empenho
      if (vo.getTipoEmpenho() != null && vo.getTipoEmpenho().getIdTipoEmpenho() != null) {
        Criteria criterioTipoEmpenho = criterio.createCriteria("tipoEmpenho");
        criterioTipoEmpenho.add(Restrictions.eq("idTipoEmpenho", vo.getTipoEmpenho().getIdTipoEmpenho()));
      }

      // informando a modalidade de licitacao
      if (vo.getModalidadeLicitacao() != null && vo.getModalidadeLicitacao().getIdModalidadeLicitacao() != null) {
        Criteria criterioModalidade = criterio.createCriteria("modalidadeLicitacao");
        criterioModalidade.add(Restrictions.eq("idModalidadeLicitacao", vo.getModalidadeLicitacao().getIdModalidadeLicitacao()));
      }

      // informando o status
      if (vo.getStatus() > -1) {
        if (vo.getStatus() == 2) {
          criterio.add(Restrictions.isNotNull("empenho"));
        } else {
          criterio.add(Restrictions.eq("status", vo.getStatus()));
        }
      }

      // ordenando dos resultados
      criterio.addOrder(Order.asc("numeroEmpenho"));

      List results = criterio.list();
      return results;

    } catch (RuntimeException re) {
      log.error("Erro na consulta de empenhos", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * The text filters are skipped when the argument is null or empty. Each id filter is skipped
   * only when the argument is null, except idProduto, which must also be positive.
   */
  public List findAll(String numeroEmpenho, Date dataInicio, Date dataFim, String fornecedor, Integer idTipoEmpenho, Integer idModalidadeLicitacao,
          Integer status, Integer idProduto) {

    if (log.isDebugEnabled()) {
      log.debug("Consultando empenhos por");
      log.debug("Numero de empenho: " + numeroEmpenho);
      log.debug("Data inicial: " + dataInicio);
      log.debug("Data final: " + dataFim);
      log.debug("Fornecedor: " + fornecedor);
      log.debug("Tipo de empenho: " + idTipoEmpenho);
      log.debug("Modalidade de licitacao: " + idModalidadeLicitacao);
      log.debug("Status: " + status);
      log.debug("Produto: " + idProduto);
    }
    try {
      Criteria criterio = HibernateUtil.currentSession().createCriteria(miteno.db.hibernate.bean.Empenho.class);

      // informando o numero do empenho
      if (numeroEmpenho != null && !numeroEmpenho.equals("")) {
        criterio.add(Restrictions.eq("numeroEmpenho", numeroEmpenho));
      }

      // informando o fornecedor
      if (fornecedor != null && !fornecedor.equals("")) {
        Criteria fornecedorCriteria = criterio.createCriteria("fornecedor");
        // ilike compares without regard to case. As with like, the supplier name is the whole
        // pattern, so it needs its own % characters for a partial match.
        fornecedorCriteria.add(Restrictions.ilike("nome", fornecedor));
      }

      // informando o intervalo de data
      if (dataInicio != null && dataFim != null) {
        criterio.add(Restrictions.between("dataEmissao", dataInicio, dataFim));
      } else if (dataInicio != null) {
        criterio.add(Restrictions.ge("dataEmissao", dataInicio));
      } else if (dataFim != null) {
        criterio.add(Restrictions.le("dataEmissao", dataFim));
      }
      
      if (idProduto != null && idProduto > 0) {
        // The filter walks from the Empenho to its items and then to each item's product, so it
        // keeps records that have at least one item for idProduto.
        Criteria empenhoProdutoCriteria = criterio.createCriteria("empenhoProdutos");
        Criteria produtoCriteria  = empenhoProdutoCriteria.createCriteria("produto");
        produtoCriteria.add(Restrictions.eq("idProduto", idProduto));
      }

      // informando o tipo de empenho
      if (idTipoEmpenho != null) {
        Criteria criterioTipoEmpenho = criterio.createCriteria("tipoEmpenho");
        criterioTipoEmpenho.add(Restrictions.eq("idTipoEmpenho", idTipoEmpenho));
      }

      // informando a modalidade de licitacao
      if (idModalidadeLicitacao != null) {
        Criteria criterioModalidade = criterio.createCriteria("modalidadeLicitacao");
        criterioModalidade.add(Restrictions.eq("idModalidadeLicitacao", idModalidadeLicitacao));
      }

      // informando o status
      if (status != null) {

        //Se o status for 2, significa que a intencao e buscar todos
        //os estornos. Isso eh, empenhos cujo atributo empenho (pai) eh NOT NULL
        if (status == 2) {
          criterio.add(Restrictions.isNotNull("empenho"));
        } else {

          //Se o status for 1 (Finalizado), os estornos ficam de fora.
          if (status == 1) {
            criterio.add(Restrictions.isNull("empenho"));
          }

          // For status 0 only the status column is compared, so open estornos are included. For
          // status 1 they are left out by the isNull restriction above.
          criterio.add(Restrictions.eq("status", status));
        }
      }

      // ordenando dos resultados
      criterio.addOrder(Order.asc("numeroEmpenho"));

      List results = criterio.list();
      return results;

    } catch (RuntimeException re) {
      log.error("Erro na consulta de empenhos", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * When mesCorrente is true, the search is limited to the month and year of the latest
   * FechamentoCentral record. A DataNotFoundException is thrown when no such record exists.
   */
  public List<Empenho> findAll(boolean mesCorrente, int status, boolean buscaEmpenhosEstorno) throws DataNotFoundException {

    try {
      Criteria criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);

      // Filtro do mes do fechamento
      if (mesCorrente) {
        FechamentoCentralHome fechamentoHome = new FechamentoCentralHome();
        FechamentoCentral fechamento = fechamentoHome.findUltimoFechamentoCentral();

        if (fechamento == null) {
          // Nao ha registros do fechamento
          throw new DataNotFoundException();
        }

        int mesFechamento = fechamento.getMes();
        int anoFechamento = fechamento.getAno();

        // The criteria is built again from currentSession after the closing lookup, and the month
        // and year filters are added to this new criteria.
        criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);
        criteria.add(Restrictions.eq("mesFechamento", mesFechamento));
        criteria.add(Restrictions.eq("anoFechamento", anoFechamento));
      }

      criteria.add(Restrictions.eq("status", status));

      // Sem estornos, apenas empenhos sem empenho pai
      if (!buscaEmpenhosEstorno) {
        // With buscaEmpenhosEstorno set to false, only records without a parent are returned. With
        // true, estornos and originals with the given status are both returned.
        criteria.add(Restrictions.isNull("empenho"));
      }

      List<Empenho> results = criteria.list();
      log.debug("A busca por empenhos retornou: " + results.size());
      return results;

    } catch (RuntimeException re) {
      log.error("A busca por empenhos falhou", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Queries by the numeroEmpenho property instead of the primary key. uniqueResult throws if more
   * than one row matches.
   */
  public Empenho findByNumero(String numeroEmpenho) {
    try {
      Criteria criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);

      criteria.add(Restrictions.eq("numeroEmpenho", numeroEmpenho));
      Empenho empenho = (Empenho) criteria.uniqueResult();

      if (empenho != null) {
        // The items and parent are loaded before the session closes, so getSaldoTotalEmpenho and
        // getSaldoTotalLiquidarEmpenho can walk the items of the returned object.
        Hibernate.initialize(empenho.getEmpenhoProdutos());
        Hibernate.initialize(empenho.getEmpenho());
      }

      log.debug("A busca por empenho utilizando o número de empenho " + numeroEmpenho + " foi realizada com sucesso.");
      return empenho;

    } catch (RuntimeException re) {
      log.error("A busca por empenho utilizando o número de empenho " + numeroEmpenho + " falhou.", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * A stored empenho with status 1 is already finalized and is rejected. Otherwise the stored
   * items are deleted and the instance is saved in one transaction.
   */
  public void finalizar(Empenho instance) throws EmpenhoFinalizadoException {
    log.debug("Finalizando empenho");

    //Recuperar empenho atual
    Empenho empenhoBD = this.findById(instance.getNumeroEmpenho());

    // An Empenho that is not stored yet has no status to check, so it goes straight to the save
    // path below.
    if (empenhoBD != null && empenhoBD.getStatus() == 1) {
      throw new EmpenhoFinalizadoException("O empenho ja foi finalizado " + "e, portanto, nao pode ser finalizado novamente.");

    } else {

      //Remover itens do empenho.
      Transaction trans = null;
      try {
        trans = HibernateUtil.currentSession().beginTransaction();
        // This is the same replace-items sequence as saveOrUpdate. The old items are deleted and
        // flushed, then the instance is saved, and all of it commits or rolls back together.
        if (empenhoBD != null && empenhoBD.getEmpenhoProdutos() != null) {
          Iterator itens = empenhoBD.getEmpenhoProdutos().iterator();
          Set paraRemover = new HashSet();
          while (itens.hasNext()) {
            paraRemover.add(itens.next());
          }

          Iterator itensRemover = paraRemover.iterator();
          while (itensRemover.hasNext()) {
            HibernateUtil.currentSession().delete(itensRemover.next());
          }
        }
        HibernateUtil.currentSession().flush();

        //Finalizar o novo empenho
        HibernateUtil.currentSession().saveOrUpdate(instance);
        trans.commit();
        log.debug("Sucesso ao finalizar.");
      } catch (RuntimeException re) {
        if (trans != null) {
          trans.rollback();
        }
        log.error("Erro ao finalizar.", re);
        throw re;
      } finally {
        HibernateUtil.closeSession();
      }
    }

  }

  /**
   * An estorno is accepted only when its parent, read back from the database, is not open. Then
   * the estorno and the updated parent are saved in one transaction, so neither change is stored
   * without the other.
   */
  public void estornar(Empenho instance, Empenho empenhoPai) throws EmpenhoAbertoException {
    log.debug("Estornando empenho");

    //Recuperar empenho pai.
    Empenho empenhoBD = this.findById(instance.getEmpenho().getNumeroEmpenho());

    if (empenhoBD.getStatus() == 0) {
      throw new EmpenhoAbertoException("O empenho esta aberto " + "e, portanto, nao pode ser estornado.");
    } else {
      Transaction trans = null;
      try {
        trans = HibernateUtil.currentSession().beginTransaction();
        HibernateUtil.currentSession().saveOrUpdate(instance);
        HibernateUtil.currentSession().saveOrUpdate(empenhoPai);
        trans.commit();
        log.debug("Sucesso ao estornar empenho.");
      } catch (RuntimeException re) {
        if (trans != null) {
          trans.rollback();
        }
        log.error("Erro ao estornar empenho.", re);
        throw re;
      } finally {
        HibernateUtil.closeSession();
      }
    }
  }

  /**
   * Adds up valorEmpenho over every record whose parent has the given number. For example,
   * estornos of 100.00 and 50.50 give 150.50, and no estornos gives 0. This method does not close
   * the session.
   */
  public BigDecimal getValorTotalEstornado(String numeroEmpenho) {
    BigDecimal totalEstornado = new BigDecimal(0);
    Criteria criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);
    // The join to the parent limits the result to estornos of numeroEmpenho. The parent record
    // itself is never counted.
    criteria.createCriteria("empenho").add(Restrictions.eq("numeroEmpenho", numeroEmpenho));
    List empenhosEstorno = criteria.list();
    Iterator i = empenhosEstorno.iterator();
    while (i.hasNext()) {
      Empenho empenhoEstorno = (Empenho) i.next();
      totalEstornado = totalEstornado.add(empenhoEstorno.getValorEmpenho());
    }
    return totalEstornado;
  }

  /**
   * Sums the remaining quantity qtdeSaldo of each item, not a money value. For example, items with
   * balances 3 and 2 give 5. An unknown number gives 0.
   */
  public BigDecimal getSaldoTotalEmpenho(String numeroEmpenho) {
    BigDecimal saldo = new BigDecimal(0);
    Empenho bean = this.findByNumero(numeroEmpenho);
    if (bean != null) {
      Iterator i = bean.getEmpenhoProdutos().iterator();
      while (i.hasNext()) {
        EmpenhoProduto empenhoEstorno = (EmpenhoProduto) i.next();
        saldo = saldo.add(empenhoEstorno.getQtdeSaldo());
      }
    }
    return saldo;
  }

  /**
   * Returns every finalized record, original empenhos and estornos alike, closed in the given year
   * and month. The two methods below split this same set by whether a parent is present.
   */
  public List findByDataFechamento(int ano, int mes) {
    try {
      Criteria criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);
      criteria.add(Restrictions.eq("anoFechamento", ano));
      criteria.add(Restrictions.eq("mesFechamento", mes));
      criteria.add(Restrictions.eq("status", 1));

      List results = criteria.list();
      log.debug("A busca por empenhos/estornos retornou: " + results.size());
      return results;

    } catch (RuntimeException re) {
      log.error("A busca por empenho/estorno utilizando o ano " + ano + " e mes " + mes + " falhou.", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public List findEstornosByDataFechamento(int ano, int mes) {
    try {
      Criteria criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);
      criteria.add(Restrictions.eq("anoFechamento", ano));
      criteria.add(Restrictions.eq("mesFechamento", mes));
      criteria.add(Restrictions.eq("status", 1));
      criteria.add(Restrictions.isNotNull("empenho"));

      List results = criteria.list();
      log.debug("A busca por estornos de empenhos retornou: " + results.size());
      return results;

    } catch (RuntimeException re) {
      log.error("A busca por estornos de empenho utilizando o ano " + ano + " e mes " + mes + " falhou.", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  public List findEmpenhosByDataFechamento(int ano, int mes) {
    try {
      Criteria criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);
      criteria.add(Restrictions.eq("anoFechamento", ano));
      criteria.add(Restrictions.eq("mesFechamento", mes));
      criteria.add(Restrictions.eq("status", 1));
      criteria.add(Restrictions.isNull("empenho"));

      List results = criteria.list();
      log.debug("A busca por empenhos retornou: " + results.size());
      return results;

    } catch (RuntimeException re) {
      log.error("A busca por empenho utilizando o ano " + ano + " e mes " + mes + " falhou.", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Returns original empenhos, those without a parent, that still have at least one item whose
   * qtdeSaldo is not zero. Results are sorted by number.
   */
  public List findEmpenhosLiquidar() {
    try {
      Criteria criteria = HibernateUtil.currentSession().createCriteria(Empenho.class);

      criteria.add(Restrictions.isNull("empenho"));

      Criteria criterioItens = criteria.createCriteria("empenhoProdutos");
      // The join through the item collection keeps an Empenho when any one of its items has a
      // balance. Items that are fully used up do not remove it from the result.
      criterioItens.add(Restrictions.ne("qtdeSaldo", new BigDecimal(0)));

      // ordenando dos resultados
      criteria.addOrder(Order.asc("numeroEmpenho"));

      List results = criteria.list();
      log.debug("A busca por empenhos retornou: " + results.size());
      return results;

    } catch (RuntimeException re) {
      log.error("A busca por empenhos falhou", re);
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * The number is matched against the entity identifier with idEq. If neither filter applies and
   * more than one row exists, uniqueResult throws. If nothing matches, null is returned.
   */
  public Empenho findByIdAndIdFornecedor(String numEmpenho, Integer idFornecedor) {
    Criteria crEmpenho;
    Criteria crFornecedor;
    try {
      crEmpenho = HibernateUtil.currentSession().createCriteria(Empenho.class);
      // As in findByCriteria, the supplier join is always inner, so a record without a fornecedor
      // is never returned even when no idFornecedor is given.
      crFornecedor = crEmpenho.createCriteria("fornecedor");

      if (numEmpenho != null && !"".equals(numEmpenho)) {
        crEmpenho.add(Restrictions.idEq(numEmpenho));
      }

      if (idFornecedor != null && idFornecedor > 0) {
        crFornecedor.add(Restrictions.eq("idFornecedor", idFornecedor));
      }

      return (Empenho) crEmpenho.uniqueResult();
    } catch (RuntimeException re) {
      log.debug("Erro ao consultar a Emprestimo");
      throw re;
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Pesquisa o empenho pelo seu numero.
   * 
   * @param numEmp Numero do empenho.
   * 
   * @return Objeto <code>Empenho</code> encontrado.
   */
  public Empenho findByNumeroEmpenho(String numEmp) {
    try {
      // Delegates to the variant below and adds only the session close. The query runs the same
      // way in both.
      return findByNumeroEmpenhoWithoutCloseSession(numEmp);
    } finally {
      HibernateUtil.closeSession();
    }
  }

  /**
   * Consulta pelo numero de empenho, sem fechar a sessao.
   * 
   * @param numEmp
   *          Numero de empenho.
   * 
   * @return Objeto <tt>Empenho</tt> devidamente preenchido. Null caso o numero de empenho seja nulo ou vazio.
   */
  public Empenho findByNumeroEmpenhoWithoutCloseSession(String numEmp) {
    // The session stays open after this method returns, so the returned entity stays attached and
    // the caller is responsible for calling HibernateUtil.closeSession.
    if (DEBUG_ENABLED) {
      log.debug("Consulta pelo número de empenho." + numEmp);
    }
    Session session = HibernateUtil.currentSession();
    Criteria crEmpenho = session.createCriteria(miteno.db.hibernate.bean.Empenho.class);
    try {
      // A null or empty number returns null without running the query, even though the criteria
      // has already been created.
      if (numEmp == null || "".equals(numEmp)) {
        return null;
      }
      crEmpenho.add(Restrictions.eq("numeroEmpenho", numEmp));
      return (Empenho) crEmpenho.uniqueResult();
    } catch (RuntimeException re) {
      if (DEBUG_ENABLED)
        log.debug("Erro ao consultar empenhos");
      throw re;
    }
  }

  /**
   * Values the remaining balance in money by multiplying each item's qtdeSaldo by its valor and
   * adding the results. For example, 3 × 10.00 plus 2 × 5.50 gives 41.00. An unknown number gives
   * 0.
   */
  public BigDecimal getSaldoTotalLiquidarEmpenho(String numeroEmpenho) {
    BigDecimal saldo = new BigDecimal(0);
    Empenho bean = this.findByNumero(numeroEmpenho);
    if (bean != null) {
      Iterator i = bean.getEmpenhoProdutos().iterator();
      while (i.hasNext()) {
        EmpenhoProduto empenhoEstorno = (EmpenhoProduto) i.next();

        BigDecimal valorSaldoItem = empenhoEstorno.getQtdeSaldo().multiply(empenhoEstorno.getValor());
        saldo = saldo.add(valorSaldoItem);
      }
    }
    return saldo;
  }
}
