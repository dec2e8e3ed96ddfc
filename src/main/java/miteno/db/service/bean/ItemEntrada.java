/*
 * Entry-side item contract that adds an entry id, the stocked quantity and a state text. The two
 * constants are the values ItemAjusteMovimentacao and ItemEmprestimo return for that state, apart
 * from null.
 */
package miteno.db.service.bean;

import java.math.BigDecimal;

public interface ItemEntrada extends ItemMovimentacao {

	public static final String ESTADO_ESTOCADO = "Estocado";

	public static final String ESTADO_A_CONFIRMAR = "A confirmar";

	public Integer getIdItemEntrada();

	public BigDecimal getQuantidadeEstocada();

	public String getEstadoItem();
}
