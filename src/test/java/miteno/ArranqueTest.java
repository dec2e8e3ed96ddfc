/*
 * Checks three things. The test database can be reached through HibernateUtil's session helpers.
 * HibernateUtil.reset replaces the session factory. The mapped entities match the schema's tables
 * and columns.
 */
package miteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.tool.hbm2ddl.SchemaValidator;
import org.junit.jupiter.api.Test;

import miteno.db.hibernate.util.HibernateUtil;

public class ArranqueTest extends BancoDeTeste {

	@Test
	public void sessaoAbreNoBancoERodaConsulta() {
		Session session = HibernateUtil.currentSession();
		try {
			// A native query returns a numeric type chosen by the driver, hence the cast to Number
			// before comparing.
			assertEquals(1, ((Number) session.createSQLQuery("select 1").uniqueResult()).intValue());
		} finally {
			HibernateUtil.closeSession();
		}
		// a reset builds a new factory on the next session and closes the one it replaces
		SessionFactory anterior = HibernateUtil.sessionFactory();
		HibernateUtil.reset();
		HibernateUtil.currentSession();
		HibernateUtil.closeSession();
		assertTrue(anterior.isClosed());
	}

	@Test
	public void schemaTemTodasAsTabelasEColunasMapeadas() {
		Configuration cfg = new Configuration().configure();
		// SchemaValidator throws if any mapped table or column is missing from the database.
		new SchemaValidator(cfg).validate();
	}
}
