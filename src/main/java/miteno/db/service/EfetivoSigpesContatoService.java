/*
 * Declares EfetivoSigpesContato lookup by one saram, or by a list, which returns a map keyed by
 * String.
 */
package miteno.db.service;

import java.util.List;
import java.util.Map;

import miteno.db.service.bean.EfetivoSigpesContato;

public interface EfetivoSigpesContatoService {

	EfetivoSigpesContato findBySaram(String saram);
	
	Map<String, EfetivoSigpesContato> findBySarams(List<String> saram);
}
