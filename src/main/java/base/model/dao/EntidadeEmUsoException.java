package base.model.dao;

/**
 * The entity is still referenced and cannot be deleted.
 */
public class EntidadeEmUsoException extends Exception {

	private static final long serialVersionUID = -5216094046360880937L;

	public EntidadeEmUsoException() {
		super();
	}

}
