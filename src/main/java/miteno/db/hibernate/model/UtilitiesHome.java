/*
 * Reads system-wide settings. getVersaoSistema and getPropriedade run plain JDBC queries on the
 * current Hibernate session's connection inside a transaction, then close the statement and
 * session. The last two getters fetch single configuration entities by Criteria.
 */
package miteno.db.hibernate.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

import miteno.db.hibernate.bean.ParametrosComunicacaoRfid;
import miteno.db.hibernate.bean.PropriedadesOrganizacaoMilitar;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.Propriedade;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;

public class UtilitiesHome {
	/**
	 * Busca o ultimo registro de uma versão no banco
	 */
	public String getVersaoSistema() {
		
		String versao = null;
		
		Transaction trans = null;
		Connection con = null;
		PreparedStatement st = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			con = HibernateUtil.currentSession().connection();
			
			st = con.prepareStatement("Select versao from sistema");
			ResultSet rs =  st.executeQuery();
			
			// If the table holds several rows the loop keeps the last value read; with no rows
			// versao stays null.
			while(rs.next()){
				
				versao = rs.getString("versao");
				
			}
			trans.commit();
			
		} catch (RuntimeException re) {
			trans.rollback();
			throw re;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			fecharStatement(st);
			HibernateUtil.closeSession();
		}
		
		return versao;
	}
	
	/**
	 * Recupera o valor de uma propriedade de acordo com a chave passada
	 * @param chave
	 */
	public String getPropriedade(Propriedade chave) {
		
		String valor = null;
		
		Transaction trans = null;
		Connection con = null;
		PreparedStatement st = null;
		try {
			trans = HibernateUtil.currentSession().beginTransaction();
			con = HibernateUtil.currentSession().connection();
			
			st = con.prepareStatement("SELECT valor FROM propriedade WHERE chave = ?");
			// The key is the text from chave.campo(), bound as a parameter rather than spliced
			// into the SQL.
			st.setString(1, chave.campo());
			ResultSet rs =  st.executeQuery();
			
			while(rs.next()){
				
				valor = rs.getString("valor");
				
			}
			trans.commit();
			
		} catch (RuntimeException re) {
			trans.rollback();
			throw re;
		} catch (SQLException e) {
			trans.rollback();
			// Unlike getVersaoSistema, a SQL failure here is rolled back and rethrown wrapped in
			// an unchecked exception.
			throw new RuntimeException(e);
		}finally {
			fecharStatement(st);
			HibernateUtil.closeSession();
		}
		
		return valor;
	}

	/**
	 * Close failures are printed and swallowed so they do not replace the outcome of the query
	 * itself.
	 */
	private static void fecharStatement(PreparedStatement st) {
		if (st != null) {
			try {
				st.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public PropriedadesOrganizacaoMilitar getPropriedadesOrganizacaoMilitar() {
		Criteria crit = HibernateUtil.currentSession().createCriteria(PropriedadesOrganizacaoMilitar.class);
		
		// uniqueResult returns null when no row exists and throws when more than one does, so this
		// table is expected to hold at most one row.
		return (PropriedadesOrganizacaoMilitar) crit.uniqueResult();
	}

	public ParametrosComunicacaoRfid getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid tipoImpl) {
		Criteria crit = HibernateUtil.currentSession().createCriteria(ParametrosComunicacaoRfid.class);
		// The column is compared with the enum constant's name string, so tipoImpl must be
		// non-null.
		crit.add(Expression.eq("tipoImplementacaoComunicacao", tipoImpl.name()));
		
		return (ParametrosComunicacaoRfid) crit.uniqueResult();
	}

}
