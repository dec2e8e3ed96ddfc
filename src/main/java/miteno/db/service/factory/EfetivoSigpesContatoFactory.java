/*
 * Copies a persistence contact's id, e-mail, telephone and saram into a new service-layer
 * EfetivoSigpesContato, returning null for null input. EfetivoSigpesFactory calls it once per
 * contact.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.EfetivoSigpesContato;

public class EfetivoSigpesContatoFactory {

	public static EfetivoSigpesContato fabricate(miteno.db.hibernate.bean.EfetivoSigpesContato efetivoSigpesContato){
		if(efetivoSigpesContato == null) {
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
