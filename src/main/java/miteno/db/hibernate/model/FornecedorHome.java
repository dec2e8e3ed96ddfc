package miteno.db.hibernate.model;

import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

import miteno.db.hibernate.bean.Fornecedor;
import miteno.db.hibernate.util.HibernateUtil;

/**
 * Home object for domain model class Fornecedor.
 * 
 * @see miteno.db.hibernate.bean.Fornecedor
 */
public class FornecedorHome {

	private static final Log log = LogFactory.getLog(FornecedorHome.class);

	/**
	 * Find all Fornecedores from dataCliente layer, sorted by idFornecedor
	 * 
	 * @return List
	 */
	public List findAll() {
		log.debug("Consultando fornecedor");
		try {
			Criteria crFornecedor = HibernateUtil.currentSession().createCriteria(Fornecedor.class);

			List result = crFornecedor.list();

			// The sort happens in memory after loading, through each bean's idFornecedor property.
			Collections.sort(result, new BeanComparator("idFornecedor"));

			return result;

		} catch (RuntimeException re) {
			log.debug("Erro ao consultar o fornecedor");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Pesquisa fornecedores por criterios Nome e/ou Cidade
	 * 
	 * @return List
	 */
	public List findByCriteria(String nome, String cidade) {
		log.debug("Consulta de criterio.");
		try {
			// criterio de pesquisa
			Criteria crGMP = HibernateUtil.currentSession().createCriteria(Fornecedor.class);

			// Argumento de pesquisa (nome)
			if (nome != null && !"".equals(nome)) {
				// ilike with ANYWHERE is a case-insensitive substring match. Null or empty
				// arguments add no restriction, so passing both empty returns every supplier.
				crGMP.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			}
			// Argumento de pesquisa (cidade)
			if (cidade != null && !"".equals(cidade)) {
				crGMP.add(Restrictions.ilike("cidade", cidade, MatchMode.ANYWHERE));
			}

			return crGMP.list();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar fornecedores");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Pesquisa o fornecedor, de forma única referênciado pelo codigo
	 * idFornecedor
	 * 
	 */
	public Fornecedor findFornecedorById(Integer id) {
		try {
			Criteria crFornecedor = HibernateUtil.currentSession().createCriteria(Fornecedor.class);
			// Only a positive id is applied. Otherwise the query covers all suppliers, and
			// uniqueResult gives null on an empty table or throws when more than one row exists.
			if (id != null && id > 0) {
				crFornecedor.add(Restrictions.idEq(id));
			}

			return (Fornecedor) crFornecedor.uniqueResult();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar a Emprestimo");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Pesquisa o fornecedor pelo CNPJ ou CPF (unico)
	 * 
	 * @param cnpjFornecedor
	 *            o CNPJ ou CPF a ser pesquisado
	 * 
	 * @see miteno.db.hibernate.bean.Fornecedor
	 */
	public Fornecedor findFornecedorByCnpj(String cnpjFornecedor) {
		try {
			Criteria crFornecedor = HibernateUtil.currentSession().createCriteria(Fornecedor.class);
			SimpleExpression rcnpj = Restrictions.eq("cnpj", cnpjFornecedor);
			SimpleExpression rcpf = Restrictions.eq("cpf", cnpjFornecedor);
			// The same value is matched against both cnpj and cpf. uniqueResult throws if one
			// supplier's cnpj and another's cpf both equal it.
			crFornecedor.add(Restrictions.or(rcnpj, rcpf));

			return (Fornecedor) crFornecedor.uniqueResult();
		} catch (RuntimeException re) {
			log.debug("Erro ao consultar a Emprestimo");
			throw re;
		} finally {
			HibernateUtil.closeSession();
		}
	}
}
