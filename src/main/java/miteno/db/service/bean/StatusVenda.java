package miteno.db.service.bean;

/**
 * Situação de uma venda, gravada pelo nome (toString) na coluna status_venda. Uma venda sem
 * situação (nula ou vazia) ainda não foi paga.
 */
public enum StatusVenda {
	AGUARDANDO_AGENDAMENTO, EFETUADA, PENDENTE_ASSOCIACAO_MENSAGEM_SIAFI, PENDENTE_CONFIRMACAO_TRANSFERECIA_CREDITO;
}
