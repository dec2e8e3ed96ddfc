package miteno.db.hibernate.model;

import org.hibernate.exception.ConstraintViolationException;

/**
 * Another estante already has the description being saved (unique key on descricao_estante).
 */
public class MesmaDescricaoEstanteException extends Exception {

	private static final long serialVersionUID = 7343952880270335472L;
	private String message;

	public MesmaDescricaoEstanteException(String message, ConstraintViolationException ex) {
		super(ex);
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
