/*
 * Declares FechamentoCentral lookups by month and year, access to the DataFechamentoAtual, closing
 * of a month, a check on a date, and a map of ItemFechamentoCentral by Integer key for a month and
 * year.
 */
package miteno.db.service;

import base.model.dao.DataNotFoundException;

import java.util.Date;
import java.util.HashMap;

import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.FechamentoCentral;
import miteno.db.service.bean.ItemFechamentoCentral;
import miteno.exceptions.ImpossivelFecharMesExecption;
import miteno.exceptions.ModificacaoConcorrenteException;

public interface FechamentoCentralService {

	public abstract FechamentoCentral findByMesAndAno(Integer mes,
			Integer ano);

	public abstract DataFechamentoAtual getDataFechamentoAtual();

	public abstract DataFechamentoAtual getDataFechamentoAtualInSameSession();

	public abstract void fecharMes(DataFechamentoAtual dataFechamentoAtual)
			throws ModificacaoConcorrenteException,
			ImpossivelFecharMesExecption;

	public abstract boolean verificaFechamentoCorrente(Date data) throws DataNotFoundException;

	public abstract FechamentoCentral findByMesAndAnoResolvendoLazy(
			Integer selectedMesInventario, Integer selectedAnoInventario);

	/**
	 * Takes primitive ints, unlike the Integer parameters of findByMesAndAno, so neither argument
	 * can be null.
	 */
	public abstract HashMap<Integer, ItemFechamentoCentral> gerarMapaItemFechamentoMesAnterior(
			int mes, int ano);

}
