package base.model.dao;

/**
 * A DAO lookup found nothing.
 */
public class DataNotFoundException extends Exception {

	private static final long serialVersionUID = -2408410785546406713L;

	public DataNotFoundException() {
		super();
	}

}
