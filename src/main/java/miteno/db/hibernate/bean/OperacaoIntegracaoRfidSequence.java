package miteno.db.hibernate.bean;

/**
 * Sequência utilizada pelas operações de integração de RFID.
 *
 */
public class OperacaoIntegracaoRfidSequence extends Sequence {

    /**
     * Retorna o valor constante que representa a sequence sendo utilizada.
     *
     * @return valor constante da sequence sendo utilizada
     */
    @Override
    public String getNome() {
        // Fixed sequence name. Every instance returns this same string, so all callers share one
        // sequence.
        return "operacao_integracao_rfid_sequence";
    }
}
