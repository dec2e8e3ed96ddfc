package miteno.db.service.bean;

/**
 * Origem do ajuste de movimentação.
 */
public enum OrigemAjusteMovimentacao {

    /**
     * O ajuste de movimentação é manual, feito por um usuário do sistema.
     */
    AJUSTE_MANUAL(0),
    /**
     * A movimentação do ajuste do item é devido ao registro de uma entrada por remanejamento do
     * estoque de uma loja.
     */
    ENTRADA_REMANEJAMENTO_LOJA(9),
    /**
     * A movimentação do ajuste do item é devido ao registro de uma entrada de matéria prima
     * servico.
     */
    ENTRADA_MATERIA_PRIMA_SERVICO(11),
    /**
     * A movimentação do ajuste do item é devido ao registro de uma saída por remanejamento do
     * estoque de uma loja.
     */
    SAIDA_REMANEJAMENTO_LOJA(10),
    /**
     * A movimentação do ajuste do item é devido ao registro de um estorno de GRM.
     */
    ESTORNO_GRM(12),
    /**
     * A movimentação do ajuste do item é devido ao registro de uma saída de destruição do item.
     */
    SAIDA_ITEM_DESTRUIDO(14);

    /**
     * The codes are neither consecutive nor in declaration order. The lookup scans every constant,
     * so order does not matter, but codes must stay unique because the first match wins.
     */
    private int identificador;

    private OrigemAjusteMovimentacao(final int identificador) {
        this.identificador = identificador;
    }

    /**
     * Identificador numérico dessa origem de ajuste.
     *
     * @return A identificador da origem de ajuste.
     */
    public int getIdentificador() {
        return this.identificador;
    }

    /**
     * Retorna a instância do enum de acordo com o identificador.
     *
     * @param identificador Identificador da origem a ser retornada
     * @return A instância do enum com o identificador, null se não houver.
     */
    public static OrigemAjusteMovimentacao origemComIdentificador(final Integer identificador) {
        // This check is required because compareTo on a null Integer would throw
        // NullPointerException.
        if (identificador == null) {
            return null;
        }
        for (final OrigemAjusteMovimentacao origem : values()) {
            // The int is autoboxed, so the match is by numeric value.
            if (identificador.compareTo(origem.getIdentificador()) == 0) {
                return origem;
            }
        }
        // An unknown code returns null, exactly like a null input, so callers cannot tell the two
        // apart.
        return null;
    }
}
