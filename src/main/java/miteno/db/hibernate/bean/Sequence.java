package miteno.db.hibernate.bean;

import java.math.BigInteger;

import org.hibernate.SQLQuery;

import miteno.db.hibernate.util.HibernateUtil;

/**
 * Classe bean abstrada para sequences que estao no banco.
 * 
 * O ideia, dado nome das sequences, herdar dessa classe e colocar no parametro
 * as sequences especificas.
 * 
 *
 */
public abstract class Sequence {

	/**
	 * Metodo que deve ser sobrescrito com o nome da sequence especifica.
	 */
	public abstract String getNome();

	public long avancarValorRetornando() {
		return executarQueryBaseadaNaFuncao("nextval");
	}

	public long ultimoValor() {
		String queryStr = String.format("SELECT last_value FROM %s", getNome());
		return ((BigInteger) HibernateUtil.currentSession()
				.createSQLQuery(queryStr).uniqueResult()).longValue();
	}

	/**
	 * currval fails unless nextval already ran for this sequence in the same database session.
	 */
	public long valorAtual() {
		return executarQueryBaseadaNaFuncao("currval");
	}

	/**
	 * Builds, for example, SELECT nextval('sgtin_sequence'). The name is pasted into the SQL text,
	 * not bound as a parameter. Runs on the current Hibernate session. Any result type other than
	 * BigInteger throws ClassCastException.
	 */
	private long executarQueryBaseadaNaFuncao(String funcao) {
		String queryStr = String.format("SELECT %s('%s')", funcao, getNome());
		SQLQuery query = HibernateUtil.currentSession()
				.createSQLQuery(queryStr);
		return ((BigInteger) query.uniqueResult()).longValue();
	}
}
