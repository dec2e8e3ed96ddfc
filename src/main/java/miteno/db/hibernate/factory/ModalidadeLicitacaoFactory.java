/*
 * Copies the id and the modalidadeLicitacao value of a service bean into a new Hibernate
 * ModalidadeLicitacao.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ModalidadeLicitacao;

public class ModalidadeLicitacaoFactory {

    public static ModalidadeLicitacao fabricate(miteno.db.service.bean.ModalidadeLicitacao modalidade) {
        ModalidadeLicitacao result = new ModalidadeLicitacao();
        // The bean is allocated first, but a null argument still returns null and that allocation
        // is discarded.
        if(modalidade == null)
            return null;

        result.setIdModalidadeLicitacao(modalidade.getIdModalidadeLicitacao());
        result.setModalidadeLicitacao(modalidade.getModalidadeLicitacao());

        return result;
    }

}
