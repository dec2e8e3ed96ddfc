/*
 * Declares queries for distribution suggestions: all store suggestions, the remessa items
 * suggested for one store, and the suggestions for one store.
 */
package miteno.db.service;

import java.sql.SQLException;
import java.util.List;

import miteno.solicitarremessamaterial.DadosItemRemessaMaterial;
import miteno.sugerirdistribuicao.SugestaoLoja;

public interface SugerirDistribuicaoService {

	public List<SugestaoLoja> getSugestoes()
			throws Exception;

	public List<DadosItemRemessaMaterial> getItensSugestao(Integer idLoja)
			throws Exception;
	
	/**
	 * Unlike the two methods above, which declare any Exception, this one narrows its checked
	 * exception to SQLException.
	 */
	public List<SugestaoLoja> getSugestaoPorLoja(Integer lojaId) throws SQLException;

}
