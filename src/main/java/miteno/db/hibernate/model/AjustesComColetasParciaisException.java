/*
 * Carries, as a checked exception, one GuiaInconsistentesTemporaria per given id, each labelled
 * "AJUSTE SAIDA", for the caller to read back through getAjustes.
 */
package miteno.db.hibernate.model;

import java.util.ArrayList;
import java.util.List;

import miteno.db.service.bean.GuiaInconsistentesTemporaria;

public class AjustesComColetasParciaisException extends Exception {

	private static final long serialVersionUID = 7444054185890181381L;
	private List<GuiaInconsistentesTemporaria> ajustes;

	public AjustesComColetasParciaisException(List<Integer> recebimentos) {
		super();
		
		for (Integer id : recebimentos) {
			// The list is created lazily, so an empty id list leaves getAjustes returning null
			// rather than an empty list.
			if (ajustes == null) {
				ajustes = new ArrayList<GuiaInconsistentesTemporaria>();
			}
			ajustes.add(new GuiaInconsistentesTemporaria("AJUSTE SAIDA", id));
		}
	}

	public List<GuiaInconsistentesTemporaria> getAjustes() {
		return ajustes;
	}
	
}
