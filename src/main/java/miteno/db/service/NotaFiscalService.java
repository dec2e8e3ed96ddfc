/*
 * Service contract for NotaFiscal: two save paths that return an Integer, lookups by id, number,
 * date range and supplier or empenho filters, a month and year search, and a search by filter
 * object.
 */
package miteno.db.service;

import java.util.Date;
import java.util.List;

import miteno.db.service.bean.NotaFiscal;
import miteno.filtro.FiltroConsultaNotaFiscal;

public interface NotaFiscalService {

    Integer saveOrUpdate(NotaFiscal nf);

    Integer saveOrUpdateInSameSession(NotaFiscal nf);

    /**
     * tipoData is a plain int passed beside the range, and estadoRecebimento narrows the results
     * by receiving state.
     */
    List<NotaFiscal> findByDataAndEstadoRecebimento(Date data, Date dataFinal, int tipoData, Integer estadoRecebimento);

    NotaFiscal findById(Integer id);

    List<NotaFiscal> findByDataRecebimentoAndFornecedorAndEmpenho(Date dataInicial, Date dataFinal,
            String cnpjFornecedor, String numeroEmpenho, Integer idNotaFiscal, Integer mes, Integer ano);

    NotaFiscal findByNumeroNotaFiscal(String notaFiscal);

    /**
     * Same lookup by number as findByNumeroNotaFiscal, through a separate entry point.
     */
    NotaFiscal findByNumeroNotaFiscalWithoutCloseSession(String notaFiscal);

    List<NotaFiscal> buscarNotaFiscalMesAno(Integer mes, Integer ano);

    List<NotaFiscal> buscarComFiltro(FiltroConsultaNotaFiscal filtro);

}
