package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.text.ParseException;

import miteno.db.hibernate.bean.ItemRecebimentoRemanejamentoEstoque;
import miteno.db.hibernate.bean.RecebimentoRemanejamentoEstoque;
import miteno.db.service.bean.ItemRemanejamento;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.Usuario;

/**
 * Mixes persistence beans for the recebimento with service beans for the remanejamento and
 * usuario.
 */
public interface RecebimentoRemanejamentoEstoqueService {

    /**
     * Salva o recebimento e cria os ajustes de estoque necessários
     *
     * @param recebimentoRemanejamento Recebimento de remanejamento que está
     * sendo salvo
     * @param remanejamentoEstoque Remanejamento recebido
     * @param usuario Usuário que está fazendo esta ação
     * @throws DuplicatedKeyException
     */
    public void salvarRecebimentoRemanejamentoECriarAjustesNecessarios(RecebimentoRemanejamentoEstoque recebimentoRemanejamento, RemanejamentoEstoque remanejamentoEstoque, Usuario usuario) throws DuplicatedKeyException;

    /**
     * Builds one received item for a given numeroSerie. It can raise ParseException.
     */
    ItemRecebimentoRemanejamentoEstoque criaItemRecebimento(ItemRemanejamento itemRemanejamento, String numeroSerie, RecebimentoRemanejamentoEstoque recebimentoRemanejamento) throws ParseException;

    /**
     * Returns the persistence bean, not a service bean.
     */
    RecebimentoRemanejamentoEstoque findById(Integer idRecebimentoRemanejamento);

}
