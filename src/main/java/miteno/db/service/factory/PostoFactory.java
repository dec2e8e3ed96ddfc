/*
 * Converts ranks between the service bean Posto and the persistence bean
 * miteno.common.db.hibernate.bean.Posto, copying the same five fields each way; the argument type
 * picks the overload. The student flag is read as isAluno on the persistence side and as ehDeAluno
 * on the service side.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.Posto;

public class PostoFactory {

	/**
	 * Null gives null.
	 */
	public static Posto fabricate(miteno.common.db.hibernate.bean.Posto posto) {
		if (posto == null) {
			return null;
		}

		// A new object on each call, so later setters on the result leave the source untouched.
		Posto result = new Posto();
		result.setIdPosto(posto.getIdPosto());
		result.setCodigoSigpes(posto.getCodigoSigpes());
		result.setSigla(posto.getSigla());
		result.setDescricao(posto.getDescricao());
		result.setAluno(posto.isAluno());

		return result;
	}

	/**
	 * Null gives null.
	 */
	public static miteno.common.db.hibernate.bean.Posto fabricate(Posto posto) {
		if (posto == null) {
			return null;
		}

		miteno.common.db.hibernate.bean.Posto result = new miteno.common.db.hibernate.bean.Posto();
		result.setIdPosto(posto.getIdPosto());
		result.setCodigoSigpes(posto.getCodigoSigpes());
		result.setSigla(posto.getSigla());
		result.setDescricao(posto.getDescricao());
		result.setAluno(posto.ehDeAluno());

		return result;
	}

}
