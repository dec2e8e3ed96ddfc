package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;

import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.ItemProduto;

/**
 * Works on HibernateUtil.currentSession() inside the caller's transaction and never closes it.
 */
public class AquisicaoHome {

	private static final Log LOG = LogFactory.getLog(AquisicaoHome.class);

	/**
	 * Runs the database function fn_atualiza_preco_medio on the session's own connection, so it
	 * shares the open transaction and rolls back with it. The flush first makes pending writes
	 * visible to the function. The result set is never read; only the side effect matters.
	 */
	public void atualizaPrecoMedio(ItemProduto itemProduto, BigDecimal quantidade, BigDecimal preco) {
		Session session = HibernateUtil.currentSession();
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try {
			session.flush();
			st = conn.prepareStatement("SELECT fn_atualiza_preco_medio ( ?, ?, ?)");
			st.setInt(1, itemProduto.getIdItemProduto());
			st.setBigDecimal(2, quantidade);
			st.setBigDecimal(3, preco);
			rs = st.executeQuery();
		} catch (final Exception e) {
			throw new dextra.util.exceptions.RuntimeException(e);
		} finally {
			close(rs);
			close(st);
		}
	}

	private void close(final ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (final SQLException ex) {
				LOG.error("Erro fechando RS", ex);
			}
		}
	}

	private void close(final PreparedStatement st) {
		if (st != null) {
			try {
				st.close();
			} catch (final SQLException ex) {
				LOG.error("Erro fechando Statement", ex);
			}
		}
	}

}
