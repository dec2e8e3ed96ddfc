/*
 * Copies a service-layer contact record field by field (id, email, telephone and saram) into a new
 * Hibernate entity, or returns null for null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.EfetivoSigpesContato;

public class EfetivoSigpesContatoFactory {

	public static EfetivoSigpesContato fabricate(final miteno.db.service.bean.EfetivoSigpesContato efetivoSigpesContato) {
		if (efetivoSigpesContato == null) {
			return null;
		}
		EfetivoSigpesContato result = new EfetivoSigpesContato();

		result.setIdEfetivoSigpesContato(efetivoSigpesContato.getIdEfetivoSigpesContato());
		result.setEmail(efetivoSigpesContato.getEmail());
		result.setTelefone(efetivoSigpesContato.getTelefone());
		result.setSaram(efetivoSigpesContato.getSaram());

		return result;
	}

}
