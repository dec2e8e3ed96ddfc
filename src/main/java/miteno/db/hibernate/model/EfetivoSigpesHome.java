package miteno.db.hibernate.model;

import dextra.util.validator.CPF;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

import miteno.db.hibernate.bean.EfetivoSigpes;
import miteno.db.hibernate.util.HibernateUtil;

public class EfetivoSigpesHome {
    private static final Log log = LogFactory.getLog(EfetivoSigpesHome.class);
    
    public List<EfetivoSigpes> findAll() {
        log.debug("Consultando EfetivoSigpes");
        try {
        	Criteria crEfetivoSigpes = HibernateUtil.currentSession().createCriteria(EfetivoSigpes.class);
        	List<EfetivoSigpes> result = crEfetivoSigpes.list();
        	return result;
        } catch (RuntimeException re) {
        	log.debug("Erro ao consultar EfetivoSigpes");
        	throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * firstResult is a zero-based offset and maxResult is the page size. For example, 20 and 10
     * return rows 21–30. No ordering is set, so the pages follow database order.
     */
    public List<EfetivoSigpes> findAll(int firstResult, int maxResult) {
    	try {
    		Criteria crEfetivoSigpes = HibernateUtil.currentSession().createCriteria(EfetivoSigpes.class);
    		
    		crEfetivoSigpes.setFirstResult(firstResult);
    		crEfetivoSigpes.setMaxResults(maxResult);
    		
    		List<EfetivoSigpes> result = crEfetivoSigpes.list();
    		return result;
    	} catch (RuntimeException re) {
    		log.debug("Erro ao consultar EfetivoSigpes");
    		throw re;
    	} finally {
    		HibernateUtil.closeSession();
    	}
    }
    
    /**
     * Encontra o {@link EfetivoSigpes} pela propriedade especificada.
     * Retornará <b>null</b> caso não encontro o EfetivoSigpes.
     * @param propriedade Nome da propriedade da classe {@link EfetivoSigpes}.
     * @param valor Valor da proprieda.
     * @return EfetivoSigpes encontrado ou null.
     */
    public EfetivoSigpes findByPropriedade(String propriedade, String valor){
    	log.debug("Consultando EfetivoSigpes com a propriedade: " + propriedade);
    	
    	try {
    		Criteria crEfetivo = HibernateUtil.currentSession().createCriteria(EfetivoSigpes.class);
    		// A null valor is compared as "= null", which matches no row, so null is returned.
    		// An unknown property name makes Hibernate throw; the error is logged and rethrown.
    		crEfetivo.add(Restrictions.eq(propriedade, valor));
    		
        	List<EfetivoSigpes> lista = crEfetivo.list();
        	if(lista.isEmpty()) {
        		log.debug("Efetivo Sigpes não encontrado.");
        		return null;
        	}
        	log.debug("Efetivo Sigpes encontrado !");
        	// With several matches, the first one is returned in unspecified order.
        	EfetivoSigpes efetivo = lista.get(0);
        	return efetivo;
        } catch (RuntimeException re) {
        	log.error("Erro ao buscar EfetivoSigpes pela Identificacao ", re);
        	throw re;
        } finally {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Encontra o {@link EfetivoSigpes} pelo CPF especificado.
     * Retornará <b>null</b> caso não encontro o EfetivoSigpes.
     * @param cpf CPF do funcionário
     * @return EfetivoSigpes encontrado ou null.
     */
    public EfetivoSigpes findByCpf(String cpf){
    	try {
	    	cpf = CPF.getInstance().raw(cpf);
	    	
	    	Criteria crEfetivo = HibernateUtil.currentSession().createCriteria(EfetivoSigpes.class);
	    	// Matches a cpf stored as given or with its leading zeros removed. For example,
	    	// 00123456789 also matches 123456789.
	    	String cpfSemZerosEsquerda = cpf.replaceFirst("^0+", "");
	    	SimpleExpression expressaoCpfOriginal = Restrictions.eq("cpf", cpf);
	    	SimpleExpression expressaoCpfSemZerosEsquerda = Restrictions.eq("cpf", cpfSemZerosEsquerda);
	    	crEfetivo.add(Restrictions.or(expressaoCpfOriginal, expressaoCpfSemZerosEsquerda));
	    	
	    	List<EfetivoSigpes> lista = crEfetivo.list();
	    	if (lista.isEmpty()) {
	    		return null;
	    	}
	    	
	    	EfetivoSigpes efetivo = lista.get(0);
	    	return efetivo;
    	} catch(RuntimeException re){
    		throw re;
    	} finally {
    		HibernateUtil.closeSession();
    	}
    }
}
