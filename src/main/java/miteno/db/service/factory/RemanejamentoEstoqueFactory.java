/*
 * Converts a persistence-layer stock reallocation into a service-layer RemanejamentoEstoque. Both
 * public entry points call one private builder, fabricate with the items and fabricarSemItens
 * without them. The builder copies scalars, converts the loja, maps motivo and status through
 * valueOf, and copies the recebimentos and estornos into new lists.
 */
package miteno.db.service.factory;

import java.util.ArrayList;

import miteno.db.service.bean.MotivoRemanejamento;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.StatusRemanejamento;

public class RemanejamentoEstoqueFactory {

	/**
	 * Metodo privado para fabricacao de um remanejamento de estoque com a
	 * flexibilidade de incluir ou nao os itens de remanejamento.
	 */
	private static RemanejamentoEstoque fabricate(
			miteno.db.hibernate.bean.RemanejamentoEstoque remanejamento,
			boolean incluirItens) {
		// A null source gives null from both public entry points.
		if (remanejamento == null) {
			return null;
		}

		RemanejamentoEstoque sRemanejamento = new RemanejamentoEstoque();

		sRemanejamento.setAno(remanejamento.getAno());
		sRemanejamento.setDataInclusao(remanejamento.getDataInclusao());
		sRemanejamento.setIdRemanejamentoEstoque(remanejamento
				.getIdRemanejamentoEstoque());
		sRemanejamento.setLoja(LojaFactory.fabricate(remanejamento.getLoja()));
		sRemanejamento.setMes(remanejamento.getMes());
		sRemanejamento.setMensagemSiafi(remanejamento.getMensagemSiafi());

		// The new parent is handed to ItemRemanejamentoFactory together with the source items;
		// when the flag is false, itensRemanejamento stays unset.
		if (incluirItens) {
			sRemanejamento.setItensRemanejamento(ItemRemanejamentoFactory
					.fabricate(remanejamento.getItensRemanejamento(),
							sRemanejamento));
		}

		// A null motivo or status is skipped, so valueOf is called only with a non-null value and
		// the field stays unset.
		if (remanejamento.getMotivo() != null) {
			sRemanejamento.setMotivo(MotivoRemanejamento.valueOf(remanejamento
					.getMotivo()));
		}

		if (remanejamento.getStatus() != null) {
			sRemanejamento.setStatus(StatusRemanejamento.valueOf(remanejamento
					.getStatus()));
		}

		// new ArrayList copies the elements into a separate list, so later changes to the source
		// collections don't reach the result. The ArrayList constructor throws
		// NullPointerException if either collection is null.
		sRemanejamento.setRecebimentos(new ArrayList(remanejamento
				.getRecebimentos()));
		sRemanejamento.setEstornos(new ArrayList(remanejamento.getEstornos()));

		return sRemanejamento;
	}

	public static RemanejamentoEstoque fabricate(
			miteno.db.hibernate.bean.RemanejamentoEstoque remanejamento) {
		return fabricate(remanejamento, true);
	}

	public static RemanejamentoEstoque fabricarSemItens(
			miteno.db.hibernate.bean.RemanejamentoEstoque remanejamento) {
		return fabricate(remanejamento, false);
	}

}
