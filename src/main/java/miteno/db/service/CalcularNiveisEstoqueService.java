/*
 * Declares one operation that takes a Loja and a DataFechamentoAtual and returns nothing.
 */
package miteno.db.service;

import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Loja;

public interface CalcularNiveisEstoqueService {

	public abstract void calcularNiveisEstoque(Loja loja, DataFechamentoAtual dataFechamentoAtual);

}
