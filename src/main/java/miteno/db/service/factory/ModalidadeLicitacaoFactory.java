/*
 * Copies a ModalidadeLicitacao's id and value from the persistence bean into a new service bean; a
 * null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ModalidadeLicitacao;

public class ModalidadeLicitacaoFactory
{
	public static ModalidadeLicitacao fabricate (miteno.db.hibernate.bean.ModalidadeLicitacao modalidade)
	{
		if (modalidade == null)
			return null;
		
		ModalidadeLicitacao result = new ModalidadeLicitacao ();
		result.setIdModalidadeLicitacao (modalidade.getIdModalidadeLicitacao ());
		result.setModalidadeLicitacao (modalidade.getModalidadeLicitacao ());
		
		return result;
	}

}
