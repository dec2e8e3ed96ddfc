/*
 * Declares Empenho lookups by criteria, by numeroEmpenho, and by id with a fornecedor id, plus
 * findByEmpenhosLiquidar, which returns a raw List.
 */
package miteno.db.service;

import java.util.Date;
import java.util.List;

import miteno.db.service.bean.Empenho;

public interface EmpenhoService {

	List<Empenho> findByCriteria(Date dataInicio, Date dataFim, Integer loja,
			String tipo, Integer tipoMovimentacaoEntrada, Integer tipoMovimentacaoSaida,
			Integer tipoVendaEntrada, Boolean filtroDataVencimento);

	Empenho findByNumeroEmpenho(String numeroEmpenho);
	Empenho findByNumeroEmpenhoWithoutCloseSession(String numeroEmpenho);

	Empenho findByIdAndIdFornecedor(String id, Integer idFornecedor);

	List findByEmpenhosLiquidar();

}
