package miteno.venda.db.hibernate.bean.venda;

/**
 * Resultado de uma tentativa de agendar no AerConsig o desconto em folha de uma venda.
 */
public enum ResultadoTentativaAgendamento {
	REALIZADO, MARGEM_INSUFICIENTE, ERRO;
}
