/*
 * Declares how an ItemEstornoRemanejamentoEstoque is built from an ItemRemanejamento within an
 * estorno, and how the estorno is saved with its RemanejamentoEstoque and Usuario.
 */
package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.text.ParseException;

import miteno.db.hibernate.bean.EstornoRemanejamentoEstoque;
import miteno.db.hibernate.bean.ItemEstornoRemanejamentoEstoque;
import miteno.db.service.bean.ItemRemanejamento;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.Usuario;

public interface EstornoRemanejamentoEstoqueService {

	/**
	 * Declares java.text.ParseException, which callers must handle.
	 */
	ItemEstornoRemanejamentoEstoque criarItemEstorno(ItemRemanejamento item, String descricaoMotivoEstorno, EstornoRemanejamentoEstoque estorno) throws ParseException;

	/**
	 * Declares DuplicatedKeyException from base.model.dao for the save.
	 */
	void salvarEstornoRemanejamento(EstornoRemanejamentoEstoque estornoRemanejamento, RemanejamentoEstoque remanejamentoEstoque, Usuario usuario) throws DuplicatedKeyException;

}
