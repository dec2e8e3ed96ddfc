/*
 * Checked exception with three constructors: empty, with a message, or wrapping Hibernate's
 * ConstraintViolationException as its cause so getCause returns it.
 */
package base.model.dao;

import org.hibernate.exception.ConstraintViolationException;

/**
 * A save violated a unique key.
 */
public class DuplicatedKeyException extends Exception {

	private static final long serialVersionUID = 7351086542260833118L;

	public DuplicatedKeyException() {
		super();
	}

	public DuplicatedKeyException(ConstraintViolationException cause) {
		super(cause);
	}

	public DuplicatedKeyException(String message) {
		super(message);
	}

}
