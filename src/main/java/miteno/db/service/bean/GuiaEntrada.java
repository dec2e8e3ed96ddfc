/*
 * Extends Guia for incoming guides with a byte code for each guide kind, the entry items, and an
 * integer state that can be read and written.
 */
package miteno.db.service.bean;

import java.util.List;

public interface GuiaEntrada extends Guia {

	public static final byte TIPO_AJUSTE_MOVIMENTACAO = 1;

	public static final byte TIPO_EMPRESTIMO = 2;

	public static final byte TIPO_NOTA_FISCAL = 3;

	public static final byte TIPO_REMANEJAMENTO = 4;

	public List<ItemEntrada> getItensEntrada();

	public byte getTipoGuia();

	public Integer getEstado();

	public void setEstado(Integer estado);
}
