package miteno;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.hibernate.cfg.Configuration;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tests that reach the database: once per test run it recreates schema public from
 * schema.sql, on the connection that hibernate.cfg.xml names.
 */
public abstract class BancoDeTeste {

	private static boolean criado = false;

	@BeforeAll
	public static synchronized void recriarSchema() throws Exception {
		if (criado) {
			return;
		}
		Configuration cfg = new Configuration().configure();
		String sql;
		try (InputStream in = BancoDeTeste.class.getResourceAsStream("/schema.sql")) {
			sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		try (Connection c = DriverManager.getConnection(cfg.getProperty("hibernate.connection.url"),
				cfg.getProperty("hibernate.connection.username"), cfg.getProperty("hibernate.connection.password"));
				Statement st = c.createStatement()) {
			st.execute("drop schema public cascade; create schema public");
			st.execute(sql);
		}
		criado = true;
	}
}
