/*
 * Looks up contact records by saram and converts them from persistence beans to service beans.
 * findBySaram returns the first match or null. findBySarams builds a map keyed by saram that holds
 * the first contact returned for each.
 */
package miteno.db.service.implementation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miteno.db.hibernate.model.EfetivoSigpesContatoHome;
import miteno.db.service.EfetivoSigpesContatoService;
import miteno.db.service.bean.EfetivoSigpesContato;

public class EfetivoSigpesContatoServiceImplementation implements EfetivoSigpesContatoService {

	@Override
	public EfetivoSigpesContato findBySaram(String saram) {
		EfetivoSigpesContatoHome contatoHome = new EfetivoSigpesContatoHome();
		@SuppressWarnings({ "unchecked", "deprecation" })
		List result = contatoHome.findBySaram(saram);
		// An empty result gives null; with several rows, only the first in the home's order is
		// converted.
		if(result.size() != 0){
			return miteno.db.service.factory.EfetivoSigpesContatoFactory.fabricate((miteno.db.hibernate.bean.EfetivoSigpesContato) result.get(0));
		}else{
			return null;
		}
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public Map<String, EfetivoSigpesContato> findBySarams(List<String> sarams) {
		EfetivoSigpesContatoHome contatoHome = new EfetivoSigpesContatoHome();
		List<miteno.db.hibernate.bean.EfetivoSigpesContato> result = contatoHome.findBySarams(sarams);
		// The map is sized to the number of rows, which bounds its entries.
		Map<String, EfetivoSigpesContato> retMap = new HashMap<String, EfetivoSigpesContato>(result.size());
		for (miteno.db.hibernate.bean.EfetivoSigpesContato contato : result) {
			// A repeated saram keeps its first contact, and a saram with no contact is simply
			// absent from the map rather than mapped to null.
			if(!retMap.containsKey(contato.getSaram())){
				retMap.put(contato.getSaram(), miteno.db.service.factory.EfetivoSigpesContatoFactory.fabricate(contato));
			}
		}
		return retMap;
	}

}
