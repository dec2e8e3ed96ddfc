/*
 * Hibernate data access for Gmp records: filtered queries, saving with reconciliation of items,
 * deletion, and reserving central stock for a Gmp's items. Most methods run on HibernateUtil's
 * current session and close it in finally. saveOrUpdate and delete wrap their writes in one
 * transaction. finalizaGMP opens a separate session and passes it to
 * LocalizacaoItemSaidaHome.gerarLocalizacoesItemSaida for each lot it draws from.
 */
package miteno.db.hibernate.model;

import java.io.Serializable;
import java.math.BigDecimal;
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

import miteno.db.hibernate.bean.Fornecedor;
import miteno.db.hibernate.bean.Gmp;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemGmp;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.util.Utilities;

public class GMPHome implements Serializable {

	private static final long serialVersionUID = -9164584969939398332L;

	private static final Log log = LogFactory.getLog(GMPHome.class);

	/** If debug logging is enabled. */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	/**
	 * Builds one Criteria query from the filters that are set. A null filter adds no restriction,
	 * and neither does a non-positive estado, idFornecedor or mes. ano is applied whenever it is
	 * non-null, even when it is 0. Calling with every filter empty returns all Gmps.
	 */
	public List<Gmp> findGMPs(Date dataInicial, Date dataFinal, int estado, Integer idFornecedor, Integer mes, Integer ano) {
		if (DEBUG_ENABLED) {
			log.debug("Consulta de GMPs.");
		}
		try {
			Criteria crGMP = HibernateUtil.currentSession().createCriteria(Gmp.class);

			Date dataInicialFull = null;
			Date dataFinalFull = null;

			// A range on dataEmissao is added if either end is given. A missing start becomes the
			// epoch (new Date(0)) and a missing end becomes the current moment, so passing only
			// dataInicial selects from that date up to now.
			if ((dataInicial != null) || (dataFinal != null)) {
				if (dataInicial == null) {
					dataInicialFull = new Date(0);
				} else {
					dataInicialFull = dataInicial;
				}
				if (dataFinal == null) {
					dataFinalFull = new Date();
				} else {
					// Only a caller-supplied end date goes through Utilities.getFullDate; the
					// default end, now, is used as is.
					dataFinalFull = Utilities.getFullDate(dataFinal);
				}
				crGMP.add(Restrictions.between("dataEmissao", dataInicialFull, dataFinalFull));
			}
			
			if (estado > 0) {
				crGMP.add(Restrictions.eq("estado", estado));
			}

			if ((idFornecedor != null) && (idFornecedor > 0)) {
				crGMP.add(Restrictions.eq("fornecedor.idFornecedor", idFornecedor));
			}
			
			if ((mes != null) && (mes.compareTo(0) > 0)) {
				crGMP.add(Restrictions.eq("mes", mes));
			}
			
			if (ano != null) {
				crGMP.add(Restrictions.eq("ano", ano));
			}
			
			return crGMP.list();
		} catch (RuntimeException re) {
			// The error is logged only at debug level before it is rethrown unchanged, and the
			// session is still closed by finally.
			log.debug("Erro ao consultar a gmp");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Returns the id of the passed gmp after commit. In the else branch Hibernate's saveOrUpdate
	 * assigns the id to a new gmp, so a freshly created record also gets a non-null id back.
	 */
	public Integer saveOrUpdate(Gmp gmp) throws GMPException {
		if (DEBUG_ENABLED) {
			log.debug("Salvando/Atualizando GMP");
		}
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();

			List<ItemGmp> aRemover = null;

			//gmp ja cadastrada no estado 4: atualiza a instancia do banco e remove os itens retirados
			if (gmp.getIdGMP() != null && gmp.getEstado() == 4) {

				// The stored Gmp and Fornecedor are loaded into this session and only the fields
				// below are copied onto the stored Gmp, so every other stored field keeps its
				// database value. A missing stored Gmp causes a failure that ends in rollback and
				// GMPException.
				Gmp gmpBd = (Gmp) HibernateUtil.currentSession().get(Gmp.class, gmp.getIdGMP());
				Fornecedor fornecedorBd = (Fornecedor) HibernateUtil.currentSession().get(Fornecedor.class, gmp.getFornecedor().getIdFornecedor());

				gmpBd.setAno(gmp.getAno());
				gmpBd.setMes(gmp.getMes());
				gmpBd.setDataEmissao(gmp.getDataEmissao());
				gmpBd.setFornecedor(fornecedorBd);

				gmpBd.setEstado(gmp.getEstado());
				gmpBd.setObservacao(gmp.getObservacao());
				gmpBd.setOperacaoTranselevador(gmp.isOperacaoTranselevador());

				// Items in the stored collection that are absent from the incoming one are kept
				// for deletion, compared with ItemGmp.equals. For example, stored {A,B,C} and
				// incoming {A,C,D} leave aRemover = {B}.
				aRemover = new ArrayList<ItemGmp>(gmpBd.getItensGmp());
				aRemover.removeAll(gmp.getItensGmp());

				gmpBd.setItensGmp(gmp.getItensGmp());

				// Each incoming item is pointed back at the stored Gmp so that its parent
				// reference matches the collection it now belongs to.
				Iterator<ItemGmp> iter = gmpBd.getItensGmp().iterator();
				while (iter.hasNext()) {
					ItemGmp itemHibernate = iter.next();
					itemHibernate.setGmp(gmpBd);
				}

				// gmpBd was loaded by get in this same session, so merge acts on it directly and
				// the copy that merge returns is not used.
				HibernateUtil.currentSession().merge(gmpBd);

				// The dropped items are deleted after the merge and inside the same transaction,
				// so a failure in any deletion also undoes the merge.
				for (ItemGmp igmp : aRemover){
					HibernateUtil.currentSession().delete(igmp);
				}
			} else {
				// This branch covers new Gmps and stored Gmps in any estado other than 4. Items
				// are linked to gmp, then saveOrUpdate inserts or updates the Gmp based on its id.
				Iterator iter = gmp.getItensGmp().iterator();
				while (iter.hasNext()) {
					ItemGmp itemHibernate = (ItemGmp) iter.next();
					itemHibernate.setGmp(gmp);
				}

				HibernateUtil.currentSession().saveOrUpdate(gmp);
			}

			trans.commit();

			if (DEBUG_ENABLED) {
				log.debug("Fim do saveOrUpdate");
			}

			return gmp.getIdGMP();

		} catch (Exception re) {
			trans.rollback();
			log.error("Erro ao alterar/salvar gmp");
			// Any failure, checked or not, is rethrown as GMPException with an empty message text,
			// so callers must read the cause for details.
			throw new GMPException("", re);
		} finally {
			HibernateUtil.closeSession();
		}

	}

	/**
	 * Deletes the given Gmp in its own transaction. A runtime failure is rolled back and rethrown
	 * unchanged.
	 */
	public void delete(Gmp gmp) {
		if (DEBUG_ENABLED) {
			log.debug("Removendo GMP " + gmp.getIdGMP());
		}
		Transaction trans = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();

			HibernateUtil.currentSession().delete(gmp);
			trans.commit();

			if (DEBUG_ENABLED) {
				log.debug("Fim do delete");
			}
		} catch (RuntimeException re) {
			trans.rollback();
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public Gmp findGMPById(Integer id) {
		try {
			Criteria crGMP = HibernateUtil.currentSession().createCriteria(Gmp.class);

			// With a null or non-positive id no restriction is added. The query then spans every
			// Gmp, and uniqueResult returns the only row, returns null if there are none, or
			// throws if there are several.
			if ((id != null) && (id > 0)) {
				crGMP.add(Restrictions.idEq(id));
			}

			return (Gmp) crGMP.uniqueResult();

		} catch (RuntimeException re) {
			log.debug("Erro ao consultar a GMP");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public Gmp findGMPByNumeroDocumento(String numeroDocumento) {
		if (DEBUG_ENABLED) {
			log.debug("Consulta de GMPs por Número de Documento.");
		}
		try {
			Criteria crGMP = HibernateUtil.currentSession().createCriteria(Gmp.class);

			// As in findGMPById, a null or empty number leaves the query unfiltered, so
			// uniqueResult succeeds only when at most one Gmp exists.
			if (numeroDocumento != null && !"".equals(numeroDocumento)) {
				crGMP.add(Restrictions.eq("numeroDocumento", numeroDocumento));
			}

			return (Gmp) crGMP.uniqueResult();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar a gmp");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Reserves stock for each item by taking from its lots in the order that
	 * findByItemProdutoPorDataEstocado returns them. This uses a session opened here, which is
	 * passed to gerarLocalizacoesItemSaida and closed in finally. Errors roll back, are logged
	 * and rethrown.
	 */
	public void finalizaGMP(Gmp gmp) {
		Session session = HibernateUtil.sessionFactory().openSession();
		Transaction trans = session.beginTransaction();

		try {
			Iterator<ItemGmp> it = gmp.getItensGmp().iterator();
			while (it.hasNext()) {
				ItemGmp itemGmp = it.next();
				// The amount still to reserve for this item. Lots are drawn in turn until it
				// reaches zero or the lots run out, so a shortfall leaves part of the item
				// unreserved without any error.
				BigDecimal qtdeTotalAReservar = itemGmp.getQuantidade();

				Iterator itEC = new ItemEstoqueCentralHome().findByItemProdutoPorDataEstocado(itemGmp.getItemProduto().getIdItemProduto()).iterator();
				while (itEC.hasNext() && qtdeTotalAReservar.compareTo(BigDecimal.ZERO) > 0) {

					ItemEstoqueCentral iec = (ItemEstoqueCentral) itEC.next();

					BigDecimal quantidadeEstocado = iec.getQuantidadeEstocado();

					BigDecimal quantidadeReservado = iec.getQuantidadeReservado();

					BigDecimal qtdeTirarDoLoteAtual;

					// Takes the whole remainder if the lot has enough, otherwise empties the lot.
					// Example: needing 10 from a lot stocked 4 and reserved 1 takes 4, leaving
					// that lot at stocked 0 and reserved 5 with 6 still needed. A next lot stocked
					// 20 then gives 6 and the loop stops.
					if (quantidadeEstocado.compareTo(qtdeTotalAReservar) >= 0) {
						qtdeTirarDoLoteAtual = qtdeTotalAReservar;
					} else {
						qtdeTirarDoLoteAtual = quantidadeEstocado;
					}

					iec.setQuantidadeEstocado(quantidadeEstocado.subtract(qtdeTirarDoLoteAtual));
					iec.setQuantidadeReservado(quantidadeReservado.add(qtdeTirarDoLoteAtual));
					session.saveOrUpdate(iec);

					// The location records for the amount taken are created on the same session,
					// before the remaining amount is reduced.
					new LocalizacaoItemSaidaHome().gerarLocalizacoesItemSaida(iec, itemGmp, qtdeTirarDoLoteAtual, session);

					qtdeTotalAReservar = qtdeTotalAReservar.subtract(qtdeTirarDoLoteAtual);
				}

			}

			trans.commit();
		} catch (Exception re) {
			trans.rollback();
			log.error("Erro ao alterar/salvar gmp", re);
			// Checked and unchecked failures alike reach the caller as an unchecked
			// RuntimeException that wraps the original.
			throw new RuntimeException(re);
		} finally {
			session.close();
			session = null;
		}

	}
	
    public List<Gmp> buscarGmpRelatorioBalancoAnalitico(Integer mes, Integer ano) {
        try {
            Criteria crGMP = HibernateUtil.currentSession().createCriteria(Gmp.class);
            // Unlike findGMPs, both filters are always added, whatever their values.
            crGMP.add(Restrictions.eq("mes", mes));
            crGMP.add(Restrictions.eq("ano", ano));
            return crGMP.list();
        } catch (RuntimeException re) {
            throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }

    /**
     * There is no catch, so failures propagate as they are and the session is still closed in
     * finally.
     */
    public List<Gmp> findBySituacao(int estado) {
		try {
			Criteria crGMP = HibernateUtil.currentSession().createCriteria(Gmp.class);
			crGMP.add(Restrictions.eq("estado", estado));
			return crGMP.list();
		} finally {
			HibernateUtil.closeSession();
		}
    }

}
